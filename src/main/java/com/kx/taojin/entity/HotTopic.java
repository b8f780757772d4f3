/*
 * Serializable topic record with title, intro and image. Its follow count and add time are
 * unparsed strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class HotTopic implements Serializable {

    public String hot_id;
    public String title;
    public String intro;
    public String img;
    public String add_time;
    public String follow;
    public String num_follow;//关注人数

}
