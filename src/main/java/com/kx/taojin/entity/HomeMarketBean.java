/*
 * Serializable market quote whose prices are boxed Doubles, null until set, and which formats its
 * quote time as HH:mm.
 */
package com.kx.taojin.entity;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class HomeMarketBean implements Serializable {
    public String contract;
    public String name;
    public String flag;
    public String hot;
    public String isRemd;
    public Double open;
    public Double close;
    public Double low;
    public Double price;
    public Double high;
    public String quoteTimeStr;
    public String decline;
    public String declinePercent;
    public Boolean isHaved;
    public boolean isHaveOder;

    public String getKLineTime(){
        // The parsed millis are read back through Calendar.getInstance(), so the hour reflects the
        // device's default time zone.
        long quoteTimeStamp= TimeUtils.string2Millis(quoteTimeStr);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(quoteTimeStamp);
        int hour=calendar.get(Calendar.HOUR_OF_DAY);
        int minute=calendar.get(Calendar.MINUTE);
        // Pads each part to two digits, so hour 9 and minute 5 give "09:05".
        String hourStr=hour<10?"0"+hour:String.valueOf(hour);
        String minuteStr=minute<10?"0"+minute:String.valueOf(minute);
        return hourStr+":"+minuteStr;
    }
}
