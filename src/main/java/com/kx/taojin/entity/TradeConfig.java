/*
 * Holds trade settings as public strings, plus a list of strings named hand; the class is
 * Serializable.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class TradeConfig implements Serializable {
    public String code;
    public String name;
    public List<String> hand;
    public String poundage;
    public String breakeven;
    public String unit;
    public String deferred;
    public String show_unit;
    public String price;
}
