/*
 * Serializable position record with upper-camel-case fields. Prices, amounts, charges and profit
 * are all strings, so arithmetic needs parsing first, and GrossProfit alone starts at "0.00"
 * instead of null.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class JNPosition implements Serializable {
    public String PositionTime;
    public String OpenDate;
    public String TypeCode;
    public String PositionId;
    public String Code;
    public String Name;
    /**
     * 总价值（点数）
     */
    public String Limit;
    public String Amount;
    public String AmountPerLot;
    public String Stop;
    /**
     * 买卖 B S
     */
    public String BuySell;
    public String Deferred;
    public String OpenCharge;

    public String IsDeferred;
    public String IsVoucher;
    /**
     * 平仓类型
     */
    public String CloseType;
    public String CustomerID;
    public String CloseTime;
    public String CouponCost;
    public String OpenPrice;
    public String ClosePrice;
    public String OpenCost;
    /**
     * 毛利
     */
    public String GrossProfit = "0.00";


}
