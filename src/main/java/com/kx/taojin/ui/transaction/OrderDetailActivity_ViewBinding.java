/*
 * Wires OrderDetailActivity's annotated fields and back-button click to the views of a given root,
 * following ButterKnife's binder contract. The constructor looks each view up by ID and assigns it
 * straight into the activity's package-visible fields. unbind reverses this exactly once. It
 * releases the activity reference and every view reference so a finished activity is not kept
 * alive through this object.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kx.taojin.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the "already unbound" marker.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own imgBack field is nulled
   * first.
   */
  private View imgBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method because this one view
    // serves both. ButterKnife uses it in the exception thrown when the ID is missing from the
    // layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // dispatched. This keeps rapid taps from calling finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Routes to the activity's onClick, which switches on the view ID, so the ID checked there
        // must match R.id.img_back.
        target.onClick(v);
      }
    });
    // Each required lookup throws if the ID is absent or the view is not the expected type. A
    // layout mismatch therefore fails at bind time, not later at setText.
    target.txtProductName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.imageHavedTraVoucher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_haved_tra_voucher, "field 'imageHavedTraVoucher'", ImageView.class);
    target.txtIncome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txtIncome'", TextView.class);
    target.txtBuyType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'txtBuyType'", TextView.class);
    target.txtBuySize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'txtBuySize'", TextView.class);
    target.txtHavedPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_haved_price, "field 'txtHavedPrice'", TextView.class);
    target.txtClosePrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_close_price, "field 'txtClosePrice'", TextView.class);
    target.tvCloseType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_close_type, "field 'tvCloseType'", TextView.class);
    target.tvCloseFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_close_fee, "field 'tvCloseFee'", TextView.class);
    target.tvHoldFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_hold_fee, "field 'tvHoldFee'", TextView.class);
    target.tvOpenPositionTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_open_position_time, "field 'tvOpenPositionTime'", TextView.class);
    target.txtCloseTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_close_time, "field 'txtCloseTime'", TextView.class);
    target.profitPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'profitPriceTv'", TextView.class);
    target.lossPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loss_price, "field 'lossPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    OrderDetailActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtProductName = null;
    target.imageHavedTraVoucher = null;
    target.txtIncome = null;
    target.txtBuyType = null;
    target.txtBuySize = null;
    target.txtHavedPrice = null;
    target.txtClosePrice = null;
    target.tvCloseType = null;
    target.tvCloseFee = null;
    target.tvHoldFee = null;
    target.tvOpenPositionTime = null;
    target.txtCloseTime = null;
    target.profitPriceTv = null;
    target.lossPriceTv = null;

    // The listener is removed before dropping the reference; otherwise the view would still hold
    // the anonymous listener and, through it, the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
