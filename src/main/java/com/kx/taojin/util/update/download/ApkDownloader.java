/*
 * Downloads an APK over HTTP GET into a file on external storage and reports its state to a
 * Handler. sendProgress sends each state as Message.what, with arg1 holding a percentage. As it
 * reads, the byte total and the running count are stored in UpdateState's static fields. Whatever
 * the outcome, the finally block closes the streams through closeQuietly and disconnects the
 * connection.
 */
package com.kx.taojin.util.update.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.kx.taojin.R;
import com.kx.taojin.util.update.state.UpdateState;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
	private static String tag = "";

	/**
	 * Runs the whole transfer on the calling thread and returns only when it finishes or fails.
	 */
	public static void download(final Context context,
			final String downloadUrl, final Handler handler) {

		int responseCode = 0;
		final int DOWNLOADING = 1;
		final int DOWNLOADED = 2;
		final int DOWNLOAD_ERROR = -1;
		final int NETWORK_ERROR = -404;
		HttpURLConnection httpConnection = null;
		InputStream input = null;
		FileOutputStream fileOut = null;
		try {
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setDoInput(true);
			httpConnection.setUseCaches(false);
			httpConnection.setRequestMethod("GET");
			responseCode = httpConnection.getResponseCode();
			// Only a 404 is reported as NETWORK_ERROR; every other status code goes on to read the
			// body.
			if (responseCode == 404) {
				sendProgress(NETWORK_ERROR, 0, handler);
			} else {
				// getContentLength returns -1 when the server sends no length, and the progress
				// step below treats that as 0%.
				UpdateState.totalLength = httpConnection.getContentLength();
				input = httpConnection.getInputStream();
				File file = null;
				if (input != null) {
					file = new File(
							Environment.getExternalStorageDirectory(),
							context.getResources().getString(R.string.app_name_address)
									+ ".apk");
					fileOut = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int bufferLength = 0;
					float bytesum = 0;
					while ((bufferLength = input.read(buffer)) != -1) {
						fileOut.write(buffer, 0, bufferLength);
						bytesum += bufferLength;
						UpdateState.downloadedLength = bytesum;
						// For example, 512000 of 1024000 bytes gives 50. A total of 0 or -1 keeps
						// progress at 0 instead of dividing by it, and the float bytesum keeps
						// bytesum * 100 from overflowing an int.
						int progress = UpdateState.totalLength > 0
								? (int) (bytesum * 100 / UpdateState.totalLength) : 0;
						sendProgress(DOWNLOADING, progress, handler);
					}
				}

				sendProgress(DOWNLOADED, 0, handler);
				fileOut.flush();
				if (fileOut != null) {
					fileOut.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a malformed URL or a failed write, is reported as
			// DOWNLOAD_ERROR with progress 0.
			sendProgress(DOWNLOAD_ERROR, 0, handler);
		} finally {
			closeQuietly(fileOut);
			closeQuietly(input);
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
	}

	/**
	 * Close failures are only logged, so cleanup of the remaining resources still runs.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a fresh Message on each call; states other than DOWNLOADING send 0 in arg1.
	 */
	private static void sendProgress(int state, int progress, Handler handler) {
		Message message = new Message();
		message.what = state;
		message.arg1 = progress;
		handler.sendMessage(message);
	}
}
