package com.kx.taojin.entity;

public class GuessHistoryBean {
    /**
     * id : 28
     * publictime : 1496365800
     * title : 英国5月Rightmove房价月率
     * yingxiang : 2
     * previous : 0.7%
     * timestr : 1496369400
     * datename : 2017/06/01
     * country : UK
     * sort : True
     * time_show :
     * points : 10
     * status_name : 已开奖
     * countryImg :
     * dataname : 房价月率(月)
     * star : 2
     * publictimeStr : 09:30
     * consensus : 1.1%
     * revised : 0.7%
     * unit : rmb
     * url : http://www.baidu.com
     * guessStatus : Y
     * actual : 0.5%
     * datanameId : 43
     * status_class : 2
     * sendMsgStatus : 0
     * prizeStatus : 1
     */

    public String id;
    public String publictime;
    public String title;
    public String yingxiang;
    public String previous;
    public String timestr;
    public String datename;
    public String country;
    public String sort;
    public String time_show;
    public String points;
    public String status_name;
    public String countryImg;
    public String dataname;
    public String star;
    public String publictimeStr;
    public String consensus;
    public String revised;
    public String unit;
    public String url;
    public String guessStatus;
    public String actual;
    public String datanameId;
    public String status_class;
    public String sendMsgStatus;
    public String prizeStatus;

}
