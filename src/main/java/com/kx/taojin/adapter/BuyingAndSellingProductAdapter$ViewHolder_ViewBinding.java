/*
 * Connects a BuyingAndSellingProductAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each view by id in source, stores it in the holder's
 * field, and puts a click handler on the detail image that calls the holder's onViewClicked.
 * unbind may be called only once after construction. It nulls the holder's fields and removes the
 * click listener, so the row view and the holder stop referring to each other.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class BuyingAndSellingProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyingAndSellingProductAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener installed in the constructor.
   */
  private View imageProblemDetailView;

  @UiThread
  public BuyingAndSellingProductAdapter$ViewHolder_ViewBinding(
      final BuyingAndSellingProductAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing any bound id
    // fails here instead of later on a null field.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.image_problem_detail, "field 'imageProblemDetail' and method 'onViewClicked'");
    target.imageProblemDetail = Utils.castView(view, R.id.image_problem_detail, "field 'imageProblemDetail'", ImageView.class);
    imageProblemDetailView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the image calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'txtProductPrice'", TextView.class);
    target.tvMarketRoseCounter = Utils.findRequiredViewAsType(source, R.id.tv_market_rose_counter, "field 'tvMarketRoseCounter'", TextView.class);
    target.tvMarketRose = Utils.findRequiredViewAsType(source, R.id.tv_market_rose, "field 'tvMarketRose'", TextView.class);
    target.txtAddtype = Utils.findRequiredViewAsType(source, R.id.txt_add_type, "field 'txtAddtype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingAndSellingProductAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.imageProblemDetail = null;
    target.txtProductName = null;
    target.txtProductPrice = null;
    target.tvMarketRoseCounter = null;
    target.tvMarketRose = null;
    target.txtAddtype = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // outlive the unbinding.
    imageProblemDetailView.setOnClickListener(null);
    imageProblemDetailView = null;
  }
}
