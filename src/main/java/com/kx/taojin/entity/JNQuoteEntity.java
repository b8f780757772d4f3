/*
 * Serializable quote snapshot whose high, low, current, open and close prices and their times are
 * all strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class JNQuoteEntity implements Serializable {

    public String typeCode;
    public String high;
    public String low;
    public String curPrice;
    public String open;
    public String close;
    public String marketDate;
    public String priceTime;
    public String status;
}
