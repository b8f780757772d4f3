/*
 * Points PendingOrderFragment's mTabLayout and mViewPager fields at the R.id.tab_layout and
 * R.id.content_vp views under a root view, and nulls them again on unbind.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

public class PendingOrderFragment_ViewBinding implements Unbinder {
  private PendingOrderFragment target;

  @UiThread
  public PendingOrderFragment_ViewBinding(PendingOrderFragment target, View source) {
    this.target = target;

    // Binding fails at once if a view is missing or is not the expected type, and the field name
    // appears in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mViewPager'", ViewPagerEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
