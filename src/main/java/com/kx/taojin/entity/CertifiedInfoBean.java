/*
 * Holds a user's real-name verification record: full name, ID card number, bank card, mobile
 * number and verification status, read only through getters.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class CertifiedInfoBean implements Serializable {

    private String fullname;
    private String idCard;
    private String bankCard;
    private String mobile;
    /**
     * The status is kept as a string, so compare it against string values.
     */
    private String verStatus;

    public String getFullname() {
        return fullname;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerStatus() {
        return verStatus;
    }
}
