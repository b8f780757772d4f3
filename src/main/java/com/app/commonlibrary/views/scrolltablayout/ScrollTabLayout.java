/*
 * A LinearLayout with only the XML constructor. It adds no behavior besides declaring the empty
 * ScrollListener interface.
 */
package com.app.commonlibrary.views.scrolltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollTabLayout extends LinearLayout {

    /**
     * 由可滚动的页面(ScrollableFragment)实现
     */
    public interface ScrollListener {
    }

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
