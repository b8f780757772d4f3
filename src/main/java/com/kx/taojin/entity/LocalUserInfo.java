/*
 * Serializable user profile in which every field is a String. This includes numeric values such as
 * money, integral and loginNum, and session values such as token and sessionId.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class LocalUserInfo implements Serializable {

    public String id;
    public String closed;
    public String memberImei;
    public String headImg;
    public String money;
    public String createIp;
    public String sex;
    public String mobile;
    public String token;
    /**
     * password, fundPassword, token and secretAccessKey are ordinary String fields, so Java
     * serialization writes them along with the rest.
     */
    public String password;
    public String channel;
    public String createTime;
    public String headerAgent;
    public String appVersion;
    public String lastLoginChannel;
    public String integral;
    public String loginNum;
    public String fundPassword;
    public String registImei;
    public String lastLoginTime;
    public String updateTime;
    public String nickname;
    public String level;
    public String followNum;
    public String followPassiveNum;
    public String thirdToken;
    public String account;
    public String groupId;
    public String sessionId;
    public String secretAccessKey;
    public String status;
    public String platformUid;
}
