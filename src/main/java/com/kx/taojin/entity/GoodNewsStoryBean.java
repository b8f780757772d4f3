/*
 * Plain holder of one story record. The sample shows epoch-millisecond times, but createTime and
 * updateTime are strings that callers must parse.
 */
package com.kx.taojin.entity;

public class GoodNewsStoryBean {
    /**
     * amount :
     * createTime : 1497249556240
     * desc :
     * id : 93939f2bd62e42b28d3a671be0ec7eae
     * nickname :
     * updateTime : 1497249556240
     * userId : 244506
     */
    public String amount;
    public String createTime;
    public String desc;
    public String id;
    public String nickname;
    public String updateTime;
    public String userId;
}
