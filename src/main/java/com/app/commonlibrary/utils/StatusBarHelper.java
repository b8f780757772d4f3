/*
 * Sets the window's status bar color on Lollipop and later, adding the system-bar-background flag
 * that setStatusBarColor needs. On any version it also paints the optional placeholder view in the
 * layout the same color.
 */
package com.app.commonlibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * 设置状态栏颜色; statusBarView 为布局里代替状态栏的视图, 可为 null
     */
    public static void setStatusBarColor(Activity activity, int color, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }
}
