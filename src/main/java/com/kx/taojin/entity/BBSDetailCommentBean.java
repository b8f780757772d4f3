/*
 * Data holder for one comment on a forum post, with the commenter, text, praise state and count,
 * and its nested replies.
 */
package com.kx.taojin.entity;

import java.util.List;

public class BBSDetailCommentBean {

    public String bbsId;
    public String channelOnOff;
    public String commentId;
    public String content;
    public String createTime;
    public String detail;
    public String id;
    public String isPraise;
    public String memberHeadImg;
    public String memberId;
    public String nickname;
    public String praiseNum;
    public String replyMemberId;
    public String replyMemberNikeName;
    public String status;
    public String updateTime;
    /**
     * Nested replies; null until something fills the field, so check before iterating.
     */
    public List<ReplyRsultVosBean> replyRsultVos;

    /**
     * Static nested type, so replies can be built without an outer instance; CommentConfig reuses
     * it for its own reply list.
     */
    public static class ReplyRsultVosBean {

        public String replyContent;
        public String replyCreateTime;
        public String replyToMemberId;
        public String replyToNickname;
        public String replyUpdateTime;
        public String replymemberId;
        public String replynickname;
    }
}
