/*
 * Reformats server time strings in the yyyy-MM-dd HH:mm:ss layout into shorter display patterns,
 * and formats millisecond timestamps. Every string method goes through reformat, which parses with
 * the server layout and formats with the requested pattern, using a fresh SimpleDateFormat per
 * call so no formatter instance is shared between threads.
 */
package com.kx.taojin.util;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间（yyyy-MM-dd HH:mm:ss）的显示格式；读不出的时间原样显示
 */
public class DateFormatter2 {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** showYear 为 true 时 yyyy-MM-dd HH:mm，否则 MM-dd HH:mm */
    public static String formatDateTime(String time, boolean showYear) {
        return reformat(time, showYear ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm");
    }

    /** showYear 为 true 时 yyyy-MM-dd，否则 MM-dd */
    public static String formatDate(String time, boolean showYear) {
        return reformat(time, showYear ? "yyyy-MM-dd" : "MM-dd");
    }

    /** 毫秒时间戳，yyyy-MM-dd */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** 下单、退订时间，MM-dd HH:mm */
    public static String formatOrderTime(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /** 文章发布时间，MM-dd HH:mm */
    public static String formatArticleTime(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /** 持仓开仓时间，MM-dd HH:mm:ss */
    public static String formatTime(String time) {
        return reformat(time, "MM-dd HH:mm:ss");
    }

    /** 距 millis 不到一天 */
    public static boolean isWithinDay(long millis) {
        long elapsed = System.currentTimeMillis() - millis;
        // A timestamp in the future gives a negative elapsed time and returns false; a timestamp
        // exactly 86,400,000 ms old already falls outside the day.
        return elapsed >= 0 && elapsed < DAY;
    }

    public static void setDateText(String time, TextView textView, boolean showYear) {
        textView.setText(formatDateTime(time, showYear));
    }

    public static void showTime(String time, TextView textView, boolean showYear) {
        // Gives the same output as setDateText.
        textView.setText(formatDateTime(time, showYear));
    }

    /** datePart 为 true 时显示日期 MM-dd，否则显示时刻 HH:mm */
    public static void setDateTimeText(String time, TextView textView, boolean datePart) {
        textView.setText(reformat(time, datePart ? "MM-dd" : "HH:mm"));
    }

    private static String reformat(String time, String pattern) {
        // Returns an empty string rather than null, so callers and TextViews never receive null
        // from this method.
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text that does not start with the server layout is returned unchanged, so an
            // unparseable value still shows something.
            return time;
        }
    }
}
