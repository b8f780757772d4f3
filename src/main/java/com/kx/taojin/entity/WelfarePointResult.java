package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 说明: 福利积分结果
 */
public class WelfarePointResult implements Serializable{

    /**
     * 状态值 success 成功 faild失败
     */
    public String status;

    /**
     * 返回信息提示
     */
    public String descr;
}
