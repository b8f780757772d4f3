/*
 * Returns a 32-character hex identifier: a UUID string without its four dashes. It is loaded once
 * from preferences into a static cache, or generated and saved on first use. The method is
 * synchronized so concurrent first calls cannot each create a different value.
 */
package com.kx.taojin.data;

import android.text.TextUtils;

import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.util.tools.SpUtils;

import java.util.UUID;

/**
 * Android Q 起无法读取设备号，用首次生成并保存的随机标识代替。
 */
public class DeviceSymbolStore {

    private static final String KEY = "device_symbol";

    private static String deviceSymbol;

    public static synchronized String getDeviceSymbol() {
        if (TextUtils.isEmpty(deviceSymbol)) {
            deviceSymbol = SpUtils.getString(ApplicationEntrance.getInstance(), KEY, "");
            if (TextUtils.isEmpty(deviceSymbol)) {
                deviceSymbol = UUID.randomUUID().toString().replace("-", "");
                SpUtils.saveString(ApplicationEntrance.getInstance(), KEY, deviceSymbol);
            }
        }
        return deviceSymbol;
    }
}
