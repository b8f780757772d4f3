/*
 * Result of placing an order with a payment channel.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 支付渠道下单结果
 */
public class ChannelPayBean implements Serializable {

    private String url;//支付页面地址，isHtml为1时是表单数据
    /**
     * When isHtml is 1, url holds form data instead of a page address to open.
     */
    private int isHtml;

    public String getUrl() {
        return url;
    }

    public int getIsHtml() {
        return isHtml;
    }
}
