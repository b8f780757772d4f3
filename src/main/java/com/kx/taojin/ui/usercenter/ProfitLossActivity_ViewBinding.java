/*
 * Looks up the tab strip and pager by id in the given view tree and assigns them to a
 * ProfitLossActivity. unbind clears them again. Both views are required, so a layout missing
 * either id fails when the binding is built, and a second unbind throws IllegalStateException.
 */
package com.kx.taojin.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

public class ProfitLossActivity_ViewBinding implements Unbinder {
  private ProfitLossActivity target;

  @UiThread
  public ProfitLossActivity_ViewBinding(ProfitLossActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitLossActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling target first marks the binding as used before the activity's fields are cleared.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
