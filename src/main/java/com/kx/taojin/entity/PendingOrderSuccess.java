package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 委托挂单成功后提示消息实体类
 */

public class PendingOrderSuccess implements Serializable {
}
