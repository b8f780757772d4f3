/*
 * Shows one quote row per HomeMarketBean in a quick-adapter list and draws the selected row in a
 * larger, highlighted style. On each bind, the base onBindViewHolder runs convert and then
 * bindMarketItem, which fill in the text, the trend colours, the corner tag and the overlay layer.
 * After that, the override here applies text sizes and row height based on selectedPosition. Both
 * passes read the same selectedPosition field, and setSelectedPosition redraws every row. The tag
 * and overlay also read shared static state: login status, UserSession's unused coupons, and the
 * two price lists in MarketState.
 */
package com.kx.taojin.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

/**
 * 产品行情
 */

public class ProductMarketAdapter extends BaseQuickAdapter {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The data list must hold HomeMarketBean items only; any other type throws
        // ClassCastException here.
        HomeMarketBean orderListBean = (HomeMarketBean) o;
        bindMarketItem(holder, orderListBean);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call binds the content through convert first, so the sizes, margins and height
        // set below are applied on top of the colours and backgrounds it chose.
        super.onBindViewHolder(holder, position);
        RelativeLayout item_layout = holder.getView(R.id.item_layout);
        TextView txt_product_name = holder.getView(R.id.txt_product_name);
        TextView txt_product_price = holder.getView(R.id.txt_product_price);
        TextView tv_market_rose_counter = holder.getView(R.id.tv_market_rose_counter);
        TextView tv_market_rose = holder.getView(R.id.tv_market_rose);
        // This uses the same view id as txt_product_price, so both variables point to one
        // TextView.
        TextView txt_product_price_detail = holder.getView(R.id.txt_product_price);
        LinearLayout lin_mongolian_layer = holder.getView(R.id.lin_mongolian_layer);
        // Both casts require lin_mongolian_layer and item_layout to sit directly in a
        // RelativeLayout; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams mongolian_layoutParams = (RelativeLayout.LayoutParams) lin_mongolian_layer.getLayoutParams();
        RelativeLayout.LayoutParams itemLayoutParams = (RelativeLayout.LayoutParams) item_layout.getLayoutParams();

        AppUtils.setBoldDinTypeface(txt_product_price_detail);
        // The selected row gets bigger text and a 79dp height, other rows get smaller text and
        // 72dp; the margins are the same in both branches.
        if (selectedPosition == position) {
            txt_product_name.setTextColor(mContext.getResources().getColor(R.color.color_373748));
            txt_product_name.setTextSize(13);
            txt_product_price.setTextSize(19);
            tv_market_rose_counter.setTextSize(10);
            tv_market_rose.setTextSize(10);
            mongolian_layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(6));
            itemLayoutParams.height = dpToPx(79);
        } else {
            txt_product_name.setTextColor(mContext.getResources().getColor(R.color.color_3C3D4D));
            txt_product_name.setTextSize(12);
            // Only unselected rows are given the neutral background here; the selected row keeps
            // the trend background that bindMarketItem set.
            item_layout.setBackgroundResource(R.drawable.bg_hq_commodity_cp_czb);
            txt_product_price.setTextSize(16);
            tv_market_rose_counter.setTextSize(9);
            tv_market_rose.setTextSize(9);
            mongolian_layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(6));
            itemLayoutParams.height = dpToPx(72);
        }
    }


    /**
     * Fills one row from the bean: a corner tag from login, flag and coupons, the name and price,
     * colours from the sign of decline, and an overlay that compares this contract's price in the
     * two MarketState lists.
     */
    protected void bindMarketItem(BaseViewHolder helper, HomeMarketBean orderListBean) {
        ImageView image_problem_detail = helper.getView(R.id.image_problem_detail);
        TextView txt_product_name = helper.getView(R.id.txt_product_name);
        TextView txt_product_price_detail = helper.getView(R.id.txt_product_price);
        TextView tv_market_rose_counter = helper.getView(R.id.tv_market_rose_counter);
        TextView tv_market_rose = helper.getView(R.id.tv_market_rose);
        TextView iv_product_add_type = helper.getView(R.id.txt_add_type);
        LinearLayout lin_mongolian_layer = helper.getView(R.id.lin_mongolian_layer);
        RelativeLayout layout = helper.getView(R.id.layout);
        Resources resources = txt_product_name.getResources();
        RelativeLayout item_layout = helper.getView(R.id.item_layout);
        int adapterPosition = helper.getAdapterPosition();
        // Any exception thrown while binding is swallowed, so a row can be left only partly
        // updated.
        try {
            if (null != orderListBean) {
                // Logged-out users see the "券" tag on every row, no matter what the item contains.
                if (AppUtils.isLoggedIn()) {
                    // A flag of "0" takes precedence over coupons and shows the grey "休" tag.
                    if (TextUtils.equals("0", orderListBean.flag)) {

                        // 处理节假日逻辑
                        iv_product_add_type.setVisibility(View.VISIBLE);
                        iv_product_add_type.setBackgroundResource(R.drawable.shape_solid_cccccc_4dp);
                        iv_product_add_type.setText("休");
                    } else {
                        // 卡券逻辑
                        if (!TextUtils.isEmpty(orderListBean.contract)) {
                            setCouponTag(iv_product_add_type, orderListBean.contract);
                        } else {
                            iv_product_add_type.setVisibility(View.GONE);
                        }

                    }
                } else {
                    iv_product_add_type.setVisibility(View.VISIBLE);
                    iv_product_add_type.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                    iv_product_add_type.setText("券");
                }
                if (!TextUtils.isEmpty(orderListBean.name))
                    txt_product_name.setText(orderListBean.name);
                // A null price shows empty text; otherwise the double is formatted by
                // TextViewUtils.
                txt_product_price_detail.setText(orderListBean.price == null ? "" : TextViewUtils.formatDoubleTrimmed(orderListBean.price.doubleValue()));
                boolean isChoose;
                int selectDrawable = R.drawable.bg_hq_commodity_cp_czb;
                // The sign of decline picks the colours and the selected-row background. For
                // example, "1.5" gives main_organe and the up drawable, "-0.3" gives main_green
                // and the down drawable, and "0" or non-numeric text gives grey #666666 with the
                // neutral drawable.
                if (!TextUtils.isEmpty(orderListBean.decline)) {
                    Double declineValue = parseDecline(orderListBean.decline);
                    if (declineValue != null && declineValue > 0) {
                        tv_market_rose_counter.setTextColor(resources.getColor(R.color.main_organe));
                        tv_market_rose.setTextColor(resources.getColor(R.color.main_organe));
                        txt_product_price_detail.setTextColor(resources.getColor(R.color.main_organe));

                        selectDrawable = R.drawable.bg_hq_commodity_cp_up_yyzt;

                    } else if (declineValue != null && declineValue < 0) {
                        tv_market_rose_counter.setTextColor(resources.getColor(R.color.main_green));
                        tv_market_rose.setTextColor(resources.getColor(R.color.main_green));
                        txt_product_price_detail.setTextColor(resources.getColor(R.color.main_green));
                        selectDrawable = R.drawable.bg_hq_commodity_cp_down_yyzt;

                    } else {
                        tv_market_rose_counter.setTextColor(Color.parseColor("#666666"));
                        tv_market_rose.setTextColor(Color.parseColor("#666666"));
                        txt_product_price_detail.setTextColor(Color.parseColor("#666666"));
                        selectDrawable = R.drawable.bg_hq_commodity_cp_czb;
                    }
                    tv_market_rose_counter.setText(orderListBean.decline);
                } else {
                    tv_market_rose_counter.setText("");
                }

                // Only the selected row uses the trend drawable; the background of other rows is
                // set in onBindViewHolder.
                isChoose = selectedPosition == adapterPosition;

                if (!isChoose) {
                    selectDrawable = R.drawable.bg_hq_commodity_cp_czb;
                }
                if (isChoose) {
                    item_layout.setBackgroundResource(selectDrawable);
                }
                if (!TextUtils.isEmpty(orderListBean.declinePercent))
                    tv_market_rose.setText(orderListBean.declinePercent);
                else
                    tv_market_rose.setText("");
                // The overlay is hidden first and shown only when this contract appears in both
                // marketList and homeMarketList with comparable prices. If a contract appears more
                // than once, the last matching pair decides. For example, a marketList price of
                // 101 against 100 shows shape_14f74f54_2dp, and 99 against 100 shows
                // shape_140cb46a_2dp.
                lin_mongolian_layer.setVisibility(View.GONE);
                if (null != MarketState.marketList && MarketState.marketList.size() > 0) {
                    for (HomeMarketBean x : MarketState.marketList) {
                        if (TextUtils.equals(x.contract, orderListBean.contract)) {
                            if (null != MarketState.homeMarketList && MarketState.homeMarketList.size() > 0) {
                                for (HomeMarketBean y : MarketState.homeMarketList) {
                                    if (TextUtils.equals(y.contract, orderListBean.contract)) {
                                        // A missing price on either side, or a zero homeMarketList
                                        // price, hides the overlay and moves on to the next entry.
                                        if (x.price == null || y.price == null || y.price.doubleValue() == 0) {
                                            lin_mongolian_layer.setVisibility(View.GONE);
                                            continue;
                                        }
                                        if (x.price > y.price) {
                                            lin_mongolian_layer.setVisibility(View.VISIBLE);
                                            lin_mongolian_layer.setBackgroundResource(R.drawable.shape_14f74f54_2dp);
                                        } else if (x.price < y.price) {
                                            lin_mongolian_layer.setVisibility(View.VISIBLE);
                                            lin_mongolian_layer.setBackgroundResource(R.drawable.shape_140cb46a_2dp);
                                        } else {
                                            lin_mongolian_layer.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Returns null for text that Double.valueOf cannot parse; the caller only passes non-empty
     * strings.
     */
    private Double parseDecline(String decline) {
        try {
            return Double.valueOf(decline);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * No coupons hides the tag, and more than 20 coupons shows it whatever the contract. Otherwise
     * each non-matching coupon hides it and the first match shows it and returns; for example,
     * with three coupons where the second matches, the tag ends up visible.
     */
    private void setCouponTag(TextView doubleCardBtn, String contract) {
        if (null != UserSession.UserInfoHolder.unusedCoupons && UserSession.UserInfoHolder.unusedCoupons.size() > 0) {
            List<UserBalanceBean.CouponBean> unusedCouponList = UserSession.UserInfoHolder.unusedCoupons;
            if (unusedCouponList.size() > 20) {
                doubleCardBtn.setVisibility(View.VISIBLE);
                doubleCardBtn.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                doubleCardBtn.setText("券");
            } else {
                for (int i = 0; i < unusedCouponList.size(); i++) {
                    UserBalanceBean.CouponBean coupon = unusedCouponList.get(i);
                    if (TextUtils.equals(contract, coupon.contract)) {
                        doubleCardBtn.setVisibility(View.VISIBLE);
                        doubleCardBtn.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                        doubleCardBtn.setText("券");
                        return;
                    } else {
                        doubleCardBtn.setVisibility(View.GONE);
                    }

                }
            }

        } else {
            doubleCardBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The position is not range-checked, and notifyDataSetChanged rebinds every row so both the
     * old and the new selection are restyled.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public ProductMarketAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Uses the system display density and rounds by adding 0.5 before truncating; at density 1.5,
     * 5dp gives 7.5 + 0.5 = 8px.
     */
    protected int dpToPx(float dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }
}
