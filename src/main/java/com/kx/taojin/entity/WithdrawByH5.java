package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 说明: 存放h5不同银行卡的对应提现方式
 */
public class WithdrawByH5 implements Serializable{

    // 中航
    public WithDrawEntity hg ;
    //广发银行
    public WithDrawEntity gg ;
    //交通银行
    public WithDrawEntity jn ;
    //利享转账
    public WithDrawEntity lx ;
    //随行付转账
    public WithDrawEntity sh ;


}
