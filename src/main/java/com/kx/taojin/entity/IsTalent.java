/*
 * Serializable wrapper around one isStatus string, accessed only through its getter and setter,
 * with no parsing.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 判断当前用户是不是达人
 */
public class IsTalent implements Serializable {
    private String isStatus;

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }
}
