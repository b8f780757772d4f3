/*
 * Connects AddedAddressActivity's annotated fields to their views. The constructor looks up each
 * id under the source view and casts it to the field's type, and unbind sets every field back to
 * null. Binding happens once before the fields are used, and unbind may run only once.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.ToggleEnableButton;
import com.kx.taojin.R;

public class AddedAddressActivity_ViewBinding implements Unbinder {
	private AddedAddressActivity target;

	@UiThread
	public AddedAddressActivity_ViewBinding(AddedAddressActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing from the layout or the view has
		// another type, so the layout and the field types must agree.
		target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
		target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
		target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", EditText.class);
		target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
		target.img_recharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'img_recharge'", ToggleEnableButton.class);
		target.bt_set_address = Utils.findRequiredViewAsType(source, R.id.bt_set_address, "field 'bt_set_address'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddedAddressActivity target = this.target;
		// A second unbind throws, because the first call set target to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.et_name = null;
		target.et_phone_number = null;
		target.tv_address = null;
		target.et_content = null;
		target.img_recharge = null;
		target.bt_set_address = null;
	}
}
