/*
 * Holds one page of historical orders plus totals. The totals and nearly every per-order field are
 * strings, so callers must parse them before doing arithmetic.
 */
package com.kx.taojin.entity;

import java.util.List;

/**
 * 历史订单单条子项数据
 */

public class HistoryOderListBean {

    /**
     * Not initialized, so it is null until assigned.
     */
    public List<ListBean> list;
    public String totalAmount;
    public String totalPoint;

    public static class ListBean {
        public String mobile;
        public String productId;
        public String fee;
        public String closePrice;
        public String amount;
        public String productName;
        public String nickName;
        public String progress;
        public String headImg;
        public String typeId;

        public String quantity;
        public String closeTime;
        public String lossLimit;
        public String openPrice;
        public String mybuyOrderno;
        public String mybuyOrderid;
        public String openTime;
        public String tobuyOrderno;
        public String tobuyOrderid;

        public String userId;
        public String memberId;
        public int flag;
        public String profitLimit;
        public String tobuyId;

        /**
         * Boxed Float, so it is null until assigned, unlike the int flag, which defaults to 0.
         */
        public Float closeProfit;
        public String tobuyFlag;
        public String tobuyUserid;
        public String tobuyAmount;
    }
}
