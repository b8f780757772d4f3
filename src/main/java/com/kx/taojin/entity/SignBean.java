/*
 * Holds sign-in data as public strings; even the counts signNum, followNum and passiveNum are kept
 * as text.
 */
package com.kx.taojin.entity;

public class SignBean {
    public String memberId;

    public String id;

    public String createTime; //创建签到的时间

    public String signNum;

    public String followNum;

    public String passiveNum;

    public String lastSignTime; //最后签到的时间

    public String currentDate; //当前时间

    public String currIntegral; //当前积分
}
