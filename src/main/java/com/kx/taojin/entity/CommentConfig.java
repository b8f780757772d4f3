/*
 * Plain holder gathering ids, nickname and text for a comment on a post, reusing
 * BBSDetailCommentBean's reply type for its replies.
 */
package com.kx.taojin.entity;

import java.util.List;

public class CommentConfig {
    public String nickname;
    public String replyContent;
    public String content;
    public String memberId;
    public String bbsId;
    public String commentId;
    public String replyMemberId;
    public List<BBSDetailCommentBean.ReplyRsultVosBean> replyRsultVos;
}
