/*
 * Holds two strings, a bank account and an order number, behind getters and setters that store and
 * return values unchanged, null included.
 */
package com.kx.taojin.entity;

public class SigeBean {

    /**
     * bankAccount : 银行账号
     * orderNum : 提货编号
     */

    private String bankAccount;
    private String orderNum;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
