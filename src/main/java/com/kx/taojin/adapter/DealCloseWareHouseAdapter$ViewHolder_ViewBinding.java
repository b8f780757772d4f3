/*
 * Connects a DealCloseWareHouseAdapter.ViewHolder to the views of one closed-order row and clears
 * them again. The constructor fills each holder field with the required view of that id from
 * source. unbind nulls the fields and may be called only once. No click handling is attached here.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class DealCloseWareHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealCloseWareHouseAdapter.ViewHolder target;

  @UiThread
  public DealCloseWareHouseAdapter$ViewHolder_ViewBinding(
      DealCloseWareHouseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has the wrong type, so a layout change
    // that drops a bound id fails when the row is created.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtCloseTime = Utils.findRequiredViewAsType(source, R.id.txt_close_time, "field 'txtCloseTime'", TextView.class);
    target.txtInCome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txtInCome'", TextView.class);
    target.txtBuySize = Utils.findRequiredViewAsType(source, R.id.tv_buy_desc, "field 'txtBuySize'", TextView.class);
    target.txtBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_flag, "field 'txtBuyType'", TextView.class);
    target.mImageHavedTraVoucher = Utils.findRequiredViewAsType(source, R.id.image_haved_tra_voucher, "field 'mImageHavedTraVoucher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCloseWareHouseAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductName = null;
    target.txtCloseTime = null;
    target.txtInCome = null;
    target.txtBuySize = null;
    target.txtBuyType = null;
    target.mImageHavedTraVoucher = null;
  }
}
