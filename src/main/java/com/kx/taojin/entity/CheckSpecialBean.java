/*
 * Holds three mutable String fields; despite constant-style names they are per-instance and not
 * final.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 需要|做特殊处理的产品
 */

public class CheckSpecialBean implements Serializable {

    public String CHECK_FULL_QI_NAME;
    public String CHECK_FULL_API_NAME;
    public String CHECK_FULL_H5_NAME;
}
