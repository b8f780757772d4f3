/*
 * Base pager adapter for the banner that holds the item list and reports its size, zero when no
 * list is set, plus a title for each item.
 */
package com.app.commonlibrary.views.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public abstract class AutoFlingPagerAdapter<T> extends PagerAdapter {

    protected List<T> items;

    private List<View> recycledViews = new LinkedList<>();

    public int getItemCount(){
        return items != null ? items.size() : 0;
    }

    public abstract String getTitle(int pos);

}
