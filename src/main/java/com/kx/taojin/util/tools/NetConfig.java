/*
 * Holds network settings and counters as static fields, a hostname verifier for HTTPS connections,
 * and a device-id getter that reads DeviceSymbolStore and keeps the latest value in
 * cachedDeviceId.
 */
package com.kx.taojin.util.tools;

import android.content.Context;

import com.kx.taojin.data.DeviceSymbolStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class NetConfig {

    private static int errorCount = 0;
    private static int retryTimes = 0;
    private static int lastCode = 0;
    private static int lastIndex = -1;
    private static String cachedDeviceId = "";
    private static String cachedToken = "";

    public static int maxRetries = 3;
    private static int state = 0;
    private static int[] history = new int[3];

    private static boolean enabled = false;
    public static boolean verifyEnabled = true;
    private static long lastTime = 0L;

    // 使用系统默认的主机名校验
    static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default is looked up on each verify call, so a later change made through
            // HttpsURLConnection.setDefaultHostnameVerifier takes effect here too.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static String getDeviceId(Context context) {
        // Reads the stored device symbol on every call; the cached copy is overwritten each time,
        // even with an empty value.
        String unique_device_id = DeviceSymbolStore.getDeviceSymbol();
        cachedDeviceId = unique_device_id;
        return unique_device_id;
    }

}
