/*
 * Holds identity, account and device details together with balances for a withdrawal. Only code
 * has a setter. Every other field has just a getter, and no constructor sets any field. Within
 * this class they therefore stay at Java defaults (null, 0, 0.0, false) unless filled from outside
 * it.
 */
package com.kx.taojin.entity;

/**
 * 提现请求实体类
 */
public class WithdrawInfoBean {

  private String code;
  private String accountChannel;//微信、支付宝
  private String authIp;
  private String bankCard;
  private String idCard;
  /**
   * Coordinates are stored as strings, so any numeric parsing happens outside this class.
   */
  private String latitude;
  private String mobile;
  private String remark;//中奖或推荐
  private double canWithdrawBalance;//余额
  private int verStatus;
  private int accountId;
  private double balance;
  private String imeiCode;
  private String fullname;
  private int id;
  /**
   * The boolean field isAuth is read through isAuth(), so its JavaBeans property name is auth.
   */
  private boolean isAuth;//是否认证通过
  private String networkType;//网络类型
  private String longitude;//经度
  private int memberId;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getAccountChannel() {
    return accountChannel;
  }

  public String getAuthIp() {
    return authIp;
  }

  public String getBankCard() {
    return bankCard;
  }

  public String getIdCard() {
    return idCard;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getMobile() {
    return mobile;
  }

  public String getRemark() {
    return remark;
  }

  public double getCanWithdrawBalance() {
    return canWithdrawBalance;
  }

  public int getVerStatus() {
    return verStatus;
  }

  public int getAccountId() {
    return accountId;
  }

  public double getBalance() {
    return balance;
  }

  public String getImeiCode() {
    return imeiCode;
  }

  public String getFullname() {
    return fullname;
  }

  public int getId() {
    return id;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getLongitude() {
    return longitude;
  }

  public int getMemberId() {
    return memberId;
  }

  public boolean isAuth() {
    return isAuth;
  }


}
