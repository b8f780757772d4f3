/*
 * Serializable record of one account money-log entry: amount, balance, order references and type
 * codes, with balance held as a String unlike money.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 账户交易明细，记录用户操作交易的历史
 */
public class Account implements Serializable {
    public Integer moneyLogId;
    public Integer orderType;
    public Integer reType; //流水记录类型
    public Integer orderId;
    public Double money;   //记录金额
    public String addTime;
    public String orderNum;
    public String remark;
    public String balance;
    public Integer payType;//日志类型

}
