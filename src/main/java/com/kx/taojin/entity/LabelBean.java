/*
 * Plain pair of a name string and an int icon, with no logic.
 */
package com.kx.taojin.entity;

public class LabelBean {
    public String name;
    public int icon;

}
