package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 投资页面滚动数据 赞美你 类型为1
 */

public class InvestmentScrool implements Serializable{
    /**
     * act_status : 1
     * image :
     * intro : 赞美你
     * target_url : http://www.baidu.com
     * title :
     */

    public String act_status;
    public String image;
    public String intro;
    public String target_url;
    public String title;
}
