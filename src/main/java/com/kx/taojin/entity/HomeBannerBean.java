/*
 * Serializable banner record with image, link, sort and status kept as strings, so ordering by
 * sort needs parsing.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {

    public String id;
    public String cateId;
    public String title;
    public String images;
    public String url;
    public String sort;
    public String status;
    public String createIp;
    public String createTime;
    public String updateTime;
}
