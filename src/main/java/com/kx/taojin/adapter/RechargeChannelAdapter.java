/*
 * Shows a list of recharge payment channels, each with a name, icon, recommendation badge,
 * optional remark and a check mark on the selected row. The selection is a string position set
 * through setSelectedPosition, which refreshes the list. bindData compares each row's position
 * against it and stores the bean of the matching row in selectedBean as that row is drawn.
 */
package com.kx.taojin.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.RechargeChannelBean;

public class RechargeChannelAdapter extends BaseListAdapter<RechargeChannelBean.PaymentTypeBean> {

    private Activity activity;

    /**
     * Compared with the row position converted to a string, so "2" selects the third row and null
     * selects none.
     */
    private String selectedPosition;

    /**
     * Set only when the selected row is bound, and it keeps its last value until another selected
     * row binds.
     */
    private RechargeChannelBean.PaymentTypeBean selectedBean;

    public RechargeChannelAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_channel, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
            convertView = contentView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(getItem(position), position);
        return convertView;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, so the check marks and selectedBean
     * follow the new value.
     */
    public void setSelectedPosition(String position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        View itemView;
        @BindView(R.id.tv_recharge_channel)
        TextView mRechargeChannel;
        @BindView(R.id.iv_check)
        ImageView mCheck;
        @BindView(R.id.icon_channel)
        ImageView mImgRechargeChannel;
        @BindView(R.id.txt_timeValue)
        TextView txtTimeValue;
        @BindView(R.id.tv_cz_tjian)
        ImageView mTjian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }

        private void bindData(RechargeChannelBean.PaymentTypeBean bean, int position) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getPaymentType())) {
                    // Only three payment type codes are recognised; for any other code the label
                    // and icon are left untouched.
                    if ("alipayJl".equals(bean.getPaymentType())) {
                        mRechargeChannel.setText("支付宝");
                        Glide.with(activity).load(R.mipmap.icon_recharge_ali).into(mImgRechargeChannel);
                    } else if ("wechatYsb".equals(bean.getPaymentType())) {
                        mRechargeChannel.setText("微信");
                        Glide.with(activity).load(R.mipmap.icon_recharge_wechat).into(mImgRechargeChannel);
                    } else if("signYL".equals(bean.getPaymentType())){
                        mRechargeChannel.setText("银联");
                        Glide.with(activity).load(R.mipmap.icon_recharge_yl).into(mImgRechargeChannel);
                    }
                }
                if (!TextUtils.isEmpty(bean.getRecommendLabel())) {
                    // Any value other than "1", including an empty one, hides the badge.
                    if (bean.getRecommendLabel().equals("1")) {//1：推荐  0：不推荐
                        mTjian.setVisibility(View.VISIBLE);
                    } else {
                        mTjian.setVisibility(View.GONE);
                    }
                } else {
                    mTjian.setVisibility(View.GONE);
                }
                // For position 2 the left side is "2", and the row is checked only on an exact
                // string match.
                if (((position + "").equals(selectedPosition))) {
                    mCheck.setSelected(true);
                    selectedBean = bean;
                } else {
                    mCheck.setSelected(false);
                }
                // Visibility depends on startTime, but the text shown is the remark.
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    txtTimeValue.setVisibility(View.VISIBLE);
                    txtTimeValue.setText(bean.getRemark());
                } else {
                    txtTimeValue.setVisibility(View.GONE);
                }
            }
        }
    }

}
