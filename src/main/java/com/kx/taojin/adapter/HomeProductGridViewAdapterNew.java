/*
 * Supplies product tiles for the home-screen grid from the items BaseListAdapter returns through
 * getItem, one tile per position. getView inflates or reuses an item view and calls the
 * ViewHolder's bind, which does all its work at once. bind sets typefaces, sizes the tile as a
 * square from the screen width, pads it by column and picks a background from the closed flag,
 * login state and stored coupons. It then fills name, price, difference and percentage from the
 * price rows in MarketState. Every context comes from the item layout, so the adapter keeps no
 * fields of its own.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ETProductEntity;
import com.kx.taojin.entity.HLUserInfoEntity;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import java.util.List;

// 首页商品gridview的适配器
public class HomeProductGridViewAdapterNew extends BaseListAdapter<ETProductEntity> {


    /**
     * The item from BaseListAdapter's getItem goes straight to bind; a null item only blanks the
     * name and resets the typefaces.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeProductGridViewAdapterNew.ViewHolder holder;
        // A new view gets a holder kept as its tag, and a recycled view reuses that holder. bind
        // re-applies size and padding for the new position every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_market, parent, false);
            holder = new HomeProductGridViewAdapterNew.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomeProductGridViewAdapterNew.ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }

    /**
     * Inner class so bind can call applyCouponBackground. Its constructor sets nothing that
     * depends on position.
     */
    class ViewHolder {

        @BindView(R.id.tv_market_name)
        TextView mMarketName;
        @BindView(R.id.tv_market_rose_counter)
        TextView mMarketRoseCounter;
        @BindView(R.id.tv_market_current_price)
        TextView mMarketCurrentPrice;
        @BindView(R.id.tv_market_rose)
        TextView mMarketRose;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.lin_mongolian_layer)
        LinearLayout mLinMogolianLayer;
        @BindView(R.id.layout)
        RelativeLayout rootRl;
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // The item view is disabled, and ButterKnife.bind fills the seven annotated fields
            // that bind then uses.
            this.itemView.setEnabled(false);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ETProductEntity entity, int position) {
            // The name is blanked first, so even a null entity clears the previous product's name;
            // the typefaces are reapplied on every bind.
            mMarketName.setText(" ");

            AppUtils.setDinTypeface(mMarketRoseCounter, mItemLayout.getContext());
            AppUtils.setDinTypeface(mMarketCurrentPrice, mItemLayout.getContext());
            AppUtils.setDinTypeface(mMarketRose, mItemLayout.getContext());
            if (null != entity) {

                //设置item宽高
                float width = (ClickUtils.getScreenWidth(mItemLayout.getContext()) - ClickUtils.dp2px(mItemLayout.getContext(), 36)) / 3;  //36为各item左右padding之和，3为item个数
                // 36dp is the sum of the column paddings below, (12 + 3) + (3 + 3) + (3 + 12). On
                // a 1080-pixel screen where 36dp is 108 pixels, each tile is (1080 - 108) / 3 =
                // 324 pixels square.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, (int) width);
                mItemLayout.setLayoutParams(params);

                // Outer columns get 12dp on the screen edge and 3dp on the inner side, and the
                // middle column gets 3dp on each side. Position 4 gives 4 % 3 = 1, the middle
                // column.
                if (position % 3 == 0) {
                    rootRl.setPadding(ClickUtils.dp2px(mItemLayout.getContext(), 12), 0, ClickUtils.dp2px(mItemLayout.getContext(), 3), 0);
                } else if (position % 3 == 1) {
                    rootRl.setPadding(ClickUtils.dp2px(mItemLayout.getContext(), 3), 0, ClickUtils.dp2px(mItemLayout.getContext(), 3), 0);
                } else {
                    rootRl.setPadding(ClickUtils.dp2px(mItemLayout.getContext(), 3), 0, ClickUtils.dp2px(mItemLayout.getContext(), 12), 0);
                }


                // A value of "1" for is_close selects the closed background and skips the coupon
                // check. Otherwise logged-out users always get the coupon background, and a
                // logged-in user with an empty id keeps whatever background the view already had.
                if ("1".equals(entity.is_close)) {
                    //为1代表此商品在断市期,代表涨跌颜色都为停牌灰
                    mItemLayout.setBackgroundResource(R.drawable.ic_home_product_item_close_bg);
                } else {
                    if (AppUtils.isLoggedIn()) {
                        if (!TextUtils.isEmpty(entity.id)) {

                            if (MarketState.isSpecialCategory(entity.id)) {
                                applyCouponBackground(true, mItemLayout);
                            } else {
                                applyCouponBackground(false, mItemLayout);
                            }
                        }
                    } else {
                        mItemLayout.setBackgroundResource(R.drawable.ic_home_product_item_coupon_bg);
                    }
                }


                if (!TextUtils.isEmpty(entity.name)) {
                    mMarketName.setText(entity.name);
                } else {
                    mMarketName.setText(" ");
                }

                // The texts are cleared and the layer hidden before searching, so a recycled tile
                // with no matching price row shows blanks.
                mMarketRoseCounter.setText("");
                mMarketCurrentPrice.setText("");
                mMarketRose.setText("");
                mLinMogolianLayer.setVisibility(View.GONE);
                if (null != MarketState.firstProductPrice) {
                    // A row must have at least 7 entries and an element 0 equal to the product id;
                    // element 2 is the latest price. The loop continues after a match, so the last
                    // matching row wins.
                    for (List<String> price : MarketState.firstProductPrice.getPrices()) {
                        if (null != price && price.size() >= 7 && price.get(0) != null && TextUtils.equals(price.get(0), String.valueOf(entity.id))) {
                            //商品id不为空,且商品id与服务器接口id相同的时候
                            Float firstPrice;
                            Float producthQuoPrice;
                            Float secondPrice = Float.valueOf(0.0f);

                            // secondPrice comes from the first row in
                            // MarketState.secondProductPrice with the same id. It is 0 when there
                            // is no such row or its element 2 is empty.
                            if (null != MarketState.secondProductPrice) {
                                if (null != MarketState.secondProductPrice.getPrices() && MarketState.secondProductPrice.getPrices().size() > 0) {
                                    for (List<String> secondProductPrice : MarketState.secondProductPrice.getPrices()) {
                                        if (null != secondProductPrice && secondProductPrice.size() >= 7 && secondProductPrice.get(0) != null && secondProductPrice.get(0).equals(entity.id)) {
                                            //商品id不为空,且商品id与服务器接口id相同的时候
                                            secondPrice = TextUtils.isEmpty(secondProductPrice.get(2)) ? 0.f : Float.parseFloat(secondProductPrice.get(2));
                                            break;
                                        }
                                    }
                                }
                            }

                            firstPrice = TextUtils.isEmpty(price.get(2)) ? 0.f : Float.parseFloat(price.get(2)); //最新价
                            // The layer is shown only when secondPrice is not 0 and differs from
                            // firstPrice: shape_14f74f54_2dp when firstPrice is higher,
                            // shape_140cb46a_2dp when it is lower. For example, 99.0 against 100.0
                            // picks the second drawable.
                            if (secondPrice == 0f) {
                                mLinMogolianLayer.setVisibility(View.GONE);
                            } else {
                                if (firstPrice > secondPrice) {
                                    mLinMogolianLayer.setVisibility(View.VISIBLE);
                                    mLinMogolianLayer.setBackgroundResource(R.drawable.shape_14f74f54_2dp);
                                } else if (firstPrice < secondPrice) {
                                    mLinMogolianLayer.setVisibility(View.VISIBLE);
                                    mLinMogolianLayer.setBackgroundResource(R.drawable.shape_140cb46a_2dp);
                                } else {
                                    mLinMogolianLayer.setVisibility(View.GONE);
                                }
                            }
                            // The reference price is element 4, else element 3, else 0. A
                            // non-numeric, non-empty value makes Float.parseFloat throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(price.get(4))) {
                                producthQuoPrice = Float.parseFloat(price.get(4));
                            } else {
                                producthQuoPrice = TextUtils.isEmpty(price.get(3)) ? 0.f : Float.parseFloat(price.get(3));
                            }

                            int mColorRes;
                            // One colour is used for all three texts: color_FF424A above the
                            // reference price, color_00AA3B below it, color_666666 when equal.
                            if (firstPrice > (producthQuoPrice)) {
                                mColorRes = R.color.color_FF424A;
                            } else if (firstPrice < (producthQuoPrice)) {
                                mColorRes = R.color.color_00AA3B;
                            } else {
                                mColorRes = R.color.color_666666;
                            }
                            // If either price is 0 the three texts stay blank, so the
                            // TextViewUtils calls only receive non-zero prices.
                            if (firstPrice == 0f || producthQuoPrice == 0f) {
                                //如果为0，清空显示
                                mMarketRoseCounter.setText("");
                                mMarketCurrentPrice.setText("");
                                mMarketRose.setText("");
                            } else {
                                // Commodity-category ids show truncated whole numbers, so 1234.9
                                // is passed as 1234; other ids pass the float values unchanged.
                                if (MarketState.isCommodityCategory(String.valueOf(entity.id))) {
                                    //显示整数价格
                                    //跳点
                                    TextViewUtils.setIntDiffColored(itemView.getContext(), mMarketRoseCounter, mColorRes, firstPrice.intValue(), producthQuoPrice.intValue());
                                    //最新价
                                    TextViewUtils.setTextAndColor(itemView.getContext(), mMarketCurrentPrice, mColorRes, firstPrice.intValue() + "");
                                } else {
                                    //跳点
                                    TextViewUtils.setDiffColored(itemView.getContext(), mMarketRoseCounter, mColorRes, firstPrice, producthQuoPrice);
                                    //最新价
                                    TextViewUtils.setFormattedFloat(itemView.getContext(), mMarketCurrentPrice, mColorRes, firstPrice);
                                }
                                //涨跌幅
                                TextViewUtils.setPercentChange(itemView.getContext(), mMarketRose, mColorRes, firstPrice, producthQuoPrice);
                            }
                        }
                    }
                }
            }
        }

    }

    //设置商品项背景
    private void applyCouponBackground(boolean isSpecial, View itemLayout) {
        // Reads stored user info under "hluserinfo" using the item view's context. No entity or no
        // coupon list means the plain background.
        HLUserInfoEntity localEntity = SpUtils.getHlUserInfo(itemLayout.getContext(), "hluserinfo");
        if (null != localEntity) {
            List<HLUserInfoEntity.CouponsBean> localCoupons = localEntity.getCoupons();
            if (null != localCoupons) {
                // More than 10 coupons gives the coupon background without checking any amount.
                if (localCoupons.size() > 10) {
                    //如果有多张优惠券
                    itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_coupon_bg);
                } else {
                    if (localCoupons.size() > 0) {
                        //至少有一张优惠券
                        for (HLUserInfoEntity.CouponsBean couponsBean : localCoupons) {
                            // Each coupon either sets the coupon background and returns, or sets
                            // the plain one and the loop goes on. The end result is the coupon
                            // background exactly when some coupon matches.
                            if (null != couponsBean) {
                                // getAmount() / 100 is compared with 8, 200 or 400 for special
                                // categories and with 8, 100 or 500 for others. An amount of 10000
                                // gives 100, which matches only outside special categories.
                                if (isSpecial) {
                                    //特殊市场
                                    if (couponsBean.getAmount() / 100 == 8 || couponsBean.getAmount() / 100 == 200 || couponsBean.getAmount() / 100 == 400) {
                                        itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_coupon_bg);
                                        return;
                                    } else {
                                        itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
                                    }
                                } else {
                                    //普通市场
                                    if (couponsBean.getAmount() / 100 == 8 || couponsBean.getAmount() / 100 == 100 || couponsBean.getAmount() / 100 == 500) {
                                        itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_coupon_bg);
                                        return;
                                    } else {
                                        itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
                                    }
                                }
                            } else {
                                itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
                            }
                        }
                    } else if (localCoupons.size() == 0) {
                        //没有优惠券
                        itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
                    }
                }
            } else {
                itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
            }
        } else {
            itemLayout.setBackgroundResource(R.drawable.ic_home_product_item_bg);
        }
    }
}
