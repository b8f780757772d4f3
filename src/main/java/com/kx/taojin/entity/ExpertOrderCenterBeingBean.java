/*
 * Describes one open order of an expert trader: product, open time and price, amount in fen,
 * direction, take-profit and stop-loss limits, how many users followed it and the points it
 * earned.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 达人订单（持仓中）
 */
public class ExpertOrderCenterBeingBean implements Serializable {

    private String openTime;
    private String productName;
    /**
     * amount is a string that counts fen. Parse it and divide by 100 to get yuan; for example,
     * "1500" is 15.00 yuan.
     */
    private String amount;//分
    private int flag;//0：看涨 1：看跌
    private String openPrice;
    private String profitLimit;
    private String lossLimit;
    private int buyNumber;//跟买人数
    private int buyPoint;//获得积分
    private String typeId;

    public String getOpenTime() {
        return openTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public int getFlag() {
        return flag;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getProfitLimit() {
        return profitLimit;
    }

    public String getLossLimit() {
        return lossLimit;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public int getBuyPoint() {
        return buyPoint;
    }

    public String getTypeId() {
        return typeId;
    }
}
