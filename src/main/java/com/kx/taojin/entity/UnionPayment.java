/*
 * Holds the order number returned when a quick-pay order is placed and its verification code is
 * sent.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 快捷支付下单（发送验证码）结果
 */
public class UnionPayment implements Serializable {

    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
