/*
 * Pages through a fixed list of ImageViews in a ViewPager. Each page uses the ImageView itself as
 * its key object, so showing a page means adding that view and hiding it means removing it. A tap
 * on any page calls the single optional OnGuideClickListener.
 */
package com.kx.taojin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页adapter
 */
public class GuideAdapter extends PagerAdapter {

    /**
     * The page count always equals this list's current size, and the pages keep the list's order.
     */
    private List<ImageView> imageViews;

    private OnGuideClickListener listener;

    public void setListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    public GuideAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView view = imageViews.get(position);
        // The listener is read at tap time, so one set after the pages are built still receives
        // clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGuideClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and is added again if that page is created
        // again.
        container.removeView((View) object);
    }

    /**
     * 点击监听接口
     */
    public interface OnGuideClickListener {

        void onGuideClick();
    }
}
