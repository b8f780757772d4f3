/*
 * Holds a calendar response made of a subscription flag and a list of data-release entries. Each
 * entry keeps its previous, consensus and actual values as display strings such as "0.7%". Only
 * countDown is numeric; identifiers, star rating, points and timestamps all stay strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class HomeCalenderBean implements Serializable {

    /**
     * financialList : [{"countDown":1653000,"revised":"1.0%","actual":"0.6%","consensus":"1.1%","unit":"","datename":"2017/06/01","sendMsgStatus":0,"guessStatus":"U","dataId":28,"status_name":"已开奖","datanameId":43,"timestr":"1496369400","points":10,"star":2,"id":8235,"time_show":"","previous":"0.7%","status_class":"2","country":"UK","dataname":"房价月率(月)","publictime":"1496365800","title":"英国5月Rightmove房价月率","sort":"True","publictimeStr":"09:30","url":"http://www.baidu.com","yingxiang":2}]
     * isSubscribe : 1
     */


    public String isSubscribe;
    /**
     * Not initialized, so it is null until assigned.
     */
    public List<FinancialListBean> financialList;

    /**
     * One entry whose fields mirror the sample above, plus low and high, which the sample lacks.
     */
    public static class FinancialListBean {

        /**
         * countDown : 1653000
         * revised : 1.0%
         * actual : 0.6%
         * consensus : 1.1%
         * unit :
         * countryImg :
         * datename : 2017/06/01
         * sendMsgStatus : 0
         * guessStatus : U
         * dataId : 28
         * status_name : 已开奖
         * datanameId : 43
         * timestr : 1496369400
         * points : 10
         * star : 2
         * id : 8235
         * time_show :
         * previous : 0.7%
         * status_class : 2
         * country : UK
         * dataname : 房价月率(月)
         * publictime : 1496365800
         * title : 英国5月Rightmove房价月率
         * sort : True
         * publictimeStr : 09:30
         * url : http://www.baidu.com
         * yingxiang : 2
         * totalnum : 30
         */

        public long countDown;
        public String revised;
        public String actual;
        public String consensus;
        public String unit;
        public String countryImg;
        public String datename;
        public String sendMsgStatus;
        public String guessStatus;
        public String dataId;
        public String status_name;
        public String datanameId;
        /**
         * timestr and publictime hold epoch seconds in the sample, such as "1496369400", stored as
         * text. Multiply them by 1000 before using them as Java milliseconds.
         */
        public String timestr;
        public String points;
        public String star;
        public String id;
        public String time_show;
        public String previous;
        public String status_class;
        public String country;
        public String dataname;
        public String publictime;
        public String title;
        public String sort;
        /**
         * Already-formatted clock text such as "09:30", kept separate from the raw publictime.
         */
        public String publictimeStr;
        public String url;
        public String yingxiang;
        public String totalnum;
        /**
         * low and high are not in the sample; they are strings and stay null until assigned.
         */
        public String low;
        public String high;
    }
}
