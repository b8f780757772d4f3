/*
 * Binds one pending-order bean into a list row. BaseQuickAdapter calls convert for each row, and
 * convert hands off to bindPendingOrder. That method finds the row's views and sets their
 * typeface. It fills the quote header only for beans that ask for it, then fills the order, fee
 * and direction fields, and last registers child clicks. Any exception inside the try block, such
 * as Double.valueOf on a non-numeric string, ends binding silently at that point. Fields after
 * that point keep whatever the recycled row last showed.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;

public class PendingOrderInAdapterNew extends BaseQuickAdapter<PendingOrderInBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates this layout for each row, so it must contain every view id that
     * bindPendingOrder looks up.
     */
    public PendingOrderInAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingOrderInBean item) {
        // Called by BaseQuickAdapter once per bound row. All the work is kept in bindPendingOrder
        // so it can be overridden on its own.
        bindPendingOrder(helper, item);
    }

    protected void bindPendingOrder(BaseViewHolder helper, PendingOrderInBean item) {

        RelativeLayout rel_name = (RelativeLayout) helper.getView(R.id.rel_top);
        TextView txt_suspendPrice = (TextView) helper.getView(R.id.txt_suspendPrice);
        TextView txtBuyType = (TextView) helper.getView(R.id.txt_buy_type);
        TextView txtBuySize = (TextView) helper.getView(R.id.txt_buy_size);
        TextView txtProductPrice = (TextView) helper.getView(R.id.txt_product_price);
        TextView txtFloatSize = (TextView) helper.getView(R.id.txt_float_size);
        TextView txtVolatility = (TextView) helper.getView(R.id.txt_volatility);

        // The typeface is applied on every bind, recycled rows included, before the try block. A
        // null item still gets it.
        AppUtils.setDinTypeface(txtProductPrice, helper.itemView.getContext());
        AppUtils.setDinTypeface(txtFloatSize, helper.itemView.getContext());
        AppUtils.setDinTypeface(txtVolatility, helper.itemView.getContext());
        AppUtils.setDinTypeface(txt_suspendPrice, helper.itemView.getContext());

        try {
            if (item != null) {
                // Only beans flagged to show the header fill the price block. For other beans the
                // block is hidden and its text and colors are left unchanged.
                if (item.isShowHeader()) {
                    rel_name.setVisibility(View.VISIBLE);
                    txtProductPrice.setText(TextViewUtils.formatDoubleTrimmed(item.getCurrentPrice()));
                    // An empty growth size skips the whole block, so the price keeps the text just
                    // set but the colors of the previous bind.
                    if (!TextUtils.isEmpty(item.getGrowthSize())) {

                        // The sign of the parsed growth picks one color for the growth, price and
                        // change views. For example, "150.00" parses above 0 and gives
                        // color_f74f54, with the raw string shown as the growth.
                        if (Double.valueOf(item.getGrowthSize()) > 0) { //当前涨150.00点  涨幅：0.37%
                            txtFloatSize.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_f74f54));
                            txtProductPrice.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_f74f54));
                            txtVolatility.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_f74f54));

                            txtFloatSize.setText((item.getGrowthSize()));
                            txtVolatility.setText(item.getQuotechange() + "");
                        } else if (Double.valueOf(item.getGrowthSize()) < 0) {
                            txtFloatSize.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_0cb46a));
                            txtProductPrice.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_0cb46a));
                            txtVolatility.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_0cb46a));

                            txtFloatSize.setText(item.getGrowthSize() + "");
                            txtVolatility.setText(item.getQuotechange() + "");
                        } else {
                            txtFloatSize.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_666666));
                            txtProductPrice.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_666666));
                            txtVolatility.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_666666));

                            txtFloatSize.setText("0");
                            txtVolatility.setText("0%");
                        }
                    }
                } else {
                    rel_name.setVisibility(View.GONE);
                }
                // Each field is written only when its source string is non-empty. Otherwise a
                // recycled row keeps its old text.
                if(!TextUtils.isEmpty(item.getProductName())){
                    helper.setText(R.id.txt_product_name, item.getProductName());
                }
                if(!TextUtils.isEmpty(item.getSuspendPrice())){
                    txt_suspendPrice.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.getSuspendPrice())));
                }
                if (!TextUtils.isEmpty(item.getProductPrice()) && !TextUtils.isEmpty(item.getQuantity())) {
                    // The amount is unit price times lots. For example, price "8" and quantity "3"
                    // give 24.0, which is trimmed by formatDoubleTrimmed and suffixed with 元.
                    txtBuySize.setText(String.format("%s元", TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.getProductPrice()) * (Double.valueOf(item.getQuantity())))));
                }
                if (!TextUtils.isEmpty(item.getQuantity()) && !TextUtils.isEmpty(item.getProductPrice())) {
                    // Shows the per-lot price and the lot count, so "8" and "3" read as 8元/手×3手
                    // once the price is trimmed.
                    helper.setText(R.id.txt_opening_cost, TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.getProductPrice())) + "元/手" + "×" + item.getQuantity() + "手");
                }
                //蜂币手续费券
                if(!TextUtils.isEmpty(item.getCouponId()) && !TextUtils.equals("0",item.getCouponId())) {
                    // A coupon id that is non-empty and not "0" shows the voucher icon and forces
                    // the close fee to 0元.
                    helper.setVisible(R.id.image_haved_tra_voucher, true);
                    helper.setText(R.id.txt_close_fee, "0元");
                }else{
                    helper.setVisible(R.id.image_haved_tra_voucher, false);
                    // Without a coupon, the fee is the per-lot fee times the quantity. For
                    // example, "0.5" × "3" gives 1.5, shown with 元 after formatting.
                    if(!TextUtils.isEmpty(item.getFee()) && !TextUtils.isEmpty(item.getQuantity())) {
                        helper.setText(R.id.txt_close_fee, TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.getFee()) * (Double.valueOf(item.getQuantity()))) + "元");
                    }
                }

                // Only flag 2 gets the 看涨 label and the color_f74f54 styling. Every other flag
                // value falls to the 看跌 styling.
                if (item.getFlag() == 2) {
                    txtBuyType.setText("看涨");
                    txtBuyType.setBackgroundResource(R.drawable.shape_f74f54_2dp_left);
                    txtBuySize.setBackgroundResource(R.drawable.shape_f74f54_2dp_right);
                    txtBuySize.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_f74f54));
                } else {
                    txtBuyType.setText("看跌");
                    txtBuyType.setBackgroundResource(R.drawable.shape_0cb46a_2dp_left);
                    txtBuySize.setBackgroundResource(R.drawable.shape_0cb46a_2dp_right);
                    txtBuySize.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_0cb46a));
                }
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.txt_pendorder_time, item.getCreateTime());
                }
                if (!TextUtils.isEmpty(item.getFloatPoint())) {
                    helper.setText(R.id.txt_opening_deviation, item.getFloatPoint()+ "点");
                }
                // Both limits must be present. The text shows the profit limit first and then the
                // loss limit, each as a percentage.
                if (!TextUtils.isEmpty(item.getLossLimit()) && !TextUtils.isEmpty(item.getProfitLimit())) {
                    helper.setText(R.id.txt_profit_loss, "止盈 " + item.getProfitLimit() + "%" + "   止损 " + item.getLossLimit() + "%");
                }
                // Taps on the cancel button and on the header are routed to the adapter's
                // child-click listener. They are registered only for a non-null item.
                helper.addOnClickListener(R.id.txt_cancel_pendingorder)
                        .addOnClickListener(R.id.rel_top);
            }
        } catch (Exception e) {
        }
    }
}
