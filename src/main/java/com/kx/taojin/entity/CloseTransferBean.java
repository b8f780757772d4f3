/*
 * Serializable record of a closed trade: prices, times, fees, quantity and order identifiers,
 * nearly all as Strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class CloseTransferBean implements Serializable {


    public String fee;
    public String close_time;
    public String open_price;
    public String product_name;
    public String order_no;
    public String coupon_id;
    public String delivery;
    public String type;
    public String open_time;
    public String amount;
    public String hold_fee;
    public String quantity;
    public String close_price;
    /**
     * The only int field, so it holds whole units and is 0, not null, when never assigned.
     */
    public int close_profit;
    public String flag;
}
