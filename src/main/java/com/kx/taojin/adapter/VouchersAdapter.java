/*
 * Lists a user's coupons in a ListView, showing each coupon's amount, usage rule and expiry, plus
 * a button that jumps to trading. getView reuses rows through a tagged ViewHolder whose views
 * ButterKnife fills, and records the hosting Activity so the button can close it. Pressing the
 * button opens the detail screen of the first product in the shared market list, posts a tracking
 * event and finishes that Activity.
 */
package com.kx.taojin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HLUserInfoEntity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.TextViewUtils;

public class VouchersAdapter extends BaseListAdapter<HLUserInfoEntity.CouponsBean> {
    /**
     * Taken from the parent's context on each getView call; it stays null when that context is not
     * an Activity, and then a click finishes nothing.
     */
    private Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_vouchers, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (parent.getContext() instanceof Activity) {
            activity = (Activity) parent.getContext();
        }
        holder.bind(getItem(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_Vouchers_size)
        TextView txtVouchersSize;
        @BindView(R.id.txt_size_role)
        TextView txtSizeRole;
        @BindView(R.id.txt_end_time)
        TextView txtEndTime;
        @BindView(R.id.txt_immediately_Order)
        TextView txtImmediatelyOrder;
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(HLUserInfoEntity.CouponsBean couponsBean) {
            // The stored amount is divided by 100 before display, in both the amount text and the
            // txt_size_role string; an amount of 500 shows as 5.
            txtVouchersSize.setText("¥ " + (couponsBean.getAmount() / 100));
            txtSizeRole.setText(itemView.getContext().getResources().getString(R.string.txt_size_role, couponsBean.getAmount() / 100));
            // The expiry text is written only when the coupon has a non-empty end time.
            if (!TextUtils.isEmpty(couponsBean.getEnd_time())) {
                TextViewUtils.setFormattedDateTime(itemView.getContext(), txtEndTime, R.color.color_939AA5, couponsBean.getEnd_time(), "", "到期");
            }

            txtImmediatelyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless the shared market result exists and has at least
                    // one product.
                    if(MarketState.etListResult != null && MarketState.etListResult.products != null && MarketState.etListResult.products.size()>0){
                        Intent it = ProductDetailActivity_KXGJJ.createIntent(itemView.getContext(),
                                MarketState.etListResult.products.get(0).id);
                        itemView.getContext().startActivity(it);
                        EventTracker.post(23);

                        // The current screen is finished only after the detail activity has been
                        // started.
                        if (activity != null){
                            activity.finish();
                        }
                    }
                }
            });
        }

    }
}
