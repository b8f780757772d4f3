/*
 * Connects ProfitAndNewsViewPagerLayout to its tab strip and pager: the constructor looks up both
 * by id and fails if either is missing or of another type, and unbind clears the two fields once.
 */
package com.kx.taojin.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

public class ProfitAndNewsViewPagerLayout_ViewBinding implements Unbinder {
    private ProfitAndNewsViewPagerLayout target;

    @UiThread
    public ProfitAndNewsViewPagerLayout_ViewBinding(ProfitAndNewsViewPagerLayout target,
                                                    View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout
                .class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'",
                WrapContentHeightViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitAndNewsViewPagerLayout target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;
    }
}
