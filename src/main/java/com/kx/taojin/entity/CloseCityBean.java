/*
 * Serializable holder for one open_close String, reachable both as a public field and through its
 * getter and setter.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class CloseCityBean implements Serializable {


    public String open_close;

    public String getOpen_close() {
        return open_close;
    }

    public void setOpen_close(String open_close) {
        this.open_close = open_close;
    }


}
