/*
 * Serializable wrapper around a list of ETProductEntity products; the list stays null until set.
 */
package com.kx.taojin.entity;

import java.io.Serializable;
import java.util.List;

public class ETListResultEntity implements Serializable {
    public List<ETProductEntity> products;
}
