/*
 * Grid layout manager whose vertical scrolling can be blocked by a flag while keeping
 * GridLayoutManager's layout.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so by default scrolling behaves exactly as in the parent class.
     */
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a horizontal grid gets false from the parent call whatever the flag
        // holds.
        return scrollEnabled && super.canScrollVertically();
    }
}
