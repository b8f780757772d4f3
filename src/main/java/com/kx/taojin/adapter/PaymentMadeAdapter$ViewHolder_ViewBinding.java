/*
 * Finds the six views of a PaymentMadeAdapter row in the inflated layout, stores them in the
 * holder, and clears them again when unbound. A missing id or a view of another type makes the
 * constructor throw, and a second unbind throws IllegalStateException.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class PaymentMadeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentMadeAdapter.ViewHolder holder;

  @UiThread
  public PaymentMadeAdapter$ViewHolder_ViewBinding(PaymentMadeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    holder.tx_type = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'tx_type'", TextView.class);
    holder.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    holder.tx_number = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'tx_number'", TextView.class);
    holder.tx_amount = Utils.findRequiredViewAsType(source, R.id.tx_amount, "field 'tx_amount'", TextView.class);
    // The view under bt_th_dd_qr becomes mThddQr, the button whose click submits the delivery
    // order in PaymentMadeAdapter.
    holder.mThddQr = Utils.findRequiredViewAsType(source, R.id.bt_th_dd_qr, "field 'mThddQr'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMadeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing holder first makes any later unbind fail at once instead of nulling the fields
    // twice.
    this.holder = null;

    holder.iv_icon = null;
    holder.tx_type = null;
    holder.tv_state = null;
    holder.tx_number = null;
    holder.tx_amount = null;
    holder.mThddQr = null;
  }
}
