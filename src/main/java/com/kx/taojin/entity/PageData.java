package com.kx.taojin.entity;

import java.util.List;

public class PageData<T> {
    public int total;
    public int size;
    public int pageNum;
    public int pageSize;
    public int startRow;
    public int endRow;
    public int pages;
    public List<T> list;

    /**
     * pages : 0
     * total : 0
     * pageNum : 0
     * startRow : 0
     * list : []
     * pageSize : 0
     * size : 0
     * endRow : 0
     */


}
