/*
 * Points PendingOrderFragmentXGJJ's refreshLayout and recyclerView fields at the
 * R.id.refresh_layout and R.id.rv views under a root view, and nulls them again on unbind.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PendingOrderFragmentXGJJ_ViewBinding implements Unbinder {
  private PendingOrderFragmentXGJJ target;

  @UiThread
  public PendingOrderFragmentXGJJ_ViewBinding(PendingOrderFragmentXGJJ target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view is missing or has another type, and
    // names the field in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderFragmentXGJJ target = this.target;
    // unbind works once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
