/*
 * Fills rows of a home-screen product list from HomeMarketBean items. getView inflates a row only
 * when no recycled view is offered, keeps the row's ViewHolder in the view's tag and calls bind
 * for every position. bind posts its work to the row's view. That work sets the status tag, hot
 * icon, name, price, change texts and colours, click handler and a tinted layer. The tag and the
 * layer read shared static state, namely the coupon list in UserSession.UserInfoHolder and the two
 * market lists in MarketState, so their contents at the moment the posted work runs decide what
 * the row shows.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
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

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

public class HomeProductAdapter extends BaseListAdapter<HomeMarketBean> {

    public interface OnProductClickListener {
        void onProductClick(String itemName);
    }

    /**
     * Receives the product name when a row's detail image is tapped. It may stay null, in which
     * case taps do nothing.
     */
    private OnProductClickListener listener;

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no row to recycle, so a new one is inflated and
        // its holder is stored as the tag. Otherwise the holder saved earlier is reused and only
        // rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so anything bind does not reset keeps the value
        // left by the row's previous item.
        holder.bind(getItem(position), position);
        return convertView;
    }

    // ── Coupon tag ──────────────────────────────────────────────────────────

    /**
     * Show "券" tag if user has a coupon for the given contract code,
     * or always when the user holds more than 20 coupons.
     */
    private void bindCouponTag(TextView tag, String contractCode) {
        // A null or empty coupon list hides the tag without looking at the contract code.
        if (UserSession.UserInfoHolder.coupons == null || UserSession.UserInfoHolder.coupons.size() <= 0) {
            tag.setVisibility(View.GONE);
            return;
        }
        if (UserSession.UserInfoHolder.coupons.size() > 20) {
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.shape_fd597e_4dp);
            tag.setText("券");
            return;
        }
        // Match the contract code against the user's coupons
        boolean matched = false;
        // Example: with coupons for contracts A and B and contractCode B, the loop stops at the
        // second coupon and the tag is shown. With contractCode C, matched stays false and the tag
        // is hidden.
        for (UserBalanceBean.CouponBean coupon : UserSession.UserInfoHolder.coupons) {
            if (TextUtils.equals(contractCode, coupon.contract)) {
                matched = true;
                break;
            }
        }
        tag.setVisibility(matched ? View.VISIBLE : View.GONE);
        if (matched) {
            tag.setBackgroundResource(R.drawable.shape_fd597e_4dp);
            tag.setText("券");
        }
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    class ViewHolder {
        @BindView(R.id.item_layout)
        RelativeLayout mItemLayout;
        @BindView(R.id.layout)
        RelativeLayout rootRl;
        @BindView(R.id.image_problem_detail)
        ImageView imageProblemDetail;
        @BindView(R.id.iv_hot)
        ImageView mIvHot;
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

        /**
         * Root of the row, used to post the binding work.
         */
        View itemView;
        int position;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so it has to run before the
         * typeface calls that use three of them.
         */
        public ViewHolder(View itemView, int position) {
            this.itemView = itemView;
            this.position = position;
            ButterKnife.bind(this, itemView);
            AppUtils.setBoldDinTypeface(txtProductPrice);
            AppUtils.setBoldDinTypeface(tvMarketRoseCounter);
            AppUtils.setBoldDinTypeface(tvMarketRose);
        }

        /**
         * A null item leaves the row as it was. The rest runs later on the UI thread through
         * itemView.post, with item captured by the lambda. Posts run in order, so a recycled row
         * that is bound twice ends up showing the later item.
         */
        public void bind(HomeMarketBean item, int position) {
            if (item == null) return;
            itemView.post(() -> {
                try {
                    // Coupon/holiday/hold tag
                    if (AppUtils.isLoggedIn()) {
                        // For a logged-in user, flag "0" shows 休. Failing that, an existing order
                        // shows 持, and failing that the coupon check runs when a contract code
                        // exists. A logged-out user always sees 券.
                        if (TextUtils.equals("0", item.flag)) {
                            txtAddtype.setVisibility(View.VISIBLE);
                            txtAddtype.setBackgroundResource(R.drawable.shape_solid_cccccc_2dp);
                            txtAddtype.setText("休");
                        } else if (item.isHaveOder) {
                            txtAddtype.setVisibility(View.VISIBLE);
                            txtAddtype.setBackgroundResource(R.drawable.shape_solid_3573fa_2dp);
                            txtAddtype.setText("持");
                        } else {
                            if (!TextUtils.isEmpty(item.contract)) {
                                bindCouponTag(txtAddtype, item.contract);
                            } else {
                                txtAddtype.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        txtAddtype.setVisibility(View.VISIBLE);
                        txtAddtype.setBackgroundResource(R.drawable.shape_fd597e_2dp);
                        txtAddtype.setText("券");
                    }

                    // Only the exact string "1" shows the hot icon; null, empty or any other value
                    // hides it.
                    if (!TextUtils.isEmpty(item.isRemd) && item.isRemd.equals("1")) {
                        mIvHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvHot.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(item.name)) {
                        txtProductName.setText(item.name);
                    }

                    // A null price clears the text instead of calling doubleValue.
                    txtProductPrice.setText(item.price != null ? TextViewUtils.formatDoubleTrimmed(item.price.doubleValue()) : "");

                    // decline is shown as raw text and parsed only to pick a colour, and an
                    // unparseable value counts as 0. Example: "1.5" gives all three texts the
                    // first colour and "-0.3" the second. "0" or "abc" gives the third, and the
                    // raw string is displayed in every case.
                    if (!TextUtils.isEmpty(item.decline)) {
                        double decline;
                        try {
                            decline = Double.parseDouble(item.decline);
                        } catch (NumberFormatException e) {
                            decline = 0;
                        }
                        if (decline > 0) {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#FF424A"));
                            tvMarketRose.setTextColor(Color.parseColor("#FF424A"));
                            txtProductPrice.setTextColor(Color.parseColor("#FF424A"));
                        } else if (decline < 0) {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#0cb46a"));
                            tvMarketRose.setTextColor(Color.parseColor("#0cb46a"));
                            txtProductPrice.setTextColor(Color.parseColor("#0cb46a"));
                        } else {
                            tvMarketRoseCounter.setTextColor(Color.parseColor("#666666"));
                            tvMarketRose.setTextColor(Color.parseColor("#666666"));
                            txtProductPrice.setTextColor(Color.parseColor("#666666"));
                        }
                        tvMarketRoseCounter.setText(item.decline);
                    } else {
                        // An empty decline clears the counter but leaves the colours set for the
                        // row's previous item.
                        tvMarketRoseCounter.setText("");
                    }

                    if (!TextUtils.isEmpty(item.declinePercent)) {
                        tvMarketRose.setText(item.declinePercent);
                    } else {
                        tvMarketRose.setText("");
                    }

                    // A new listener is set on every bind, so a recycled row reports the current
                    // item's name.
                    imageProblemDetail.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onProductClick(item.name);
                        }
                    });

                    // Tint the layer by comparing this contract's price in both market lists
                    mLinMogolianLayer.setVisibility(View.GONE);
                    // The layer shows only when this contract appears in both lists, its
                    // homeMarketList price is non-zero and the two prices differ. When several
                    // entries match, every pair is visited and the last pair decides. Example:
                    // 10.5 in marketList against 10.2 in homeMarketList shows the first drawable,
                    // 10.2 against 10.5 shows the second, and equal prices keep it hidden.
                    if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
                        for (HomeMarketBean listBean : MarketState.marketList) {
                            if (!TextUtils.equals(listBean.contract, item.contract)) continue;
                            if (MarketState.homeMarketList != null && MarketState.homeMarketList.size() > 0) {
                                for (HomeMarketBean homeBean : MarketState.homeMarketList) {
                                    if (!TextUtils.equals(homeBean.contract, item.contract)) continue;
                                    // A zero reference price hides the layer and skips the
                                    // comparison for that entry.
                                    if (homeBean.price == 0) {
                                        mLinMogolianLayer.setVisibility(View.GONE);
                                        continue;
                                    }
                                    if (listBean.price > homeBean.price) {
                                        mLinMogolianLayer.setVisibility(View.VISIBLE);
                                        mLinMogolianLayer.setBackgroundResource(R.drawable.shape_14f74f54_2dp);
                                    } else if (listBean.price < homeBean.price) {
                                        mLinMogolianLayer.setVisibility(View.VISIBLE);
                                        mLinMogolianLayer.setBackgroundResource(R.drawable.shape_140cb46a_2dp);
                                    } else {
                                        mLinMogolianLayer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            });
        }
    }
}
