/*
 * Lists closed positions with product name, direction tag and stake amount, profit or loss, close
 * time and a voucher mark. getView reuses a ViewHolder kept in each row view's tag, and bind
 * refreshes the row from its DealCloseWareHouseEntity. A tap on a row opens OrderDetailActivity
 * with that entity. The adapter's context supplies colours and starts the activity, so it must be
 * one that can start activities.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.ui.transaction.OrderDetailActivity;
import com.kx.taojin.util.tools.AppUtils;

public class DealCloseWareHouseAdapter extends BaseListAdapter<DealCloseWareHouseEntity> {

    private String text = "";
    private Context context;

    public DealCloseWareHouseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_deal_closewarehouse_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row view is passed so that bind can replace its click listener with one capturing
        // the current entity.
        holder.bind(getItem(position), convertView, position);
        return convertView;
    }



    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_close_time)
        TextView txtCloseTime;
        @BindView(R.id.txt_income)
        TextView txtInCome;
        @BindView(R.id.tv_buy_desc)
        TextView txtBuySize;
        @BindView(R.id.tv_buy_flag)
        TextView txtBuyType;
        @BindView(R.id.image_haved_tra_voucher)
        ImageView mImageHavedTraVoucher;
        View itemView;

        public ViewHolder(View convertView) {
            itemView = convertView;
            ButterKnife.bind(this, convertView);
            // The typeface is applied once per inflated view, since recycled rows keep the same
            // holder and TextView.
            AppUtils.setDinTypeface(txtInCome,itemView.getContext());
        }

        public void bind(final DealCloseWareHouseEntity entity, View convertView, int position) {
            // A null entity returns before any view is touched, and the click listener from the
            // previous bind stays in place.
            if (entity == null) {
                return;
            }
            if (!TextUtils.isEmpty(entity.productName)) {
                txtProductName.setText(entity.productName);
            }else {
                txtProductName.setText("");
            }
            if (!TextUtils.isEmpty(entity.couponId)) {
                mImageHavedTraVoucher.setVisibility(View.VISIBLE);
            } else {
                mImageHavedTraVoucher.setVisibility(View.GONE);
            }
            // Direction 2 is shown as a rise in red styling. Every other value, not only one
            // specific code, falls to the green fall styling.
            if (entity.direction == 2) {
                txtBuyType.setText("看涨");
                txtBuyType.setBackgroundResource(R.drawable.shape_f74f54_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_f74f54_2dp_right);
                txtBuySize.setTextColor(context.getResources().getColor(R.color.color_f74f54));
                txtBuySize.setText(String.format("%s元", entity.amount));
            } else {
                txtBuyType.setText("看跌");
                txtBuyType.setBackgroundResource(R.drawable.shape_0cb46a_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_0cb46a_2dp_right);
                txtBuySize.setTextColor(context.getResources().getColor(R.color.color_0cb46a));
                txtBuySize.setText(String.format("%s元", entity.amount));
            }
            // Only strictly positive results get a plus sign and red. Zero and losses are shown
            // as-is in green, so 12.5 shows "+12.5" while 0 shows "0".
            if (entity.plAmount > 0) {
                txtInCome.setText(String.format("+%s", entity.plAmount));
                txtInCome.setTextColor(itemView.getContext().getResources().getColor(R.color.color_FF424A));
            } else {
                txtInCome.setText(String.valueOf(entity.plAmount));
                txtInCome.setTextColor(itemView.getContext().getResources().getColor(R.color.color_00AA3B));
            }
            txtCloseTime.setText(entity.closeTime);
            // A new listener is set on each bind, so a recycled row opens the order it currently
            // shows. The entity is put in a Bundle stored under "data", and must therefore be
            // Serializable.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DealCloseWareHouseEntity", entity);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
