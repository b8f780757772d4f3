/*
 * A horizontal scroller holding one horizontal LinearLayout, which it fills with a view for every
 * adapter item. setAdapter moves the data observer from the old adapter to the new one and
 * rebuilds at once. Every later change or invalidation rebuilds the whole row from scratch.
 */
package com.app.commonlibrary.views.hlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表: 按 adapter 的条目横向排开, 数据变化时重建
 */
public class HListView extends HorizontalScrollView {

    private final LinearLayout itemsLayout;
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        // Clearing happens before the null check, so setting a null adapter leaves an empty row.
        itemsLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so every rebuild asks the adapter for new views and all
            // items exist at the same time.
            itemsLayout.addView(adapter.getView(i, null, itemsLayout));
        }
    }
}
