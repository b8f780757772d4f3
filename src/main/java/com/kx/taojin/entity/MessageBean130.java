/*
 * Holds one system message: its type, title, content, image address, creation time and link.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MessageBean130 implements Serializable {

    /**
     * msgType is a string, so compare it with "8" and "9" to find messages whose imgUrl should be
     * shown.
     */
    private String msgType;//8、9：带图片的消息
    private String title;
    private String content;
    private String imgUrl;
    private String createTime;
    private String url;

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
