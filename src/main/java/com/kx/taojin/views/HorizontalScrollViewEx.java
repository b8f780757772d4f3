/*
 * Horizontal scroll view that reports each scroll position change to one optional listener, after
 * the framework's own handling.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewEx extends HorizontalScrollView{

    public interface ScrollChangeListener{
        /**
         * Receives the new and old offsets in the order onScrollChanged gives them: left, top, old
         * left, old top.
         */
        void onScrolled(int l, int t, int oldx, int oldy);
    }

    /**
     * Only one listener is kept; setting another replaces it and null stops the reports.
     */
    private ScrollChangeListener scrollListener;

    public void setScrollChangeListener(ScrollChangeListener scrollListener){
        this.scrollListener = scrollListener;
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }
}
