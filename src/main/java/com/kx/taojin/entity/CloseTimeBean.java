/*
 * Plain holder for open, close and contract values, all kept as Strings.
 */
package com.kx.taojin.entity;

public class CloseTimeBean {

    public String open;
    public String close;
    public String contract;
}
