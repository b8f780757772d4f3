/*
 * Binds FailFragment's pull-to-refresh list and empty-state text from its root view, and unbind
 * nulls both again. Each lookup throws IllegalStateException when the id is missing or the view is
 * of another type. Clearing pullToRefreshListView here is what the fragment's refresh null check
 * relies on.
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

public class FailFragment_ViewBinding implements Unbinder {
  private FailFragment target;

  @UiThread
  public FailFragment_ViewBinding(FailFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'",PullToRefreshListView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any repeat call ends at the check above.
    this.target = null;

    target.pullToRefreshListView = null;
    target.mViewEmpty = null;
  }
}
