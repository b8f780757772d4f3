/*
 * Serializable record for one minute of the timeline. It holds the time, total, average and
 * percent as plain values and keeps the price as text, parsing it on demand.
 */
package com.kx.taojin.ui.trade.minute_hour.entity;

import java.io.Serializable;

public class MinuteHourBean implements Serializable {

    public String  time;
    public double  total;
    public double  average;
    public String  price;
    public double  percent;


    /**
     * Parses the price text and returns 0.0 when it is null or not a number, so callers never see
     * a parse exception.
     */
    public double getPrice() {
        double price = 0.0;
        try {
            price = Double.parseDouble(this.price);
        } catch (Exception e) {

        }
        return price;
    }


    public String getTime() {
        return time;
    }

    public double getPercent() {
        return percent;
    }
}
