/*
 * Serializable record for one article in a forum listing, with its text, author, category,
 * counters and links. Every field is a String, counters such as views, praiseNum and visitNum
 * included, so they must be parsed before counting.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class BBSArticleListBean implements Serializable {

    public String id;
    public String img;
    public String status;
    public String title;
    public String content;
    public String userId;
    public String typeId;
    public String typeName;
    public String flag;
    public String createTime;
    public String createIp;
    public String updateTime;
    public String views;
    public String remark;
    public String low;
    public String high;
    public String closed;
    public String writer;
    public String avatar;
    public String subtitle;
    public String marketView;
    public String isPraise;
    public String praiseNum;
    public String visitNum;
    public String proTypeId;
    public String keyword;
    public String userName;
    public String titleImg;
    public String cateId;
    public String h5link;
}
