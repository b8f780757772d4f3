/*
 * Serializable chat line holding user id, user name and content.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class LiveTalkEntity implements Serializable {

    public String uid;
    public String user_name;
    public String content;

}
