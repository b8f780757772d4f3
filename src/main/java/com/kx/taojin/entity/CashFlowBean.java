/*
 * Holds a page of withdrawal records, each with its amount, request time, arrival time, payout
 * status and bank account.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class CashFlowBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private double amount;
        private String createTime;//申请时间
        private String updateTime;//到账时间
        /**
         * paid is text rather than a number, and an empty value means still processing. Check for
         * null or empty before comparing it with "0" or "1".
         */
        private String paid;//0：失败 1：成功 空：处理中
        private String bankAccount;

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getPaid() {
            return paid;
        }

        public String getBankAccount() {
            return bankAccount;
        }
    }
}
