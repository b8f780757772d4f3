/*
 * Feeds a RecyclerView of home products, showing each HomeMarketBean in items as one
 * item_home_product row whose views BaseViewHolder holds. Binding runs in a Runnable posted to the
 * row's root view. That Runnable fills name, price, change values and their colors, a status tag,
 * a hot icon and a price-direction overlay, and it wires the click handlers. The tag and overlay
 * read static state (UserSession.UserInfoHolder.coupons, MarketState.marketList and
 * MarketState.homeMarketList), so what they show depends on those lists when the Runnable runs. A
 * row click opens ProductDetailActivity_KXGJJ for the bean's contract.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * 首页产品列表Adapter
 */

public class HomeProductRvAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Rows are read from this list by position; it may be the caller's own list, since the
     * constructor and setItems keep the reference they are given.
     */
    private List<HomeMarketBean> items;
    /**
     * Called from the detail image click when non-null, with the row's product name.
     */
    private HomeProductRvAdapter.ProblemDetailListener listener;

    public HomeProductRvAdapter(Context context, List<HomeMarketBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * An empty list does not replace the current one, so the old rows stay, but the adapter is
     * still told its data changed.
     */
    public void setItems(List<HomeMarketBean> items) {
        if (!items.isEmpty())
            this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position as
        // viewType, and a holder is only reused for the same position.
        return position;
    }

    /**
     * Empties the current list in place without notifying the adapter, so the caller has to
     * trigger a refresh; a list shared with the caller is emptied too.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int passed here is the view type, which getItemViewType makes equal to the position.
        return createHolder(parent, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int position) {
        // Every position inflates the same layout; the position argument is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_product, parent, false);
        return new HomeProductRvAdapter.BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HomeProductRvAdapter.BaseViewHolder) holder, position);
    }

    public void bindViewHolder(HomeProductRvAdapter.BaseViewHolder holder, int position) {
        // getItemCount limits position to below items.size(), so the modulo leaves it unchanged
        // (size 5, position 3 gives 3); with an empty list the count is 0 and this is not reached.
        holder.bind(items.get(position % items.size()), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 按产品代码匹配优惠券，匹配时显示"券"标签，否则隐藏
     */
    private void applyCouponBadge(TextView tag, String contractCode) {
        // Shows the tag when the coupon list is longer than 20 or when a coupon's contract equals
        // contractCode, and hides it otherwise. In the loop each non-matching coupon hides the tag
        // and the first match shows it and returns, so the final state reflects whether any coupon
        // matched. For example, 21 coupons show the tag without any matching.
        List<UserBalanceBean.CouponBean> tCoupons;
        // A null or empty coupon list hides the tag.
        if (UserSession.UserInfoHolder.coupons == null || UserSession.UserInfoHolder.coupons.size() <= 0) {
            tag.setVisibility(View.GONE);
            return;
        }
        tCoupons = UserSession.UserInfoHolder.coupons;
        if (tCoupons.size() > 20) {
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.shape_fd597e_2dp);
            tag.setText("券");
            return;
        }
        for (UserBalanceBean.CouponBean tCoupon : tCoupons) {
            if (TextUtils.equals(contractCode, tCoupon.contract)) {
                tag.setVisibility(View.VISIBLE);
                tag.setBackgroundResource(R.drawable.shape_fd597e_2dp);
                tag.setText("券");
                return;
            }
            tag.setVisibility(View.GONE);
        }
    }


    public interface ProblemDetailListener {
        void onProblemDetailClick(String name);
    }

    /**
     * A non-static inner class, so it reads the adapter's context, listener and applyCouponBadge
     * directly.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_problem_detail)
        ImageView imageProblemDetail;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;
        @BindView(R.id.tv_market_rose_counter)
        TextView tvMarketRoseCounter;
        @BindView(R.id.tv_market_rose)
        TextView tvMarketRose;
        @BindView(R.id.txt_add_type)
        TextView txtAddtype;
        @BindView(R.id.lin_mongolian_layer)
        LinearLayout mLinMogolianLayer;
        @BindView(R.id.layout)
        RelativeLayout rootRl;
        @BindView(R.id.item_layout)
        RelativeLayout mItemLayout;
        @BindView(R.id.iv_hot)
        ImageView mIvHot;
        View rootView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // ButterKnife must fill the annotated fields before the typeface calls below, which
            // would otherwise receive null views.
            ButterKnife.bind(this, itemView);
            AppUtils.setBoldDinTypeface(txtProductPrice);
            AppUtils.setDinTypeface(tvMarketRoseCounter, context);
            AppUtils.setDinTypeface(tvMarketRose, context);

        }

        public void bind(final HomeMarketBean marketBean, final int position) {
            if (marketBean == null) return;
            // The binding work is posted to run later on the view's message queue rather than done
            // inline. It captures marketBean and position, so a click handler set here refers to
            // this bind's bean.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception inside is caught and ignored, so for that row the steps after
                    // the throwing line are skipped and those views keep their earlier state.
                    try{
                    // Tag priority when logged in: flag "0" shows the rest label, then isHaveOder
                    // shows the holding label, then a non-empty contract defers to
                    // applyCouponBadge, and otherwise the tag is hidden. When not logged in the
                    // coupon label is always shown.
                    if (AppUtils.isLoggedIn()) {
                        // 休市策略标签
                        if(TextUtils.equals("0",marketBean.flag)){
                            txtAddtype.setVisibility(View.VISIBLE);
                            txtAddtype.setBackgroundResource(R.drawable.shape_solid_cccccc_2dp);
                            txtAddtype.setText("休");
                        } else if (marketBean.isHaveOder) {
                            txtAddtype.setVisibility(View.VISIBLE);
                            txtAddtype.setBackgroundResource(R.drawable.shape_solid_3573fa_2dp);
                            txtAddtype.setText("持");
                        } else if (!TextUtils.isEmpty(marketBean.contract)) {
                            applyCouponBadge(txtAddtype, marketBean.contract);
                        } else {
                            txtAddtype.setVisibility(View.GONE);
                        }
                    } else {
                        txtAddtype.setVisibility(View.VISIBLE);
                        txtAddtype.setBackgroundResource(R.drawable.shape_fd597e_2dp);
                        txtAddtype.setText("券");
                    }

                    // Only isRemd equal to "1" shows the hot icon; null, empty or any other value
                    // hides it.
                    if (!TextUtils.isEmpty(marketBean.isRemd) && marketBean.isRemd.equals("1")) {
                        mIvHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvHot.setVisibility(View.GONE);
                    }


                    // An empty name leaves whatever text the view already had.
                    if (!TextUtils.isEmpty(marketBean.name))
                        txtProductName.setText(marketBean.name);

                    txtProductPrice.setText(marketBean.price != null ? TextViewUtils.formatDoubleTrimmed(marketBean.price) : "");
                    // decline sets one color for the change counter, the change percent and the
                    // price. Above zero gives #FF5B15, below zero gives #63BC00, and zero or an
                    // unparseable string gives #666666. For example, "-1.2" parses to -1.2 and
                    // gives #63BC00, while "abc" falls back to 0 and gives #666666.
                    if (!TextUtils.isEmpty(marketBean.decline)) {
                        double declineValue;
                        try {
                            declineValue = Double.valueOf(marketBean.decline);
                        } catch (NumberFormatException e) {
                            declineValue = 0;
                        }
                        if (declineValue > 0) {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#FF5B15"));
                            tvMarketRose.setTextColor(Color.parseColor("#FF5B15"));
                            txtProductPrice.setTextColor(Color.parseColor("#FF5B15"));
                        } else if (declineValue < 0) {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#63BC00"));
                            tvMarketRose.setTextColor(Color.parseColor("#63BC00"));
                            txtProductPrice.setTextColor(Color.parseColor("#63BC00"));
                        } else {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#666666"));
                            tvMarketRose.setTextColor(Color.parseColor("#666666"));
                            txtProductPrice.setTextColor(Color.parseColor("#666666"));
                        }
                        tvMarketRoseCounter.setText(marketBean.decline);
                    } else {
                        tvMarketRoseCounter.setText("");
                    }

                    if (!TextUtils.isEmpty(marketBean.declinePercent))
                        tvMarketRose.setText(marketBean.declinePercent);
                    else
                        tvMarketRose.setText("");


                    // A new listener is set on every bind, replacing any earlier one, and it
                    // reports this bean's name.
                    imageProblemDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onProblemDetailClick(marketBean.name);
                            }
                        }
                    });

                    // The overlay starts hidden. It is shown only when the contract appears in
                    // both MarketState lists with usable prices. Because both loops run to the
                    // end, the last matching pair decides the result.
                    mLinMogolianLayer.setVisibility(View.GONE);
                    if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
                        for (HomeMarketBean marketListBean : MarketState.marketList) {
                            if (TextUtils.equals(marketListBean.contract, marketBean.contract)) {

                                if (MarketState.homeMarketList != null && MarketState.homeMarketList.size() > 0) {
                                    for (HomeMarketBean homeMarketBean : MarketState.homeMarketList) {

                                        if (TextUtils.equals(homeMarketBean.contract, marketBean.contract)) {

                                            // A null price or a zero home price hides the overlay
                                            // for this pair and moves on to the next home entry.
                                            if (marketListBean.price == null || homeMarketBean.price == null || homeMarketBean.price == 0) {
                                                mLinMogolianLayer.setVisibility(View.GONE);
                                                continue;
                                            }
                                            // The MarketState.marketList price is compared with
                                            // the MarketState.homeMarketList price. For example,
                                            // 10.5 against 10.0 shows the shape_14f74f54_2dp
                                            // background, 9.8 against 10.0 shows
                                            // shape_140cb46a_2dp, and equal prices hide the
                                            // overlay.
                                            if (marketListBean.price > homeMarketBean.price) {
                                                mLinMogolianLayer.setVisibility(View.VISIBLE);
                                                mLinMogolianLayer.setBackgroundResource(R.drawable.shape_14f74f54_2dp);
                                            } else if (marketListBean.price < homeMarketBean.price) {
                                                mLinMogolianLayer.setVisibility(View.VISIBLE);
                                                mLinMogolianLayer.setBackgroundResource(R.drawable.shape_140cb46a_2dp);
                                            } else {
                                                mLinMogolianLayer.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 防多次点击
                            if (ClickUtils.isFastClick())
                                return;
                            // The check reads the MarketState.marketList entry at this adapter
                            // position, not the bean, and needs that entry's contract to be
                            // non-empty.
                            if (MarketState.marketList != null && MarketState.marketList.size() > 0 && !TextUtils.isEmpty(MarketState.marketList.get(position).contract)) {
                                // The IS_HIDE preference defaults to true, so the click does
                                // nothing unless that flag has been stored as false.
                                if (SpUtils.getBoolean(ContextUtil.getContext(), "IS_HIDE", true)) {
                                    return;
                                }
                                // The detail screen opens with the bean's contract, not the
                                // contract read from MarketState.marketList above.
                                Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, marketBean.contract);
                                context.startActivity(intent);
                            }
                        }
                    });
                    } catch (Exception e)
                    {

                    }
                }
            });

        }
    }
}
