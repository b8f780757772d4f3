/*
 * Connects the activity's annotated view fields to views in source and clears them again. The
 * constructor assigns each field through b.a, passing the view id, a label naming the field and
 * the expected class. unbind nulls every field and drops the target reference, so calling it twice
 * throws IllegalStateException.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class TakeDeliveryGoodsActivity_ViewBinding implements Unbinder {
  private TakeDeliveryGoodsActivity target;

  @UiThread
  public TakeDeliveryGoodsActivity_ViewBinding(TakeDeliveryGoodsActivity target, View source) {
    // The target is kept only so unbind can reach the fields it must clear.
    this.target = target;

    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.bt_select_address, "field 'mSelectAddress'", Button.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", EditText.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    target.mTakeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTakeName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'mNumber'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPrice'", TextView.class);
    target.mDepositPaid = Utils.findRequiredViewAsType(source, R.id.tv_deposit_paid, "field 'mDepositPaid'", TextView.class);
    target.mReduction = Utils.findRequiredViewAsType(source, R.id.tv_reduction, "field 'mReduction'", TextView.class);
    target.mTailMoney = Utils.findRequiredViewAsType(source, R.id.tv_tail_money, "field 'mTailMoney'", TextView.class);
    target.mQuantityNubmer = Utils.findRequiredViewAsType(source, R.id.tv_quantity_nubmer, "field 'mQuantityNubmer'", EditText.class);
    target.mImmediatePayment = Utils.findRequiredViewAsType(source, R.id.ll_immediate_payment, "field 'mImmediatePayment'", LinearLayout.class);
    target.lin_Bottom = Utils.findRequiredViewAsType(source, R.id.lin_Bottom, "field 'lin_Bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeDeliveryGoodsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views, so the activity no longer holds references to
    // them after unbind.
    target.mSelectAddress = null;
    target.mAddress = null;
    target.mImage = null;
    target.mName = null;
    target.mPhoneNumber = null;
    target.mContent = null;
    target.mTakeName = null;
    target.mMoney = null;
    target.mNumber = null;
    target.mTotalPrice = null;
    target.mDepositPaid = null;
    target.mReduction = null;
    target.mTailMoney = null;
    target.mQuantityNubmer = null;
    target.mImmediatePayment = null;
    target.lin_Bottom = null;
  }
}
