/*
 * Login response holding a code and desc, a token, a DataBean with account details and a
 * LocalUserInfo. Every part is Serializable, so the whole object can be serialized.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    public int code;
    public String desc;
    public String token;
    public DataBean data;
    public LocalUserInfo memberVo;

    public static class DataBean implements Serializable {

        public String unitNo;
        /**
         * Stored as a long, so only digits fit and a leading zero is not kept.
         */
        public long mobile;
        public String accountMemberunitId;
        public int sex;
        public String accountUserId;
        public int userType;
        public String userPic;
        public int isRealName;
        public int userId;
        public String wid;
        public int hasFundPassword;
        public String userName;
        public String memberChannel;
        public int memberUnitsId;
        public String invitationCode;
        public int flag;
    }
}
