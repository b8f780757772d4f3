/*
 * Reads string arrays from the application's resources through the application instance, so no
 * Context has to be passed.
 */
package com.kx.taojin.util.resource;

import android.support.annotation.ArrayRes;

import com.kx.taojin.ApplicationEntrance;

/**
 * 读取应用的资源
 */
public class ResourceUtils {

    public static String[] getStringArray(@ArrayRes int id) {
        return ApplicationEntrance.getInstance().getResources().getStringArray(id);
    }
}
