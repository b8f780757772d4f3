/*
 * Describes one of the user's open copy-trade positions: the followed trader, product, amount and
 * fee in fen, whether the trade was copied or reversed, open price, yuan per point, number of lots
 * and the position's direction.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 我的跟单（持仓中）
 */
public class MeOrderCenterBeingBean implements Serializable {

    private String openTime;
    private String productName;
    /**
     * amount is an int while fee is a string, though both are in fen, so fee must be parsed before
     * the two can be added.
     */
    private int amount;//分
    private String fee;//分
    /**
     * This tells how the user followed the trade. The position's own direction is the separate
     * flag field below, so the two can differ.
     */
    private int tobuyFlag;//0：跟买 1：反买
    private String nickName;//被跟单人
    private String headImg;
    private int openPrice;
    private String typeId;
    private double fluPrice;//每点多少元
    private int quantity;//手数
    private int flag;//持仓方向，0：上 1：下

    public String getOpenTime() {
        return openTime;
    }

    public String getProductName() {
        return productName;
    }

    public int getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public int getTobuyFlag() {
        return tobuyFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getOpenPrice() {
        return openPrice;
    }

    public String getTypeId() {
        return typeId;
    }

    public double getFluPrice() {
        return fluPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getFlag() {
        return flag;
    }
}
