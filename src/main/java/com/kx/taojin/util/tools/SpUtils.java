/*
 * Static wrappers around one SharedPreferences file named "hl", opened in private mode by
 * whichever call comes first and then kept in a static field. Every write uses commit, which saves
 * to disk before returning. Doubles are stored as their raw long bits, and user-info objects as
 * JSON text through GsonUtil. Callers share keys as plain strings, so the same key must be read
 * with the same type it was written with.
 */
package com.kx.taojin.util.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kx.taojin.entity.HLUserInfoEntity;
import com.kx.taojin.entity.LocalUserInfo;
import com.kx.taojin.util.GsonUtil;

public class SpUtils {
    private static String prefsName = "hl";
    /**
     * Opened lazily from the first Context passed in, and reused after that whatever Context later
     * calls supply.
     */
    private static SharedPreferences prefs;

    public static HLUserInfoEntity getHlUserInfo(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        String json_str= prefs.getString(key, "");
        // Returns null when the key is missing or holds an empty string; otherwise the JSON is
        // parsed into HLUserInfoEntity.
        if(!TextUtils.isEmpty(json_str)){
            return GsonUtil.fromJson2(json_str, HLUserInfoEntity.class);
        }
        return null;
    }

    public static void saveLocalUserInfo(Context context, String key, LocalUserInfo user_info) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // A null user_info leaves any stored value in place rather than removing it.
        if(user_info!=null){
            prefs.edit().putString(key, GsonUtil.toJson2(user_info)).commit();
        }
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean default_value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, default_value);
    }

    public static void saveString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String default_value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, default_value);
    }

    public static void saveInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int default_value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, default_value);
    }

    public static void saveDouble(Context context, String key, double value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Stored as a long because SharedPreferences has no double type; for example, 1.5 is
        // stored as the bits 0x3FF8000000000000.
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public static double getDouble(Context context, String key, double default_value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        try {
            // The default is encoded the same way, so a missing key decodes back to it exactly.
            // The catch covers a key that was saved with a different type, such as a String, which
            // makes getLong throw ClassCastException.
            return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(default_value)));
        } catch (Exception e) {
            return default_value;
        }
    }

    /**
     * Returns a boxed Long that is never null. A key written by saveDouble comes back as its raw
     * bits, not as the number itself.
     */
    public static Long getLong(Context context, String key, long default_value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, default_value);
    }

    public static void removeKey(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Commits on its own, so clearing many keys costs one disk write per key.
        prefs.edit().remove(key).commit();
    }

}
