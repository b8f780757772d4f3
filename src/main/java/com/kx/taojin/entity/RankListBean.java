package com.kx.taojin.entity;

public class RankListBean {


    /**
     * attentionStatus : 1
     * id : 7f0794ae31324a1f8c1bbe468794d69e
     * rankPost : 01
     * updateTime : 1507719756305
     * mobile : 13000000000
     * memberId : 17092720181072
     * ownFlag : 2
     * userId : 1
     * countMessage : 2
     * type : 01
     * followPassiveNum : 2
     * headImg :
     * nickname : 哈哈
     * createTime : 1507686792000
     * rankFlag : 1
     * rankRate : 1.3%
     */

    public String attentionStatus;
    public String id;
    public String rankPost;
    public String updateTime;
    public String mobile;
    public String memberId;
    public String ownFlag;
    public String userId;
    public String countMessage;
    public String type;
    public String followPassiveNum;
    public String headImg;
    public String nickname;
    public String createTime;
    public String rankFlag;
    public String rankRate;
}
