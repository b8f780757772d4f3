/*
 * Holds one candlestick of a contract: open, high, low, close and last as strings, period text
 * with and without the date, and several timestamps. The two convert methods and getKLineTime just
 * return the stored period strings. getUptime is the only computation: it derives milliseconds
 * from periodWithDate and ignores the uptime field.
 */
package com.kx.taojin.entity;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;

public class OtherKlineBean implements Serializable {

    public String contract;
    public String period;//后台返回的时间
    public String periodWithDate;//后台返回的时间+年月日
    public String open;
    public String close;
    public String high;
    public String low;
    public String last;
    public Long tradedate;
    public Long uptime;
    public Long hqtime;
    public int seq;
    public Object flag;
    /**
     * A primitive long that defaults to 0. No method here reads it.
     */
    public long time;

    /**
     * Despite its name, it converts nothing and returns period unchanged.
     */
    public String convertUptimeToPeriod() {
        return period;
    }

    public String convertUptimeToPeriodWithDate() {
        return periodWithDate;
    }

    public String getKLineTime() {
        return period;
    }

    /**
     * Recomputes the value on each call from periodWithDate rather than returning the uptime
     * field. It throws NullPointerException when periodWithDate is null, because length() is
     * called on it.
     */
    public Long getUptime() {
        String periodString = periodWithDate;
        // 不带秒的时间补上秒再解析
        if (periodWithDate.length() < 20) {
            periodString = periodString + ":00";
        }
        // Parsed by TimeUtils.string2Millis using that library's default time pattern.
        Long pUpTime = TimeUtils.string2Millis(periodString);
        return pUpTime;
    }
}
