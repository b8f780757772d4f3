/*
 * Serializable wrapper holding a single coupon id as a String.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

/**
 * 体验金实体类
 */
public class DoingsCouponBean implements Serializable {

   public String couponId;//体验金id

}
