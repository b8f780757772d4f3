/*
 * Binds the five views of a PaymentMoneyAdapter row to its holder and releases them on unbind. Two
 * are looked up as TextView, while the price container, unit and check mark are bound as plain
 * View, since only their visibility and background are changed.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class PaymentMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentMoneyAdapter.ViewHolder holder;

  @UiThread
  public PaymentMoneyAdapter$ViewHolder_ViewBinding(PaymentMoneyAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mTxtSizeMoney = Utils.findRequiredViewAsType(source, R.id.txt_size_money, "field 'mTxtSizeMoney'", TextView.class);
    holder.mActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'mActivityTag'", TextView.class);
    // findRequiredView does no class check, which matches these fields being declared as plain
    // View.
    holder.mPriceConteiner = Utils.findRequiredView(source, R.id.ll_price_container, "field 'mPriceConteiner'");
    holder.unitTv = Utils.findRequiredView(source, R.id.unit, "field 'unitTv'");
    holder.gouIv = Utils.findRequiredView(source, R.id.gou, "field 'gouIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds holder null and throws IllegalStateException.
    PaymentMoneyAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTxtSizeMoney = null;
    holder.mActivityTag = null;
    holder.mPriceConteiner = null;
    holder.unitTv = null;
    holder.gouIv = null;
  }
}
