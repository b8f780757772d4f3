package com.kx.taojin.entity;

import java.io.Serializable;

//倒计时
public class CountDownBean implements Serializable {

    public String title;//标题
    public String publish;//公布单位
    public String publish_time;//公布时间
    public int second;//秒数
    public int status = 2;//状态

    public String fall;//利空

    public String influence;//影响

    public String product;//产品

    public String content;//内容

    public String existing;//前值

    public String predicted;//预测值

    public String up;//利多值

    public String images;//国旗集合

    public String data_type;//数据标志

    public String urls;//urls跳转

    public int num;//星星数量

}
