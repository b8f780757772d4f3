package com.kx.taojin.entity;

import java.io.Serializable;

public class PublishLabelFilter implements Serializable {

	/**
	 * sort : 01
	 * type : jh
	 * label : 交换
	 */

	public String sort;
	public String type;
	public String label;

}
