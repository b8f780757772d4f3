/*
 * Holds a page of pick-up orders, each with its order number, product name, picture, unit price,
 * actual amount paid, count and status.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提货订单
 */
public class QueryDeliveryBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String deliveryOrderNum;
        private String productName;
        private String productPic;
        private double productPrice;
        private double actualAmount;
        private int number;
        /**
         * status is a string, so compare it with equals against "1", "2", "3" or "11" and treat
         * null as unknown. Parsing "11" with a prefix check would wrongly match "1".
         */
        private String status;//1：待付款 2：待收货 3：已完成 11：失败

        public String getDeliveryOrderNum() {
            return deliveryOrderNum;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public int getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }
    }
}
