/*
 * Wires the withdraw screen's views into fields of WithdrawActivity and clears them again later.
 * The constructor looks up each view in the given root by resource id and stores it in the
 * matching activity field. unbind then nulls the same fields and drops its reference to the
 * activity. The constructor must run before the activity reads any of these fields, and unbind can
 * run only once per binding.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null means the bindings have already been cleared.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested class, and the quoted field text goes into that message. A layout that
    // drops or retypes one of these ids therefore fails here, at bind time, rather than later with
    // a null field.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mVerify'", EditText.class);
    target.mObtainVerifyCdTV = Utils.findRequiredViewAsType(source, R.id.test_sendVoice, "field 'mObtainVerifyCdTV'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", com.app.commonlibrary.views.titlebar.TitleBar.class);
    target.mAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mAvailableAmount'", TextView.class);
    target.mFullCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_full_cash_withdrawal, "field 'mFullCashWithdrawal'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.relHavedBankcard = Utils.findRequiredViewAsType(source, R.id.rel_haved_bankcard, "field 'relHavedBankcard'", RelativeLayout.class);
    target.txtBankCardNum = Utils.findRequiredViewAsType(source, R.id.txt_bankcard_num, "field 'txtBankCardNum'", TextView.class);
    target.mTransactionPassword = Utils.findRequiredViewAsType(source, R.id.tv_transaction_password, "field 'mTransactionPassword'", TextView.class);
    target.mUntyingBack = Utils.findRequiredViewAsType(source, R.id.iv_untying_back, "field 'mUntyingBack'", ImageView.class);
    target.txtFeeDescription = Utils.findRequiredViewAsType(source, R.id.txt_Fee_description, "field 'txtFeeDescription'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.to_recharge_btn, "field 'rechargeBtn'", Button.class);
    target.addBankCradTv = Utils.findRequiredViewAsType(source, R.id.add_bank_card, "field 'addBankCradTv'", TextView.class);
    target.pwdTipTv = Utils.findRequiredViewAsType(source, R.id.pwd_tip, "field 'pwdTipTv'", TextView.class);
    // This lookup has no type, so resetMoneyV may be any View; arrowIcon below is handled the same
    // way.
    target.resetMoneyV = Utils.findRequiredView(source, R.id.reset_money, "field 'resetMoneyV'");
    target.setPswLayout = Utils.findRequiredViewAsType(source, R.id.set_pwd, "field 'setPswLayout'", ViewGroup.class);
    target.arrowIcon = Utils.findRequiredView(source, R.id.icon_arrow, "field 'arrowIcon'");
    target.bankCardEt = Utils.findRequiredViewAsType(source, R.id.bank_card_et, "field 'bankCardEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call to unbind stops here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call always reaches the check above.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any use of these
    // fields after unbind meets null.
    target.mEtMoney = null;
    target.mPwd = null;
    target.mVerify = null;
    target.mObtainVerifyCdTV = null;
    target.mTitleBar = null;
    target.mAvailableAmount = null;
    target.mFullCashWithdrawal = null;
    target.tvRechargeMoney = null;
    target.relHavedBankcard = null;
    target.txtBankCardNum = null;
    target.mTransactionPassword = null;
    target.mUntyingBack = null;
    target.txtFeeDescription = null;
    target.rechargeBtn = null;
    target.addBankCradTv = null;
    target.pwdTipTv = null;
    target.resetMoneyV = null;
    target.setPswLayout = null;
    target.arrowIcon = null;
    target.bankCardEt = null;
  }
}
