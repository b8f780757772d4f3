/*
 * Connects a HavedwarehouseWindowAdapterNew.ViewHolder to its row view. The constructor finds the
 * checked ImageView and the five TextViews by id and stores them in the holder. unbind clears
 * those fields exactly once. No click listeners are attached for this row.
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

public class HavedwarehouseWindowAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding is already
   * released.
   */
  private HavedwarehouseWindowAdapterNew.ViewHolder target;

  @UiThread
  public HavedwarehouseWindowAdapterNew$ViewHolder_ViewBinding(
      HavedwarehouseWindowAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in the error.
    target.imageChecked = Utils.findRequiredViewAsType(source, R.id.image_checked, "field 'imageChecked'", ImageView.class);
    target.txtHavedPrice = Utils.findRequiredViewAsType(source, R.id.txt_haved_price, "field 'txtHavedPrice'", TextView.class);
    target.txtFloatingMoney = Utils.findRequiredViewAsType(source, R.id.txt_floating_money, "field 'txtFloatingMoney'", TextView.class);
    target.mBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'mBuySize'", TextView.class);
    target.mTxtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'mTxtBuyType'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HavedwarehouseWindowAdapterNew.ViewHolder target = this.target;
    // Calling unbind twice fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fields keeps the holder from holding these views after unbinding.
    target.imageChecked = null;
    target.txtHavedPrice = null;
    target.txtFloatingMoney = null;
    target.mBuySize = null;
    target.mTxtBuyType = null;
    target.mTag = null;
  }
}
