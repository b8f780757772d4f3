/*
 * Binds unused vouchers into rows from item_unused_vouchers_130. The texts are the face value, the
 * expiry, the source, the contract restriction and a label "元…券" built around the contract name.
 * Unlike the coupon adapter, only the tv_go_to_order view is clickable, and it passes the bean to
 * OnVoucherClickListener.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.TextViewUtils;

/**
 * @desc 未使用的代金券
 */

public class UnusedVouchersAdapter extends HeaderFooterAdapter<UserBalanceBean.CouponBean> {

    /**
     * Set through setListener. While it is null, taps on the order view do nothing.
     */
    private OnVoucherClickListener listener;

    public void setListener(OnVoucherClickListener listener) {
        this.listener = listener;
    }

    public UnusedVouchersAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(CommonViewHolder holder, int position, final UserBalanceBean.CouponBean bean) {
        if (bean == null)
            return;
        TextView moneyView = holder.findView(R.id.tv_money);
        TextView endTimeView = holder.findView(R.id.tv_vouchers_time);
        TextView descView = holder.findView(R.id.tv_desc);
        TextView sourceView = holder.findView(R.id.source);
        View goToOrderView = holder.findView(R.id.tv_go_to_order);
        TextView couponDescView = holder.findView(R.id.desc);

        // The value is used without scaling, for example a faceValue of 20.0 goes to
        // formatDoubleTrimmed as is.
        moneyView.setText(TextViewUtils.formatDoubleTrimmed(bean.faceValue));
        endTimeView.setText(String.format("有限期至%s", DateFormatter2.formatDate(bean.expireTime)));
        sourceView.setText("来源："+bean.couponSource);
        if (!TextUtils.isEmpty(bean.contractName)) {
            descView.setText(String.format("%s可用", bean.contractName));
        } else {
            descView.setText(" ");
        }
        // An empty contract name gives "元券". The name "A" gives "元A券".
        couponDescView.setText(String.format("元%s券", TextUtils.isEmpty(bean.contractName) ? "" : bean.contractName));

        // Only this child view responds to taps, and the row itself gets no click handler here.
        goToOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick() && listener != null)
                    listener.onClick(bean);
            }
        });


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_unused_vouchers_130;
    }


    public interface OnVoucherClickListener {

        void onClick(UserBalanceBean.CouponBean bean);
    }

}
