/*
 * Holds one product entry: a type code, trade time, name, two payment flags and the last trade
 * time, all as strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class ProductRank implements Serializable {


    /**
     * type_code : 41
     * trade_time : 0
     * product_name : 伦敦CC
     * is_weixin_zhifu : 1
     * is_zfb_zhifu : 1
     */

    public String type_code;
    public String trade_time;
    public String product_name;
    /**
     * The payment flags are strings such as "1", so compare them as text.
     */
    public String is_weixin_zhifu;
    public String is_zfb_zhifu;
    //最后成交时间
    public String lastTradeTime;


}
