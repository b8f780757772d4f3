/*
 * Pages a ViewPager through a fixed list of already-built views, adding a page's view to the
 * container when it is instantiated and removing it when it is destroyed. The view itself serves
 * as the page key.
 */
package com.kx.taojin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeProductViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public HomeProductViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches a key only when it
        // is that same object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bounds check skips removal when the position no longer exists in pages.
        if (position < this.pages.size()) {
            container.removeView(this.pages.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is added and returned, so a page view must not already have a parent when
        // the pager asks for it.
        container.addView(this.pages.get(position));
        return this.pages.get(position);
    }
}
