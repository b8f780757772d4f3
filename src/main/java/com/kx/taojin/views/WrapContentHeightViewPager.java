/*
 * A ViewPager whose height tracks one chosen page. Callers register page views by position with
 * addPageView and choose the page with updateHeightForPage. onMeasure measures that page with
 * unlimited height and forces the pager to exactly that height. Until a page is registered,
 * measuring is left to ViewPager.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 修复ViewPager高度无法wrap_content的问题
 */
public class WrapContentHeightViewPager extends ViewPager {
    private int currentPosition;
    private int pageHeight = 0;
    /**
     * Keyed by page position. A later view at the same position replaces the earlier one.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (pageViews.size() > currentPosition) {
            View tab = pageViews.get(currentPosition);
            // UNSPECIFIED height lets the page report its full content height instead of being
            // clamped.
            tab.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = tab.getMeasuredHeight();
        }
        // Once any page exists, the last measured height is used even if the current position has
        // no page yet.
        if (pageViews.size() != 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateHeightForPage(int position) {
        this.currentPosition = position;
        // The position is still remembered, so a later measure picks it up once enough pages are
        // added.
        if (pageViews.size() <= position) return;

        // The cast requires the pager to sit in a LinearLayout, or it throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // pageHeight is from the previous measure. setLayoutParams then requests a layout, which
        // re-measures the newly chosen page.
        if (layoutParams == null)
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
        else
            layoutParams.height = pageHeight;
        setLayoutParams(layoutParams);
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

}
