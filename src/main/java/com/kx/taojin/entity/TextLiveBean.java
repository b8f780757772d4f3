/*
 * Holds one live text message as seven public strings, including a reply id and a message type.
 */
package com.kx.taojin.entity;

public class TextLiveBean {

    public String createTime;
    public String replyId;
    public String msgType;
    public String id;
    public String userId;
    public String memberId;
    public String content;
}
