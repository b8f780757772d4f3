/*
 * Holds the market-closed tip texts for three product groups as static fields, so one part of the
 * app can set them after a server reply and another can read them later. Each stays null until its
 * setter runs.
 */
package com.kx.taojin.data;

/**
 * 各品种组的休市提示（服务器下发）：基本金属（镍、锌、铜）、贵金属（铂、白银）和其他品种。
 */
public class RestTipStore {

    private static String baseMetalTip;
    private static String preciousMetalTip;
    private static String otherTip;

    public static String getBaseMetalTip() {
        return baseMetalTip;
    }

    public static void setBaseMetalTip(String tip) {
        baseMetalTip = tip;
    }

    public static String getPreciousMetalTip() {
        return preciousMetalTip;
    }

    public static void setPreciousMetalTip(String tip) {
        preciousMetalTip = tip;
    }

    public static String getOtherTip() {
        return otherTip;
    }

    public static void setOtherTip(String tip) {
        otherTip = tip;
    }
}
