/*
 * Serializable display entry with a show/hide status, link URL, icon, title and description, all
 * held as strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 说明: H5提现展示
 */

public class WithDrawEntity implements Serializable {

    // 1 显示 0 隐藏
    public String status ;

    public String linkurl ;

    public String icon ;

    public String title ;

    public String desc ;
}
