/*
 * Wraps an expert's order history by product type; only the nested ListBean is declared, one entry
 * per product type with its totals.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 达人订单（历史战绩）
 */
public class ExpertOrderCenterHistoryBean implements Serializable {

    public static class ListBean implements Serializable {
        private String typeName;
        private int typetotalNum;//总单数
        private int typewinNum;//胜单数
        /**
         * The win rate and the profit are kept as strings exactly as sent. The win rate is not
         * computed here from typewinNum over typetotalNum.
         */
        private String typewinRank;//胜率
        private String typewinAmount;//盈利金额

        public String getTypeName() {
            return typeName;
        }

        public int getTypetotalNum() {
            return typetotalNum;
        }

        public int getTypewinNum() {
            return typewinNum;
        }

        public String getTypewinRank() {
            return typewinRank;
        }

        public String getTypewinAmount() {
            return typewinAmount;
        }
    }
}
