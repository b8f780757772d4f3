/*
 * Serializable holder for one analyst's profile and statistics. Every field is a String, so counts
 * such as follow, fans_num and precision must be parsed before arithmetic or comparison.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class Analysts implements Serializable {

    public String id;
    public String uid;
    public String admin_id;
    public String analyst_name;
    public String follow;
    public String precision;
    public String count_follow;
    public String order_num;
    public String status;
    public String level;
    public String intro;
    public String update_time;
    public String target_url;
    public String analyst_img;
    public String add_time;
    public String user_name;
    public String header_img;
    public String professional;
    public String mobile;
    public String fans_num;


}
