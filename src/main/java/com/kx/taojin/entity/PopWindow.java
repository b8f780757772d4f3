/*
 * Holds the title, image, target URL and act_del flag of a pop-up window.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 弹出窗口bean类
 */

public class PopWindow implements Serializable {
	public String banner_title;
	public String pop_window_img;
	public String target_url;
	/**
	 * Stays "0" unless it is overwritten. It is a string, so compare it with "1" as text.
	 */
	public String act_del = "0"; // 1是有该机制，0无该机制
}
