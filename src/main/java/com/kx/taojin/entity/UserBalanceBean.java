package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class UserBalanceBean implements Serializable{
	static public class BalanceBean {
		public double balance;//用户充值总金额
		public double canWithdrawBalance;//可提现金额
	}

	static public class CouponBean {
		public String contract;//交易标的
		public String contractName;//交易标的名称
		public String couponId;//代金券id
		public String couponSource;//券来源
		public String couponType;//代金券类型
		public String effectiveTime;//生效时间
		public long expireTime;//过期时间戳
		public double faceValue;//面值
		public double plRatio;//赢利比率
		public int preferentialType;//优惠类型
		public String productId;//产品id
		public List<Integer> productIds;//品种列表
		public int sceneType;//只能用于客户的场景类型
	}

	public BalanceBean balance;
	public List<CouponBean> coupon;

}
