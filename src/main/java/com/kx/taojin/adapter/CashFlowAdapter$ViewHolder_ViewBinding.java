/*
 * Connects a CashFlowAdapter.ViewHolder to the views of one cash-flow row and later clears those
 * references. The constructor stores each required view, found by id in source, into the holder's
 * field. unbind nulls them and can run only once. No listeners are attached, so unbinding only
 * drops the field references.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class CashFlowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashFlowAdapter.ViewHolder target;

  @UiThread
  public CashFlowAdapter$ViewHolder_ViewBinding(CashFlowAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class, so
    // a layout mismatch fails as soon as the row is created.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_type_time, "field 'mTypeTime'", TextView.class);
    target.mPiaID = Utils.findRequiredViewAsType(source, R.id.ll_piaID, "field 'mPiaID'", LinearLayout.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIv'", ImageView.class);
    target.bankInfoTv = Utils.findRequiredViewAsType(source, R.id.bank_info, "field 'bankInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFlowAdapter.ViewHolder target = this.target;
    // target is nulled below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mMoney = null;
    target.mRemark = null;
    target.mType = null;
    target.mTypeTime = null;
    target.mPiaID = null;
    target.statusIv = null;
    target.bankInfoTv = null;
  }
}
