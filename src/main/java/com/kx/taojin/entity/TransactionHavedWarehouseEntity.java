/*
 * Wraps a list of order records. Each order mixes snake_case data fields with camelCase fields
 * that hold display state, such as the current price, a text color and check, divider and header
 * flags.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class TransactionHavedWarehouseEntity implements Serializable {

    public List<OrdersBean> orders;

    public static class OrdersBean implements Serializable {
        public String order_no;
        public int type;
        public String name;
        public String open_price;
        public String loss_limit;
        public int loss_limit_price;
        public String fee;
        public int id;
        public String quotechange;
        public int status;
        public int product_id;
        public String profit_limit;
        public int hold_night;
        public String coupon_id;
        public int profit_limit_price;
        public String amount;
        public int quantity;
        public String create_time;
        public int flag;
        public int flu_price;
        public int user_id;
        /**
         * strAllValue, strQuoteChange and mCurrentPrice are boxed Float, so they start as null;
         * unboxing one before it is set throws NullPointerException.
         */
        public Float strAllValue;
        public Float strQuoteChange;
        public int laststPriceTextColor;

        public Float mCurrentPrice;
        public int growthSize;
        /**
         * Booleans default to false, so a new order starts unchecked with no divider or header
         * shown.
         */
        public boolean mHavedChecked;
        public boolean isShowDivide; //分割线
        public boolean isShowHeader; //显示头部TextView

    }
}
