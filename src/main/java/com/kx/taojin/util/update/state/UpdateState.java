/*
 * Process-wide static fields shared by the update code. ApkDownloader writes totalLength and
 * downloadedLength, and Service_Update reads progress.
 */
package com.kx.taojin.util.update.state;

public class UpdateState {

    public static float totalLength;

    public static float downloadedLength;

    public static int progress;

    public static String tipsTitle = "";

    public static String tipsMessage = "";

    public static String tipsContent = "";

    public static boolean downloading = false;

    public static String apkFileName = "操赚宝.apk";

    public static String apkUrl;

    public static String apkPath;
}
