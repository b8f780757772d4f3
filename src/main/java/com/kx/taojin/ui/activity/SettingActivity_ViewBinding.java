/*
 * Connects SettingActivity's layout to its click handling. The trade-password row is stored on the
 * activity; it, the login-password view and the logout view each get a debounced listener that
 * forwards to onViewClicked. unbind clears the field and detaches the three listeners, and may run
 * only once.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View resetTransactionPwdView;

    private View resetLoginPwdView;

    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_reset_transaction_pwd, "field 'tv_reset_transaction_pwd' and method 'onViewClicked'");
        target.tv_reset_transaction_pwd = Utils.castView(view, R.id.tv_reset_transaction_pwd, "field 'tv_reset_transaction_pwd'", TextView.class);
        resetTransactionPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The login-password and logout views have no field on the activity. They are looked up
        // only to attach a listener and are kept here solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_reset_login_pwd, "method 'onViewClicked'");
        resetLoginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Throws on a second call, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_reset_transaction_pwd = null;

        // Removing the listeners drops the activity reference that each anonymous listener
        // captured through its view.
        resetTransactionPwdView.setOnClickListener(null);
        resetTransactionPwdView = null;
        resetLoginPwdView.setOnClickListener(null);
        resetLoginPwdView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
