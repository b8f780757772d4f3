package com.kx.taojin.entity;

public class RechargeBean {

	/**
	 * id : 8277277.0
	 * channel : wx
	 * amount : 1.0
	 * paid : false
	 * extra : {"qr_code":"weixin://wxpay/bizpayurl?pr=CXqpl47","paid":false,"pay_url":""}
	 */

	public int id;
	public String channel;
	public int amount;
	public boolean paid;
	public ExtraBean extra;

	public static class ExtraBean {
		/**
		 * qr_code : weixin://wxpay/bizpayurl?pr=CXqpl47
		 * paid : false
		 * pay_url :
		 */

		public String qr_code;
		public boolean paid;
		public String pay_url;
	}
}
