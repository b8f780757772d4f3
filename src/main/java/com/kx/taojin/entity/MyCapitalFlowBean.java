/*
 * Holds a page of top-up records, each with its payment channel, success flag, creation time and
 * amount.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录（资金流水）
 */
public class MyCapitalFlowBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Ids 1 and 2 name the same channel, so any check for that channel must accept both.
         */
        private int channelId;//1、2：支付宝 3：微信 4：快捷支付
        /**
         * The int default 0 matches neither success nor failure.
         */
        private int paid;//1：成功 2：失败
        private String createTime;
        private double amount;

        public int getChannelId() {
            return channelId;
        }

        public int getPaid() {
            return paid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
