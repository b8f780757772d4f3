/*
 * Describes one pending order, either still waiting or already in history: order number, product,
 * direction, trigger price, price and fee per unit, quantity, take-profit and stop-loss both as
 * points and as limits, allowed deviation, coupon, status, failure reason and, once filled, open
 * price and time. The last four fields are not read from the server. The page fills them with
 * setters from the latest quote, so they stay empty until it does.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 挂单（挂单中与历史挂单）
 */
public class PendingOrderInBean implements Serializable {

    private String suspendOrder;//挂单号
    private String typeId;//品种
    private String productName;
    /**
     * Only 2 means up. Every other value is read as down, including the int default 0 when the
     * field is missing.
     */
    private int flag;//2：看涨 其他：看跌
    private String suspendPrice;//挂单价
    private String productPrice;//每份价格
    /**
     * Quantity, unit price and fee are strings, so any arithmetic on them needs parsing first.
     */
    private String quantity;//份数
    private String fee;//每份手续费
    private double profitPoint;//止盈点数
    private double lossPoint;//止损点数
    private String profitLimit;
    private String lossLimit;
    private String floatPoint;//偏差点数
    /**
     * Both "0" and an empty value mean no coupon, so a check must cover "0", empty and null.
     */
    private String couponId;//0或空：未用券
    private String suspendStatus;//挂单状态
    private String reason;//失败原因
    private String createTime;
    private String openPrice;
    private String openTime;

    // 以下由页面根据最新行情填写
    private boolean showHeader;
    /**
     * A boxed Double, so null can mean that no quote has arrived yet; a primitive double would
     * read 0 instead.
     */
    private Double currentPrice;
    private String growthSize;
    private String quotechange;

    public String getSuspendOrder() {
        return suspendOrder;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getProductName() {
        return productName;
    }

    public int getFlag() {
        return flag;
    }

    public String getSuspendPrice() {
        return suspendPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getFee() {
        return fee;
    }

    public double getProfitPoint() {
        return profitPoint;
    }

    public double getLossPoint() {
        return lossPoint;
    }

    public String getProfitLimit() {
        return profitLimit;
    }

    public String getLossLimit() {
        return lossLimit;
    }

    public String getFloatPoint() {
        return floatPoint;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getSuspendStatus() {
        return suspendStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public Double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getGrowthSize() {
        return growthSize;
    }

    public void setGrowthSize(String growthSize) {
        this.growthSize = growthSize;
    }

    public String getQuotechange() {
        return quotechange;
    }

    public void setQuotechange(String quotechange) {
        this.quotechange = quotechange;
    }
}
