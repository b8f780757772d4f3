package com.kx.taojin.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewMessageBean implements MultiItemEntity {


    /**
     * id : 7
     * msgType : comment
     * articleId : 1
     * commentId : null
     * bbsId : null
     * sysMsgType : null
     * sysMsgTitle : null
     * sysMsgUrl : null
     * sysMsgStatus : null
     * sysMsgBegin : null
     * sysMsgEnd : null
     * sysMsgArticleId : article
     * sysMsgImg : null
     * sysMsgMemberNum : 0
     * sendMemberId : 8
     * sendMemberHeadImg : http://img.example/avatar/132
     * sendMemberNickName : null
     * receiveMemberId : 8
     * receiveMemberHeadImg : http://img.example/avatar/132
     * receiveMemberNickName : null
     * content : null
     * contentType : 0
     * createTime : 1507887217377
     */
    public static final int TYPE_ONE = 1;   //没有图片
    public static final int TYPE_TWO = 2;    //有一张图片
    public static final int TYPE_THREE = 3;
    public String id;
    public String msgType;
    public String articleId;
    public String commentId;
    public String bbsId;
    public String sysMsgType;
    public String sysMsgTitle;
    public String sysMsgUrl;
    public String sysMsgStatus;
    public String sysMsgBegin;
    public String sysMsgEnd;
    public String sysMsgArticleId;
    public String sysMsgImg;
    public String sysMsgMemberNum;
    public String sendMemberId;
    public String sendMemberHeadImg;
    public String sendMemberNickName;
    public String receiveMemberId;
    public String receiveMemberHeadImg;
    public String receiveMemberNickName;
    public int type;
    public String receiveMsg;
    public String content;
    private int itemType = type;
    public String contentType;
    public String createTime;

    @Override
    public int getItemType() {
        return itemType != 0 ? itemType : type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
