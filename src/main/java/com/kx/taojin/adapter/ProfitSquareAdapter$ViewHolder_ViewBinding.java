/*
 * Looks up each view of a profit-square list row by its resource id and stores it in the matching
 * ViewHolder field, then clears those fields again on unbind. The constructor fills the fields and
 * unbind reverses that once. The holder reference kept in between is the only state, and its being
 * null marks the bindings as cleared.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;

public class ProfitSquareAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ProfitSquareAdapter.ViewHolder viewHolder;

  @UiThread
  public ProfitSquareAdapter$ViewHolder_ViewBinding(ProfitSquareAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each lookup requires a view to exist under that id and to be of the given class. The quoted
    // field name goes into the failure message, so a layout missing any of these ids fails while
    // the row is being created rather than at first use.
    viewHolder.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgHead'", CircleImageView.class);
    viewHolder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewHolder.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    viewHolder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    viewHolder.mCommodityName = Utils.findRequiredViewAsType(source, R.id.ic_commodity_name, "field 'mCommodityName'", TextView.class);
    viewHolder.mFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mFlag'", TextView.class);
    viewHolder.mEarnestMoney = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'mEarnestMoney'", TextView.class);
    viewHolder.mUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mUseTime'", TextView.class);
    viewHolder.tv_home_yl_time = Utils.findRequiredViewAsType(source, R.id.tv_home_yl_time, "field 'tv_home_yl_time'", TextView.class);
    viewHolder.mPlaceOrder = Utils.findRequiredViewAsType(source, R.id.tv_home_place_order, "field 'mPlaceOrder'", TextView.class);
    viewHolder.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitSquareAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so the binding counts as released even though the
    // holder object itself stays reachable.
    this.viewHolder = null;

    // Every field set in the constructor is nulled here, so adding a view to the holder means
    // adding it in both places.
    viewHolder.mImgHead = null;
    viewHolder.mTvName = null;
    viewHolder.mTvProfit = null;
    viewHolder.tvDesc = null;
    viewHolder.mCommodityName = null;
    viewHolder.mFlag = null;
    viewHolder.mEarnestMoney = null;
    viewHolder.mUseTime = null;
    viewHolder.tv_home_yl_time = null;
    viewHolder.mPlaceOrder = null;
    viewHolder.contentLayout = null;
  }
}
