/*
 * Binds VouchersActivity's title bar, tab strip and pager fields from its view tree, and nulls
 * them again on unbind; ButterKnife.bind in the activity's onCreate runs the constructor.
 */
package com.kx.taojin.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

/**
 * Describe: 代金券
 **/
public class VouchersActivity_ViewBinding implements Unbinder {
    private VouchersActivity target;

    @UiThread
    public VouchersActivity_ViewBinding(VouchersActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // class, so a layout mismatch fails during ButterKnife.bind.
        target.lyTitleBar = Utils.findRequiredViewAsType(source, R.id.ly_title_bar, "field 'lyTitleBar'", TitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.content_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is cleared on the first. No listeners were
        // attached, so only the three fields need resetting.
        VouchersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lyTitleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
