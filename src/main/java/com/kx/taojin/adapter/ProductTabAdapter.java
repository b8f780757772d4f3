/*
 * Shows product tab names as strings and marks the selected tab with dark text and a visible
 * indicator view; setSelectedPosition redraws all tabs.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.views.ShapeTextView;

import java.util.List;

public class ProductTabAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first tab is chosen by default.
     */
    private int selectedPosition;
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Items must be Strings; any other type throws ClassCastException.
        String name = (String) o;
        bindTabItem(holder, name);
    }

    public ProductTabAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    protected void bindTabItem(BaseViewHolder helper, String tabName) {
        // An empty name leaves whatever text the recycled view already had.
        if (!TextUtils.isEmpty(tabName)) {
            helper.setText(R.id.tv_product_tab_name, tabName);
        }
        ShapeTextView product_tab_name = helper.getView(R.id.tv_product_tab_name);
        boolean chosen = selectedPosition == helper.getAdapterPosition();
        product_tab_name.setTextColor(chosen ? Color.parseColor("#353535"): Color.parseColor("#959AA0"));
        // INVISIBLE rather than GONE keeps the indicator's space, so tab heights match.
        helper.getView(R.id.temp_tab).setVisibility(chosen ? View.VISIBLE: View.INVISIBLE);
    }
}
