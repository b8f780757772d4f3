/*
 * Renders closed orders, HistoryOderListBean.ListBean items, as rows of item_meordercenterhistory
 * and asks for more data as the list scrolls. ViewHolder.bind copies the order's text fields,
 * using a single space or -- when a value is missing. It then compares the close and open prices
 * as BigDecimal to choose one colour and sign for the point change, profit and 元 views. During
 * each bind it also reads the supplied ListView's last visible position and calls the
 * OnLoadMoreListener when that position equals the count minus two. The ListView and listener
 * given to the constructor must be non-null, because bind dereferences both.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.HistoryOderListBean;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

public class MeOrderCenterHistoryAdapter extends BaseListAdapter<HistoryOderListBean.ListBean> {

    /**
     * Passed to the image loader and to UserSession for the default head icon; colours come from
     * the row's own context instead.
     */
    private Context context;

    /**
     * Receives the position of the row being bound when the list nears its end, not the last
     * visible position.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(Integer position);
    }

    private ListView listView;

    private OnLoadMoreListener loadMoreListener;


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        // Reuses the ViewHolder kept in the row's tag when the list recycles a view. bind rewrites
        // every view on each call except the service charge, which keeps its old text when the fee
        // is empty.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meordercenterhistory, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.txt_product_name)
        TextView mTxtProductName;
        @BindView(R.id.txt_buy_type)
        TextView mTxtBuyType;
        @BindView(R.id.txt_buy_size)
        TextView mTxtBuySize;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.img_icon)
        CircleImageView mImgIcon;
        @BindView(R.id.tv_buy_oder_money)
        TextView mTvBuyOderMoney;
        @BindView(R.id.tv_close_odr_money)
        TextView mTvCloseOdrMoney;
        @BindView(R.id.tv_point)
        TextView mTvPoint;
        @BindView(R.id.tv_service_charge)
        TextView mTvServiceCharge;
        @BindView(R.id.txt_yuan)
        TextView txtYuan;
        @BindView(R.id.txt_profit_money)
        TextView txtProfitMoney;
        @BindView(R.id.txt_open_time)
        TextView txtOpenTime;
        @BindView(R.id.tv_profit_limit)
        TextView txtProfitLimit;
        @BindView(R.id.tv_loss_limit)
        TextView txtLossLimit;

        View rootView;

        public ViewHolder(View rootView, int position) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;

        }

        public void bind(HistoryOderListBean.ListBean data, int position) {
            if (data != null) {

                // Missing texts become a single space rather than an empty string.
                if (!TextUtils.isEmpty(data.productName)) {
                    mTxtProductName.setText(MarketState.getProductDisplayName(data.productName));
                } else {
                    mTxtProductName.setText(" ");
                }

                if (!TextUtils.isEmpty(data.nickName)) {
                    mTvNickname.setText(data.nickName);
                } else {
                    mTvNickname.setText(" ");
                }

                if (!TextUtils.isEmpty(data.openPrice)) {
                    mTvBuyOderMoney.setText(data.openPrice);
                } else {
                    mTvBuyOderMoney.setText(" ");
                }

                if (!TextUtils.isEmpty(data.closePrice)) {
                    mTvCloseOdrMoney.setText(data.closePrice);
                } else {
                    mTvCloseOdrMoney.setText(" ");
                }
                //头像
                ImageLoader.loadImageWithContext(context, data.headImg, mImgIcon,
                        Integer.valueOf(UserSession.getDefaultHeadIcon(context)));

                // The close time fills txtOpenTime, and a missing time shows --.
                if (!TextUtils.isEmpty(data.closeTime)) {
                    String time = DateFormatter2.formatDate(data.closeTime, true);
                    txtOpenTime.setText(time);
                } else {
                    txtOpenTime.setText("--");
                }

                // Load-more fires when the last visible index equals getCount() − 2, e.g. 20 items
                // with index 18 visible. Because it runs inside bind, it fires on each bind while
                // that holds, so the listener must handle repeated calls.
                int lastVisibleItemPosition = listView.getLastVisiblePosition();
                //当到listView的数据剩2个position时加载更多
                if (getCount() - 2 == lastVisibleItemPosition) {
                    loadMoreListener.onLoadMore(position);
                }

                if (!TextUtils.isEmpty(data.amount)) {
                    // The amount must be an integer string. Integer division by 100 drops the
                    // remainder, so 12050 shows as 120元.
                    int amount = Integer.parseInt(data.amount)/100;
                    mTxtBuySize.setText(amount + "元");
                } else {
                    mTxtBuySize.setText(" ");
                }

                // flag 0 selects the 看涨 label with the ff424a drawables and colour; any other
                // value selects the 看跌 set with 00aa3b.
                if (data.flag == 0) {
                    mTxtBuyType.setText("看涨");
                    mTxtBuyType.setBackgroundResource(R.drawable.shape_ff424a_2dp_left);
                    mTxtBuySize.setBackgroundResource(R.drawable.shape_ff424a_2dp_right);
                    mTxtBuySize.setTextColor(rootView.getContext().getResources().getColor(R.color.color_FF424A));
                } else {
                    mTxtBuyType.setText("看跌");
                    mTxtBuyType.setBackgroundResource(R.drawable.shape_00aa3b_2dp_left);
                    mTxtBuySize.setBackgroundResource(R.drawable.shape_00aa3b_2dp_right);
                    mTxtBuySize.setTextColor(rootView.getContext().getResources().getColor(R.color.color_00AA3B));
                }

                // The fee is divided by 100 as a float, e.g. "250" shows as 2.5.
                if (!TextUtils.isEmpty(data.fee)) {
                    float fee = Float.parseFloat(data.fee) / 100;
                    mTvServiceCharge.setText(fee + "");
                }


                int textColor = R.color.color_FF424A; //设置颜色
                //参数 symbol 描述 +或-号
                String symbol = "";
                //计算盈亏
                boolean hasPrices = !TextUtils.isEmpty(data.closePrice) && !TextUtils.isEmpty(data.openPrice);
                BigDecimal closeValue = hasPrices ? new BigDecimal(data.closePrice) : BigDecimal.ZERO;
                BigDecimal openValue = hasPrices ? new BigDecimal(data.openPrice) : BigDecimal.ZERO;
                // flag 0 gains when close is above open (color_FF424A, +) and loses when it is
                // below (color_00AA3B, −). Other flags swap the pairs, and equal prices give
                // color_666666 with no sign.
                if (data.flag == 0)  //看涨
                {
                    if (closeValue.compareTo(openValue) > 0) {
                        textColor = R.color.color_FF424A;
                        symbol = "+";
                    } else if (closeValue.compareTo(openValue) < 0) {
                        textColor = R.color.color_00AA3B;
                        symbol = "-";
                    } else {
                        textColor = R.color.color_666666;
                        symbol = "";
                    }
                } else {
                    if (closeValue.compareTo(openValue) > 0) {
                        textColor = R.color.color_00AA3B;
                        symbol = "-";
                    } else if (closeValue.compareTo(openValue) < 0) {
                        textColor = R.color.color_FF424A;
                        symbol = "+";
                    } else {
                        textColor = R.color.color_666666;
                        symbol = "";
                    }
                }
                //价格的变动，设置颜色
                mTvPoint.setTextColor(rootView.getContext().getResources().getColor(textColor));
                // E.g. flag 0 with open 3520.5 and close 3518 gives -2.5. toPlainString prints the
                // difference without exponent notation.
                mTvPoint.setText(symbol + closeValue.subtract(openValue).abs().toPlainString());
                // Limits are shown as the raw text with % appended.
                if(!TextUtils.isEmpty(data.profitLimit)){
                    txtProfitLimit.setText(data.profitLimit + "%");
                } else {
                    txtProfitLimit.setText(" ");
                }

                if(!TextUtils.isEmpty(data.lossLimit)){
                    txtLossLimit.setText(data.lossLimit + "%");
                } else {
                    txtLossLimit.setText(" ");
                }

                // The profit text uses the colour decided by the price comparison, not the sign of
                // closeProfit.
                txtProfitMoney.setTextColor(rootView.getContext().getResources().getColor(textColor));

                // Only a strictly positive closeProfit gets a leading +. Zero and negative values
                // are divided by 100 and printed with no extra sign.
                if (data.closeProfit > 0) {
                    txtProfitMoney.setText("+" + data.closeProfit / 100);
                } else {
                    txtProfitMoney.setText(data.closeProfit / 100 + "");
                }
                txtYuan.setTextColor(rootView.getContext().getResources().getColor(textColor));
            }
        }
    }

    /**
     * Stores the context, list and listener that bind uses; none of them is checked for null here.
     */
    public MeOrderCenterHistoryAdapter(Context context, ListView listView, OnLoadMoreListener listener) {
        this.context = context;
        this.listView = listView;
        this.loadMoreListener = listener;
    }
}
