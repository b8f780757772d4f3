// Stand-in for blankj utilcode (its served version needs androidx): LogUtils (its method keeps the
// obfuscated name a: which of the library's log levels it is could not be told).
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /** A debug line made of the contents joined by spaces. */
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
