/*
 * Plain holder for a reply's ids, nickname and text, with an int position and a content type.
 */
package com.kx.taojin.entity;

public class CommentReplyConfig {
    public String commentId;
    public String memberId;
    public String bbsId;
    public String replyContent;
    public String nickname;
    public int position;
    public String contentType;
    public String articleId;
}
