/*
 * Shows voucher history rows, used or expired, for HeaderFooterAdapter. The type given to the
 * constructor picks which date and status apply. bindView writes the label, source, restriction
 * and amount. When the date for the chosen type exists, it also switches the background image and
 * dims the row. Taps go to OnHistoryVoucherClickListener when one is present and the tap is not a
 * fast repeat.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.util.TextViewUtils;

public class VouchersHistoryAdapter extends HeaderFooterAdapter<VouchersHistoryListBean> {

    private OnHistoryVoucherClickListener listener;
    /**
     * 1 means used, shown with updateTime, and 2 means expired, shown with invalidTime.
     */
    private int type;

    public VouchersHistoryAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, final VouchersHistoryListBean bean) {
        if (bean == null)
            return;
        TextView moneyView = holder.findView(R.id.tv_money);
        TextView endTimeView = holder.findView(R.id.tv_vouchers_time);
        TextView descView = holder.findView(R.id.tv_desc);
        TextView statusView = holder.findView(R.id.status);
        TextView sourceView = holder.findView(R.id.source);
        // The unchecked findView cast lets the same lookup return a ViewGroup here and an
        // ImageView below.
        ViewGroup rootLayout = holder.findView(R.id.root_layout);
        TextView couponDescView = holder.findView(R.id.desc);
        ImageView couponBgView = holder.findView(R.id.coupon_bg);

        // With an empty product name the label is "元券". The name "B" gives "元B券".
        couponDescView.setText(String.format("元%s券", TextUtils.isEmpty(bean.productName) ? "" : bean.productName));
        sourceView.setText("来源：" + bean.couponSource);
        if (!TextUtils.isEmpty(bean.productName)) {
            descView.setText(String.format("%s可用", bean.productName));
        } else {
            descView.setText(" ");
        }
        // couponVal is formatted unscaled here, while TakeCouponHistoryAdapter divides it by 100
        // first.
        moneyView.setText(TextViewUtils.formatDoubleTrimmed(bean.couponVal));
        // Background and alpha change only inside these two branches. A row whose type and date do
        // not match keeps the values the layout or a previous bind set.
        if (!TextUtils.isEmpty(bean.invalidTime) && type == 2) {
            endTimeView.setText(String.format("有效期至%s", bean.invalidTime));
            statusView.setText("已过期");
            couponBgView.setImageResource(R.drawable.coupon_background_unused_yyzt);
            // 0.7 alpha dims the root layout and every child drawn inside it.
            rootLayout.setAlpha(0.7f);
        }

        if (!TextUtils.isEmpty(bean.updateTime) && type == 1) {
            endTimeView.setText(String.format("使用日期:%s", bean.updateTime));
            statusView.setText("已使用");
            couponBgView.setImageResource(R.drawable.coupon_background_unused_yyzt);
            rootLayout.setAlpha(0.7f);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap reaches onClick3 only when a listener is present and the tap is not a fast
                // repeat.
                if (!ClickUtils.isFastClick() && listener != null)
                    listener.onClick3(bean);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_vouchers_130;
    }


    public interface OnHistoryVoucherClickListener {
        void onClick3(VouchersHistoryListBean bean);
    }
}
