/*
 * Holds a recharge activity's status, URL, title and a list of amount and coupon pairs.
 */
package com.kx.taojin.entity;

import java.util.List;

public class RechargeMoneyOptionBean {

    /**
     * actibityStatus : 0
     * activityUrl : www.activity.example
     * activityList : [{"activityAmount":12,"couponCash":2}]
     * activityTitle : 单笔充值活动
     */

    public String actibityStatus;
    public String activityUrl;
    public String activityTitle;
    /**
     * Stays null when no list is set, so check it before iterating.
     */
    public List<ActivityListBean> activityList;

    /**
     * A non-static inner class, so every ActivityListBean needs an enclosing
     * RechargeMoneyOptionBean instance. This differs from the static nested class in OnceFullBean.
     */
    public class ActivityListBean {

        public String activityAmount;
        public String couponCash;
    }
}
