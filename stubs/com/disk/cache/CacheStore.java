// Stand-in for the private com.disk.cache library (not served): an object cache by key. Its entries
// live in the Reservoir stand-in's store (com.anupcowkur.reservoir.Reservoir), which the Application initialises.
package com.disk.cache;

import android.os.Handler;
import android.os.Looper;

import com.anupcowkur.reservoir.Reservoir;

import java.io.IOException;
import java.lang.reflect.Type;

public class CacheStore {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean contains(String key) throws IOException {
        return Reservoir.contains(key);
    }

    public static <T> T get(String key, Type type) throws IOException {
        return Reservoir.get(key, type);
    }

    public static void delete(String key) throws IOException {
        Reservoir.delete(key);
    }

    /** Stores the object in the background and answers on the main thread. */
    public static void putAsync(final String key, final Object object, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Reservoir.put(key, object);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final IOException ex) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(ex);
                        }
                    });
                }
            }
        }, "CacheStore.putAsync").start();
    }
}
