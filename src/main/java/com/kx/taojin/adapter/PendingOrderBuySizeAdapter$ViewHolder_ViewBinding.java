/*
 * Binds the single TextView of a PendingOrderBuySizeAdapter.ViewHolder from its row view, and
 * releases it again in ButterKnife's Unbinder form.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class PendingOrderBuySizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingOrderBuySizeAdapter.ViewHolder target;

  @UiThread
  public PendingOrderBuySizeAdapter$ViewHolder_ViewBinding(
      PendingOrderBuySizeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with a descriptive message if the row has no txt_buy_size view or that view is not a
    // TextView.
    target.mTxtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'mTxtBuySize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderBuySizeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBuySize = null;
  }
}
