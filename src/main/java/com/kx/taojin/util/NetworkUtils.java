/*
 * Answers questions about the device's active network: whether it is connected, whether it is
 * available, and its type name. All three read the same active NetworkInfo and treat a missing one
 * as false or as an empty name.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 联网状态的小工具 (with the context passed in)
 */
public final class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    /** The active network's type name ("WIFI", "MOBILE", ...), or "" when there is none. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both yield null, which the callers treat as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
