/*
 * Serializable holder for a user's name, mobile number and avatar image address.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 说明:存储用户的信息
 */
public class User implements Serializable {
        public String name;        //用户的名字
        public String mobile;   //用户手机号
        public String headimg;  //用户头像图片地址
}
