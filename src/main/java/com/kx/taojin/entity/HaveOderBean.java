/*
 * Describes one order and turns its limit prices into progress values against the order's total
 * point count, amount / quantity / fluPrice. The stop-profit and stop-loss methods multiply the
 * limit price by 100 for every typeId except "PTXA". getPerPoint instead multiplies the point
 * count by 100 for "PTXA" only. getPerFluePoint maps typeId through the Product enum to a fixed 1,
 * 0.01 or 0.1. surplusRate and lossRate default to 200 and 100 and change only through their
 * setters.
 */
package com.kx.taojin.entity;

import android.text.TextUtils;

import com.kx.taojin.enumeration.Product;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class HaveOderBean implements Serializable {
    public String createTime;
    public String orderId;
    //下单的数量
    public int quantity;
    public String memberId;
    public String userId;
    public String orderNo;
    public String type;
    public String typeId;
    public String productId;
    public String productName;
    public String productImg;
    public String delivery;
    public String openPrice;
    /**
     * 开仓时间
     */
    public String openTime;
    public String closePrice;
    public String closeTime;
    /**
     * 持仓数
     */
    public String billId;
    /**
     * 持仓的类型 1.持仓
     */
    public String billType;

    /**
     * 平仓类型，0手动，1系统
     */
    public String status;

    /**
     * 跟涨点位
     */
    public double growthSize;

    /**
     * 止盈点位
     */
    public String profitLimitPrice;

    /**
     * 止损点位
     */
    public String lossLimitPrice;

    /**
     * 搁夜天数
     */
    public int holdNight;
    /**
     * 1、代金券抵用，0、不是代金券
     */
    public int flag;
    /**
     * 券ID
     */
    public String couponId;
    public String profitLimit;
    public String lossLimit;
    /**
     * 0观察，1持仓，2止盈，3止损,4手动平仓, 5强制平仓
     */
    public int progress;

    public String quoteChange;

    public String closeProfit;

    public boolean isShowHeader;
    public boolean isShowDivide;

    public int priceTextColor;

    /**
     * Boxed, so it stays null until assigned.
     */
    public Float strAllValue;
    public double mCurrentPrice = 0.0;
    public double strQuoteChange = 0.0; // 涨跌值

    public double amount;
    public double fee;
    /**
     * 持仓费
     **/
    public double holdFee;
    public boolean mHavedChecked;

    private int surplusRate = 200;//止盈比率
    private int lossRate = 100;//止损比率
    public double fluPrice;//每步点值

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setSurplusRate(int surplusRate) {
        this.surplusRate = surplusRate;
    }

    public void setLossRate(int lossRate) {
        this.lossRate = lossRate;
    }

    public int getSurplusRate() {
        return surplusRate;
    }

    public int getLossRate() {
        return lossRate;
    }

    /**
     * Example: profitLimitPrice "5" with a non-PTXA typeId becomes 500, and amount 1000, quantity
     * 2 and fluPrice 5 give 100 points, so the result is 5. A null or non-numeric price throws.
     * The divisions are floating-point, so zero divisors give infinity or NaN, which the int cast
     * turns into 0 or an int limit.
     */
    public int getStopProfitProgress() {
        double stopProfit = Double.valueOf(profitLimitPrice);
        if (!"PTXA".equals(typeId)) {
            stopProfit = stopProfit * 100;
            //amount/每手的数量/点值就是总点数，点数乘以定义的百分比就是设置的高度
        }

        double pointCount = amount / quantity / fluPrice;//总点数

        return (int) (stopProfit / pointCount);
    }

    public int getStopLossProgress() {
        int profit = 0;
        // Returns 0 without parsing when typeId is null or empty, unlike getStopProfitProgress,
        // which has no such guard.
        if (!TextUtils.isEmpty(typeId)) {
            //价格换算成点位再做百分比
            double profitPosition = Double.parseDouble(lossLimitPrice);
            if (!"PTXA".equals(typeId)) {
                profitPosition = profitPosition * 100;
            }

            //总点数
            double pointCount = amount / quantity / fluPrice;
            profit = (int) (profitPosition / pointCount);
        }
        return profit;
    }

    /**
     * Static, so one mutable set is shared by every instance and is not written by serialization.
     */
    public static Set<String> showDetailSet = new HashSet<>();

    public double getPerPoint() {
        // Example: amount 1000, quantity 2 and fluPrice 5 give 100 for other types and 10000 for
        // "PTXA".
        if (!"PTXA".equals(typeId)) {
            return amount / quantity / fluPrice;
        } else {
            return (amount / quantity / fluPrice) * 100;
        }
    }

    public double getPerFluePoint() {
        // Product.valueOf throws for a null typeId or for one that names no constant, so only
        // known type codes reach the switch.
        Product product = Product.valueOf(typeId);
        switch (product) {
            case CAD:
            case ZSD:
            case NID:
            case XAGUSD:
                return 1;
            case PTXA:
                return 0.01;
            default:
                return 0.1;
        }
    }
}
