package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 绑定的银行卡（充值页面的列表元素，页面只声明该列表）
 */
public class AddBankCard implements Serializable {
}
