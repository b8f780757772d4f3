/*
 * Holds a payment record of a flow id, a pay-info string and an amount, exposed through getter and
 * setter pairs.
 */
package com.kx.taojin.entity;

public class UnionPayPaymentBean {
    private int flowId;
    private String payInfo;
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The accessors spell Flowld and Payinfo, unlike the field names flowId and payInfo.
     */
    public int getFlowld() {
        return flowId;
    }

    public void setFlowld(int flowId) {
        this.flowId = flowId;
    }

    public String getPayinfo() {
        return payInfo;
    }

    public void setPayinfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
