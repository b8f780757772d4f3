package com.kx.taojin.entity;

/**
 * 竞猜投注
 */
public class GuessBean {
    /**
     * id : ffd4e8497b49458eb46d1308af172c99
     * guessId : 55
     * dataId : 28
     * userId : 25
     * createTime : 2017/06/07
     * updateTime : 2017/06/07
     * publishStatus : 0
     * memberId : 217807
     * guessStatus : O
     * mobile:
     */

    public String id;
    public String guessId;
    public String dataId;
    public String userId;
    public String createTime;
    public String updateTime;
    public String publishStatus;
    public String memberId;
    public String guessStatus;
    public String mobile;

}
