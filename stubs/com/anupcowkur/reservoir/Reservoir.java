// Stand-in for Reservoir (not served): a key-value cache of objects kept as
// JSON files (through gson) in the app's cache directory. The caches com.disk.cache.CacheStore and
// com.cache.disk.CacheUtils keep their entries here too. init(Context) must run first (Application).
package com.anupcowkur.reservoir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Reservoir {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static File dir;

    /** Keeps the entries under the context's cache directory. */
    public static void init(Context context) {
        dir = new File(context.getCacheDir(), "reservoir");
    }

    private static File file(String key) throws IOException {
        if (dir == null) {
            throw new IOException("Reservoir.init(Context) has not run");
        }
        return new File(dir, URLEncoder.encode(key, "UTF-8") + ".json");
    }

    public static synchronized boolean contains(String key) throws IOException {
        return file(key).isFile();
    }

    /** Stores the object's JSON under the key, replacing what was there. */
    public static synchronized void put(String key, Object object) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = file(key);
        File temp = new File(dir, target.getName() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write(GSON.toJson(object).getBytes(UTF_8));
        } finally {
            out.close();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    /** The object stored under the key, read as the given type. */
    public static synchronized <T> T get(String key, Type type) throws IOException {
        File source = file(key);
        if (!source.isFile()) {
            throw new FileNotFoundException("no entry for key " + key);
        }
        byte[] bytes = new byte[(int) source.length()];
        InputStream in = new FileInputStream(source);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        try {
            return GSON.fromJson(new String(bytes, UTF_8), type);
        } catch (JsonParseException ex) {
            throw new IOException("unreadable entry for key " + key, ex);
        }
    }

    /** Reads in the background and answers on the main thread. */
    public static <T> void getAsync(final String key, final Type type, final ReservoirGetCallback<T> callback) {
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T value = Reservoir.<T>get(key, type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(value);
                        }
                    });
                } catch (final Exception ex) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ex);
                        }
                    });
                }
            }
        });
    }

    /** Removes the entry under the key, if any. */
    public static synchronized void delete(String key) throws IOException {
        File target = file(key);
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot delete " + target);
        }
    }
}
