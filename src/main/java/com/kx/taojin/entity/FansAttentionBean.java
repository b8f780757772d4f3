package com.kx.taojin.entity;

/**
 * 粉丝和关注
 */

public class FansAttentionBean {
    /**
     * headImg :
     * marketCount : 0
     * weekStatus : 1
     * nickName :
     * memberId : 205993
     * dayStatus : 1
     * disCount : 225
     * eachFollow : 0
     * toBuyStatus : 1
     * rankDetail : 0
     * winStatus : 1
     * passiveNum : 10
     */

    public String headImg;
    public int marketCount;
    public String weekStatus;
    public String nickName;
    public String memberId;
    public String dayStatus;
    public int disCount;
    public String eachFollow;
    public String toBuyStatus;
    public String rankDetail;
    public String winStatus;
    public String passiveNum;
}
