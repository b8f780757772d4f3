/*
 * Fills rows that summarize an expert's order history per product. getView inflates the row only
 * when no view is recycled, stores the holder in the view's tag, and rebinds it to the current
 * item on every call. bind shows the display name, the total order count, the win count, the win
 * rate and the win amount.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ExpertOrderCenterHistoryBean;

public class ExpertOrderCenterHistoryAdapter extends BaseListAdapter<ExpertOrderCenterHistoryBean.ListBean> {

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The position is passed to the holder but not kept, so one holder can serve any later row
        // this view shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expertordercenterhistory, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_all_singular)
        TextView txtAllSingular;
        @BindView(R.id.txt_victory_size)
        TextView txtVictorySize;
        @BindView(R.id.txt_week_profitability)
        TextView txtWeekProfitability;
        @BindView(R.id.txt_week_profitamount)
        TextView txtWeekProfitamount;
        View itemView;

        public ViewHolder(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * Counts are turned into text by concatenation: 12 total orders show "12单" and a rank of
         * 75 shows "75%". The name is shown only when non-empty, so an empty name clears the
         * earlier text.
         */
        public void bind(final ExpertOrderCenterHistoryBean.ListBean item, int position) {
            if (!TextUtils.isEmpty(item.getTypeName())) {
                txtProductName.setText(MarketState.getProductDisplayName(item.getTypeName()));
            } else {
                txtProductName.setText("");
            }
            txtAllSingular.setText(item.getTypetotalNum() + "单");
            txtVictorySize.setText(item.getTypewinNum()+"");
            txtWeekProfitability.setText(item.getTypewinRank()+"%");
            txtWeekProfitamount.setText(item.getTypewinAmount()+"");
        }

    }
}
