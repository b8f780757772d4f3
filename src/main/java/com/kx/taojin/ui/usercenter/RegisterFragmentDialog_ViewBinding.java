package com.kx.taojin.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.kx.taojin.R;
import com.kx.taojin.views.ScrollRelativeLayout;

/**
 * 用户注册
 */
public class RegisterFragmentDialog_ViewBinding implements Unbinder {
    private RegisterFragmentDialog target;

    private View viewAgreement;
    private View viewTestSendVoice;
    private View viewOnlineService;
    private View viewNext;

    @UiThread
    public RegisterFragmentDialog_ViewBinding(final RegisterFragmentDialog target, View source) {
        this.target = target;

        View view;
        target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'", ClearAbleEditText.class);
        target.fEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'fEditCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.test_sendVoice, "field 'fTestSendVoice' and method 'onViewClicked'");
        target.fTestSendVoice = Utils.castView(view, R.id.test_sendVoice, "field 'fTestSendVoice'", TextView.class);
        viewTestSendVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'fEditPassword'", EditText.class);
        target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
        target.fCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'fCbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'fTvAgreement' and method 'onViewClicked'");
        target.fTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'fTvAgreement'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'fTvService'", TextView.class);
        target.fView = Utils.findRequiredView(source, R.id.view, "field 'fView'");
        view = Utils.findRequiredView(source, R.id.layout_online_service, "field 'fLayoutOnlineService' and method 'onViewClicked'");
        target.fLayoutOnlineService = Utils.castView(view, R.id.layout_online_service, "field 'fLayoutOnlineService'", LinearLayout.class);
        viewOnlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'fRoot'", ScrollRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ToggleEnableButton.class);
        viewNext = view;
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
        RegisterFragmentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fEditMobile = null;
        target.fEditCode = null;
        target.fTestSendVoice = null;
        target.fEditPassword = null;
        target.mCheckBoxTextViewHideShow = null;
        target.fCbAgreement = null;
        target.fTvAgreement = null;
        target.fTvService = null;
        target.fView = null;
        target.fLayoutOnlineService = null;
        target.fRoot = null;
        target.mBtnNext = null;

        viewTestSendVoice.setOnClickListener(null);
        viewTestSendVoice = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewOnlineService.setOnClickListener(null);
        viewOnlineService = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
