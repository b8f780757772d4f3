/*
 * Holds the bound bank card: bank, account number, phone, holder name and ID number, all as
 * strings read through getters.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 已绑定的银行卡信息
 */
public class QueryBankInfoBean implements Serializable {

    private String bank;
    private String bankAccount;
    private String phone;
    private String name;
    private String certNo;

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getCertNo() {
        return certNo;
    }
}
