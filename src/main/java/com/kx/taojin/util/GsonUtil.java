/*
 * Wraps Gson to convert between JSON text and objects, creating a new Gson instance on each call.
 */
package com.kx.taojin.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Json与Bean转化工具类
 */

public class GsonUtil {
    private static final String TAG = "GsonUtil";

    /**
     * json转对象
     */
    public static <T> T fromJson2(String resultString, Class<T> cls) {
        T t = null;//解析失败则返回null
        try {
            // Malformed JSON is logged and yields null; Gson also returns null for null or empty
            // input.
            t = new Gson().fromJson(resultString, cls);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }
}
