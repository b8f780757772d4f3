/*
 * Renders rows of a profit-square list from ProfitSquareBean items. getView inflates or recycles a
 * row, and its ViewHolder fills the texts, a rise/fall flag and colours, wires the order button to
 * a product detail screen, and asks the caller for more data when the list nears its end. The
 * ListView passed in is only read for its last visible position. The LoadMoreListener is called
 * from inside binding, so loading more is driven by rows being drawn. Because rows are recycled,
 * bindData writes every text on each call, using a single space when a value is empty, so no stale
 * value from an earlier item stays in the row.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

import java.math.BigDecimal;

public class ProfitSquareAdapter extends BaseListAdapter<ProfitSquareBean> {

    private LoadMoreListener loadMoreListener = null;
    private ListView listView;
    private Context context;


    /**
     * Callback through which the caller loads the next page; the argument is the adapter position
     * of the row being bound when the end of the list was detected.
     */
    public interface LoadMoreListener {
        void onLoadMore(Integer pagePositon);
    }

    public ProfitSquareAdapter(Context context, ListView listView, LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        this.listView = listView;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the row's root are not
            // applied and the ListView supplies its own.
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit_square, null);
            viewHolder = new ViewHolder(contentView);
            // The holder is stored as the view tag so that a recycled convertView can recover it
            // without repeating the id lookups.
            contentView.setTag(viewHolder);
            convertView = contentView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        View rootView;
        @BindView(R.id.img_icon)
        CircleImageView mImgHead;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_profit)
        TextView mTvProfit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ic_commodity_name)
        TextView mCommodityName;
        @BindView(R.id.tv_flag)
        TextView mFlag;
        @BindView(R.id.tv_earnest_money)
        TextView mEarnestMoney;
        @BindView(R.id.tv_use_time)
        TextView mUseTime;
        @BindView(R.id.tv_home_yl_time)
        TextView tv_home_yl_time;
        @BindView(R.id.tv_home_place_order)
        TextView mPlaceOrder;
        @BindView(R.id.ll_center)
        LinearLayout contentLayout;
        /**
         * Flag background as inflated, kept so it can be restored when a later item has no flag.
         */
        private Drawable mFlagDefaultBg;
        /**
         * Original text colours of contentLayout's children, indexed by child position; entries
         * stay null for children that are not TextViews.
         */
        private ColorStateList[] mDefaultColors;
        /**
         * Binding has to run first because mFlag and contentLayout are read right after it, and
         * the defaults must be captured from freshly inflated views before any item has recoloured
         * them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.rootView = view;
            mFlagDefaultBg = mFlag.getBackground();
            mDefaultColors = new ColorStateList[contentLayout.getChildCount()];
            for (int i = 0; i < mDefaultColors.length; i++) {
                View child = contentLayout.getChildAt(i);
                if (child instanceof TextView) {
                    mDefaultColors[i] = ((TextView) child).getTextColors();
                }
            }
        }

        private void bindData(final ProfitSquareBean bean, final int position) {
            if (bean != null) {
                ImageLoader.loadImage(bean.headImg, mImgHead, UserSession.getDefaultHeadIcon(context));//头像
                if (!TextUtils.isEmpty(bean.nickName)){
                    mTvName.setText(bean.nickName);//用户名
                }else {
                    mTvName.setText(" ");
                }
                // The profit goes through BigDecimal and toPlainString, so a value whose string
                // form is 1.5E-4 shows as 0.00015 instead of in exponent notation. A null profit
                // gives a blank text.
                String profit = bean.profit != null ? new BigDecimal(bean.profit.toString()).toPlainString() : null;
                if(!TextUtils.isEmpty(profit)){
                    tvDesc.setText(profit);//多少钱
                }else {
                    tvDesc.setText(" ");
                }
                if(!TextUtils.isEmpty(bean.profitRate)){
                    mTvProfit.setText(bean.profitRate);//收益率
                }else {
                    mTvProfit.setText(" ");
                }
                if(!TextUtils.isEmpty(bean.productName)){
                    mCommodityName.setText(bean.productName);//商品名称
                }else {
                    mCommodityName.setText(" ");
                }
                if(!TextUtils.isEmpty(bean.flag)){
                    // Only the value "2" counts as rise; any other non-empty flag gets the fall
                    // label, background and colour.
                    if ("2".equals(bean.flag)) {
                        mFlag.setText("看涨");
                        mFlag.setBackgroundResource(R.mipmap.icon_rise_bg);
                        // Every direct TextView child of contentLayout is recoloured, so the whole
                        // centre block takes the direction colour.
                        for (int i = 0; i < contentLayout.getChildCount(); i++) {
                            View child = contentLayout.getChildAt(i);
                            if (child instanceof TextView) {
                                TextView textView = (TextView) child;
                                textView.setTextColor(context.getResources().getColor(R.color.color_FF424A));
                            }
                        }
                    } else {
                        mFlag.setText("看跌");
                        mFlag.setBackgroundResource(R.mipmap.icon_fall_bg);
                        for (int i = 0; i < contentLayout.getChildCount(); i++) {
                            View child = contentLayout.getChildAt(i);
                            if (child instanceof TextView) {
                                TextView textView = (TextView) child;
                                textView.setTextColor(context.getResources().getColor(R.color.color_0cb46a));
                            }
                        }
                    }
                }else {
                    mFlag.setText(" ");
                    // Restores the captured defaults because this row may be recycled from an item
                    // that had rise or fall colouring.
                    mFlag.setBackgroundDrawable(mFlagDefaultBg);
                    // Bounded by both counts because the number of children may differ from the
                    // number of defaults captured in the constructor.
                    for (int i = 0; i < contentLayout.getChildCount() && i < mDefaultColors.length; i++) {
                        View child = contentLayout.getChildAt(i);
                        if (child instanceof TextView && mDefaultColors[i] != null) {
                            ((TextView) child).setTextColor(mDefaultColors[i]);
                        }
                    }
                }

                if(!TextUtils.isEmpty(bean.amount)){
                    mEarnestMoney.setText(bean.amount);//保证金
                }else {
                    mEarnestMoney.setText(" ");
                }
                if(!TextUtils.isEmpty(bean.closePrice)){
                }
                if(!TextUtils.isEmpty(bean.orderTime)){
                    // orderTime is parsed as HTML, so markup in it is rendered rather than shown
                    // as text.
                    mUseTime.setText(Html.fromHtml(bean.orderTime));
                }else {
                    mUseTime.setText(" ");
                }
                if(!TextUtils.isEmpty(bean.closeTime)){
                    tv_home_yl_time.setText(bean.closeTime);
                }else {
                    tv_home_yl_time.setText(" ");
                }
                // A new listener replaces the old one on every bind, so a recycled row opens the
                // product of its current bean; taps that ClickUtils reports as too fast are
                // ignored.
                mPlaceOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, bean.typeId);
                            context.startActivity(intent);
                        }
                    }
                });
                // request the next page once the list is scrolled to the second-to-last item
                int index = listView.getLastVisiblePosition();
                // With 20 items, getCount() - 2 is 18, so the callback fires whenever a row is
                // bound while the last visible position is 18, and it fires on each such bind.
                if (getCount() - 2 == index){
                    loadMoreListener.onLoadMore(position);
                }
            }
        }

    }

}
