/*
 * Connects a HomeProductAdapter.ViewHolder to the ten views of an inflated product row and later
 * releases them. The constructor looks up each view by id inside the given source view and assigns
 * it to the matching holder field. unbind may run once after that: it drops the holder reference
 * first and then nulls every field it filled.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class HomeProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
     */
    private HomeProductAdapter.ViewHolder target;

    @UiThread
    public HomeProductAdapter$ViewHolder_ViewBinding(HomeProductAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup searches only within source. The quoted text names the field in the
        // exception thrown when the id is missing or the view found has a different type.
        target.imageProblemDetail = Utils.findRequiredViewAsType(source, R.id.image_problem_detail, "field 'imageProblemDetail'", ImageView.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
        target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
        target.tvMarketRoseCounter = Utils.findRequiredViewAsType(source, R.id.tv_market_rose_counter, "field 'tvMarketRoseCounter'", TextView.class);
        target.tvMarketRose = Utils.findRequiredViewAsType(source, R.id.tv_market_rose, "field 'tvMarketRose'", TextView.class);
        target.txtAddtype = Utils.findRequiredViewAsType(source, R.id.txt_add_type, "field 'txtAddtype'", TextView.class);
        target.mLinMogolianLayer = Utils.findRequiredViewAsType(source, R.id.lin_mongolian_layer, "field 'mLinMogolianLayer'", LinearLayout.class);
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootRl'", RelativeLayout.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", RelativeLayout.class);
        target.mIvHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'mIvHot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields still be cleared after this.target has been set to null.
        HomeProductAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageProblemDetail = null;
        target.txtProductName = null;
        target.txtProductPrice = null;
        target.tvMarketRoseCounter = null;
        target.tvMarketRose = null;
        target.txtAddtype = null;
        target.mLinMogolianLayer = null;
        target.rootRl = null;
        target.mItemLayout = null;
        target.mIvHot = null;
    }
}
