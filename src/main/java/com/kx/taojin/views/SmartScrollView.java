/*
 * Both constructors pass straight to ScrollView and nothing is overridden, so it scrolls exactly
 * as a plain ScrollView does.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll view of the recharge screen. */
public class SmartScrollView extends ScrollView {

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
