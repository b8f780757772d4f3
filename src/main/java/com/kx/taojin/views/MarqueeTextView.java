/*
 * Text view that always reports itself as focused and selected, so a marquee ellipsize setting
 * keeps scrolling even when the view has no real focus.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 重新实现跑马灯效果
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
