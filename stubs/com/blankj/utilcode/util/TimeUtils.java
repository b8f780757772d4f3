// Stand-in for blankj utilcode (its served version needs androidx): TimeUtils.
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /** A "yyyy-MM-dd HH:mm:ss" time in this zone as epoch millis, -1 if it can't be read. */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException ex) {
            return -1;
        }
    }
}
