/*
 * A ListView adapter of product cards, each showing a price per share and a profit amount for the
 * current buy direction. A card counts as selected when its price equals selectedPrice exactly.
 * For buyType "2" or "1" the selected card gets a highlight drawable, and any other value
 * highlights nothing. Clicking a card stores its price and bean, reports the position and VIP flag
 * to the listener, and redraws every card. vipSelected is static and shared across every instance.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.ProductDetailBean;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;

public class ProductDetailPopAdapter extends BaseListAdapter<ProductDetailBean> {
    /**
     * Compared with == against each bean's double price. Two products with the same price would
     * both highlight.
     */
    private double selectedPrice;
    /**
     * Also reassigned during binding whenever a highlighted row is bound. It ends as the last
     * matching row drawn, not only the last one clicked.
     */
    private ProductDetailBean selectedProduct;
    private String buyType = "2";
    private OnProductSelectListener listener;
    /**
     * Set from the clicked bean's isVip before the fast-click check runs. An ignored quick click
     * still updates it.
     */
    public static Boolean vipSelected=false;
    /**
     * Scales each bean's plRatio before display. The default of 1 shows the ratio unchanged.
     */
    private int mProfitMultiplier = 1;

    public void setListener(OnProductSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows at once. setSelectedPrice and setProfitMultiplier do not redraw, so the
     * caller must notify after them.
     */
    public void setBuyType(String buyType) {
        this.buyType = buyType;
        notifyDataSetChanged();
    }

    public void setSelectedPrice(double price) {
        this.selectedPrice = price;
    }

    public double getSelectedPrice() {
        return selectedPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only when no recycled view is given. Otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindProduct(getItem(position), position);
        return convertView;
    }
    public void setSelectedProduct(ProductDetailBean product) {
        this.selectedProduct = product;
    }

    public ProductDetailBean getSelectedProduct() {
        return selectedProduct;
    }

    public void setProfitMultiplier(int multiplier) {
        this.mProfitMultiplier = multiplier;
    }

    class ViewHolder {
        @BindView(R.id.txt_buy_size)
        TextView mTxtBuySize;
        @BindView(R.id.txt_profit_amount)
        TextView mTxtProfitAmount;
        @BindView(R.id.txt_type)
        TextView mTxtType;
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.im_isVip)
        ImageView mIsVip;
        @BindView(R.id.unit)
        TextView unitTv;
        View rootView;

        public ViewHolder(View itemView) {
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
            // Runs once per new holder, since holders are created only for freshly inflated rows.
            AppUtils.setDinTypeface(mTxtBuySize, rootView.getContext());
        }

        public void bindProduct(final ProductDetailBean productDetailBean, final int position) {
            if (productDetailBean != null) {
                mTxtBuySize.setText(String.format("%s元/份", TextViewUtils.formatDoubleTrimmed(productDetailBean.price)));
                // The cast truncates toward zero. For example, plRatio 1.75 × multiplier 2 = 3.5
                // is shown as 3.
                int i = (int) (productDetailBean.getPlRatio() * mProfitMultiplier);
                String format = NumberUtils.formatOptionalDecimals(i);
                mTxtProfitAmount.setText(format);
                // The highlight drawable depends on buyType. "2" uses the orange gradient, "1" the
                // green, and unselected cards use the VIP or plain background.
                if (TextUtils.equals(buyType,"2")){
                    if (productDetailBean.price==selectedPrice){
                        mLayout.setBackgroundResource(R.drawable.shape_main_orange_gradient_radius_4dp);
                        selectedProduct = productDetailBean;
                    }else {
                        mTxtBuySize.setTextColor(mTxtBuySize.getContext().getResources().getColor(R.color.color_666666));
                        if (productDetailBean.isVip){
                            mLayout.setBackgroundResource(R.drawable.bg_vip_product_bg);
                        }else {
                            mLayout.setBackgroundResource(R.drawable.shape_eeeeee_2dp);
                        }
                    }
                }else if(TextUtils.equals(buyType,"1")){
                    if (productDetailBean.price==selectedPrice){
                        mLayout.setBackgroundResource(R.drawable.shape_main_green_gradient_radius_4dp);
                        selectedProduct = productDetailBean;
                    }else {
                        mTxtBuySize.setTextColor(mTxtBuySize.getContext().getResources().getColor(R.color.color_666666));
                        if (productDetailBean.isVip){
                            mLayout.setBackgroundResource(R.drawable.bg_vip_product_bg);
                        }else {
                            mLayout.setBackgroundResource(R.drawable.shape_eeeeee_2dp);
                        }
                    }
                }else {
                    // Any buyType other than "1" or "2" gets no highlight drawable, even for the
                    // card matching selectedPrice.
                    mTxtBuySize.setTextColor(mTxtBuySize.getContext().getResources().getColor(R.color.color_666666));
                    if (productDetailBean.isVip){
                        mLayout.setBackgroundResource(R.drawable.bg_vip_product_bg);
                    }else {
                        mLayout.setBackgroundResource(R.drawable.shape_eeeeee_2dp);
                    }
                }
                if (productDetailBean.isVip) {
                    mIsVip.setVisibility(View.VISIBLE);
                } else {
                    mIsVip.setVisibility(View.GONE);
                }
                // The selected card gets white text. An unselected card's profit text takes the
                // direction color. Every buyType other than "2" falls into the else branch, which
                // shows 跌1点 with main_green.
                if (TextUtils.equals(buyType, "2")) {
                    int money=R.color.black;
                    if (productDetailBean.price == selectedPrice) {
                        money= R.color.white;
                    }
                    int type=R.color.color_666666;
                    if (productDetailBean.price == selectedPrice) {
                        type= R.color.white;
                    }
                    int profit= R.color.white;
                    if (productDetailBean.price != selectedPrice) {
                        profit= R.color.main_organe;
                    }
                    mTxtProfitAmount.setTextColor(rootView.getContext().getResources().getColor(profit));
                    mTxtBuySize.setTextColor(rootView.getContext().getResources().getColor(money));
                    mTxtType.setTextColor(mTxtType.getResources().getColor(type));
                    unitTv.setTextColor(unitTv.getResources().getColor(type));
                    mTxtType.setText("涨1点");
                } else {
                    int money=R.color.black;
                    if (productDetailBean.price == selectedPrice) {
                        money= R.color.white;
                    }
                    int type=R.color.color_666666;
                    if (productDetailBean.price == selectedPrice) {
                        type= R.color.white;
                    }
                    int profit= R.color.white;
                    if (productDetailBean.price != selectedPrice) {
                        profit= R.color.main_green;
                    }
                    mTxtProfitAmount.setTextColor(rootView.getContext().getResources().getColor(profit));
                    mTxtBuySize.setTextColor(rootView.getContext().getResources().getColor(money));
                    mTxtType.setTextColor(mTxtType.getResources().getColor(type));
                    unitTv.setTextColor(unitTv.getResources().getColor(type));
                    mTxtType.setText("跌1点");
                }
                // A fresh listener is set on every bind, capturing this bean and position, so a
                // recycled view always reports its current row.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (productDetailBean.isVip){
                            vipSelected=true;
                        }else {
                            vipSelected=false;
                        }
                        // A fast click returns here after vipSelected was already set but before
                        // the selection or listener changes.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        selectedPrice = productDetailBean.price;
                        selectedProduct = productDetailBean;
                        if (listener != null) {
                            listener.onProductSelect(position,vipSelected);
                        }
                        // A full refresh rebinds every card against the new selectedPrice. This
                        // moves the highlight from the old card to the clicked one.
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }

    /**
     * Receives the clicked row's adapter position and that product's isVip flag.
     */
    public interface OnProductSelectListener {
        //点击的位置
        void onProductSelect(int position,Boolean isVip);
    }
}
