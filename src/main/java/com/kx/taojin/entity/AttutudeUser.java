/*
 * Serializable holder for a user's id, avatar url, name and follow value.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class AttutudeUser implements Serializable {

    public String uid;
    public String headimgurl;
    public String user_name;
    public String follow;
}
