/*
 * Holds the locally saved user information, which here is only a list of coupons, each with an
 * amount in fen and an end time.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 本地保存的用户信息（代金券）
 */
public class HLUserInfoEntity implements Serializable {

    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public static class CouponsBean implements Serializable {
        /**
         * The amount is an int in fen, so 500 means 5 yuan; end_time is kept as unparsed text.
         */
        private int amount;//分
        private String end_time;

        public int getAmount() {
            return amount;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
