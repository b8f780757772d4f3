/*
 * Holds a product's take-profit and stop-loss ratios, whether the newbie red packet applies, the
 * price per unit and the points per unit.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 止盈止损比例
 */
public class StopLossRatioBean implements Serializable {

    private String isNovice;//yes：新手红包
    private String surplusRate;//止盈比例
    private String lossRate;//止损比例
    private String productId;
    /**
     * price is public as well as having a getter, so it can be written directly; it defaults to
     * 0.0.
     */
    public double price;//每份价格
    private String diffAbsolute;//每份对应的点数

    public String getIsNovice() {
        return isNovice;
    }

    public String getSurplusRate() {
        return surplusRate;
    }

    public String getLossRate() {
        return lossRate;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public String getDiffAbsolute() {
        return diffAbsolute;
    }
}
