/*
 * A ViewPager whose swipe paging can be turned off with setLocked while setCurrentItem still
 * works. During interception it catches IllegalArgumentException and treats it as "not
 * intercepted".
 */
package com.app.commonlibrary.views.hackyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 锁定后不能用手势翻页, 只能调用 setCurrentItem; 并吞掉多指缩放时 ViewPager 抛出的 IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, returns false without calling super, so the pager does not handle the
        // gesture.
        return !locked && super.onTouchEvent(ev);
    }
}
