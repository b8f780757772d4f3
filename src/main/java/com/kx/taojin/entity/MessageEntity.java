/*
 * Holds a pushed message as public string fields. The outer fields are content, from, flag and
 * type, and in the sample, content is itself JSON text describing an order. A second group of
 * fields, buy_money through small_type, repeats those order keys in flat form. This class does not
 * parse content into the flat fields, so each group is filled only by whatever code builds the
 * object.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {


    /**
     * content : {"buy_money":"4565.54","sell_price":"41.000","order_type":"1","user_avatar":"","buy_price":"40.000","sell_time":"169","level":"1","target_url":"","title":"西尔瓦诺进球，AC米兰2-0领先尤文","pl_amount":"222.69","user_name":"用户甲","top_limit":"0.000","order_add_time":"1644","type":"2","bottom_limit":"0.000","direction":"0","small_type":"20"}
     * from : plan_buy
     * flag : 1
     * type : 1
     */

    public String content;
    /**
     * Named "from", which is legal in Java, although it is a keyword in some other languages.
     */
    public String from;
    public String flag;
    /**
     * Kept as a string, for example "1", so checks against it must compare strings rather than
     * ints.
     */
    public String type;

    /**
     * buy_money : 4565.54
     * sell_price : 41.000
     * order_type : 1
     * user_avatar :
     * buy_price : 40.000
     * sell_time : 169
     * level : 1
     * target_url :
     * title : 西尔瓦诺进球，AC米兰2-0领先尤文
     * pl_amount : 222.69
     * user_name : 用户甲
     * top_limit : 0.000
     * order_add_time : 1644
     * type : 2
     * bottom_limit : 0.000
     * direction : 0
     * small_type : 20
     */

    public String buy_money;
    /**
     * Prices and amounts are strings that keep the sender's formatting, such as "41.000" with
     * three decimals. Parse them before doing any arithmetic.
     */
    public String sell_price;
    public String order_type;
    public String user_avatar;
    public String buy_price;
    public String sell_time;
    public String level;
    public String target_url;
    public String title;
    public String pl_amount;
    public String user_name;
    public String top_limit;
    public String order_add_time;
    public String bottom_limit;
    public String direction;
    public String small_type;


    /**
     * Not part of the message payload. It is a plain int that defaults to 0 until set.
     */
    public int fragmentId;


}
