/*
 * Builds the addresses of the H5 pages by appending page names to baseUrl, which is HOST followed
 * by the h5/ path.
 */
package com.kx.taojin.data;

/**
 * H5 页面地址，都在 HOST 所指的服务器上。
 */
public class WebUrls {

    /** 服务器地址 */
    public static final String HOST = "http://backend.example:8853/";

    /**
     * baseUrl and the three fields below are non-final statics, each computed once when the class
     * loads. Changing baseUrl later leaves calendarUrl, editViewUrl and introductionUrl as they
     * were, while the getters read baseUrl on every call and so follow the change.
     */
    public static String baseUrl = HOST + "h5/";
    /** 拼接 yyyyMMdd 日期 */
    public static String calendarUrl = baseUrl + "calendar.html?date=";
    /** 拼接 ?url= 图片地址 */
    public static String editViewUrl = baseUrl + "editView.html";
    public static String introductionUrl = baseUrl + "introduction.html";

    public static String getNewbieUrl() {
        return baseUrl + "newbie.html";
    }

    public static String getAboutUrl() {
        return baseUrl + "about.html";
    }

    public static String getUserAgreementUrl() {
        return baseUrl + "userAgreement.html";
    }

    public static String getPrivacyPolicyUrl() {
        return baseUrl + "privacyPolicy.html";
    }

    public static String getRiskIdentityUrl() {
        return baseUrl + "riskIdentity.html";
    }
}
