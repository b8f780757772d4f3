/*
 * Carries the share of users buying up versus buying down, both kept as strings exactly as
 * received.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 买涨、买跌的用户比例
 */
public class HighLowBean implements Serializable {

    private String high;
    private String low;

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }
}
