/*
 * Shows used or expired coupon history rows for HeaderFooterAdapter. The type given to the
 * constructor decides which date and status are shown. bindView writes the source, the product
 * restriction and the amount converted from hundredths, then the date and stacked status text for
 * the chosen type.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.util.TextViewUtils;

public class TakeCouponHistoryAdapter extends HeaderFooterAdapter<VouchersHistoryListBean> {


    private OnVouchersClickListener listener;
    /**
     * 1 shows the use date and a "used" status, and 2 shows the expiry date and an "expired"
     * status. Other values leave both views untouched.
     */
    private int type;

    public TakeCouponHistoryAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, final VouchersHistoryListBean bean) {
        if (bean == null)
            return;
        TextView moneyView = holder.findView(R.id.tv_money);
        TextView endTimeView = holder.findView(R.id.tv_vouchers_end_time);
        TextView descView = holder.findView(R.id.tv_desc);
        TextView statusView = holder.findView(R.id.status);
        TextView sourceView = holder.findView(R.id.source);

        sourceView.setText("来源：" + bean.couponSource);
        if (!TextUtils.isEmpty(bean.productName)) {
            descView.setText(String.format("限%s可用", bean.productName));
        } else {
            descView.setText(" ");
        }
        // couponVal is divided by 100 before formatting, for example 1050 is passed as 10.5.
        moneyView.setText(TextViewUtils.formatDoubleTrimmed(bean.couponVal/100d));
        // Both the date for the chosen type and the type value must match. If the date is empty,
        // the recycled row keeps its old end-time and status text.
        if (!TextUtils.isEmpty(bean.invalidTime) && type == 2) {
            endTimeView.setText(String.format("有效期至%s", bean.invalidTime));
            statusView.setText("已\n过\n期");
        }

        if (!TextUtils.isEmpty(bean.updateTime) && type == 1) {
            endTimeView.setText(String.format("使用日期%s", bean.updateTime));
            statusView.setText("已\n使\n用");
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap reaches onClick2 only when it is not a fast repeat and a listener is
                // present.
                if (!ClickUtils.isFastClick() && listener != null)
                    listener.onClick2(bean);
            }
        });

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_take_coupon_130;
    }

    public interface OnVouchersClickListener {
        void onClick2(VouchersHistoryListBean bean);
    }


}
