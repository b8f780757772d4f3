/*
 * Fills product rows from ETProductEntity items, using the same recycle-and-tag pattern as the
 * other home adapter but binding directly on the calling thread. bind picks the status tag from
 * the market-closed flag, the login state and the user's stored coupons, then sets the name and
 * click handler. Prices come from MarketState.firstProductPrice, a list of string rows searched by
 * product id. The first matching row sets the price, percent-change and absolute-change texts, all
 * in one shared up, down or flat colour.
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

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ETProductEntity;
import com.kx.taojin.entity.HLUserInfoEntity;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import java.math.BigDecimal;
import java.util.List;

public class HomeProductAdapterNew extends BaseListAdapter<ETProductEntity> {

    public interface OnProductClickListener {
        void onProductClick(String itemName);
    }

    private OnProductClickListener listener;

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView inflates a new row; recycled rows keep the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }

    // ── Coupon logic ────────────────────────────────────────────────────────

    /**
     * Show the "券" tag if the user has a coupon whose amount fits this product's group,
     * or always when the user holds more than 10 coupons.
     */
    private void applyCouponTag(boolean isSpecialCategory, TextView tag) {
        // Stored user info is looked up under the "hluserinfo" key on each call. No info, or a
        // null or empty coupon list, hides the tag.
        HLUserInfoEntity hlUserInfo = SpUtils.getHlUserInfo(tag.getContext(), "hluserinfo");
        if (hlUserInfo == null) {
            tag.setVisibility(View.GONE);
            return;
        }
        List<HLUserInfoEntity.CouponsBean> coupons = hlUserInfo.getCoupons();
        if (coupons == null || coupons.size() <= 0) {
            tag.setVisibility(View.GONE);
            return;
        }
        if (coupons.size() > 10) {
            // Too many coupons → show generic tag
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.shape_fd597e_4dp);
            tag.setText("券");
            return;
        }
        // Check if any coupon amount qualifies for this product category
        for (HLUserInfoEntity.CouponsBean coupon : coupons) {
            if (coupon == null) continue;
            // Amounts are compared in units of 100
            int yuanAmount = coupon.getAmount() / 100;
            if (isSpecialCategory) {
                // Special categories: accept 8, 200 or 400
                if (yuanAmount == 8 || yuanAmount == 200 || yuanAmount == 400) {
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                    tag.setText("券");
                    return;
                }
            } else {
                // Other categories: accept 8, 100 or 500
                if (yuanAmount == 8 || yuanAmount == 100 || yuanAmount == 500) {
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.shape_fd597e_4dp);
                    tag.setText("券");
                    return;
                }
            }
        }
        tag.setVisibility(View.GONE);
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    class ViewHolder {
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
        int position;

        public ViewHolder(View itemView, int position) {
            this.itemView = itemView;
            this.position = position;
            ButterKnife.bind(this, itemView);
            AppUtils.setDinTypeface(txtProductPrice, itemView.getContext());
            AppUtils.setDinTypeface(tvMarketRoseCounter, itemView.getContext());
            AppUtils.setDinTypeface(tvMarketRose, itemView.getContext());
        }

        public void bind(ETProductEntity item, int position) {
            // A closed product shows 休 only when the context-based login check passes. Otherwise a
            // logged-in user with a product id gets the coupon tag for that product's group, and
            // every other case hides the tag.
            if (AppUtils.isLoggedInWithContext(itemView.getContext()) && item.is_close.equals("1")) {
                // Market closed
                txtAddtype.setVisibility(View.VISIBLE);
                txtAddtype.setBackgroundResource(R.drawable.shape_solid_cccccc_4dp);
                txtAddtype.setText("休");
            } else {
                if (AppUtils.isLoggedIn()) {
                    if (!TextUtils.isEmpty(item.id)) {
                        if (MarketState.isSpecialCategory(item.id)) {
                            applyCouponTag(true, txtAddtype);
                        } else {
                            applyCouponTag(false, txtAddtype);
                        }
                    } else {
                        txtAddtype.setVisibility(View.GONE);
                    }
                } else {
                    txtAddtype.setVisibility(View.GONE);
                }
            }

            // The name is cleared when empty so a recycled row does not keep the previous
            // product's name.
            if (!TextUtils.isEmpty(item.name)) {
                txtProductName.setText(item.name);
            } else {
                txtProductName.setText("");
            }

            imageProblemDetail.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProductClick(item.name);
                }
            });

            // The price texts are cleared first. A row whose product has no price row, or any row
            // when no price data is loaded, then shows blanks instead of an older product's
            // values.
            txtProductPrice.setText("");
            tvMarketRoseCounter.setText("");
            tvMarketRose.setText("");

            // Find this product's price row
            if (MarketState.firstProductPrice == null
                    || MarketState.firstProductPrice.getPrices() == null
                    || MarketState.firstProductPrice.getPrices().size() <= 0) {
                return;
            }

            for (List<String> data : MarketState.firstProductPrice.getPrices()) {
                // Rows with fewer than seven entries or a different id are skipped, and the id
                // must match exactly.
                if (data == null || data.size() < 7) continue;
                if (data.get(0) == null || !data.get(0).equals(item.id)) continue;

                // [0] is the product id, [2] the current price; [4], else [3], the reference price
                float currentPrice = TextUtils.isEmpty(data.get(2)) ? 0f : Float.parseFloat(data.get(2));
                // Example: with [4] empty and [3] "100" the reference is 100. With both empty the
                // reference is 0, so any positive current price counts as a rise.
                float prevPrice    = !TextUtils.isEmpty(data.get(4)) ? Float.parseFloat(data.get(4))
                                   : !TextUtils.isEmpty(data.get(3)) ? Float.parseFloat(data.get(3))
                                   : 0f;

                // One colour is chosen from the comparison and applied to all three texts.
                int colorRes;
                if (currentPrice > prevPrice) {
                    colorRes = R.color.color_FF424A;   // red = up
                } else if (currentPrice < prevPrice) {
                    colorRes = R.color.color_00AA3B;   // green = down
                } else {
                    colorRes = R.color.color_666666;
                }

                // Set price text (whole number for commodities)
                if (MarketState.isCommodityCategory(item.id)) {
                    TextViewUtils.setTextAndColor(itemView.getContext(), txtProductPrice,
                            colorRes, "" + (int) currentPrice);
                } else {
                    TextViewUtils.setFormattedFloat(itemView.getContext(), txtProductPrice,
                            colorRes, currentPrice);
                }

                TextViewUtils.setPercentChange(itemView.getContext(), tvMarketRose,
                        colorRes, currentPrice, prevPrice);

                // Subtracting the shortest decimal forms of the floats avoids binary noise, so 1.3
                // and 1.2 give 0.1 rather than a long fraction. toPlainString keeps results such
                // as 50 from printing in exponent form after stripTrailingZeros. Example: 105.5
                // against 100 gives "+5.5", and a fall gives a string that already carries its
                // minus sign.
                BigDecimal change = new BigDecimal(Float.toString(currentPrice)).subtract(new BigDecimal(Float.toString(prevPrice))).stripTrailingZeros();
                if (change.signum() > 0) {
                    tvMarketRoseCounter.setText("+" + change.toPlainString());
                } else {
                    tvMarketRoseCounter.setText(change.toPlainString());
                }
                tvMarketRoseCounter.setTextColor(
                        itemView.getContext().getResources().getColor(colorRes));
                // Only the first matching row is used.
                break;
            }
        }
    }
}
