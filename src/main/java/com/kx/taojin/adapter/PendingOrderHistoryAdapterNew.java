/*
 * Binds the history rows of pending orders, with at most one row expanded at a time. A single
 * expandedOrderId decides whether a row shows its two detail sections. bindDetail first sets those
 * visibilities and then reads them back to decide which detail fields to fill, so the visibility
 * steps must stay ahead of the filling steps. A row's detail toggle rewrites expandedOrderId and
 * refreshes the whole list, which runs bindDetail again for every visible row.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.util.TextViewUtils;

public class PendingOrderHistoryAdapterNew extends BaseQuickAdapter {

    /**
     * The suspend-order id of the one expanded row; null or empty means none is expanded. Setting
     * it to another id collapses the previous row on the next bind.
     */
    private String expandedOrderId;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a PendingOrderInBean, or this cast throws.
        bindDetail(helper, (PendingOrderInBean) item);
    }

    public PendingOrderHistoryAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    protected void bindDetail(BaseViewHolder helper, PendingOrderInBean bean) {

        TextView txtDetailsTextview = (TextView) helper.getView(R.id.txt_details_textview);
        ImageView ivInstruction = (ImageView) helper.getView(R.id.image_instruction);

        LinearLayout linPendingorderDetailsOne = (LinearLayout) helper.getView(R.id.lin_pendingorder_details_one);
        LinearLayout linPendingorderDetailsTwo = (LinearLayout) helper.getView(R.id.lin_pendingorder_details_two);

        View lineCenter = (View) helper.getView(R.id.line_center);

        LinearLayout linError_one = (LinearLayout) helper.getView(R.id.lin_pendingorder_error);
        LinearLayout linSuccess_one = (LinearLayout) helper.getView(R.id.lin_pendingorder_success);

        TextView txtBuySize_one = (TextView) helper.getView(R.id.txt_buy_size);
        ImageView imageHavedTraVoucher_one = (ImageView) helper.getView(R.id.image_haved_tra_voucher);
        TextView txtBuyFlag_one = (TextView) helper.getView(R.id.txt_buy_flag);

        LinearLayout lin_show_detail = (LinearLayout) helper.getView(R.id.lin_show_detail);

        TextView txtBuyType = (TextView) helper.getView(R.id.txt_buy_type);
        TextView txtOpenTime = (TextView) helper.getView(R.id.txt_open_time);
        TextView txtCreateTime = (TextView) helper.getView(R.id.txt_createTime);


        // The row stays collapsed when nothing is expanded or when this order has no id, so an
        // order without an id can never match the expanded one.
        if (TextUtils.isEmpty(expandedOrderId) || TextUtils.isEmpty(bean.getSuspendOrder())) {
            linPendingorderDetailsOne.setVisibility(View.GONE);
            linPendingorderDetailsTwo.setVisibility(View.GONE);
            lineCenter.setVisibility(View.GONE);
            txtDetailsTextview.setText("详情");

            ivInstruction.setBackgroundResource(R.drawable.order_down);
        } else if (TextUtils.equals(expandedOrderId, bean.getSuspendOrder())) {
            linPendingorderDetailsOne.setVisibility(View.VISIBLE);
            linPendingorderDetailsTwo.setVisibility(View.VISIBLE);

            ivInstruction.setBackgroundResource(R.drawable.order_up);
            txtDetailsTextview.setText("收起");

            // The center line shows only for the failure statuses "2" and "3", and status "1"
            // hides it. Any other status leaves it as the recycled view had it.
            if (!TextUtils.isEmpty(bean.getSuspendStatus())) {

                if (TextUtils.equals(bean.getSuspendStatus(), "1")) {


                    lineCenter.setVisibility(View.GONE);

                } else if (TextUtils.equals(bean.getSuspendStatus(), "2")
                        || TextUtils.equals(bean.getSuspendStatus(), "3")) {

                    lineCenter.setVisibility(View.VISIBLE);

                }

            }


        } else {
            linPendingorderDetailsOne.setVisibility(View.GONE);
            linPendingorderDetailsTwo.setVisibility(View.GONE);
            lineCenter.setVisibility(View.GONE);
            txtDetailsTextview.setText("详情");
            ivInstruction.setBackgroundResource(R.drawable.order_down);
        }


        // For statuses "1", "2" and "3", this label overwrites the text set by the expand branch
        // above. The same branch also chooses which of the success and error blocks is visible.
        if (!TextUtils.isEmpty(bean.getSuspendStatus())) {

            if (TextUtils.equals(bean.getSuspendStatus(), "1")) {
                txtDetailsTextview.setText("下单成功");
                txtDetailsTextview.setTextColor(Color.parseColor("#E8C38E"));
                linError_one.setVisibility(View.GONE);
                linSuccess_one.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(bean.getSuspendStatus(), "2")
                    || TextUtils.equals(bean.getSuspendStatus(), "3")) {
                txtDetailsTextview.setText("下单失败");
                txtDetailsTextview.setTextColor(Color.parseColor("#94999F"));
                linError_one.setVisibility(View.VISIBLE);
                linSuccess_one.setVisibility(View.GONE);

            }


        }


        // An empty product name leaves the TextView's current text unchanged.
        if (!TextUtils.isEmpty(bean.getProductName())) {

            helper.setText(R.id.txt_product_name, bean.getProductName());

        }

        if (!TextUtils.isEmpty(bean.getProductPrice()) && !TextUtils.isEmpty(bean.getQuantity())) {

            // The total spent: price "12.5" times quantity "4" gives 50.0, shown through
            // formatDoubleTrimmed with 元. A non-numeric value throws NumberFormatException.
            double dreamJackpotStr = Double.valueOf(bean.getProductPrice()) * Double.valueOf(bean.getQuantity());
            txtBuySize_one.setText(String.format("%s元", TextViewUtils.formatDoubleTrimmed(dreamJackpotStr)));

        }

        // The voucher icon shows only for a non-empty coupon id other than "0".
        if (!TextUtils.isEmpty(bean.getCouponId()) && !TextUtils.equals("0", bean.getCouponId())) {

            imageHavedTraVoucher_one.setVisibility(View.VISIBLE);
        } else {

            imageHavedTraVoucher_one.setVisibility(View.GONE);
        }


        // Flag 2 gets the 看涨 style; every other flag value gets the 看跌 style.
        if (bean.getFlag() == 2) {

            txtBuyFlag_one.setText("看涨");
            txtBuyFlag_one.setBackgroundResource(R.drawable.shape_f74f54_2dp_left);
            txtBuySize_one.setBackgroundResource(R.drawable.shape_f74f54_2dp_right);
            txtBuySize_one.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_f74f54));
        } else {

            txtBuyFlag_one.setText("看跌");
            txtBuyFlag_one.setBackgroundResource(R.drawable.shape_0cb46a_2dp_left);
            txtBuySize_one.setBackgroundResource(R.drawable.shape_0cb46a_2dp_right);
            txtBuySize_one.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_0cb46a));
        }

        // Visibility was set earlier in this method, so these checks follow the expand state, and
        // collapsed rows skip the number parsing below.
        if (linPendingorderDetailsOne.getVisibility() == View.VISIBLE) {


            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                txtCreateTime.setText(bean.getCreateTime());
            } else {
                txtCreateTime.setText("");
            }

            if (!TextUtils.isEmpty(bean.getSuspendPrice())) {
                helper.setText(R.id.txt_suspendPrice, TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.getSuspendPrice())));

            }


        }

        // The payment label is 代金券 for a non-zero coupon id, otherwise 现金.
        if (linPendingorderDetailsTwo.getVisibility() == View.VISIBLE) {

            if (!TextUtils.isEmpty(bean.getCouponId()) && !TextUtils.equals("0", bean.getCouponId())) {
                txtBuyType.setText("代金券");
            } else {
                txtBuyType.setText("现金");
            }

            if (!TextUtils.isEmpty(bean.getFloatPoint()) && !TextUtils.isEmpty(bean.getFloatPoint())) {

                helper.setText(R.id.txt_floatPoint, TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.getFloatPoint())) + "点");
            }
        }

        // Filled only when the status branch above made the success block visible.
        if (linSuccess_one.getVisibility() == View.VISIBLE) {


            if (!TextUtils.isEmpty(bean.getOpenPrice())) {
                helper.setText(R.id.txt_open_price, TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.getOpenPrice())));

            }
            if (!TextUtils.isEmpty(bean.getOpenTime())) {
                txtOpenTime.setText(bean.getOpenTime());

            }
        }

        // The failure reason is set only when the error block is showing and the reason is
        // non-empty.
        if (linError_one.getVisibility() == View.VISIBLE) {

            if (!TextUtils.isEmpty(bean.getReason())) {
                helper.setText(R.id.txt_error_reason, bean.getReason());
            }
        }


        // A new listener is attached on each bind so that it captures this row's bean. Clicks that
        // ClickUtils.isFastClick reports as too quick are ignored.
        lin_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    // Tapping with nothing expanded, or on an order without an id, expands this
                    // order. Tapping the expanded order clears the id to collapse it. Tapping any
                    // other order moves the expansion there.
                    if (TextUtils.isEmpty(expandedOrderId) || TextUtils.isEmpty(bean.getSuspendOrder())) {
                        expandedOrderId = bean.getSuspendOrder();
                    } else if (TextUtils.equals(expandedOrderId, bean.getSuspendOrder())) {
                        expandedOrderId = "";
                    } else {
                        expandedOrderId = bean.getSuspendOrder();
                    }
                    // A full refresh rebinds every row, so the previously expanded row collapses
                    // as well.
                    notifyDataSetChanged();
                }
            }
        });


    }


}
