/*
 * Shows a list of amount options built from PaymentBean activity entries, with one option marked
 * as selected. selectedIndex starts at 0 and is compared with each row's position in bindData.
 * setSelectedIndex changes it and calls notifyDataSetChanged, so the visible rows rebind and the
 * highlight and check mark move. The list is kept by reference, so changes to it show after the
 * next refresh.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.entity.PaymentBean;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

public class PaymentMoneyAdapter extends BaseAdapter {
    /**
     * Public and writable directly, but only setSelectedIndex refreshes the list. A value outside
     * 0 to count minus 1 highlights no row.
     */
    public int selectedIndex = 0;

    private LayoutInflater inflater;
    /**
     * Kept as given; getCount, getItem and every bind read it directly.
     */
    private List<PaymentBean.ActivityListBean> items;

    public PaymentMoneyAdapter(Context context, List<PaymentBean.ActivityListBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rechargesize, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Passes the whole list together with the position; bindData looks the entry up itself.
        holder.bindData(items, position, getCount());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_size_money)
        TextView mTxtSizeMoney;
        @BindView(R.id.tv_activity_tag)
        TextView mActivityTag;
        @BindView(R.id.ll_price_container)
        View mPriceConteiner;
        @BindView(R.id.unit)
        View unitTv;
        @BindView(R.id.gou)
        View gouIv;

        private View rootView;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }


        public void bindData(List<PaymentBean.ActivityListBean> list, int position, int count) {

            if (list != null) {
                PaymentBean.ActivityListBean activityBean = list.get(position);

                // The typeface is set on every bind rather than once per inflated row.
                AppUtils.setDinTypeface(mTxtSizeMoney, rootView.getContext());

                // An activityAmount of -1 marks the free-entry option: the text becomes 其他金额
                // (other amount) and the unit is hidden. Any other value, e.g. 100, shows "100"
                // with the unit visible.
                if (activityBean.getActivityAmount() == -1) {
                    mTxtSizeMoney.setText("其他金额");
                    unitTv.setVisibility(View.GONE);
                } else {
                    mTxtSizeMoney.setText(activityBean.getActivityAmount() + "");
                    unitTv.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(list.get(position).getCouponCash())) {
                    mActivityTag.setVisibility(View.VISIBLE);
                    mActivityTag.setText(list.get(position).getCouponCash());
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a
                    // coupon keep the same layout.
                    mActivityTag.setVisibility(View.INVISIBLE);
                }

                // Only the row at selectedIndex gets the purple bordered background and a visible
                // check mark. Every other row is reset to the plain background, which recycled
                // rows need.
                if (position == selectedIndex) {
                    mPriceConteiner.setBackgroundResource(R.drawable.shape_radius_2dp_main_purple_1dp);
                    gouIv.setVisibility(View.VISIBLE);
                } else {
                    mPriceConteiner.setBackgroundResource(R.drawable.shape_reharge_item);
                    gouIv.setVisibility(View.GONE);
                }
            }
        }
    }
}
