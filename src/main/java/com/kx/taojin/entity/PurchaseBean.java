/*
 * Holds one purchase order: ids, amount, quantity, prices, fee, coupon, user, product data,
 * status, and profit and loss limits with their prices. It also carries a boolean limit and a
 * mybuyPoint string. Every monetary value is a string with no parsing or checks. toString prints
 * the 19 fields from order_no to status as key='value' pairs inside braces, and leaves out limit
 * and mybuyPoint.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class PurchaseBean implements Serializable {

    /**
     * Stored apart from order_no, and both have their own setters, so nothing keeps the two in
     * step.
     */
    private String id;
    private String order_no;
    private String amount;
    private String quantity;
    private String flag;
    private String productId;
    private String fluPrice;
    private String fee;
    private String openPrice;
    private String couponId;
    private String userId;
    /**
     * profitLimit and profitLimitPrice are separate strings set independently. The same is true of
     * lossLimit and lossLimitPrice.
     */
    private String profitLimit;
    private String profitLimitPrice;
    private String productName;
    private String lossLimit;
    private String createTime;
    private String lossLimitPrice;
    private String productType;
    private String status;

    /**
     * Uses the "is" prefix for a primitive boolean, so the bean property is named limit.
     */
    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    /**
     * Defaults to false until setLimit is called, and is left out of toString.
     */
    private boolean limit;


    public String getMybuyPoint() {
        return mybuyPoint;
    }

    public void setMybuyPoint(String mybuyPoint) {
        this.mybuyPoint = mybuyPoint;
    }

    /**
     * Left out of toString, so it never shows in that output.
     */
    private String mybuyPoint;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFluPrice() {
        return fluPrice;
    }

    public void setFluPrice(String fluPrice) {
        this.fluPrice = fluPrice;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProfitLimitPrice() {
        return profitLimitPrice;
    }

    public void setProfitLimitPrice(String profitLimitPrice) {
        this.profitLimitPrice = profitLimitPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProfitLimit() {
        return profitLimit;
    }

    public void setProfitLimit(String profitLimit) {
        this.profitLimit = profitLimit;
    }

    public String getLossLimit() {
        return lossLimit;
    }

    public void setLossLimit(String lossLimit) {
        this.lossLimit = lossLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLossLimitPrice() {
        return lossLimitPrice;
    }

    public void setLossLimitPrice(String lossLimitPrice) {
        this.lossLimitPrice = lossLimitPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Fields print in this order, not the declaration order, so id comes near the end. A null
        // field prints as 'null' inside the quotes: order_no "A1" with amount unset gives
        // {order_no='A1', amount='null', ...}.
        return "{" +
                "order_no='" + order_no + '\'' +
                ", amount='" + amount + '\'' +
                ", quantity='" + quantity + '\'' +
                ", flag='" + flag + '\'' +
                ", productId='" + productId + '\'' +
                ", fluPrice='" + fluPrice + '\'' +
                ", fee='" + fee + '\'' +
                ", openPrice='" + openPrice + '\'' +
                ", couponId='" + couponId + '\'' +
                ", userId='" + userId + '\'' +
                ", profitLimitPrice='" + profitLimitPrice + '\'' +
                ", productName='" + productName + '\'' +
                ", profitLimit='" + profitLimit + '\'' +
                ", lossLimit='" + lossLimit + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lossLimitPrice='" + lossLimitPrice + '\'' +
                ", id='" + id + '\'' +
                ", productType='" + productType + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

}
