/*
 * Connects CertifiedActivity's view fields and click handler to the views under a root view, and
 * undoes that on unbind. The constructor looks up each id in source and stores the view in the
 * matching target field. For the send-code, complete and supporting-banks views it also installs a
 * listener that forwards clicks to onViewClicked. Those three views are kept in fields so unbind
 * can remove their listeners after it nulls the target fields.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;

public class CertifiedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as released.
   */
  private CertifiedActivity target;

  private View sendCodeView;

  private View completeView;

  private View supportBanksView;

  @UiThread
  public CertifiedActivity_ViewBinding(CertifiedActivity target, View source) {
    this.target = target;

    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.editBankcode = Utils.findRequiredViewAsType(source, R.id.edit_bankcode, "field 'editBankcode'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.txtPhonenum = Utils.findRequiredViewAsType(source, R.id.txt_phonenum, "field 'txtPhonenum'", EditText.class);
    View view;
    // One lookup serves as both the field value and the click source for this id.
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    sendCodeView = view;
    // Clicks reach onViewClicked through DebouncingOnClickListener; the activity's own isFastClick
    // check is a second guard applied afterwards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'txtComplete' and method 'onViewClicked'");
    target.txtComplete = Utils.castView(view, R.id.txt_complete, "field 'txtComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supporting_banks, "field 'mSupportingBanks' and method 'onViewClicked'");
    target.mSupportingBanks = Utils.castView(view, R.id.tv_supporting_banks, "field 'mSupportingBanks'", TextView.class);
    supportBanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCard = null;
    target.editBankcode = null;
    target.editName = null;
    target.txtPhonenum = null;
    target.txtSendCode = null;
    target.editCode = null;
    target.txtComplete = null;
    target.mSupportingBanks = null;
    target.mTitleBar = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    supportBanksView.setOnClickListener(null);
    supportBanksView = null;
  }
}
