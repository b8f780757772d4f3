// Stand-in for blankj utilcode (its served version needs androidx): SizeUtils.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class SizeUtils {

    /** Rounded */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Rounded */
    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
