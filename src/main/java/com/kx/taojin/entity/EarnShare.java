/*
 * Serializable holder of share title, content, link, image and message strings. Its fields are
 * public and unvalidated.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class EarnShare implements Serializable {
    public String img;
    public String shareContent;
    public String shareUrl;
    public String content;
    public String title;
    public String messageShareDesc;
    public String message;
    public String message_cw;
    public String profitType;

}
