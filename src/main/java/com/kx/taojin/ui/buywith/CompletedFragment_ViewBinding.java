/*
 * Binds the pull-to-refresh list and the empty-state text of CompletedFragment from the fragment's
 * root view, and unbind nulls them again. Both lookups throw IllegalStateException if the id is
 * absent or the view has a different type. The refresh listener's null check depends on unbind
 * clearing pullToRefreshListView.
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

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  @UiThread
  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'",PullToRefreshListView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind always throws at the check above.
    this.target = null;

    target.pullToRefreshListView = null;
    target.mViewEmpty = null;
  }
}
