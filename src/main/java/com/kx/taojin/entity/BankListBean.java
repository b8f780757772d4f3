/*
 * Holds one supported bank's name.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 支持的银行
 */
public class BankListBean implements Serializable {

    private String bankName;

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns the bank name, so anything that shows this object as text shows the name.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
