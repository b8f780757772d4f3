/*
 * Looks up the three TextViews of an OnCeDismissalWindowsAdapter row by id, assigns them to its
 * ViewHolder and clears them again on unbind. ButterKnife.bind finds this class from the holder's
 * binary name with _ViewBinding appended.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class OnCeDismissalWindowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnCeDismissalWindowsAdapter.ViewHolder target;

  @UiThread
  public OnCeDismissalWindowsAdapter$ViewHolder_ViewBinding(OnCeDismissalWindowsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all three ids.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtFloatPrice = Utils.findRequiredViewAsType(source, R.id.txt_float_price, "field 'txtFloatPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnCeDismissalWindowsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductName = null;
    target.txtContent = null;
    target.txtFloatPrice = null;
  }
}
