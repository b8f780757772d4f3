/*
 * Serializable message record whose content, type, image and every date or time part stay unparsed
 * strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class FastMsg implements Serializable {

    public String content;
    public String act_type;
    public String publish_time;
    public String month;
    public String date;
    public String day;
    public String img;
    public String time;

}
