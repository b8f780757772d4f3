/*
 * Supplies a ViewPager with fragments and titles from a list of PagerBean, one page per entry.
 * getCount, getItem and getPageTitle all read the same list by position, so its order sets the
 * page order. Pages are not torn down and no state is saved.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.kx.taojin.entity.PagerBean;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Replaced by the constructor's list, which is kept by reference; later changes to it show
     * only after the pager is told to refresh.
     */
    private List<PagerBean> pagers = new ArrayList<>();

    private Context context;

    public TabAdapter(Context context, FragmentManager fm, List<PagerBean> pagers) {
        super(fm);
        this.context = context;
        this.pagers = pagers;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance itself, so each page is always the same object
        // rather than a new one.
        return pagers.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagers.get(position).title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, so nothing is destroyed here
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is written for later restoration.
        return null;
    }

}
