package com.kx.taojin.entity;

/**
 * 说明: 提现渠道对象
 */
public class WithdrawChannelBean {

    public String id ;
    public String channel ;
    public String name ;
    public String account ;
    public String real_name ;
    public String is_disable ;        //是否禁用 0:否 1:是
    public String disable_msg;        //禁用提示信息
}
