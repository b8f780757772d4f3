/*
 * Fills the amount and activity-tag fields of a RechargeSizeSelectAdapter.ViewHolder from a row
 * view by id, and unbind nulls them again. The held reference turns null on the first unbind, so a
 * second call throws.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class RechargeSizeSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeSizeSelectAdapter.ViewHolder viewHolder;

  @UiThread
  public RechargeSizeSelectAdapter$ViewHolder_ViewBinding(
      RechargeSizeSelectAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    // Fails at once if the row layout lacks either id or holds a different view type under it.
    viewHolder.mTxtSizeMoney = Utils.findRequiredViewAsType(source, R.id.txt_size_money, "field 'mTxtSizeMoney'", TextView.class);
    viewHolder.mActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'mActivityTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSizeSelectAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.mTxtSizeMoney = null;
    viewHolder.mActivityTag = null;
  }
}
