package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 新增收货地址的返回结果（页面只判断是否为空）
 */
public class AddedAddressBean implements Serializable {
}
