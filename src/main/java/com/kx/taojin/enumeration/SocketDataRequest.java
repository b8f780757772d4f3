package com.kx.taojin.enumeration;

import java.io.Serializable;

public enum SocketDataRequest implements Serializable {
    //实时价格
    PRICE,
    //1分钟k线价格
    ONE_MINUTE,
    //5分钟k线价格
    FIVE_MINUTE,
    //15分钟k线价格
    FIFTEEN_MINUTE,
    //30分钟k线价格
    THIRTY_MINUTE,
    //1小时k线价格
    ONE_HOUR,
    //4小时k线价格
    FOUR_HOUR,
    //日k线价格
    DAY,
    //暂停请求
    CLOSE_SOCKET
}
