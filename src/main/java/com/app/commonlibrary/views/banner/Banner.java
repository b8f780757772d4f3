/*
 * Combines a paging view, a dot indicator and a title into one banner inflated from a layout
 * resource. setAdapter connects an adapter to the pager and listens for data changes to reset the
 * indicator count and title; the page listener maps each selected pager position back to an item
 * index with modulo and updates the indicator and title. Touches and drags ask ancestor views not
 * to intercept, so swipes stay with the pager inside scrolling parents.
 */
package com.app.commonlibrary.views.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.R;

public class Banner extends LinearLayout {

    private TextView titleView;
    private GalleryIndicator indicator;
    private AutoFlingPager pager;

    private AutoFlingPagerAdapter<?> adapter;

    private RelativeLayout indicatorLayout;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Clicks are listened for on the pager instead of on this layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        pager.setOnClickListener(l);
    }

    /**
     * Each call registers another observer on the given adapter. When data changes the indicator
     * takes the new count, which also resets its selection to 0, and the title comes from the
     * current pager position modulo the count: position 7 with 3 items shows the title of item 1.
     * The count check avoids a modulo by zero on an empty list.
     */
    public void setAdapter(AutoFlingPagerAdapter<?> adapter) {
        this.adapter = adapter;
        this.pager.setAdapter(this.adapter);
        this.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                int count = Banner.this.adapter.getItemCount();
                indicator.setCount(count);
                if (count > 0) {
                    titleView.setText(Banner.this.adapter.getTitle(pager.getCurrentItem() % count));
                }
            }
        });
    }

    public void setDuration(int duration) {
        this.pager.setDuration(duration);
    }

    /**
     * With the title shown the indicator gets a fixed width of 100 dp converted to pixels; with it
     * hidden or gone the indicator takes the full width.
     */
    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        if (visibility == VISIBLE) {
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, titleView.getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        indicator.setLayoutParams(layoutParams);
    }

    /**
     * Inflates with attach set to true, so the layout's views become children of this banner;
     * every other method uses the fields found here, and the pager starts with a duration of 850.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_banner, this, true);
        pager = (AutoFlingPager) findViewById(R.id.pager_adbanner);
        pager.setOnPageChangeListener(createPageListener());
        pager.setDuration(850);
        indicator = (GalleryIndicator) findViewById(R.id.indicator);
        titleView = (TextView) findViewById(R.id.tv_title);
        indicatorLayout = (RelativeLayout) findViewById(R.id.indicator_layout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //逐级请求最多六层父容器不要拦截触摸事件
        if (this.pager.getParent() != null) {
            // Each level is checked for null before use, so the walk stops early at the top of the
            // hierarchy; the event is then handled normally.
            this.pager.getParent().requestDisallowInterceptTouchEvent(true);
            if (this.pager.getParent().getParent() != null) {
                this.pager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                if (this.pager.getParent().getParent().getParent() != null) {
                    this.pager.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    if (this.pager.getParent().getParent().getParent().getParent() != null) {
                        this.pager.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        if(this.pager.getParent().getParent().getParent().getParent().getParent() != null){
                            this.pager.getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            if(this.pager.getParent().getParent().getParent().getParent().getParent().getParent() != null){
                                this.pager.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private ViewPager.OnPageChangeListener createPageListener() {
        return new ViewPager.OnPageChangeListener() {

            // Pager positions can exceed the item count and are folded back, so position 5 with 3
            // items selects item 2. The adapter must have at least one item here, since a count of
            // 0 makes the modulo throw ArithmeticException.
            @Override
            public void onPageSelected(int position) {
                if (adapter == null) return;
                int pageCount = position % adapter.getItemCount();
                indicator.setSeletion(pageCount);
                titleView.setText(adapter.getTitle(pageCount));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //API 10及以下版本在滚动时请求父容器不要拦截触摸事件
                if(Build.VERSION.SDK_INT <= 10){
                    pager.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs the same six-level ancestor request as onTouchEvent, but only when a drag
                // starts.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && pager.getParent() != null) {
                    pager.getParent().requestDisallowInterceptTouchEvent(true);
                    if (pager.getParent().getParent() != null) {
                        pager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        if (pager.getParent().getParent().getParent() != null) {
                            pager.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            if (pager.getParent().getParent().getParent().getParent() != null) {
                                pager.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                if(pager.getParent().getParent().getParent().getParent().getParent() != null){
                                    pager.getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                    if(pager.getParent().getParent().getParent().getParent().getParent().getParent() != null){
                                        pager.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

}
