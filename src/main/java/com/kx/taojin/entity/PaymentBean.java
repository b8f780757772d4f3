/*
 * Holds the top-up options: a list of preset amounts, each with its coupon bonus text, and a list
 * of payment types whose entries declare no fields here.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值金额选项与支付方式
 */
public class PaymentBean implements Serializable {

    private List<ActivityListBean> activityList;
    private List<PaymentTypeBean> paymentType;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<PaymentTypeBean> getPaymentType() {
        return paymentType;
    }

    public static class ActivityListBean implements Serializable {
        /**
         * -1 marks the other-amount entry rather than a real sum, so it must be left out before
         * the value is used as money. The setter lets a page change an entry in place.
         */
        private int activityAmount;//-1：其他金额
        private String couponCash;//赠送代金券说明

        public int getActivityAmount() {
            return activityAmount;
        }

        public void setActivityAmount(int activityAmount) {
            this.activityAmount = activityAmount;
        }

        public String getCouponCash() {
            return couponCash;
        }
    }

    public static class PaymentTypeBean implements Serializable {
    }
}
