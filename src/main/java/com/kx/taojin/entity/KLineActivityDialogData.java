/*
 * Read-only dialog content. All fields are private with getters but no setters, so their values
 * come either from the defaults or from reflection-based filling.
 */
package com.kx.taojin.entity;

public class KLineActivityDialogData {
    /**
     * The defaults of empty strings and 0 keep the getters from returning null unless a null is
     * written in.
     */
    private String title = "";
    private String images = "";
    private String topPrompt = "";
    private String middlePrompt = "";
    private String belowPrompt = "";
    private String url = "";
    private Integer userGroup = 0;
    private Integer status = 0;

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getTopPrompt() {
        return topPrompt;
    }

    public String getMiddlePrompt() {
        return middlePrompt;
    }

    public String getBelowPrompt() {
        return belowPrompt;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUserGroup() {
        return userGroup;
    }

    public Integer getStatus() {
        return status;
    }
}
