/*
 * Holds a user's honor figures: win, follow and follower counts, day and week counts, day, week
 * and win ranks, a nickname and an avatar URL, with plain getters and setters. Counts are ints,
 * while ranks are strings so that values such as "01" or "002" keep their leading zeros.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class MeHonorInformationBean implements Serializable {


    /**
     * winCount : 500
     * followNum : 100
     * dayCount : 1232423
     * headImg : https://img.example/avatar.png
     * weekRank : 01
     * nickname : 用户甲
     * weekCount : 766
     * dayRank : 002
     * followPassiveNum : 33
     */

    private int winCount;
    private int followNum;
    /**
     * Int fields default to 0, so a value that was never set cannot be told apart from a real
     * zero.
     */
    private int dayCount;
    private String headImg;
    /**
     * Held as a string, so "01" and "1" are different values and must be compared as text.
     */
    private String weekRank;
    private String nickname;
    private int weekCount;
    private String dayRank;
    private int followPassiveNum;
    /**
     * Not in the sample payload above, so it stays null unless something sets it.
     */
    private String winRank;

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getWeekRank() {
        return weekRank;
    }

    public void setWeekRank(String weekRank) {
        this.weekRank = weekRank;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public String getDayRank() {
        return dayRank;
    }

    public void setDayRank(String dayRank) {
        this.dayRank = dayRank;
    }

    public int getFollowPassiveNum() {
        return followPassiveNum;
    }

    public void setFollowPassiveNum(int followPassiveNum) {
        this.followPassiveNum = followPassiveNum;
    }

    public String getWinRank() {
        return winRank;
    }

    public void setWinRank(String winRank) {
        this.winRank = winRank;
    }
}
