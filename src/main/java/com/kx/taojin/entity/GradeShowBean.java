/*
 * Plain holder of one grade-show entry with link, image and title. Every field, onoffSwitch and
 * gradeType included, is a string, so callers compare text rather than numbers.
 */
package com.kx.taojin.entity;

public class GradeShowBean {
    /**
     * "id":"12",
     * "images":"",
     * "url":"http://www.baidu.com",
     * "title":"测试一下",
     * "createTime":"2017-08-09 19:25:07",
     * "onoffSwitch":"1",
     * "redisId":"d06e2fdc80b0492bbdd128fee13ecf11",
     * "gradeType":"2"
     */

    public String id;
    public String images;
    public String url;
    public String title;
    public String createTime;
    public String onoffSwitch;
    public String redisId;
    public String gradeType;
}
