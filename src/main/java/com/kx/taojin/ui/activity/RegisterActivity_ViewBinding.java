/*
 * Connects the views of RegisterActivity's layout to its fields and routes clicks on seven of them
 * to its single onViewClicked method, using ButterKnife lookups. The constructor must run on the
 * UI thread with source being a root that contains every listed id. unbind reverses that work
 * exactly once, leaving both the activity's fields and this object's view references null.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.kx.taojin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind reads it to tell whether the bindings are
     * still live, so null here means they have already been cleared.
     */
    private RegisterActivity target;

    /**
     * Each viewXxx field keeps the clickable view apart from the activity's typed field, so unbind
     * can still detach the listener after it has cleared the activity's fields.
     */
    private View viewTestSendVoice;

    private View viewTvAgreement;

    private View viewLayoutOnlineService;

    private View viewBtnNext;

    private View viewTvPrivacyProtocol;

    private View viewTvTomain;

    private View viewTvGoLogin;

    /**
     * A lookup throws when an id is absent or its view is not of the requested class, and the
     * quoted description string is the text ButterKnife puts in that error, so a layout mismatch
     * fails here rather than later as a null field.
     */
    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'", ClearAbleEditText.class);
        target.fEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'fEditCode'", EditText.class);
        // For clickable views the lookup and the cast are split: the untyped view is kept for the
        // listener and stored in a field, then cast for the activity's field.
        view = Utils.findRequiredView(source, R.id.test_sendVoice, "field 'fTestSendVoice' and method 'onViewClicked'");
        target.fTestSendVoice = Utils.castView(view, R.id.test_sendVoice, "field 'fTestSendVoice'", TextView.class);
        viewTestSendVoice = view;
        // DebouncingOnClickListener filters a rapid repeated click before doClick; every clickable
        // view feeds the same target.onViewClicked, which therefore has to branch on the view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'fEditPassword'", EditText.class);
        target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
        target.fCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'fCbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'fTvAgreement' and method 'onViewClicked'");
        target.fTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'fTvAgreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'fTvService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_online_service, "field 'fLayoutOnlineService' and method 'onViewClicked'");
        target.fLayoutOnlineService = Utils.castView(view, R.id.layout_online_service, "field 'fLayoutOnlineService'", LinearLayout.class);
        viewLayoutOnlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ToggleEnableButton.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol' and method 'onViewClicked'");
        target.tv_privacy_protocol = Utils.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'", TextView.class);
        viewTvPrivacyProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tomain, "field 'tv_tomain' and method 'onViewClicked'");
        target.tv_tomain = Utils.castView(view, R.id.tv_tomain, "field 'tv_tomain'", TextView.class);
        viewTvTomain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mImgActivity gets no listener, so it has no view field of its own and unbind only nulls
        // it in the activity.
        target.mImgActivity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'mImgActivity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tv_go_login' and method 'onViewClicked'");
        target.tv_go_login = Utils.castView(view, R.id.tv_go_login, "field 'tv_go_login'", TextView.class);
        viewTvGoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before anything else is cleared makes a
        // second unbind call fail with IllegalStateException instead of touching the views again.
        RegisterActivity target = this.target;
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
        target.fLayoutOnlineService = null;
        target.mBtnNext = null;
        target.tv_privacy_protocol = null;
        target.tv_tomain = null;
        target.mImgActivity = null;
        target.tv_go_login = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep calling into the activity.
        viewTestSendVoice.setOnClickListener(null);
        viewTestSendVoice = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewLayoutOnlineService.setOnClickListener(null);
        viewLayoutOnlineService = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvPrivacyProtocol.setOnClickListener(null);
        viewTvPrivacyProtocol = null;
        viewTvTomain.setOnClickListener(null);
        viewTvTomain = null;
        viewTvGoLogin.setOnClickListener(null);
        viewTvGoLogin = null;
    }
}
