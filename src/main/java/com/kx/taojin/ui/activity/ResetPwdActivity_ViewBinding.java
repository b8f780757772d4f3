/*
 * Connects ResetPwdActivity's layout to its fields and click handling. The constructor looks each
 * id up under the source view, casts it to the field's type and stores it on the target. It gives
 * the verify-code button, confirm button and back icon listeners that all forward to the single
 * onViewClicked method. unbind reverses all of this and may run only once.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.ScrollRelativeLayout;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; it becomes null once unbound, which is how a
     * second unbind is detected.
     */
    private ResetPwdActivity target;

    /**
     * The three clickable views are kept here, apart from the target's fields, so unbind can still
     * remove their listeners after those fields are nulled.
     */
    private View obtainVerifyCodeView;

    private View confirmChangedView;

    private View backView;

    @UiThread
    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // requested class, so a layout that drops or retypes a view fails here at bind time rather
        // than later in the activity.
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCodeTV' and method 'onViewClicked'");
        target.mObtainVerifyCodeTV = Utils.castView(view, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCodeTV'", TextView.class);
        obtainVerifyCodeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitlePwd = Utils.findRequiredViewAsType(source, R.id.tv_title_pwd, "field 'mTvTitlePwd'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_changed, "field 'mTxtConfirmChanged' and method 'onViewClicked'");
        target.mTxtConfirmChanged = Utils.castView(view, R.id.btn_confirm_changed, "field 'mTxtConfirmChanged'", TextView.class);
        confirmChangedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
        target.scrollRelativeLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'scrollRelativeLayout'", ScrollRelativeLayout.class);
        // All three listeners call the same onViewClicked, so that method must tell the back,
        // confirm and verify-code views apart by their id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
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
        ResetPwdActivity target = this.target;
        // A second unbind throws instead of silently passing, because the first one already
        // cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneNum = null;
        target.mObtainVerifyCodeTV = null;
        target.mTvTitlePwd = null;
        target.tv_title = null;
        target.mEtVerifyCode = null;
        target.mEtPassword = null;
        target.mTxtConfirmChanged = null;
        target.mCheckBoxTextViewHideShow = null;
        target.scrollRelativeLayout = null;
        target.iv_back = null;

        // Each anonymous listener captures target, so the listeners are removed to keep the views
        // from holding the activity reachable.
        obtainVerifyCodeView.setOnClickListener(null);
        obtainVerifyCodeView = null;
        confirmChangedView.setOnClickListener(null);
        confirmChangedView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
