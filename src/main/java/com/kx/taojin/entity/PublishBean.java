/*
 * Holds one published post: content, images, type, status, counts, times and member data, all as
 * strings.
 */
package com.kx.taojin.entity;

//数据字段
public class PublishBean {

    public String title;
    public String content;
    public String images;
    public String proTypeId;
    public String bbsType;
    public String status;
    public String id;
    /**
     * Counts are strings, so any increment or comparison needs them parsed first.
     */
    public String praiseNum;
    public String createIp;
    public String commentNum;
    public String createTime;
    public String updateTime;
    public String memberId;
    public String memberMobile;
}
