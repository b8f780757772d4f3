/*
 * Holds one product's quote and trading-session data, is Serializable so it can be passed between
 * components, and orders products through compareTo by the integer held in is_close.
 */
package com.kx.taojin.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class ETProductEntity implements Serializable, Comparable<ETProductEntity> {

    public String closeTimed;
    public float mCurrentPrice;
    public String textColor;
    public String id;
    public String img;
    public List<TradeQuota> items;
    public String percentage;
    public String name;
    public String startTimed;
    public String is_close;
    public String close_msg;
    public String delStatus;
    public float mYesterdayPrice;
    public float mOldPrice;
    public float diff;
    public boolean isHaved;
    public String lastTimed;

    @Override
    public int compareTo(@NonNull ETProductEntity o) {
        // Sorts ascending by is_close, so "0" comes before "1". Both sides must hold integer
        // strings, because null or non-numeric text makes the parsing throw.
        return Integer.parseInt(is_close) - Integer.valueOf(o.is_close);
    }

    @Override
    public String toString() {
        return "ETProductEntity{" +
                "mCurrentPrice=" + mCurrentPrice +
                ", mOldPrice=" + mOldPrice +
                ", mYesterdayPrice=" + mYesterdayPrice +
                '}';
    }
}
