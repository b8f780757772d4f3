/*
 * Serializable record of one closed position, kept in private fields behind plain getters and
 * setters. Prices and amount are BigDecimal for exact decimals, while the floating profit is a
 * double and the close profit a String, so combining them needs conversion first.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class DealCloseWareHouseNewEntity implements Serializable {
    private String productName;
    private boolean flag;
    /**
     * A String, so it must be parsed before any arithmetic with the BigDecimal fields.
     */
    private String closeProfit;//金额
    /**
     * The BigDecimal fields are null, not zero, until a setter runs; check before calling
     * arithmetic on them.
     */
    private BigDecimal amount;
    private BigDecimal closePrice;//平仓价
    private BigDecimal openPrice;//开仓价
    private BigDecimal actualClosePrice;//实际平仓价
    /**
     * A double, so sums of this value can carry binary rounding error that the BigDecimal fields
     * avoid.
     */
    private double fluPrice;//浮动盈亏
    private String typeId;//类型

    /**
     * An int marker that is 0 whenever the setter is never called.
     */
    private int checkNormal;//是否为正常数据

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(String closeProfit) {
        this.closeProfit = closeProfit;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(BigDecimal closePrice) {
        this.closePrice = closePrice;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public BigDecimal getActualClosePrice() {
        return actualClosePrice;
    }

    public void setActualClosePrice(BigDecimal actualClosePrice) {
        this.actualClosePrice = actualClosePrice;
    }

    public double getFluPrice() {
        return fluPrice;
    }

    public void setFluPrice(double fluPrice) {
        this.fluPrice = fluPrice;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getCheckNormal() {
        return checkNormal;
    }

    public void setCheckNormal(int checkNormal) {
        this.checkNormal = checkNormal;
    }

    /**
     * Prints only checkNormal, e.g. "DealCloseWareHouseNewEntity{checkNormal=1}", so other fields
     * never appear in this text.
     */
    @Override
    public String toString() {
        return "DealCloseWareHouseNewEntity{" +
                "checkNormal=" + checkNormal +
                '}';
    }
}
