/*
 * Formats dates and epoch timestamps as day, month or clock-time strings, and turns a
 * dash-separated date-time back into a seconds timestamp.
 */
package com.kx.taojin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    public static String formatMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return format.format(date);
    }

    public static String[] todayParts() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Splitting the yyyy-MM-dd text on dashes yields three strings: the year, the zero-padded
        // month and the zero-padded day.
        return format.format(new Date()).split("-");
    }

    /**
     * yyyy-MM-dd-HH-mm-ss格式的日期转换成秒级时间戳，失败返回null
     *
     * @param date
     * @return
     */
    public static String dateToTimestamp(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);//格式化器
        String time = null;
        try {
            // Keeping the first 10 digits of the millisecond value drops its last three, which
            // turns a 13-digit millisecond value into seconds. Any failure, including null,
            // mismatched or too-short input, leaves time null.
            time = String.valueOf(sdf.parse(date).getTime()).substring(0, 10);//转化为字符串
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return time;
    }

    public static String timestampToDate(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The input is parsed as an int count of seconds and widened to milliseconds by 1000L.
        // Non-numeric text or a value beyond int range throws NumberFormatException.
        return format.format(new Date(Integer.parseInt(timestamp) * 1000L));
    }

    public static String timestampToMonth(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(new Date(Integer.parseInt(timestamp) * 1000L));
    }

    public static String timestampToTime(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long lo = Long.valueOf(timestamp);
        return format.format(new Date(Integer.parseInt(timestamp) * 1000L));
    }

}
