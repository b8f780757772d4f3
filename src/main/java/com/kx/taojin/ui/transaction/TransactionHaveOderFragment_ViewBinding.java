/*
 * Fills and clears TransactionHaveOderFragment's pull-to-refresh list field for ButterKnife. The
 * constructor looks up R.id.pullToRefreshListView in the source view by required type and stores
 * it on the target.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;

public class TransactionHaveOderFragment_ViewBinding implements Unbinder {
  private TransactionHaveOderFragment target;

  @UiThread
  public TransactionHaveOderFragment_ViewBinding(TransactionHaveOderFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHaveOderFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
