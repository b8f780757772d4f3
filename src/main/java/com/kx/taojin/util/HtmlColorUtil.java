/*
 * Wraps text in an HTML font element colored a fixed red, a fixed green, or a caller-given color
 * value inserted as given. Null text becomes an empty string.
 */
package com.kx.taojin.util;

public class HtmlColorUtil {

    public static String redText(String content){
        content = content == null?"":content;
        return "<font color='#FF424A'>"+content+"</font>";
    }

    public static String greenText(String content){
        content = content == null?"":content;
        return "<font color='#00AA3B'>"+content+"</font>";
    }

    public static String coloredText(String content, String color){
        content = content == null?"":content;
        return "<font color='"+color+"'>"+content+"</font>";
    }

}
