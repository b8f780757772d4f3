/*
 * Holds one entry of a public profit list. Member, product, price and time fields are strings,
 * profit is a BigDecimal, and profitRate is text that is already formatted.
 */
package com.kx.taojin.entity;

import java.math.BigDecimal;

public class ProfitSquareBean {

    /**
     * memberId : 17040817030264
     * amount : 1
     * productName : 爽歪歪零风险，止损价13.0
     * closeRate : 0
     * nickName : 用户甲
     * closePrice : 0
     * orderTime : 1523671079207
     * openTime : 1523671637751
     * openPrice : 15.000
     * closeTime : 0
     * flag : 1
     * typeId : 19
     */

    public String memberId;
    public String amount;
    public String productName;
    public String closeRate;
    public String nickName;
    public String closePrice;
    /**
     * In the sample these times are strings of millisecond counts, so parse them to long before
     * any date arithmetic.
     */
    public String orderTime;
    public String openTime;
    public String openPrice;
    public String closeTime;
    public String flag;
    public String typeId;



    /**
     * profitRate : 0%
     * profit : -150.000000000000
     */

    public BigDecimal profit;
    /**
     * Already formatted text, such as "0%", so do not parse it as a number without first stripping
     * the percent sign.
     */
    public String profitRate;
    public String headImg;
    public String orderDesc;

}
