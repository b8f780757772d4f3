/*
 * Fills rows for a list of open positions, MeOrderCenterBeingBean items, from the
 * item_meordercenterbeing layout. getView reuses a row's ViewHolder through the view tag.
 * ViewHolder.bind writes the order's fixed fields, then resets the profit and price-change views
 * to blank grey text. bind next searches the shared MarketState.firstProductPrice quote rows for
 * the order's typeId; on a match it works out the live profit and point change against the open
 * price and colours them by the position's direction. Quotes are read only when a row is bound, so
 * the figures change only when the list redraws that row.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.MeOrderCenterBeingBean;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.ImageLoader;

import java.util.List;

public class MeOrderCenterBeingAdapter extends BaseListAdapter<MeOrderCenterBeingBean> {


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meordercenterbeing, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }


    /**
     * Holds the views of one row plus its root view, whose context supplies the colours and the
     * typeface.
     */
    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_buy_size)
        TextView txtBuySize;
        @BindView(R.id.txt_buy_type)
        TextView txtBuyType;
        @BindView(R.id.tv_nickname)
        TextView txtFollowPersonname;
        @BindView(R.id.img_icon)
        CircleImageView txtFollowPersonAvatar;
        @BindView(R.id.txt_open_price)
        TextView txtOpenPrice;
        @BindView(R.id.txt_float_price)
        TextView txtFloatPrice;
        @BindView(R.id.txt_handling_fee)
        TextView txtHandlingFee;
        @BindView(R.id.txt_profit_money)
        TextView txtProfitMoney;
        @BindView(R.id.txt_yuan)
        TextView txtYuan;
        @BindView(R.id.txt_open_time)
        TextView txtOpenTime;
        View rootView;



        /**
         * Fields are bound before txtProfitMoney gets the DIN typeface through
         * AppUtils.setDinTypeface; before ButterKnife.bind that field is still null. The font is
         * set once per inflated row, not on every bind.
         */
        public ViewHolder(View rootView, int position) {
            ButterKnife.bind(this, rootView);

            this.rootView = rootView;

            AppUtils.setDinTypeface(txtProfitMoney, rootView.getContext());
        }

        public void bind(MeOrderCenterBeingBean data, int position) {
            if (data != null) {

                // Open time, product name, fee and nickname are written only when present, so an
                // empty value leaves the text shown for the previous item in a recycled row.
                if(!TextUtils.isEmpty(data.getOpenTime())){
                    String time = DateFormatter2.formatDate(data.getOpenTime(), true);
                    txtOpenTime.setText(time);
                }


                if (!TextUtils.isEmpty(data.getProductName())) {
                    txtProductName.setText(MarketState.getProductDisplayName(data.getProductName()));
                }

                // A zero amount is written as the fixed text 0.0元. Any other amount is divided by
                // 100 before 元 is appended, so 50000 becomes 500.
                if(data.getAmount() == 0){
                    txtBuySize.setText("0.0元");
                }else{
                    txtBuySize.setText((data.getAmount()/100) + "元");
                }


                if (!TextUtils.isEmpty(data.getFee())) {
                    // The fee is a numeric string divided by 100, so "250" shows as 2.5. A
                    // non-numeric fee makes Float.parseFloat throw NumberFormatException.
                    txtHandlingFee.setText("" + (Float.parseFloat(data.getFee())/100));
                }
                // getTobuyFlag 0 selects the 看涨 label and the ff424a drawable pair shared with
                // txtBuySize; any other value selects the 看跌 set with 00aa3b. The profit logic
                // below branches on getFlag instead.
                if (data.getTobuyFlag() == 0) {
                    txtBuyType.setText("看涨");
                    txtBuyType.setBackgroundResource(R.drawable.shape_ff424a_2dp_left);
                    txtBuySize.setBackgroundResource(R.drawable.shape_ff424a_2dp_right);
                    txtBuySize.setTextColor(Color.parseColor("#FF424A"));


                } else {
                    txtBuyType.setText("看跌");
                    txtBuyType.setBackgroundResource(R.drawable.shape_00aa3b_2dp_left);
                    txtBuySize.setBackgroundResource(R.drawable.shape_00aa3b_2dp_right);
                    txtBuySize.setTextColor(Color.parseColor("#00AA3B"));


                }

                if (!TextUtils.isEmpty(data.getNickName())) {
                    txtFollowPersonname.setText(data.getNickName());
                }

                // The avatar falls back to default_img, which is passed as an Integer resource id.
                ImageLoader.loadImage(data.getHeadImg(), txtFollowPersonAvatar,
                        Integer.valueOf(R.drawable.default_img));

                txtOpenPrice.setText("" + data.getOpenPrice());

                // These views are reset to empty grey text before the quote search. A row with no
                // matching quote then shows blanks rather than figures from the item bound before
                // it.
                txtProfitMoney.setText("");
                txtFloatPrice.setText("");
                int defaultColor = rootView.getContext().getResources().getColor(R.color.color_666666);
                txtYuan.setTextColor(defaultColor);
                txtProfitMoney.setTextColor(defaultColor);
                txtFloatPrice.setTextColor(defaultColor);

                // MarketState.firstProductPrice is shared static state. Each of its price rows is
                // a list of strings that must have at least seven entries, with the product's
                // typeId as text at index 0 and the current price at index 2.
                if (MarketState.firstProductPrice != null) {
                    if (MarketState.firstProductPrice.getPrices().size() > 0) {
                        for (List<String> s : MarketState.firstProductPrice.getPrices()) {
                            if (s != null) {
                                if (s.size() >= 7) {

                                    if (s.get(0) != null && s.get(0).equals("" + data.getTypeId())) {

                                        String currentPrice3 = s.get(2);

                                        //得到当前价格
                                        int floatPrice = 0;
                                        if (!TextUtils.isEmpty(currentPrice3)) {
                                            // The current price must be an integer string; a
                                            // decimal such as 3520.5 makes Integer.parseInt throw
                                            // NumberFormatException. An empty price leaves it at
                                            // 0, which is then compared with the open price like
                                            // any other value.
                                            floatPrice = Integer.parseInt(currentPrice3);
                                        }


                                        //盈亏金额=（当前价-开仓价）*每点多少元*手数，设置精度
                                        float profitMoneyFloat = TextViewUtils.parseTwoDecimalFloat(Float.valueOf(Float.parseFloat(""
                                                + (floatPrice - data.getOpenPrice()) * data.getFluPrice() * data.getQuantity())));
                                        //持仓方向，0：上，1：下
                                        if (data.getFlag() == 0) {
                                            //上涨
                                            if (floatPrice > data.getOpenPrice()) {
                                                // The product (current − open) × getFluPrice ×
                                                // getQuantity already has the sign of the price
                                                // move. For getFlag 0 that sign is kept, and for
                                                // other flags it is flipped. E.g. current 3525, open
                                                // 3520, fluPrice 2 and quantity 3 give 30 for flag 0
                                                // and −30 otherwise; equal prices give 0.
                                                profitMoneyFloat = Math.abs(profitMoneyFloat);
                                            } else if (floatPrice < data.getOpenPrice()) {
                                                profitMoneyFloat = -Math.abs(profitMoneyFloat);
                                            }
                                        } else {
                                            //下跌
                                            if (floatPrice > data.getOpenPrice()) {
                                                profitMoneyFloat = -Math.abs(profitMoneyFloat);
                                            } else if (floatPrice < data.getOpenPrice()) {
                                                profitMoneyFloat = Math.abs(profitMoneyFloat);
                                            }

                                            txtProfitMoney.setText("" + profitMoneyFloat);
                                        }


                                        // Colour and sign follow the same direction rule as the
                                        // profit. For flag 0, a price above open gets color_FF424A
                                        // with + and a price below gets color_00AA3B with −. Other
                                        // flags swap the pairs, and an unchanged price gets
                                        // color_666666 with no sign.
                                        int textColor; //设置颜色
                                        String symbol;
                                        //盈亏
                                        if (data.getFlag() == 0)  //看涨
                                        {
                                            if (floatPrice > data.getOpenPrice()) {
                                                textColor = R.color.color_FF424A;
                                                symbol = "+";
                                            } else if (floatPrice < data.getOpenPrice()) {
                                                textColor = R.color.color_00AA3B;
                                                symbol = "-";
                                            } else {
                                                textColor = R.color.color_666666;
                                                symbol = "";
                                            }
                                        } else {

                                            if (floatPrice > data.getOpenPrice()) {
                                                textColor = R.color.color_00AA3B;
                                                symbol = "-";
                                            } else if (floatPrice < data.getOpenPrice()) {
                                                textColor = R.color.color_FF424A;
                                                symbol = "+";
                                            } else {
                                                textColor = R.color.color_666666;
                                                symbol = "";
                                            }
                                        }

                                        txtYuan.setTextColor(rootView.getContext().getResources().getColor(textColor));
                                        txtProfitMoney.setTextColor(rootView.getContext().getResources().getColor(textColor));


                                        // Zero and positive profits get a leading +, so a flat
                                        // position shows +0.0. A negative value already carries
                                        // its minus sign.
                                        if(profitMoneyFloat >= 0){
                                            txtProfitMoney.setText("+" + profitMoneyFloat);
                                        }else{
                                            txtProfitMoney.setText("" + profitMoneyFloat);
                                        }
                                        //价格的变动，设置颜色
                                        txtFloatPrice.setTextColor(rootView.getContext().getResources().getColor(textColor));
                                        // The point change is the sign chosen above plus the
                                        // absolute price gap, e.g. flag 0 at 3515 against an open
                                        // of 3520 shows -5.
                                        txtFloatPrice.setText(symbol + Math.abs(floatPrice - data.getOpenPrice()));
                                        // Stops at the first row whose index 0 matches typeId, so
                                        // later rows with the same id are ignored.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
