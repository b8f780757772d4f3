/*
 * Plain record of one past voucher, with its value held both as a string amount and as a double.
 */
package com.kx.taojin.entity;

public class VouchersHistoryListBean {

	public String couponAmount;
	public String couponId;
	public String couponSource;
	public String couponType;
	public double couponVal;
	public String effectiveTime;
	public String invalidTime;
	public String productName;
	public String updateTime;

}
