/*
 * Binds ConfirmRechargeDialog's text view and its close, give-up and continue views. Clicks on
 * those three views, plus the root view, go to the dialog's single onClick(View), which decides by
 * view id what to do. Each listener is debounced, and each clickable view is kept in a private
 * field so unbind() can detach it. unbind() also nulls the dialog's bound fields and throws if run
 * a second time.
 */
package com.kx.taojin.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class ConfirmRechargeDialog_ViewBinding implements Unbinder {
    private ConfirmRechargeDialog target;

    private View closeView;
    private View giveUpView;
    private View continueView;
    private View rootView;

    @UiThread
    public ConfirmRechargeDialog_ViewBinding(ConfirmRechargeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'closeIv' and method 'onClick'");
        target.closeIv = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, and onClick switches on its id, so one
                // handler serves all four views.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.giveup, "field 'giveUpTv' and method 'onClick'");
        target.giveUpTv = view;
        giveUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_recharge, "field 'continueRechargeTv' and method 'onClick'");
        target.continueRechargeTv = view;
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);

        // The root view has no field on the dialog; it is looked up only to attach the outside-tap
        // click and is kept in rootView so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmRechargeDialog target = this.target;
        // Target is copied to a local and the field cleared first, so a repeated call fails fast
        // here while this call still clears the dialog's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.giveUpTv = null;
        target.continueRechargeTv = null;
        target.textView = null;

        // Detaching the listeners stops the views from calling back into the dialog after
        // unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        giveUpView.setOnClickListener(null);
        giveUpView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
