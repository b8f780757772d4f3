/*
 * Exposes two int rates through getters only; with no setters or constructor, they stay 0 unless
 * set reflectively.
 */
package com.kx.taojin.entity;

public class CouponLimit {
    private int lossRate;
    private int surplusRate;


    public int getSurplusRate() {
        return surplusRate;
    }

    public int getLossRate() {
        return lossRate;
    }

}
