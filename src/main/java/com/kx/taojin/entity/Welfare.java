/*
 * Holds a text, an image URL and an H5 URL. It has getters only, and nothing in the class sets the
 * fields.
 */
package com.kx.taojin.entity;

public class Welfare {
    private String text;
    private String imgUrl;
    private String h5Url;

    public String getText() {
        return text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getH5Url() {
        return h5Url;
    }
}
