/*
 * Switches the status bar between transparent overlay and normal mode, and chooses dark or light
 * bar icons, by editing window flags and the decor view's system UI visibility bits. Each method
 * reads the current visibility and ORs in or masks out only its own flags, so the calls can be
 * combined in any order. initStatusBar applies translucency first, then sets fitsSystemWindows on
 * the content view so content is padded below the bar or drawn under it. Below their minimum API
 * level the setters return without changes.
 */
package com.app.commonlibrary.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * @param fitsSystemWindows 内容是否让出状态栏的高度
     * @param translucent       状态栏是否全透明
     */
    public static void initStatusBar(Activity activity, boolean fitsSystemWindows, boolean translucent) {
        setTranslucentStatus(translucent, activity);
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * 状态栏全透明, 内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(boolean translucent, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        } else {
            // This branch removes only the two layout flags. The window flags and transparent
            // color set earlier stay as they are.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    /**
     * 状态栏文字和图标: dark 为深色(浅色背景), 否则为白色
     */
    public static void setStatusBarDarkText(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        if (dark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(visibility);
    }
}
