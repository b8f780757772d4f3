/*
 * Plain data holder for one advertisement; every field, times included, is a String.
 */
package com.kx.taojin.entity;

public class AdvertisementBean {
    public String id;
    public String title;
    public String status;
    public String url;
    public String createTime;
    public String updateTime;
    public String images;
}
