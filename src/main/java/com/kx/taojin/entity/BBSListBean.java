package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * Serializable record for one forum post in a list: author, content, images, product type,
 * counters and follow or praise state. All values, sortNum included, are Strings, so ordering
 * needs parsing first; compared as text, "10" sorts before "9".
 */
public class BBSListBean implements Serializable {

    public String bbsType;
    public String commentNum;
    public String content;
    public String createIp;
    public String createTime;
    public String h5link;
    public String id;
    public String images;
    public String isFollow;
    public String isPraise;
    public String marketView;
    public String memberHeadImg;
    public String memberId;
    public String memberLevel;
    public String memberMobile;
    public String nickname;
    public String newComment;
    public String praiseNum;
    public String proTypeId;
    public String proTypeName;
    public String sortNum;
    public String status;
    public String title;
    public String updateTime;

}
