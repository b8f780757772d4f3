/*
 * Serializable record of one trade entry: user, product, direction, buy and sell prices and times,
 * every field a String, so prices need parsing before arithmetic.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class DocomentaryEntity implements Serializable {


    public String order_add_time;
    public String user_name;
    public String trade_type;
    public String type_code;
    public String type;
    public String product_name;
    public String buy_price;
    public String sell_price;
    public String buy_money;
    public String order_close_time;


}
