// Stand-in for blankj utilcode (its served version needs androidx): LogUtils (obfuscated name d).
package com.blankj.utilcode.util;

import android.util.Log;

public class d {

    private static final String TAG = "LogUtils";

    /** d: a debug line made of the contents joined by spaces. */
    public static void a(Object... contents) {
        StringBuilder line = new StringBuilder();
        for (Object content : contents) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(content);
        }
        Log.d(TAG, line.toString());
    }
}
