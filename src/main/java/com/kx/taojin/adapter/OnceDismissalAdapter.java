/*
 * Shows a list of trading orders, one row per OrdersBean, with a checkbox that mirrors each
 * order's checked flag. getView inflates a row only when no recycled view is given, keeps a
 * ViewHolder in the view's tag, and calls bindData on every call, so a recycled row is rewritten
 * for its new order. bindData decides per order whether the header part (product name and latest
 * price) shows. It picks red or green styling from the direction flag, divides fee and amount by
 * 100 for display, and colors the floating profit or loss by its sign.
 */
package com.kx.taojin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.TransactionHavedWarehouseEntity;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;

public class OnceDismissalAdapter extends BaseListAdapter<TransactionHavedWarehouseEntity.OrdersBean> {

    private Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated with
        // attachToRoot false because the ListView adds it itself. Otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_oncedismissal_havedwarehouse, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, so any view state set in bindData has to be set on every
        // branch, or a recycled row keeps the previous order's state.
        holder.bindData(parent.getContext(), getItem(position), position, getCount());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_fees)
        TextView mFees;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_haved_price)
        TextView txtHavedPrice;
        @BindView(R.id.txt_latest_price)
        TextView txtLatestPrice;
        @BindView(R.id.txt_product_floating_profit_or_loss)
        TextView txtProductFloatingProfitOrLoss;
        @BindView(R.id.image_haved_tra_voucher)
        ImageView mImageHavedTraVoucher;
        @BindView(R.id.checkbox_)
        CheckBox mCheckBox;
        @BindView(R.id.lin_header)
        LinearLayout mLinHeader;
        @BindView(R.id.txt_buy_type)
        TextView txtBuyType;
        @BindView(R.id.txt_buy_size)
        TextView txtBuySize;
        @BindView(R.id.txt_yuan)
        TextView txtYuan;

        private View rootView;

        /**
         * Binds the annotated fields from rootView through ButterKnife. It then applies the Din
         * typeface once per inflated row to the three numeric price views; recycled rows keep it,
         * so bindData does not set it again.
         */
        ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);

            AppUtils.setDinTypeface(txtProductFloatingProfitOrLoss, this.rootView.getContext());
            AppUtils.setDinTypeface(txtLatestPrice, this.rootView.getContext());
            AppUtils.setDinTypeface(txtHavedPrice, this.rootView.getContext());
        }


        /**
         * Writes one order into the row. Header visibility comes from isShowHeader, the voucher
         * icon from a non-empty coupon_id, and the checkbox from mHavedChecked; prices and profit
         * or loss then follow.
         */
        public void bindData(Context context, TransactionHavedWarehouseEntity.OrdersBean bean, int position, int count) {

            if (bean.isShowHeader) {
                mLinHeader.setVisibility(View.VISIBLE);
            } else {
                mLinHeader.setVisibility(View.GONE);
            }

            // The product name is written only when the header is visible, and only for a
            // non-empty name; otherwise the view keeps whatever text it had.
            if (mLinHeader.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(bean.name)) {
                    txtProductName.setText(MarketState.getProductDisplayName(bean.name));
                }
            }

            if (!TextUtils.isEmpty(bean.coupon_id)) {
                mImageHavedTraVoucher.setVisibility(View.VISIBLE);
            } else {
                mImageHavedTraVoucher.setVisibility(View.GONE);
            }

            // fee is parsed as a float and divided by 100, e.g. "250" gives 2.5 and shows "2.5元".
            // A null or non-numeric fee makes parseFloat throw.
            mFees.setText((Float.parseFloat(bean.fee) / 100) + "元");

            if (!TextUtils.isEmpty(bean.coupon_id)) {
                mImageHavedTraVoucher.setVisibility(View.VISIBLE);
            } else {
                mImageHavedTraVoucher.setVisibility(View.GONE);
            }

            mCheckBox.setChecked(bean.mHavedChecked);

            // flag 2 selects the 看涨 (rise) label with the FF424A drawables and text color. Every
            // other flag value falls to 看跌 (fall) with the 00AA3B styling.
            if (bean.flag == 2) {
                txtBuyType.setText("看涨");
                txtBuyType.setBackgroundResource(R.drawable.shape_ff424a_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_ff424a_2dp_right);
                txtBuySize.setTextColor(context.getResources().getColor(R.color.color_FF424A));
            } else {
                txtBuyType.setText("看跌");
                txtBuyType.setBackgroundResource(R.drawable.shape_00aa3b_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_00aa3b_2dp_right);
                txtBuySize.setTextColor(context.getResources().getColor(R.color.color_00AA3B));
            }

            // Integer division drops the remainder, so amount "1550" shows "15元". An empty amount
            // leaves the previous text in place.
            if (!TextUtils.isEmpty(bean.amount)) {
                txtBuySize.setText(Integer.parseInt(bean.amount) / 100 + "元");
            }

            // For commodity categories prices show as whole numbers. open_price must parse as an
            // int, and mCurrentPrice is truncated by intValue. Other types go through
            // setFormattedFloat. In both branches the latest price is written only for header rows
            // and uses the bean's own color.
            if (MarketState.isCommodityCategory("" + bean.type)) {
                TextViewUtils.setTextAndColor(context, txtHavedPrice, R.color.color_666666, "" + Integer.parseInt(bean.open_price));
                if (mLinHeader.getVisibility() == View.VISIBLE) {
                    TextViewUtils.setTextAndColor(rootView.getContext(),
                            txtLatestPrice, bean.laststPriceTextColor, "" + bean.mCurrentPrice.intValue());
                }
            } else {
                TextViewUtils.setFormattedFloat(context, txtHavedPrice, R.color.color_666666, Float.parseFloat(bean.open_price));
                if (mLinHeader.getVisibility() == View.VISIBLE) {
                    TextViewUtils.setFormattedFloat(rootView.getContext(), txtLatestPrice, bean.laststPriceTextColor, bean.mCurrentPrice);
                }
            }

            // The sign of strQuoteChange picks the color: positive uses color_ff5050, negative
            // color_00B928, and exactly zero color_212122. The value is always shown signed with
            // two decimals.
            if (bean.strQuoteChange > 0f) {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(),
                        txtProductFloatingProfitOrLoss, R.color.color_ff5050, bean.strQuoteChange);
            } else if (bean.strQuoteChange < 0f) {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(),
                        txtProductFloatingProfitOrLoss, R.color.color_00B928, bean.strQuoteChange);
            } else {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(),
                        txtProductFloatingProfitOrLoss, R.color.color_212122, bean.strQuoteChange);
            }
        }
    }
}
