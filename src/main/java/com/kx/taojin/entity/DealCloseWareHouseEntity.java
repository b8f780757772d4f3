package com.kx.taojin.entity;

import java.io.Serializable;

public class DealCloseWareHouseEntity implements Serializable {
    //订单号
    public String wid;
    //用户ID
    public String userId;
    //订单流水号
    public String id;
    //商品编号
    public String productId;
    //合约id
    public String contract;
    //建仓时间
    public String createTime;
    //建仓报价
    public double createPrice;
    //建仓报价时间
    public String createQuoteTime;
    //建仓报价流水号
    public String createQuoteSeq;
    //收到建仓报价时间
    public String createQuoteReceiveTime;
    //成交数量（手数）
    public int number;
    //商品类型
    public String productCode;
    //浮动盈亏
    public double plAmount;
    public long updateTime;
    //平仓时间
    public String closeTime;
    //平仓报价
    public double closePrice;
    //平仓报价时间
    public String closeQuoteTime;
    //平仓报价流水号
    public String closeQuoteSeq;
    //收到平仓报价时间
    public String closeQuoteReceiveTime;
    //成交盈亏
    public double amount;
    //业务类型
    public int orderType;
    //订单号
    public String orderNum;
    //商品名
    public String productName;
    public String name;
    //商品图片
    public String productPic;
    //限价是否开启
    public String limitType;
    //买卖方向
    public int direction;
    //止盈价
    public String profitLimitPrice;
    //止损价
    public String lossLimitPrice;
    //手续费
    public double fee;
    //隔夜递延费
    public double lateFee;
    //实际递延费
    public String lateFeeActual;
    //冻结递延费
    public String lateFeeFrozen;
    //冻结递延费比例
    public String lateFeeRatioFrozen;
    //是否加入隔夜
    public String overnightFlag;
    public String deliveryNumber;
    //止盈价格
    public String topPrice;
    //止损点位
    public int bottomPoint;
    //止损价格
    public String bottomPrice;
    //止盈比例
    public String topRatio;
    //止损比例
    public String bottomRatio;
    //优惠卷是否开启
    public String couponFlag;

    public String couponType;

    public String couponName;
    //优惠卷id
    public String couponId;

    public int overnightSwitch;

    public String topPoint;
    //平仓成交价格
    public double actualClosePrice;

}
