/*
 * Only textSizeSp changes, and it is set after the super constructor. Tabs are built later, in
 * notifyDataSetChanged, which reads textSizeSp, so the titles come out at 17sp instead of 15sp.
 */
package com.kx.taojin.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/** The login and register tabs: a SlidingTabLayout with larger titles. */
public class LoginSlidingTabLayout extends SlidingTabLayout {

    public LoginSlidingTabLayout(Context context) {
        this(context, null);
    }

    public LoginSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSizeSp = 17;
    }
}
