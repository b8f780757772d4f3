/*
 * Connects an ExpertOrderCenterBeingAdapter.ViewHolder to its row view. The constructor finds each
 * TextView by id and stores it in the holder's matching field. It also attaches click listeners to
 * the buy-now and product-details views that forward to the holder's onViewClicked. unbind undoes
 * all of this exactly once.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class ExpertOrderCenterBeingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ExpertOrderCenterBeingAdapter.ViewHolder target;

  /**
   * Kept so that unbind can later detach the listener from this view.
   */
  private View viewBuyNow;

  private View viewGoProductDetails;

  @UiThread
  public ExpertOrderCenterBeingAdapter$ViewHolder_ViewBinding(
      final ExpertOrderCenterBeingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name identifies the failing field in that error.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'txtBuyType'", TextView.class);
    target.txtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'txtBuySize'", TextView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_open_price, "field 'txtOpenPrice'", TextView.class);
    target.txtFloatPrice = Utils.findRequiredViewAsType(source, R.id.txt_float_price, "field 'txtFloatPrice'", TextView.class);
    target.txtButwithContent = Utils.findRequiredViewAsType(source, R.id.txt_butwith_content, "field 'txtButwithContent'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'txtTime'", TextView.class);
    target.txtProfitLimit = Utils.findRequiredViewAsType(source, R.id.txt_profit_limit, "field 'txtProfitLimit'", TextView.class);
    target.txtLossLimit = Utils.findRequiredViewAsType(source, R.id.txt_loss_limit, "field 'txtLossLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_buynow, "method 'onViewClicked'");
    viewBuyNow = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, in
    // addition to the holder's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_go_productdetails, "method 'onViewClicked'");
    viewGoProductDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertOrderCenterBeingAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state counts as released before the fields are nulled.
    this.target = null;

    target.txtProductName = null;
    target.txtBuyType = null;
    target.txtBuySize = null;
    target.txtOpenPrice = null;
    target.txtFloatPrice = null;
    target.txtButwithContent = null;
    target.txtTime = null;
    target.txtProfitLimit = null;
    target.txtLossLimit = null;

    // Removing the listeners drops their anonymous classes' reference to the holder.
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewGoProductDetails.setOnClickListener(null);
    viewGoProductDetails = null;
  }
}
