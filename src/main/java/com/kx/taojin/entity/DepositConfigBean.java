/*
 * Data holder for deposit settings: a message, minimum and maximum amounts, preset amounts and the
 * payment channels on offer.
 */
package com.kx.taojin.entity;

import java.util.List;

public class DepositConfigBean {

    public String message;
    public int maximumAmount;
    public int minimumAmount;
    public List<Integer> amount;
    public List<ChannelsBean> channels;

    /**
     * Non-static inner class, so each channel needs an enclosing DepositConfigBean instance.
     */
    public class ChannelsBean {
        public String channel;
        public String disable_msg;
        public String id;
        public String img;
        public int is_disable;
        public String name;
        public String timeValue;
        /**
         * Field initializer sets this to true for each channel created through a constructor.
         */
        public boolean isCheck = true;

    }
}
