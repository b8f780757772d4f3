// Stand-in for blankj utilcode (its served version needs androidx): SizeUtils (obfuscated name a_2).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class a_2 {

    /** dp2px, rounded */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** px2dp, rounded */
    public static int b(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
