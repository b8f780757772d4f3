/*
 * Holds a one-time recharge activity: a title, a URL and a list of amount and coupon pairs.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class OnceFullBean implements Serializable {
    /**
     * activityTitle : 单笔充值活动
     * activityUrl : www.activity.example
     * activityList : [{"activityAmount":12,"couponCash":2}]
     */

    public String activityTitle;
    public String activityUrl;
    /**
     * Stays null when no list is set, so iterate only after a null check.
     */
    public List<ActivityListBean> activityList;


    /**
     * Static nested class, so instances can be created without an enclosing OnceFullBean. Both
     * amounts are strings, although the sample shows numbers.
     */
    public static class ActivityListBean {
        /**
         * activityAmount : 12
         * couponCash : 2
         */

        public String activityAmount;
        public String couponCash;
    }
}
