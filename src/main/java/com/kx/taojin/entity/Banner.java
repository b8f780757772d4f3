/*
 * Serializable banner entry holding an image, an alternative image and a target link.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class Banner implements Serializable {

    public String image;// 图片
    public String image_new;

    public String target_url;// 跳转链接
}
