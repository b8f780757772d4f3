/*
 * Holds one quote or product record as public strings, including price, point and fee values,
 * which must be parsed before any arithmetic. The class is Serializable.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class TradeQuota implements Serializable {

    public String id;
    public String shop_goods_id;
    public String create_time;
    public String update_time;
    public String status;
    public String cat_name;
    public String cat_close_msg;
    public String is_close;
    public String is_show;
    public String close;
    public String cat_is_close;
    public String close_msg;
    public String close_time;
    public String open_time;
    public String shop_goods_number;
    public String name;
    public String type;
    public String img;
    public String flu_price;
    public String flu_price_display;
    /**
     * flu_price and flu_price_display are also separate strings; nothing here links them to
     * curPrice.
     */
    public String curPrice; //交易页现价
    public String fall_points;
    public String rise_points;
    public String points;
    public String source_type;
    /**
     * This field carries the same comment as curPrice, but the two are set independently and
     * nothing here keeps them equal.
     */
    public String price;// 交易页现价
    public String low;
    public String high;
    public String goodsType;
    public String max_order_num;
    public String fee;
    public String open;
    public String hold_fee;
    public String typeCode;
}
