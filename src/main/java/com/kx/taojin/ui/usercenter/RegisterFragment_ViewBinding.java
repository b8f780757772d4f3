/*
 * Binds the views of a RegisterFragment layout to the fragment's fields, and sends clicks on six
 * of them to the fragment's onViewClicked method. The constructor finds each view by id in source,
 * casts it to the field's type and stores it on the target. It also keeps the six clickable views
 * in private fields so that unbind can detach their listeners later. unbind may run only once
 * after construction: it clears every bound field on the target, removes the listeners and drops
 * the target, and a second call throws.
 */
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

public class RegisterFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled. unbind sets it to null, and that null also marks the
	 * binding as already cleared.
	 */
	private RegisterFragment target;

	/**
	 * Only views that received a click listener are held here, one field per view, so that unbind
	 * can remove each listener.
	 */
	private View sendVoiceView;
	private View agreementView;
	private View onlineServiceView;
	private View nextView;
	private View privacyProtocolView;
	private View tomainView;

	@UiThread
	public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted description when the id is missing from
		// source or the view has a different class, so a layout change shows up here rather than
		// as a null later.
		target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'",
				ClearAbleEditText.class);
		target.fEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'fEditCode'", EditText.class);
		View view;
		// For clickable views the lookup and the cast are separate steps so the raw View can be
		// kept for listener removal. The description names both the field and the handler for the
		// error text.
		view = Utils.findRequiredView(source, R.id.test_sendVoice, "field 'fTestSendVoice' and method 'onViewClicked'");
		target.fTestSendVoice = Utils.castView(view, R.id.test_sendVoice,
				"field 'fTestSendVoice'", TextView.class);
		sendVoiceView = view;
		// The debouncing listener ignores a click that arrives while an earlier one is still being
		// handled, so a quick double tap runs onViewClicked once. Each of the six listeners passes
		// the tapped view, so the fragment can tell them apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.fEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'fEditPassword'",
				EditText.class);
		target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show,
				"field 'mCheckBoxTextViewHideShow'", CheckBox.class);
		target.fCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'fCbAgreement'",
				CheckBox.class);
		view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'fTvAgreement' and method 'onViewClicked'");
		target.fTvAgreement = Utils.castView(view, R.id.tv_agreement,
				"field 'fTvAgreement'", TextView.class);
		agreementView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.fTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'fTvService'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_online_service, "field 'fLayoutOnlineService' and method 'onViewClicked'");
		target.fLayoutOnlineService = Utils.castView(view, R.id.layout_online_service,
				"field 'fLayoutOnlineService'", LinearLayout.class);
		onlineServiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.fRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'fRoot'", ScrollRelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
		target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'",
				ToggleEnableButton.class);
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol' and method 'onViewClicked'");
		target.tv_privacy_protocol = Utils.castView(view, R.id.tv_privacy_protocol,
				"field 'tv_privacy_protocol'", TextView.class);
		privacyProtocolView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_tomain, "field 'tv_tomain' and method 'onViewClicked'");
		target.tv_tomain = Utils.castView(view, R.id.tv_tomain,
				"field 'tv_tomain'", TextView.class);
		tomainView = view;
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
		// The target is copied to a local before the field is cleared, so the rest of the method
		// can still reach the fragment.
		RegisterFragment target = this.target;
		// A null target means unbind already ran. Throwing makes a double unbind visible instead
		// of failing on null views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields stops the fragment from holding on to its views after unbinding,
		// while the fragment object itself stays alive.
		target.fEditMobile = null;
		target.fEditCode = null;
		target.fTestSendVoice = null;
		target.fEditPassword = null;
		target.mCheckBoxTextViewHideShow = null;
		target.fCbAgreement = null;
		target.fTvAgreement = null;
		target.fTvService = null;
		target.fLayoutOnlineService = null;
		target.fRoot = null;
		target.mBtnNext = null;
		target.tv_privacy_protocol = null;
		target.tv_tomain = null;

		// Each anonymous listener captures target. Left on the views, the listeners would keep the
		// fragment reachable from the view tree after unbinding.
		sendVoiceView.setOnClickListener(null);
		sendVoiceView = null;
		agreementView.setOnClickListener(null);
		agreementView = null;
		onlineServiceView.setOnClickListener(null);
		onlineServiceView = null;
		nextView.setOnClickListener(null);
		nextView = null;
		privacyProtocolView.setOnClickListener(null);
		privacyProtocolView = null;
		tomainView.setOnClickListener(null);
		tomainView = null;
	}
}
