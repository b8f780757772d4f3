/*
 * Holds a title and a price, both as plain strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class PriceRemind implements Serializable {

    /**
     * title : 1:1
     * price : xxx
     */

    public String title;
    public String price;

}
