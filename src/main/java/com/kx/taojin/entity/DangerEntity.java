/*
 * Serializable record of one risk-check result: the content checked, a String flag and a category.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 输入的有风险的字段的处理
 */

public class DangerEntity implements Serializable {

    /**
     * String codes for isCheck; compare with equals, not ==, since a deserialized String is a
     * separate object.
     */
    public static final String HAVE_DANGER = "1";
    public static final String NO_DANGER = "0";
    //当前风险名
    public String checkContent;
    //是否有风险
    public String isCheck;
    //风险类别
    public String type;

}
