/*
 * Holds a product's id, type id and name, status and create and update times, all as strings.
 */
package com.kx.taojin.entity;

public class ProductBean {
    public String id;
    public String typeId;
    public String typeName;
    public String status;
    public String createTime;
    public String updateTime;
}
