/*
 * Carries one home-page popup ad: its image, its target address and how the target is opened.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 首页弹窗广告
 */
public class BusinessBanner implements Serializable {

    private String images;//图片地址
    private String url;//跳转地址
    /**
     * Only the value 1 is documented here. An int field defaults to 0 when it is never set.
     */
    private int linkType;//1：打开url

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public int getLinkType() {
        return linkType;
    }
}
