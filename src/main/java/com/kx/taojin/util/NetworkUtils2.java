/*
 * Reports whether the device has an active network that is available, reading ConnectivityManager
 * from the context that ApplicationEntrance holds.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kx.taojin.ApplicationEntrance;

/**
 * 联网状态的小工具
 */
public final class NetworkUtils2 {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationEntrance.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline.
        if (info != null && info.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

}
