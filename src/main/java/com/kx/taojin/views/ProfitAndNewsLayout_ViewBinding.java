/*
 * Connects ProfitAndNewsLayout to its inflated views: the constructor looks up each required view
 * by id, stores it in the layout's fields and attaches click listeners that forward to onTabClick
 * or onMoreClick. It keeps its own references to the three clickable views so unbind can detach
 * their listeners, and unbind clears everything once.
 */
package com.kx.taojin.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class ProfitAndNewsLayout_ViewBinding implements Unbinder {
    private ProfitAndNewsLayout target;

    private View ylgcView;

    private View moreView;

    private View zxzxView;

    @UiThread
    public ProfitAndNewsLayout_ViewBinding(final ProfitAndNewsLayout target, View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw if an id is absent from source, so the layout must
        // contain rv, ylgc, ylgc_divide, zxzx, zxzx_divide and more.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ylgc, "field 'ylgcTv' and method 'onTabClick'");
        target.ylgcTv = Utils.castView(view, R.id.ylgc, "field 'ylgcTv'", TextView.class);
        ylgcView = view;
        // Both tab views share onTabClick, which tells them apart by the clicked view's id;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.ylgcDivideV = Utils.findRequiredView(source, R.id.ylgc_divide, "field 'ylgcDivideV'");
        view = Utils.findRequiredView(source, R.id.zxzx, "field 'zxzxTv' and method 'onTabClick'");
        target.zxzxTv = Utils.castView(view, R.id.zxzx, "field 'zxzxTv'", TextView.class);
        zxzxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabClick(v);
            }
        });
        target.zxzxDivideV = Utils.findRequiredView(source, R.id.zxzx_divide, "field 'zxzxDivideV'");
        // more is bound only to a method, so no layout field receives it; moreView is kept solely
        // so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.more, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitAndNewsLayout target = this.target;
        // target is nulled first, so a second unbind fails with IllegalStateException instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ylgcTv = null;
        target.ylgcDivideV = null;
        target.zxzxTv = null;
        target.zxzxDivideV = null;

        ylgcView.setOnClickListener(null);
        ylgcView = null;
        zxzxView.setOnClickListener(null);
        zxzxView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
