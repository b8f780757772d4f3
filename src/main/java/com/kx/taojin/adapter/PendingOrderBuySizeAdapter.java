/*
 * A list adapter of share-count choices that highlights the chosen count in a style that depends
 * on the mode. setSelectedSize stores the choice and refreshes the list. setMode only stores the
 * mode, so a mode change shows on the next refresh. getView reuses rows through a ViewHolder kept
 * in the view's tag, and the holder's bind reads the mode and the item list from the outer
 * adapter.
 */
package com.kx.taojin.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.util.tools.AppUtils;

public class PendingOrderBuySizeAdapter extends BaseListAdapter<Integer> {
    /**
     * The count to highlight. It defaults to 0, so nothing is highlighted unless an item equals 0.
     */
    private int selectedSize;
    private String mode;

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
        notifyDataSetChanged();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is created and tagged only for new rows. Recycled rows reuse the tagged holder,
        // so the ButterKnife binding and typeface setup run once per view.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater
                    .inflate(R.layout.popwin_buysize_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position), position, selectedSize);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_buy_size)
        TextView mTxtBuySize;
        View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            AppUtils.setDinTypeface(mTxtBuySize, this.itemView.getContext());
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void bind(int item, int position, int selectedSize) {
            // The order of branches matters: a selected item wins over the 99 placeholder. The
            // mode must be exactly "1" or "2" to highlight; any other mode, or null, shows every
            // item unhighlighted.
            if (TextUtils.equals(mode, "2") && selectedSize == item) {
                mTxtBuySize.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                mTxtBuySize.setBackgroundResource(R.drawable.shape_solid_ff424a_stroke_f74f54_4dp);
                mTxtBuySize.setText(item + "份");
            } else if (TextUtils.equals(mode, "1") && selectedSize == item) {
                mTxtBuySize.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                mTxtBuySize.setBackgroundResource(R.drawable.shape_solid_0cb46a_stroke_0cb46a_4dp);
                mTxtBuySize.setText(item + "份");
            } else if (getItems().size() == 5 && item == 99) {
                mTxtBuySize.setBackgroundResource(R.drawable.shape_eeeeee_2dp);
                mTxtBuySize.setText("其他");
            } else {
                // An unselected count gets grey text and the plain background, so item 3 shows as
                // 3份.
                mTxtBuySize.setTextColor(mTxtBuySize.getContext().getResources().getColor(R.color.color_666666));
                mTxtBuySize.setBackgroundResource(R.drawable.shape_eeeeee_2dp);
                mTxtBuySize.setText(item + "份");
            }
        }
    }


}
