/*
 * Serializable pair of boxed Integers, COUPONID and NUM, which are null until set.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class JuanNumberEntity implements Serializable {

    public Integer COUPONID;
    public Integer NUM;

}
