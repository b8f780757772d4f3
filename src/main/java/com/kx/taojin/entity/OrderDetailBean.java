/*
 * Holds the figures of one order: open, close and actual close prices and the amount as
 * BigDecimal, the close profit as a string, a fluctuation price as a primitive double, and a type
 * id.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailBean implements Serializable{
    /**
     * BigDecimal fields stay null until set. Compare them with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are not equal under equals.
     */
    private BigDecimal openPrice;
    private BigDecimal closePrice;
    /**
     * Unlike the other money fields this is a string, so it must be converted before it can be
     * compared with or added to the BigDecimal values.
     */
    private String closeProfit;
    private BigDecimal amount;
    /**
     * Stored apart from closePrice, and each has its own setter, so the two can differ.
     */
    private BigDecimal actualClosePrice;
    /**
     * A primitive double that defaults to 0.0 and carries binary rounding, unlike the BigDecimal
     * fields.
     */
    private double fluPrice;
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public double getFluPrice() {
        return fluPrice;
    }

    public void setFluPrice(double fluPrice) {
        this.fluPrice = fluPrice;
    }

    public BigDecimal getActualClosePrice() {
        return actualClosePrice;
    }

    public void setActualClosePrice(BigDecimal actualClosePrice) {
        this.actualClosePrice = actualClosePrice;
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

    public String getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(String closeProfit) {
        this.closeProfit = closeProfit;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }
}
