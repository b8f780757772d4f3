/*
 * Holds a recommended user's name, id, avatar URL, attention count and follow value, all as
 * strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class Recommend implements Serializable {
	public String user_name;
	public String uid;
	public String headimgurl;
	public String attention_num;
	public String follow;
}
