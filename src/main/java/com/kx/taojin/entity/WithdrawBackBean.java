package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 提现申请的返回结果
 */
public class WithdrawBackBean implements Serializable {
}
