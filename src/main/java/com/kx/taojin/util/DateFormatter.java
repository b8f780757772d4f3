/*
 * Converts date strings and millisecond timestamps into text in a caller-given SimpleDateFormat
 * pattern, using the default locale.
 */
package com.kx.taojin.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String format2(Date date,String formatter){
        SimpleDateFormat format = new SimpleDateFormat(formatter) ;
        return format.format(date) ;
    }

    public static String formatString(String dateString, String formatter){
        if(TextUtils.isEmpty(dateString)){
            return "";
        } else {
            // Input must match this exact pattern. Null, empty or unparseable input all yield an
            // empty string instead of an exception.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
            Date date;
            try {
                date = format.parse(dateString);
                return format2(date,formatter);
            } catch (ParseException e) {
                e.printStackTrace();
                return "" ;
            }
        }
    }

    public static String formatTimestamp(String time,String format){
        long timestamp = NumberUtils.parseLongSafe(time);
        // The string is treated as milliseconds since the epoch, not seconds, unlike the timestamp
        // converters in DateUtil.
        Date date = new Date(timestamp) ;
        SimpleDateFormat formatter = new SimpleDateFormat(format) ;
        return formatter.format(date) ;
    }
}
