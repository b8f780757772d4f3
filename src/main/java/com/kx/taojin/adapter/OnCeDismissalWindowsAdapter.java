/*
 * Lists held orders, TransactionHavedWarehouseEntity.OrdersBean items, in
 * list_oncedismissalwindows rows that show the display name, the amount per lot and the quote
 * change. getView reuses the ViewHolder stored in each row's tag, and bind colours the change by
 * its sign.
 */
package com.kx.taojin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.TransactionHavedWarehouseEntity;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.util.TextViewUtils;

public class OnCeDismissalWindowsAdapter extends BaseListAdapter<TransactionHavedWarehouseEntity.OrdersBean> {

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_oncedismissalwindows, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position, getCount());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_float_price)
        TextView txtFloatPrice;

        View rootView;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

        /**
         * data must be non-null and its amount an integer string. The amount is divided by
         * quantity and then by 100, so "60000" over 3 lots gives 200元/手*3手.
         */
        public void bind(TransactionHavedWarehouseEntity.OrdersBean data, int position, int count) {
            txtProductName.setText(MarketState.getProductDisplayName(data.name));
            txtContent.setText((Integer.parseInt(data.amount)/data.quantity/100) + "元/手*" + data.quantity + "手");


            // A positive change uses color_ff5050, a negative one color_00B928 and zero
            // color_212122. TextViewUtils.setSignedTwoDecimalFloat writes the value in that
            // colour.
            float floatPrice = data.strQuoteChange;
            if (floatPrice > 0) {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(), txtFloatPrice,
                        R.color.color_ff5050, floatPrice);
            } else if (floatPrice < 0) {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(), txtFloatPrice, R.color.color_00B928, floatPrice);
            } else {
                TextViewUtils.setSignedTwoDecimalFloat(rootView.getContext(), txtFloatPrice, R.color.color_212122, floatPrice);
            }


        }
    }
}
