/*
 * Assigns CertifiedSuccessActivity's five view fields from the views under source and clears them
 * on unbind. No click listeners are installed here; the button's listener comes from showInfo.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class CertifiedSuccessActivity_ViewBinding implements Unbinder {
  private CertifiedSuccessActivity target;

  @UiThread
  public CertifiedSuccessActivity_ViewBinding(CertifiedSuccessActivity target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSfz = Utils.findRequiredViewAsType(source, R.id.txt_sfz, "field 'txtSfz'", TextView.class);
    target.txtBankcardNum = Utils.findRequiredViewAsType(source, R.id.txt_bankcard_num, "field 'txtBankcardNum'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.mReplacementBank = Utils.findRequiredViewAsType(source, R.id.bt_replacement_bank_cards, "field 'mReplacementBank'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedSuccessActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSfz = null;
    target.txtBankcardNum = null;
    target.txtPhone = null;
    target.mReplacementBank = null;
  }
}
