/*
 * A GridView that always measures with an AT_MOST height of Integer.MAX_VALUE >> 2. That size
 * still fits the measure spec's size bits, so the grid reports the full height of all its rows and
 * never needs to scroll itself.
 */
package com.app.commonlibrary.views.NoScrollGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView: 高度撑开到全部条目, 可以放在 ScrollView 里
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
