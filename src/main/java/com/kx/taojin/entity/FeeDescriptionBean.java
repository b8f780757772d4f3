/*
 * Serializable wrapper around a single cashShow string, read and written only through its getter
 * and setter.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class FeeDescriptionBean implements Serializable{
    private String cashShow;

    public String getCashShow() {
        return cashShow;
    }

    public void setCashShow(String cashShow) {
        this.cashShow = cashShow;
    }
}
