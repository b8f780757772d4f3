/*
 * Holds one ranking row as strings, with paired avatar fields (avater and headimgurl) and paired
 * name fields (name and user_name).
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class RankEntity implements Serializable {

	/**
	 * The rank position is a string, so sorting on it orders text rather than numbers.
	 */
	public String order;
	public String avater;
	public String name;
	public String user_name;
	public String headimgurl;
	public String plamount;//盈亏总数
	public String total_success_rate;//成功率
	public String today_rank;

}
