/*
 * Binds the row views that MeOrderCenterBeingAdapter.ViewHolder declares: the constructor looks up
 * eleven views by id in an inflated row and stores each one in the matching holder field, and
 * unbind clears them all. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name with _ViewBinding appended, so the class name must keep that form.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;

public class MeOrderCenterBeingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private MeOrderCenterBeingAdapter.ViewHolder target;

  /**
   * Every lookup is required. It fails with an error naming the field when source lacks the id or
   * the view is of another type, so the row layout must contain all eleven ids.
   */
  @UiThread
  public MeOrderCenterBeingAdapter$ViewHolder_ViewBinding(MeOrderCenterBeingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'txtBuySize'", TextView.class);
    target.txtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'txtBuyType'", TextView.class);
    target.txtFollowPersonname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'txtFollowPersonname'", TextView.class);
    // The avatar field receives a CircleImageView, not a TextView, from id img_icon.
    target.txtFollowPersonAvatar = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'txtFollowPersonAvatar'", CircleImageView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_open_price, "field 'txtOpenPrice'", TextView.class);
    target.txtFloatPrice = Utils.findRequiredViewAsType(source, R.id.txt_float_price, "field 'txtFloatPrice'", TextView.class);
    target.txtHandlingFee = Utils.findRequiredViewAsType(source, R.id.txt_handling_fee, "field 'txtHandlingFee'", TextView.class);
    target.txtProfitMoney = Utils.findRequiredViewAsType(source, R.id.txt_profit_money, "field 'txtProfitMoney'", TextView.class);
    target.txtYuan = Utils.findRequiredViewAsType(source, R.id.txt_yuan, "field 'txtYuan'", TextView.class);
    target.txtOpenTime = Utils.findRequiredViewAsType(source, R.id.txt_open_time, "field 'txtOpenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeOrderCenterBeingAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so a repeated call throws instead of touching a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProductName = null;
    target.txtBuySize = null;
    target.txtBuyType = null;
    target.txtFollowPersonname = null;
    target.txtFollowPersonAvatar = null;
    target.txtOpenPrice = null;
    target.txtFloatPrice = null;
    target.txtHandlingFee = null;
    target.txtProfitMoney = null;
    target.txtYuan = null;
    target.txtOpenTime = null;
  }
}
