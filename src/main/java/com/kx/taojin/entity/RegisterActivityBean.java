package com.kx.taojin.entity;

public class RegisterActivityBean {


    /**
     * id : 2
     * createTime : 1498034582000
     * updateTime : 1498037129000
     * title : 注册啊
     * status : 1
     * url : www.register.example
     * images :
     */

    public String id;
    public String createTime;
    public String updateTime;
    public String title;
    public String status;
    public String url;
    public String images;

}
