package com.kx.taojin.entity;

/**
 * 首页活动推荐
 */
public class HomeActivityBean {
    /**
     * id : 9
     * title : test
     * type : 3
     * detail : []
     * ext :
     * status : 1
     * startTime : 1493370000
     * createTime : 1492764251
     * islogin : 0
     * endTime : 1493629199
     * banners :
     * link :
     * startTimeStr : 2017-04-28
     * typeDesc : 资讯
     * endTimeStr : 2017-04-30
     * startAndEndTime : 2017-04-28-2017-04-30
     */

    public String id;
    public String title;
    public String type;
    public String detail;
    public String ext;
    public String status;
    public String startTime;
    public String createTime;
    public String islogin;
    public String endTime;
    public String banners;
    public String link;
    public String startTimeStr;
    public String typeDesc;
    public String endTimeStr;
    public String startAndEndTime;

}
