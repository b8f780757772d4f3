/*
 * Holds a theme, a user record and a list of messages. Each message reports a layout type through
 * MultiItemEntity, so a multi-type list adapter can pick a view for it.
 */
package com.kx.taojin.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TextLiveListBean {

    public UserBean user;
    public String theme;
    public List<DataListBean> dataList;

    /**
     * UserBean is an inner, non-static class, so creating one requires an enclosing
     * TextLiveListBean instance.
     */
    public class UserBean {

        public String onlineStatus;
        public String mobile;
        public String avatar;
        public String password;
        public String nickNmae;
        public String status;
        public String lastLoginTime;
        public String createTime;
        public String userId;
        public String username;
        public String email;
        public String token;
    }

    public static class DataListBean implements MultiItemEntity {

        public String memberNickName;
        public String createTime;
        public String content;
        public String userNickName;
        public String replyId;
        public String memberHeadImg;
        public String id;
        public String msgType;
        public String userId;
        public String memberId;
        public String userHeadImg;
        public String replyContent;
        /**
         * type is a separate field from itemType, and getItemType never reads it.
         */
        public int type;
        /**
         * Starts at LEFT, and the constructor sets LEFT again, so a new item stays LEFT until
         * setItemType is called.
         */
        private int itemType = LEFT;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;

        public DataListBean() {
            this.itemType = LEFT;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Accepts any int; values other than LEFT and RIGHT are stored as given.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
