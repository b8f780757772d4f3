/*
 * Static helpers that debounce taps, read screen size and status bar height, convert between dp,
 * px and sp, read package and build information, and hide the soft keyboard. isFastClick keeps one
 * timestamp, lastClickTime, shared by every caller in the process, so a tap in one screen can
 * block a tap in another within the interval. onPause sets that timestamp back to zero.
 * hideKeyboard finds the focused view's window token and passes it to hideSoftInput.
 */
package com.app.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * 防重复点击, 以及屏幕尺寸、单位换算和设备信息
 */
public class ClickUtils {

    /**
     * Default debounce window in milliseconds, used by the no-argument isFastClick.
     */
    private static final int MIN_CLICK_INTERVAL = 500;

    //0 表示还没有点击
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_INTERVAL);
    }

    /**
     * 距上次点击不足 interval 毫秒时返回 true, 这次点击应被忽略
     */
    public static boolean isFastClick(int interval) {
        // elapsedRealtime counts from boot, so changing the wall clock cannot open or close the
        // window.
        long now = SystemClock.elapsedRealtime();
        // Example with interval 500: a tap at 1000 passes, and a tap at 1300 gives 300 < 500 and
        // is rejected. A tap at 1550 gives 550 and passes, because the rejected tap never moved
        // the timestamp.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        // Only accepted taps update the timestamp, so a burst of rapid taps cannot keep extending
        // the block.
        lastClickTime = now;
        return false;
    }

    /**
     * 页面离开后重新计时, 回到页面的第一次点击不会被拦截
     */
    public static void onPause(Activity activity) {
        // Zero is the "no previous tap" marker that isFastClick checks for, so the next tap always
        // passes.
        lastClickTime = 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Returns 0 when the system has no dimension with this name.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * TextView.setTextSize 以 sp 为单位, 属性里读到的是像素
     */
    public static int px2sp(Context context, int px) {
        // Uses scaledDensity, which includes the user's font scale, and rounds the same way as
        // dp2px.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, returns an empty string instead of throwing.
            return "";
        }
    }

    public static String getDeviceId() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MODEL + Build.PRODUCT;
        // The two hash codes become the high and low halves of the UUID, so the result is stable
        // across calls. Devices with identical values in these build fields get the same string.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return Build.BRAND;
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service or the token is null.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftInput(activity, focus.getWindowToken());
        }
    }
}
