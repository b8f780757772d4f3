/*
 * Serializable live entry with stream, image and page links kept as strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class Live implements Serializable {

    public String live_url;
    public String img_url;
    public String title;
    public String flag;
    public String image_new;
    public String h5_url;
}
