/*
 * Wires ToReceivedFragment's pullToRefreshListView and mViewEmpty fields to views in the given
 * layout, and nulls them again on unbind.
 */
package com.kx.taojin.ui.buywith;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;

public class ToReceivedFragment_ViewBinding implements Unbinder {
  private ToReceivedFragment target;

  @UiThread
  public ToReceivedFragment_ViewBinding(ToReceivedFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or is not the expected type, naming the field in the message.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToReceivedFragment target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.mViewEmpty = null;
  }
}
