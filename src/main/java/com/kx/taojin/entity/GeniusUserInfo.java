/*
 * Serializable user profile whose counts, such as fans, follows and topics, are strings that
 * callers must parse.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class GeniusUserInfo implements Serializable {
    public String user_name;
    public String uid;
    public String fans_num;
    public String headimgurl;
    public String follow_num;
    public String topic_num;
    public String user_flag;
    public String follow;

}
