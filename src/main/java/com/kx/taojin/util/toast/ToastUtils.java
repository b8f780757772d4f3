package com.kx.taojin.util.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.kx.taojin.ApplicationEntrance;

/**
 * A short system toast, shown on the main thread from any thread.
 */
public class ToastUtils {

    public static void show(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationEntrance.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
