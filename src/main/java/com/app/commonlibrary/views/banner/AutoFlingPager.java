/*
 * A ViewPager that moves forward one page every 3000 ms while attached to a window, wrapping from
 * the last page to the first. Its page animation comes from a FlingScroller placed into
 * ViewPager's private mScroller field by reflection. Attaching posts the repeating task and
 * detaching removes it, so the timer stops while the view is off-window. If the reflection fails,
 * the exception is only printed.
 */
package com.app.commonlibrary.views.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 自动翻页的 ViewPager: 显示在窗口上时每隔 FLING_INTERVAL 毫秒翻到下一页, 翻页动画时长由 setDuration 设定
 */
public class AutoFlingPager extends ViewPager {

    private static final int FLING_INTERVAL = 3000;

    private final FlingScroller scroller;

    private final Runnable flingTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With 4 pages, page 3 goes to (3 + 1) % 4 = 0. Adapters with 0 or 1 items are
                // skipped, but the task still reposts itself.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, FLING_INTERVAL);
        }
    };

    public AutoFlingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FlingScroller(context);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDuration(int duration) {
        scroller.setDuration(duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(flingTask, FLING_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flingTask);
        super.onDetachedFromWindow();
    }
}
