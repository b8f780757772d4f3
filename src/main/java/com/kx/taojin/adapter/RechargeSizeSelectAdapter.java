/*
 * Displays recharge amount options as list cells and marks the one at selectedIndex with a
 * different background. Every bind reads the public selectedIndex field, so a new value shows only
 * once rows are rebound. bindData also shows each option's coupon text when there is one.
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
import com.kx.taojin.entity.RechargeMoneyOptionBean;
import com.kx.taojin.util.tools.AppUtils;

/**
 * 充值档位
 */

public class RechargeSizeSelectAdapter extends BaseListAdapter<RechargeMoneyOptionBean.ActivityListBean> {

    /**
     * Defaults to 0, so the first option is highlighted until another index is set.
     */
    public int selectedIndex;


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the size parameters of the layout's
            // root are kept.
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rechargesize, parent, false);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
            convertView = contentView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(getItem(position), position, getCount());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_size_money)
        TextView mTxtSizeMoney;  //充值金额档位
        @BindView(R.id.tv_activity_tag)
        TextView mActivityTag;  //优惠活动标示
        private View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }


        public void bindData(RechargeMoneyOptionBean.ActivityListBean bean, int position, int count) {

            if (bean == null) {
                return;
            } else {
                // Applied on every bind, so recycled cells get the same typeface too.
                AppUtils.setDinTypeface(mTxtSizeMoney, itemView.getContext());
                if (!TextUtils.isEmpty(bean.activityAmount)){
                    mTxtSizeMoney.setText(bean.activityAmount);
                }

                if (!TextUtils.isEmpty(bean.couponCash)) {
                    mActivityTag.setVisibility(View.VISIBLE);
                    mActivityTag.setText(bean.couponCash);
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so cells with and without
                    // a coupon keep the same layout.
                    mActivityTag.setVisibility(View.INVISIBLE);
                }

                // Only the background differs between selected and unselected cells; both branches
                // set the same text colour.
                if (position == selectedIndex) {
                    mTxtSizeMoney.setBackgroundResource(R.drawable.shape_ffdb14_ffc20b_5dp);
                    mTxtSizeMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.color_333333));
                } else {
                    mTxtSizeMoney.setBackgroundResource(R.drawable.shape_solid_ffae00_5dp);
                    mTxtSizeMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.color_333333));
                }
            }
        }

    }

}
