package com.kx.taojin.entity;

/**
 * 资金明细类
 */

public class FundDetailBean {

    /**
     * amount :
     * transaction_id :
     * proDesc :
     * balance :
     * biz_time: 1495344000000
     * type: 2
     * money: 100.00
     * orderNumber:
     * orderTypeStr:
     * remark:
     * addTime: 1494684297000
     */

    public String amount;
    public String transaction_id;
    public String proDesc;
    public double balance;
    public String biz_time;
    public int type;
    public double money;
    public String orderNumber;
    public String orderTypeStr;
    public String remark;
    public long addTime;

}
