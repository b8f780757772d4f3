package com.kx.taojin.entity;

/**
 * Flat data holder for one forum message entry that combines a post, a comment on it and a reply
 * to that comment, each with its member's id, nickname or avatar and times; every field is a
 * String.
 */
public class BBSMessageBean {

    public String bbsContent;
    public String bbsId;
    public String bbsMemberHeadImg;
    public String bbsMemberId;
    public String bbsMemberNickname;
    public String cmtReplyMemberHeadImg;
    public String cmtReplyMemberNickname;
    public String commentCreateTime;
    public String commentDetail;
    public String commentId;
    public String commentMemberHeadImg;
    public String commentMemberId;
    public String commentMemberNickname;
    public String commentReplyContent;
    public String commentReplyCreateTime;
    public String commentReplyId;
    public String commentReplyMemberId;

}
