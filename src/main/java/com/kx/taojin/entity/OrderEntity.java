package com.kx.taojin.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    /**
     * plRatio : 0.0000
     * bottomLimit : 0.00
     * fee : 1.00
     * buyDirection : 1
     * buyMoney : 40.00
     * plAmount : 0.00
     * sellPrice : 0.000
     * productId : 1
     * buyPrice : 16.000
     * orderId : c3d5b5ab33cc42c5bb1e30da65e8065d
     * count : 10.000
     * couponFlag : true
     * spec : 金
     * price : 16.000
     * topLimit : 0.00
     * weight : 100.0
     */

    public String plRatio;
    public Double bottomLimit;
    public Double fee;
    public String buyDirection;
    public String buyMoney;
    public String plAmount;
    public String sellPrice;
    public String productId;
    public String buyPrice;
    public String orderId;
    public String count;
    public String couponFlag;
    public String spec;
    public String price;
    public Double topLimit;
    public Double weight;


}
