/*
 * setViewPager registers the strip as the pager's page listener and builds one TextView per page
 * in tabsContainer, the scroll view's single child. After that, several paths share state.
 * onPageScrolled records scrollPosition and scrollOffset and scrolls the strip. onDraw reads those
 * two fields to place the indicator. onPageSelected and setCurrentTab move currentTab, which
 * updateTabStyles paints. Taps go the other way, through tabClickListener to the pager and the
 * OnTabSelectListener. Until setViewPager runs, notifyDataSetChanged builds no tabs.
 */
package com.kx.taojin.views.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.views.tablayout.listener.OnTabSelectListener;

/**
 * A strip of tabs titled by a ViewPager's adapter, with an indicator under the selected tab that
 * follows the pager while it scrolls. A tap on a tab turns the pager to it; the pager's page
 * changes select the tab. Tabs share the width evenly unless setTabWidth gives each a width in dp.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Package-private so CommonTabLayout styles its tabs with the same colours.
     */
    static final int SELECTED_COLOR = Color.parseColor("#222222");
    static final int UNSELECTED_COLOR = Color.parseColor("#959AA0");
    static final int INDICATOR_COLOR = Color.parseColor("#FF424A");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator thickness: 2dp, converted to pixels once at construction.
     */
    private final float indicatorHeight;
    protected float textSizeSp = 15;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * scrollPosition is the page the pager is scrolling from, and scrollOffset is the fraction, 0
     * to 1, of the way toward the next page; together they place the indicator between two tabs.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * Fixed tab width in pixels; 0 or less means the tabs share the width by weight.
     */
    private float tabWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to the view's width when the tabs are narrower, so
        // weighted tabs can fill it. setWillNotDraw(false) is needed because onDraw paints the
        // indicator on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
        indicatorHeight = dp(2);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = viewPager;
        // Removing first means a repeated call with the same pager does not register this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        scrollOffset = 0;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's count and titles. */
    public void notifyDataSetChanged() {
        // Cleared before the null check, so with no pager the strip ends up empty.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Text size and layout params are applied when each tab is built. textSizeSp must
        // therefore be set before this runs, and setTabWidth re-applies the params itself.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(tabClickListener);
            tabsContainer.addView(tab, tabLayoutParams());
        }
        updateTabStyles();
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tab's index among the container's children is its page; -1 means the view is no
            // longer in the strip, so the tap is ignored.
            int position = tabsContainer.indexOfChild(v);
            if (position < 0) {
                return;
            }
            int previous = viewPager.getCurrentItem();
            // A new tab calls onTabUnselect(previous), then onTabSelect(position). Tapping the
            // current tab calls only onTabReselect. Tab styles are not set here but through
            // onPageSelected, which the pager's setCurrentItem triggers.
            if (previous != position) {
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabUnselect(previous);
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        }
    };

    /**
     * Sets the state directly as well as through the pager, so it also works without a pager. The
     * indicator jumps to the tab with offset 0 instead of waiting for scroll callbacks. No
     * OnTabSelectListener callbacks are made.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        scrollPosition = currentTab;
        scrollOffset = 0;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Gives every tab this width in dp; 0 shares the width evenly. */
    public void setTabWidth(float tabWidthDp) {
        // For example, 80dp at density 2 gives tabWidth 160px. Existing tabs get new params at
        // once; tabs built later pick them up in tabLayoutParams.
        this.tabWidth = dp(tabWidthDp);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return tabWidth > 0
                ? new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // getChildAt returns null for a position with no tab, for example before the tabs are
        // built. Scrolling is then skipped, but the indicator is still redrawn.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // keeps the indicated tab near the left edge when the strip is wider than the view
            int offset = (int) (positionOffset * tab.getWidth());
            scrollTo(Math.max(0, tab.getLeft() + offset - getWidth() / 3), 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection styles change here; the indicator's position comes from
        // onPageScrolled.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until scrollPosition names an existing tab, and nothing is drawn in the
        // layout editor.
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = indicatorLeft(tab);
        float right = indicatorRight(tab);
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        // Each edge moves toward the next tab's edge. With the current title spanning 40..120, the
        // next 200..260 and offset 0.25: left = 40 + 0.25·160 = 80, right = 120 + 0.25·140 = 155.
        if (next != null && scrollOffset > 0) {
            left += scrollOffset * (indicatorLeft(next) - left);
            right += scrollOffset * (indicatorRight(next) - right);
        }
        // A bar indicatorHeight tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float indicatorLeft(View tab) {
        // The indicator spans the title text centred in the tab, not the whole tab: a 200px tab
        // with an 80px title gives left = tab left + 60.
        return tab.getLeft() + (tab.getWidth() - titleWidth(tab)) / 2;
    }

    private float indicatorRight(View tab) {
        return tab.getRight() - (tab.getWidth() - titleWidth(tab)) / 2;
    }

    private float titleWidth(View tab) {
        TextView title = (TextView) tab;
        // Capped at the tab width so a title wider than a fixed-width tab never pushes the
        // indicator outside its tab.
        return Math.min(tab.getWidth(), title.getPaint().measureText(title.getText().toString()));
    }

    float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
