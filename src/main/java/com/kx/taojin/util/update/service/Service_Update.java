/*
 * Shows a custom RemoteViews notification that follows UpdateState.progress. onCreate records the
 * start time and calls progressHandler once directly. Each time the handler runs, it starts a
 * thread that sends another message back to it, so the handler keeps re-reading the shared
 * progress. It redraws the notification only when progress has risen above lastProgress. Once
 * progress exceeds 99, it cancels the notification and stops the service.
 */
package com.kx.taojin.util.update.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.kx.taojin.R;
import com.kx.taojin.util.update.state.UpdateState;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Service_Update extends Service {

    private NotificationManager notificationManager;
    /**
     * The last progress value drawn, so the notification is rebuilt only when progress increases.
     */
    private int lastProgress = 0;
    /**
     * Stays true only until the first polling thread runs; while it is true, or when progress is
     * above 98, the notification plays the default sound.
     */
    private boolean downloading = false;
    String currentTime;

    @SuppressLint("SimpleDateFormat")
    public void onCreate() {
        super.onCreate();
        downloading = true;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        System.out.println(UpdateState.progress + "==");
        // This direct call on the main thread starts the polling loop; handleMessage ignores the
        // Message's contents.
        progressHandler.handleMessage(new Message());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Formatted only once, so every notification update shows the service's start time as
        // HH:mm.
        currentTime = sdf.format(new Date());
    }

    public void onDestroy() {
        super.onDestroy();
    }

    private void showNotification(int progress) {

        // Tapping the notification opens the app's launch activity, and SINGLE_TOP reuses that
        // activity if it is already on top.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification(R.drawable.ic_upload_ing, getString(R.string.app_name) + "正在下载，正载完成后会自动提示安装", System.currentTimeMillis());

        if (downloading || UpdateState.progress > 98) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        // FLAG_ONGOING_EVENT keeps the notification from being dismissed until the handler cancels
        // it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.update_notification);
        contentView.setTextViewText(R.id.notification_title, getResources().getString(R.string.app_name));
        contentView.setTextViewText(R.id.notification_time, currentTime);
        contentView.setProgressBar(R.id.notification_progress, 100, progress, false);

        notification.contentView = contentView;
        notification.contentIntent = pIntent;
        // Reusing id 0 makes each call replace the previous notification, and the handler cancels
        // that same id.
        notificationManager.notify(0, notification);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * for an Android Service is the main thread.
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Progress above 99 ends the loop, because no further message is sent on this branch.
            if (UpdateState.progress > 99) {
                notificationManager.cancel(0);
                stopSelf();
            } else {
                if (UpdateState.progress > lastProgress) {
                    showNotification(UpdateState.progress);
                }
                // The thread only sends the next message, so the loop repeats as fast as the queue
                // processes messages until progress passes 99.
                new Thread() {
                    public void run() {
                        downloading = false;
                        progressHandler.sendMessage(progressHandler.obtainMessage());
                    }
                }.start();

                lastProgress = UpdateState.progress;

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
