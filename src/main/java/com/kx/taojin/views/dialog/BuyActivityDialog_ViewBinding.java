/*
 * Binds BuyActivityDialog's four view fields to views found by id in the dialog's layout. It also
 * wires the confirm and root-layout views to the dialog's click handlers through debouncing
 * listeners. The constructor does all lookups at once and fails if a required view is missing.
 * unbind() clears the same fields and listeners and may run only once.
 */
package com.kx.taojin.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class BuyActivityDialog_ViewBinding implements Unbinder {
    private BuyActivityDialog target;

    private View confirmView;
    private View outsideView;

    @UiThread
    public BuyActivityDialog_ViewBinding(BuyActivityDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "", TextView.class);
        View view;
        // The confirm view is fetched once, untyped, so the same reference serves both the typed
        // confirmTv field and the click listener, and is kept in confirmView for unbind().
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmTv' and method 'onConfirmClick'");
        target.confirmTv = Utils.castView(view, R.id.confirm, "field 'confirmTv'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
        // does not run onConfirmClick twice and open the link twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onOutSideClick'");
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOutSideClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyActivityDialog target = this.target;
        // Clearing target before anything else makes a second unbind() fail at this check instead
        // of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tipTv = null;
        target.confirmTv = null;
        target.iconIv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        outsideView.setOnClickListener(null);
        outsideView = null;
    }
}
