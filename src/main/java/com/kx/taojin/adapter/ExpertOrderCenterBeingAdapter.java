/*
 * Fills each row of a list of open expert orders. getView inflates the row layout only for a fresh
 * view, keeps a ViewHolder in the view's tag, and rebinds that holder to the current item on every
 * call. bind writes the order's time, product name, stake, direction, open price, limits and
 * follower summary. It then searches MarketState.firstProductPrice for the product's latest quote
 * to show how far the price has moved since opening. The row's two buttons pass the currently
 * bound bean to the adapter's OrderCenterCallback.
 */
package com.kx.taojin.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ExpertOrderCenterBeingBean;
import com.kx.taojin.listener.OrderCenterCallback;
import com.kx.taojin.util.DateFormatter2;

import java.util.List;

public class ExpertOrderCenterBeingAdapter extends BaseListAdapter<ExpertOrderCenterBeingBean> {

    /**
     * Receives the two button taps; while it is null, taps on either button do nothing.
     */
    private OrderCenterCallback listener;

    public void setListener(OrderCenterCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // attachToRoot is false because the list attaches the row itself. Building the holder
        // binds its view fields once, and every later row this view shows reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expertordercenterbeing, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding on every call, not only after inflating, is what makes a recycled view show its
        // new item.
        holder.bind(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_buy_type)
        TextView txtBuyType;
        @BindView(R.id.txt_buy_size)
        TextView txtBuySize;
        @BindView(R.id.txt_open_price)
        TextView txtOpenPrice;
        @BindView(R.id.txt_float_price)
        TextView txtFloatPrice;
        @BindView(R.id.txt_butwith_content)
        TextView txtButwithContent;
        @BindView(R.id.tv_time)
        TextView txtTime;
        @BindView(R.id.txt_profit_limit)
        TextView txtProfitLimit;
        @BindView(R.id.txt_loss_limit)
        TextView txtLossLimit;
        View itemView;
        int position;

        public ViewHolder(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            this.position = position;
        }

        public void bind(final ExpertOrderCenterBeingBean item, int position) {
            // recycled views are rebound to other rows, so the click target follows the bound row
            this.position = position;
            if (!TextUtils.isEmpty(item.getOpenTime())) {
                String str = DateFormatter2.formatDateTime(item.getOpenTime(), true);
                txtTime.setText(str);
            } else {
                txtTime.setText("");
            }
            if (!TextUtils.isEmpty(item.getProductName())) {
                txtProductName.setText(MarketState.getProductDisplayName(item.getProductName()));
            } else {
                txtProductName.setText("");
            }
            // Amount is an integer string divided by 100 with integer division: "12345" gives 123,
            // shown as "123元".
            if (!TextUtils.isEmpty(item.getAmount())) {
                Integer tmp = Integer.parseInt(item.getAmount()) / 100;
                txtBuySize.setText(tmp + "元");
            } else {
                txtBuySize.setText("");
            }

            // flag 0 selects the "看涨" label and the FF424A styles; any other value selects "看跌"
            // and the 00AA3B styles. Both branches set the label, both backgrounds and the text
            // color, so a recycled row never keeps the previous row's look.
            if (item.getFlag() == 0) {
                txtBuyType.setText("看涨");
                txtBuyType.setBackgroundResource(R.drawable.shape_ff424a_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_ff424a_2dp_right);
                txtBuySize.setTextColor(itemView.getContext().getResources().getColor(R.color.color_FF424A));
            } else {
                txtBuyType.setText("看跌");
                txtBuyType.setBackgroundResource(R.drawable.shape_00aa3b_2dp_left);
                txtBuySize.setBackgroundResource(R.drawable.shape_00aa3b_2dp_right);
                txtBuySize.setTextColor(itemView.getContext().getResources().getColor(R.color.color_00AA3B));
            }
            if (!TextUtils.isEmpty(item.getOpenPrice())) {
                txtOpenPrice.setText(item.getOpenPrice());
            } else {
                txtOpenPrice.setText("");
            }
            txtProfitLimit.setText(item.getProfitLimit() + "%");
            txtLossLimit.setText(item.getLossLimit() + "%");

            // Html.fromHtml turns the font tags into colored spans around the two numbers, so 5
            // followers and 30 points read "5人跟买，获得30积分" with 5 and 30 highlighted.
            String content = "<font color='#FF8400'>" + item.getBuyNumber() + "人</font>跟买，获得<font color='#FF8400'>" + item.getBuyPoint() + "</font>积分";
            txtButwithContent.setText(Html.fromHtml(content));

            // With no quote list available or no open price, the float price view is left empty
            // and binding stops here.
            txtFloatPrice.setText("");
            if (MarketState.firstProductPrice == null || MarketState.firstProductPrice.getPrices().size() <= 0
                    || TextUtils.isEmpty(item.getOpenPrice())) {
                return;
            }
            // only the first matching price row is used
            for (List<String> str : MarketState.firstProductPrice.getPrices()) {
                // A price row matches when its first cell equals the item's typeId as text. Rows
                // with fewer than 7 cells are skipped, and the third cell is read as the current
                // price, with an empty cell counting as 0.
                if (str == null || str.size() < 7 || str.get(0) == null || !str.get(0).equals(item.getTypeId() + "")) {
                    continue;
                }
                int curPriceInt = 0;
                if (!TextUtils.isEmpty(str.get(2))) {
                    curPriceInt = Integer.parseInt(str.get(2));
                }
                String change = "";
                int resourceId = 0;

                // The sign and color depend on the order direction. With open 3500 and quote 3520,
                // flag 0 shows "+20" in FF424A, while any other flag shows "-20" in 00AA3B. Equal
                // prices show "0" with no sign in 666666.
                if (item.getFlag() == 0) {
                    if (curPriceInt > Integer.parseInt(item.getOpenPrice())) {
                        change = "+";
                        resourceId = R.color.color_FF424A;
                    } else if (curPriceInt < Integer.parseInt(item.getOpenPrice())) {
                        change = "-";
                        resourceId = R.color.color_00AA3B;
                    } else {
                        resourceId = R.color.color_666666;
                    }
                } else if (curPriceInt > Integer.parseInt(item.getOpenPrice())) {
                    change = "-";
                    resourceId = R.color.color_00AA3B;
                } else if (curPriceInt < Integer.parseInt(item.getOpenPrice())) {
                    change = "+";
                    resourceId = R.color.color_FF424A;
                } else {
                    resourceId = R.color.color_666666;
                }

                txtFloatPrice.setTextColor(itemView.getContext().getResources().getColor(resourceId));
                txtFloatPrice.setText(change + Math.abs(curPriceInt - Integer.parseInt(item.getOpenPrice())));
                break;
            }


        }

        /**
         * Both button ids are routed here. isFastClick filters quick repeat taps, and getItem uses
         * the position last stored by bind, so the callback gets the row being shown. Product
         * details reports onOrderRejected and buy now reports onOrderAccepted.
         */
        @OnClick({R.id.txt_go_productdetails, R.id.txt_buynow})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.txt_go_productdetails:
                    if (!ClickUtils.isFastClick() && listener != null) {
                        listener.onOrderRejected(getItem(position));
                    }
                    break;
                case R.id.txt_buynow:
                    if (!ClickUtils.isFastClick() && listener != null) {
                        listener.onOrderAccepted(getItem(position));
                    }
                    break;
            }
        }
    }
}
