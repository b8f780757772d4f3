/*
 * Data holder for one comment on an article: the commenter's identity, the text, status and
 * timestamps, plus the replies nested under it.
 */
package com.kx.taojin.entity;

import java.util.List;

public class ArticleDetailBean {

    public String articleId;
    public String commentId;
    public String content;
    public String createIp;
    public String createTime;
    public String detail;
    public String id;
    public String memberHeadImg;
    public String memberId;
    public String memberNickName;
    public String replyMemberId;
    public String replyMemberNikeName;
    public String status;
    public String updateTime;
    /**
     * Replies under this comment; the field stays null until something fills it, so check before
     * iterating.
     */
    public List<ReplyResultVosBean> replyResultVos;

    /**
     * Static nested type, so a reply can be created without an enclosing ArticleDetailBean
     * instance.
     */
    public static class ReplyResultVosBean {

        public String replyContent;
        public String replyCreateTime;
        public String replyId;
        public String replyMemberHeadImg;
        public String replyMemberId;
        public String replyMemberNickName;
        public String replyToMemberId;
        public String replyToMemberNickName;
    }
}
