/*
 * Connects LoginActivity's annotated fields and its click handler to views in the inflated layout,
 * for ButterKnife.bind. The constructor finds each required view by id, casts it and stores it in
 * the target's fields. Five clickable views get a debouncing listener that forwards to
 * onViewClicked; these views are kept here so that unbind can detach the listeners. unbind clears
 * the fields and the listeners, and may run only once.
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

import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.kx.taojin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Kept only so unbind can remove the listeners. onlineServiceView has no matching field in the
     * activity, so this is its only reference.
     */
    private View btnNextView;
    private View lostPasswordView;
    private View toMainView;
    private View goRegisterView;
    private View onlineServiceView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'", ClearAbleEditText.class);
        target.mEdtPassWord = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEdtPassWord'", EditText.class);
        target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
        // Views that are both a field and a click target are found once, cast to the field's type,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ToggleEnableButton.class);
        btnNextView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled. onViewClicked then applies its own fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_lost_password, "field 'fTxtLostPassword' and method 'onViewClicked'");
        target.fTxtLostPassword = Utils.castView(view, R.id.txt_lost_password, "field 'fTxtLostPassword'", TextView.class);
        lostPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.fTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'fTvService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tomain, "field 'tv_tomain' and method 'onViewClicked'");
        target.tv_tomain = Utils.castView(view, R.id.tv_tomain, "field 'tv_tomain'", TextView.class);
        toMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mImgActivity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'mImgActivity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_reigster, "field 'tv_go_reigster' and method 'onViewClicked'");
        target.tv_go_reigster = Utils.castView(view, R.id.tv_go_reigster, "field 'tv_go_reigster'", TextView.class);
        goRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for clicks; the activity has no field for this layout.
        view = Utils.findRequiredView(source, R.id.layout_online_service, "method 'onViewClicked'");
        onlineServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Undoes the constructor's work. It relies on every view reference set there, so it must not
     * run before binding finishes.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled just below, so a second call throws here instead of clearing things
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fEditMobile = null;
        target.mEdtPassWord = null;
        target.mCheckBoxTextViewHideShow = null;
        target.mBtnNext = null;
        target.fTxtLostPassword = null;
        target.fTvService = null;
        target.tv_tomain = null;
        target.mImgActivity = null;
        target.tv_go_reigster = null;

        // Removing the listeners drops the views' references to the activity through the
        // forwarding callbacks.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        lostPasswordView.setOnClickListener(null);
        lostPasswordView = null;
        toMainView.setOnClickListener(null);
        toMainView = null;
        goRegisterView.setOnClickListener(null);
        goRegisterView = null;
        onlineServiceView.setOnClickListener(null);
        onlineServiceView = null;
    }
}
