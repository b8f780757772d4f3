/*
 * Binds the history fragment's five view fields to views in its inflated layout and clears them
 * again on unbind.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PendingOrderHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null to mark the bindings as cleared.
   */
  private PendingOrderHistoryFragment target;

  @UiThread
  public PendingOrderHistoryFragment_ViewBinding(PendingOrderHistoryFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here rather than
    // later, when the field is used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtEmptyContent = Utils.findRequiredViewAsType(source, R.id.txt_empty_content, "field 'txtEmptyContent'", TextView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    target.refreshLayout=Utils.findRequiredViewAsType(source,R.id.SmartRefreshLayout,"field 'refreshLayout'", SmartRefreshLayout.class);
    target.txt_goto_fast = Utils.findRequiredViewAsType(source, R.id.txt_goto_fast, "field 'txt_goto_fast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderHistoryFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.txtEmptyContent = null;
    target.linEmpty = null;
    target.refreshLayout = null;
    target.txt_goto_fast = null;

  }
}
