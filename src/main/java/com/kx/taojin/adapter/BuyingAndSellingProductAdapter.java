/*
 * Fills a grid of product cells for a market list. Each cell shows the name, a status badge, a
 * price, and an absolute and a percentage change, coloured by direction. getView recycles one
 * ViewHolder per row view, and bind rebuilds every cell from its ETProductEntity on each call. The
 * badge depends on login state, the closed flag and the coupons in the stored user info, read
 * through setCouponBadge. Prices come from the shared MarketState.firstProductPrice rows, matched
 * by product id. A tap on the detail icon passes the product name to the ProductClickListener, if
 * one has been set.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.listener.ProductClickListener;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ETProductEntity;
import com.kx.taojin.entity.HLUserInfoEntity;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import java.math.BigDecimal;
import java.util.List;

public class BuyingAndSellingProductAdapter extends BaseListAdapter<ETProductEntity> {

    /**
     * May stay null; onViewClicked checks it before use, so taps are ignored until a listener is
     * set.
     */
    private ProductClickListener productClickListener;
    /**
     * A row whose position equals this value gets the highlighted line and background colours in
     * bind; every other row gets white.
     */
    private int selectedPosition;

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled row views carry their holder in the tag, so views are bound once per inflation
        // and only rebound with new data afterwards.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_gridview_buyingandselling, parent, false);
            holder = new ViewHolder(convertView,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs on every getView call, including recycled views, because a recycled holder
        // still holds the previous row's position and text.
        holder.bind(getItem(position), position);
        return convertView;
    }

    /**
     * Shows or hides the coupon badge from the coupon list in the stored user info. A missing user
     * info, a null list or an empty list hides it. More than 10 coupons always shows it. With 1 to
     * 10, the loop stops at the first coupon whose amount divided by 100 is one of the values for
     * the category and shows the badge. If no coupon matches, the last coupon checked leaves the
     * badge hidden.
     */
    private void setCouponBadge(boolean isSpecialCategory, TextView coupon_textview) {
        HLUserInfoEntity hlUserInfoEntity = SpUtils.getHlUserInfo(coupon_textview.getContext(), "hluserinfo");
        if (hlUserInfoEntity == null) {
            coupon_textview.setVisibility(View.GONE);
        } else {
            List<HLUserInfoEntity.CouponsBean> coupons = hlUserInfoEntity.getCoupons();
            if (coupons == null) {
                coupon_textview.setVisibility(View.GONE);
            } else if (coupons.size() > 10) {
                coupon_textview.setVisibility(View.VISIBLE);
                coupon_textview.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                coupon_textview.setText("券");
            } else if (coupons.size() > 0) {
                for (HLUserInfoEntity.CouponsBean couponsBean : coupons) {
                    // A null entry hides the badge but does not end the loop, so a later matching
                    // coupon can still show it.
                    if(couponsBean == null){
                        coupon_textview.setVisibility(View.GONE);
                        continue;
                    }
                    if (isSpecialCategory) {
                        // Special-category products accept 8, 200 or 400. For example, a coupon
                        // amount of 20000 gives 200 and shows the badge.
                        if (couponsBean.getAmount() / 100 == 8 || couponsBean.getAmount() / 100 == 200 || couponsBean.getAmount() / 100 == 400) {
                            coupon_textview.setVisibility(View.VISIBLE);
                            coupon_textview.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                            coupon_textview.setText("券");
                            break;
                        } else {
                            coupon_textview.setVisibility(View.GONE);
                        }
                    } else {
                        // Other products accept 8, 100 or 500, so 20000 (giving 200) matches here
                        // only for special-category products.
                        if (couponsBean.getAmount() / 100 == 8 || couponsBean.getAmount() / 100 == 100 || couponsBean.getAmount() / 100 == 500) {
                            coupon_textview.setVisibility(View.VISIBLE);
                            coupon_textview.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                            coupon_textview.setText("券");
                            break;
                        } else {
                            coupon_textview.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                coupon_textview.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Caches the row's child views and its current position, which onViewClicked reads to look up
     * the tapped item.
     */
    class ViewHolder {
        @BindView(R.id.view_line)
        View viewLine;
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
        View itemView;
        /**
         * Set in the constructor and overwritten by every bind, so after recycling it points at
         * the row now shown.
         */
        int position;

        public ViewHolder(View convertView,int position) {
            itemView = convertView;
            this.position = position;
            ButterKnife.bind(this, convertView);
            AppUtils.setDinTypeface(txtProductPrice,itemView.getContext());
            AppUtils.setDinTypeface(tvMarketRoseCounter,itemView.getContext());
            AppUtils.setDinTypeface(tvMarketRose,itemView.getContext());
        }



        /**
         * getItem(position) uses the position from the latest bind, so the name sent is that of
         * the product currently in this view.
         */
        @OnClick({R.id.image_problem_detail })
        public void onViewClicked() {
            if(productClickListener !=null){
                productClickListener.onResult(getItem(position).name);
            }

        }

        /**
         * Rewrites every view the row uses, so nothing from a previously bound product stays on a
         * recycled view. Price views are cleared first and filled only if a matching price row
         * exists.
         */
        public void bind(ETProductEntity entity,int position) {
            this.position = position;
            // The closed badge wins over the coupon badge: a logged-in user sees it whenever
            // is_close is "1", whatever coupons they hold.
            if (AppUtils.isLoggedInWithContext(itemView.getContext()) && entity.is_close.equals("1")) {
                txtAddtype.setVisibility(View.VISIBLE);
                txtAddtype.setBackgroundResource(R.drawable.shape_solid_cccccc_4dp);
                txtAddtype.setText("休");
            } else if (AppUtils.isLoggedIn()) {
                // Without an id the category cannot be looked up, so the badge is hidden.
                if (!TextUtils.isEmpty(entity.id)) {

                    if (MarketState.isSpecialCategory(entity.id)) {
                        setCouponBadge(true, txtAddtype);
                    } else {
                        setCouponBadge(false, txtAddtype);
                    }
                } else {
                    txtAddtype.setVisibility(View.GONE);
                }
            } else {
                txtAddtype.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.name)){
                txtProductName.setText(entity.name);
            } else {
                txtProductName.setText("");
            }
            if (selectedPosition == position) {
                viewLine.setBackgroundResource(R.color.color_3573FA);
                itemView.setBackgroundResource(R.color.color_F3F7FF);
            } else {
                viewLine.setBackgroundResource(R.color.white);
                itemView.setBackgroundResource(R.color.white);
            }
            // Cleared before the lookup so that a product with no matching price row shows blanks
            // instead of a recycled row's prices.
            txtProductPrice.setText("");
            tvMarketRose.setText("");
            tvMarketRoseCounter.setText("");
            if (MarketState.firstProductPrice != null&&MarketState.firstProductPrice.getPrices()!=null&&MarketState.firstProductPrice.getPrices().size()>0) {
                // Only the first price row whose id matches this product is applied
                for (List<String> datas : MarketState.firstProductPrice.getPrices()

                     ) {
                    int rosePriceTextColor=R.color.color_666666;
                    // A row is used only if it has at least 7 columns and a non-null id. Column 0
                    // is the product id, column 2 the current price, and column 4, or column 3
                    // when 4 is empty, the price it is compared against.
                    if (datas!=null&&datas.size()>=7&&datas.get(0)!=null){
                    if (datas.get(0).equals(entity.id)) {
                        // An empty price column stays 0. An empty column 2 with a reference of 3.2
                        // therefore shows a fall in green.
                        Float TomorrowPrice=(float)0;
                        Float YesterDayPrice=(float)0;
                        if (!TextUtils.isEmpty(datas.get(2))){
                            TomorrowPrice=Float.parseFloat(datas.get(2));
                        }
                        if (!TextUtils.isEmpty(datas.get(4))){
                            YesterDayPrice=Float.parseFloat(datas.get(4));
                        }else if (!TextUtils.isEmpty(datas.get(3))){
                            YesterDayPrice=Float.parseFloat(datas.get(3));
                        }
                        // Rise is red, fall is green, and no change is grey. For example, current
                        // 3.5 against 3.2 picks red.
                        if (TomorrowPrice> YesterDayPrice){
                            rosePriceTextColor=R.color.color_FF424A;
                        }else if (TomorrowPrice< YesterDayPrice){
                            rosePriceTextColor=R.color.color_00AA3B;
                        }else {
                            rosePriceTextColor=R.color.color_666666;
                        }
                        // Commodity-category prices are shown as whole numbers by truncation: 3.9
                        // shows as "3".
                        if (MarketState.isCommodityCategory(entity.id)) {
                            TextViewUtils.setTextAndColor(itemView.getContext(),txtProductPrice,rosePriceTextColor,(TomorrowPrice.intValue() + ""));
                        }else {
                            TextViewUtils.setFormattedFloat(itemView.getContext(),txtProductPrice,rosePriceTextColor,TomorrowPrice);
                        }

                        TextViewUtils.setPercentChange(itemView.getContext(),tvMarketRose,rosePriceTextColor, TomorrowPrice,YesterDayPrice);
                        // The difference is taken in BigDecimal from each Float's string form,
                        // which avoids float rounding noise. For 3.5 and 3.2 it yields 0.3, shown
                        // as "+0.3".
                        BigDecimal change = new BigDecimal(TomorrowPrice.toString()).subtract(new BigDecimal(YesterDayPrice.toString())).stripTrailingZeros();
                        // Only positive changes get an explicit plus; negative values already
                        // carry their minus sign from toPlainString.
                        if (change.signum() > 0) {

                            tvMarketRoseCounter.setText("+" + change.toPlainString());

                        } else {
                            tvMarketRoseCounter.setText(change.toPlainString());
                        }
                        tvMarketRoseCounter.setTextColor(itemView.getContext().getResources().getColor(rosePriceTextColor));

                        // Stops at the first matching row, so any later rows with the same id are
                        // ignored.
                        break;
                    }
                    }
                }
            }
        }


    }
}
