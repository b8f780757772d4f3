package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 说明: 任务实体类
 */
public class WelfareTaskBean implements Serializable{

    public String id;//这里存的是是short型

    /**
     * 任务名称
     */
    public String taskName;

    /**
     * 任务描述
     */
    public String descr;

    /**
     * 任务积分
     */
    public String taskIntegral;

    /**
     * 任务类型 1.一次性任务 2.日常任务
     */
    public String taskType;

    /**
     * 任务逻辑编码
     */
    public String taskLogicCode;

    /**
     * 任务完成后跳转链接
     */
    public String appUrl;

    /**
     * 是否完成状态 0 未完成 1 已完成
     */
    public String isComplete;

    /**
     * 任务状态
     * 0 已开放 1 即将开放 2 进行中
     */
    public String status;

    /**
     * 任务限制次数
     */
    public String limitNum;

    public String isReceive; //1 已领取  0 未领取

    /**
     * 任务限制次数
     */
    public String taskNum;

   /**
    * 任务子任务
    */
    public String taskNumProcess;
}
