/*
 * Binds the four text views of VouchersAdapter.ViewHolder by id, throwing when any is missing or
 * not a TextView, and sets them back to null in unbind.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class VouchersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private VouchersAdapter.ViewHolder target;

  @UiThread
  public VouchersAdapter$ViewHolder_ViewBinding(VouchersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtVouchersSize = Utils.findRequiredViewAsType(source, R.id.txt_Vouchers_size, "field 'txtVouchersSize'", TextView.class);
    target.txtSizeRole = Utils.findRequiredViewAsType(source, R.id.txt_size_role, "field 'txtSizeRole'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtImmediatelyOrder = Utils.findRequiredViewAsType(source, R.id.txt_immediately_Order, "field 'txtImmediatelyOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views bound in the constructor.
    target.txtVouchersSize = null;
    target.txtSizeRole = null;
    target.txtEndTime = null;
    target.txtImmediatelyOrder = null;
  }
}
