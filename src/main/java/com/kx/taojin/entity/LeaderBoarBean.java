/*
 * Holds a leaderboard response made of five separate ranking lists, rank1 to rank5, one ownRank
 * entry and a current-date string. All values are private behind plain getters and setters that
 * store and return the same references, with no copying or checks. RankBean and OwnRankBean share
 * the same string fields, except that only RankBean has rate. Every numeric value, including row
 * number, profit and points, is a string, so sorting or arithmetic needs parsing first.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜
 */
public class LeaderBoarBean implements Serializable {

    /**
     * Null until set. The five lists are independent, and none is derived from another.
     */
    private List<RankBean> rank1;
    private List<RankBean> rank2;
    private List<RankBean> rank3;
    private List<RankBean> rank4;
    private List<RankBean> rank5;

    /**
     * A single entry rather than a list, and of a type that has no rate.
     */
    private OwnRankBean ownRank;

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<RankBean> getRank1() {
        return rank1;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setRank1(List<RankBean> rank1) {
        this.rank1 = rank1;
    }

    public List<RankBean> getRank2() {
        return rank2;
    }

    public void setRank2(List<RankBean> rank2) {
        this.rank2 = rank2;
    }

    public List<RankBean> getRank3() {
        return rank3;
    }

    public void setRank3(List<RankBean> rank3) {
        this.rank3 = rank3;
    }

    public List<RankBean> getRank4() {
        return rank4;
    }

    public void setRank4(List<RankBean> rank4) {
        this.rank4 = rank4;
    }

    public List<RankBean> getRank5() {
        return rank5;
    }

    public void setRank5(List<RankBean> rank5) {
        this.rank5 = rank5;
    }

    public OwnRankBean getOwnRank() {
        return ownRank;
    }

    public void setOwnRank(OwnRankBean ownRank) {
        this.ownRank = ownRank;
    }

    /**
     * Entry type for ownRank, with the same string fields as RankBean except rate.
     */
    public static class OwnRankBean {

        private String closeProfit;
        private String memberId;
        private String nickName;
        private String rowNum;
        private String headImg;
        private String pointNum;
        private String mobile;
        private String rankData;//点数

        public String getRowNum() {
            return rowNum;
        }

        public void setRowNum(String rowNum) {
            this.rowNum = rowNum;
        }

        public String getCloseProfit() {
            return closeProfit;
        }

        public void setCloseProfit(String closeProfit) {
            this.closeProfit = closeProfit;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRankData() {
            return rankData;
        }

        public void setRankData(String rankData) {
            this.rankData = rankData;
        }

    }

    /**
     * Entry type for the five lists. Its rowNum is text, so ordering by it needs parsing; as
     * strings, "10" sorts before "9".
     */
    public static class RankBean {

        private String closeProfit;
        private String memberId;
        private String nickName;
        private String headImg;
        private String rowNum;
        private String pointNum;
        private String mobile;
        private String rankData;
        /**
         * Exists only in RankBean, so code that copies an entry into OwnRankBean has nowhere to
         * put it.
         */
        private String rate;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRowNum() {
            return rowNum;
        }

        public void setRowNum(String rowNum) {
            this.rowNum = rowNum;
        }

        public String getCloseProfit() {
            return closeProfit;
        }

        public void setCloseProfit(String closeProfit) {
            this.closeProfit = closeProfit;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRankData() {
            return rankData;
        }

        public void setRankData(String rankData) {
            this.rankData = rankData;
        }
    }

    /**
     * A plain string, null until set, with no date parsing here.
     */
    private String currentDate;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

}
