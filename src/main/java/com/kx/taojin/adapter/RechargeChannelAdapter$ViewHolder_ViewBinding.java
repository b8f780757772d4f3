/*
 * Binds the five views of a recharge channel row to the fields of
 * RechargeChannelAdapter.ViewHolder by id, and nulls them on unbind. The stored holder reference
 * doubles as the bound flag: unbind throws if it is already null, so it can succeed only once.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class RechargeChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeChannelAdapter.ViewHolder viewHolder;

  @UiThread
  public RechargeChannelAdapter$ViewHolder_ViewBinding(RechargeChannelAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // A missing id, or a view of another class, fails right here, with the quoted field name in
    // the error.
    viewHolder.mRechargeChannel = Utils.findRequiredViewAsType(source, R.id.tv_recharge_channel, "field 'mRechargeChannel'", TextView.class);
    viewHolder.mCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCheck'", ImageView.class);
    viewHolder.mImgRechargeChannel = Utils.findRequiredViewAsType(source, R.id.icon_channel, "field 'mImgRechargeChannel'", ImageView.class);
    viewHolder.txtTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_timeValue, "field 'txtTimeValue'", TextView.class);
    viewHolder.mTjian = Utils.findRequiredViewAsType(source, R.id.tv_cz_tjian, "field 'mTjian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeChannelAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped first so that any later unbind call hits the check above.
    this.viewHolder = null;

    viewHolder.mRechargeChannel = null;
    viewHolder.mCheck = null;
    viewHolder.mImgRechargeChannel = null;
    viewHolder.txtTimeValue = null;
    viewHolder.mTjian = null;
  }
}
