/*
 * Fills rows of a list of held positions. getView reuses one ViewHolder per inflated view and
 * rebinds it to the current HaveOderBean on every call. bind shows the checked state, the
 * direction, a coupon tag, the stake per lot, the open price and the floating profit or loss,
 * colored by its sign. While binding it also records a tracking event when a limit price exactly
 * equals the current price.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;

public class HavedwarehouseWindowAdapterNew extends BaseListAdapter<HaveOderBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_havedwarehouse_window, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item count is passed to bind along with the position.
        holder.bind(getItem(position), position, getCount());
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.image_checked)
        ImageView imageChecked;

        @BindView(R.id.txt_haved_price)
        TextView txtHavedPrice;

        @BindView(R.id.txt_floating_money)
        TextView txtFloatingMoney;

        @BindView(R.id.txt_buy_size)
        TextView mBuySize;

        @BindView(R.id.txt_buy_type)
        TextView mTxtBuyType;

        @BindView(R.id.tv_tag)
        TextView mTag;

        private View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // The typeface is set once per inflated view, and recycled views keep it.
            AppUtils.setDinTypeface(txtFloatingMoney, itemView.getContext());
        }

        public void bind(HaveOderBean bean, int position, int count) {
            // A null bean leaves every view showing whatever it held before.
            if (bean != null) {
                // Both selected states are set explicitly because a recycled row may still carry
                // the previous row's state.
                if (bean.mHavedChecked) {
                    imageChecked.setSelected(true);
                } else {
                    imageChecked.setSelected(false);
                }

                String tag;
                // Only flag 2 is labeled "看涨"; every other value is labeled "看跌" with the green
                // background.
                if (bean.flag == 2) {
                    tag = "看涨";
                    mTxtBuyType.setBackgroundResource(R.drawable.shape_main_orange_2dp);
                } else {
                    tag = "看跌";
                    mTxtBuyType.setBackgroundResource(R.drawable.shape_main_green_2dp);
                }
                mTxtBuyType.setText(tag);

                // The tag shows only when couponId is non-empty, and it is hidden otherwise so a
                // recycled row loses it.
                if (!TextUtils.isEmpty(bean.couponId)) {
                    mTag.setVisibility(View.VISIBLE);
                } else {
                    mTag.setVisibility(View.GONE);
                }

                //盈亏变化字体颜色变化
                int textColorResId;

                // Positive change uses main_organe, negative uses main_green, and exactly zero
                // uses color_666666.
                if (bean.strQuoteChange > 0) {
                    textColorResId = R.color.main_organe;
                } else if (bean.strQuoteChange < 0) {
                    textColorResId = R.color.main_green;
                } else {
                    textColorResId = R.color.color_666666;
                }

                // The per-lot price is formatted as a Double: amount 200 and quantity 2 give
                // "100.0元/手×2手".
                String buySize = String.format("%s元/手×%s手", Double.valueOf(bean.amount / bean.quantity), String.valueOf(bean.quantity));
                mBuySize.setText(buySize);
                if (!TextUtils.isEmpty(bean.openPrice)) {
                    txtHavedPrice.setText(bean.openPrice);
                } else {
                    // A blank string replaces a missing open price so a recycled row does not keep
                    // the old one.
                    txtHavedPrice.setText(" ");
                }
                //监控止盈止损点
                try {
                    // Exact double equality is required, so 3500 and 3500.0 match but 3500.01 does
                    // not. A non-numeric limit makes Double.valueOf throw, the catch below skips
                    // tracking, and binding continues. This runs on every bind, so the event
                    // repeats while the prices stay equal.
                    if (!TextUtils.isEmpty(bean.profitLimitPrice) && Double.valueOf(bean.profitLimitPrice).doubleValue() == bean.mCurrentPrice) {
                        EventTracker.post(114);
                    }
                    if (!TextUtils.isEmpty(bean.lossLimitPrice) && Double.valueOf(bean.lossLimitPrice).doubleValue() == bean.mCurrentPrice) {
                        EventTracker.post(114);
                    }
                } catch (Exception e) {

                }
                // Formats strQuoteChange into the floating money view using the color chosen
                // above.
                TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(), txtFloatingMoney, textColorResId, bean.strQuoteChange);
            }
        }
    }

}
