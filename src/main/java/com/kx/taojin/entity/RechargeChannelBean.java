/*
 * Holds the top-up channel reply: a pay code and the payment types on offer, each with its type
 * name, recommended flag, start time and remark.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值渠道
 */
public class RechargeChannelBean implements Serializable {

    private String payCode;
    private List<PaymentTypeBean> paymentType;

    public String getPayCode() {
        return payCode;
    }

    public List<PaymentTypeBean> getPaymentType() {
        return paymentType;
    }

    public static class PaymentTypeBean implements Serializable {
        private String paymentType;//alipayJl、wechatYsb、signYL
        /**
         * This flag is text. Testing it with "1".equals(recommendLabel) also handles a missing
         * value without a separate null check.
         */
        private String recommendLabel;//1：推荐 0：不推荐
        private String startTime;
        private String remark;

        public String getPaymentType() {
            return paymentType;
        }

        public String getRecommendLabel() {
            return recommendLabel;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
