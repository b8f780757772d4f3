/*
 * Carries order, coupon, amount and receiving-address data as private fields, each with one getter
 * and one setter and no checks. Nothing here derives allPay from productAmount, deliveryProcessFee
 * or couponFaceValue. Each value is stored exactly as given, so keeping the amounts consistent
 * with each other is up to whoever fills the object.
 */
package com.kx.taojin.entity;

public class SynchronizedBean {

    private String orderNum;
    /**
     * The int ids and counts default to 0 when never set, so an unset value cannot be told apart
     * from an explicit zero.
     */
    private int addressId;
    private int deliveryNumber;
    /**
     * couponFlag is an int while couponId is a separate String; no code here checks that the two
     * agree.
     */
    private int couponFlag;
    private String couponId;
    /**
     * Money amounts are doubles and carry binary rounding error when combined; for example 0.1 +
     * 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double deliveryProcessFee;
    private double productAmount;
    /**
     * The coupon face value is an int while the other amounts are doubles, so a fractional face
     * value cannot be held here.
     */
    private int couponFaceValue;
    private double allPay;
    private String receivingMobile;
    private String region;
    private String receivingAddress;
    private String receivingName;
    private String city;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(int deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getDeliveryProcessFee() {
        return deliveryProcessFee;
    }

    public void setDeliveryProcessFee(double deliveryProcessFee) {
        this.deliveryProcessFee = deliveryProcessFee;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public int getCouponFaceValue() {
        return couponFaceValue;
    }

    public void setCouponFaceValue(int couponFaceValue) {
        this.couponFaceValue = couponFaceValue;
    }

    public double getAllPay() {
        return allPay;
    }

    public void setAllPay(double allPay) {
        this.allPay = allPay;
    }

    public String getReceivingMobile() {
        return receivingMobile;
    }

    public void setReceivingMobile(String receivingMobile) {
        this.receivingMobile = receivingMobile;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
