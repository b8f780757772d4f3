// Stand-in for blankj utilcode (its served version needs androidx): NetworkUtils' network status
// listener, fed by the platform's connectivity broadcast. init(Context) must run first (Application).
package com.blankj.utilcode.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {

        void onDisconnected();

        /** Also when one network takes over from another */
        void onConnected(NetworkType networkType);
    }

    private static final Set<OnNetworkStatusChangedListener> listeners = new LinkedHashSet<>();
    private static Context appContext;
    private static BroadcastReceiver receiver;
    private static NetworkType lastType;

    /** Keeps the application context that the connectivity broadcast is received on. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The listener hears each change of the network from now on. */
    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        listeners.add(listener);
        if (receiver == null) {
            lastType = currentType();
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkType type = currentType();
                    if (type == lastType) {
                        return;
                    }
                    lastType = type;
                    for (OnNetworkStatusChangedListener each : listeners.toArray(new OnNetworkStatusChangedListener[0])) {
                        if (type == NetworkType.NETWORK_NO) {
                            each.onDisconnected();
                        } else {
                            each.onConnected(type);
                        }
                    }
                }
            };
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private static NetworkType currentType() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Every cellular network becomes NETWORK_MOBILE in this stub. The library's
                // NetworkType has no such value and tells 2G, 3G, 4G and 5G apart instead.
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
