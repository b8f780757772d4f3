/*
 * Connects a HomeProductGridViewAdapter.ViewHolder to the views of one inflated item layout. The
 * constructor looks up seven views by id and stores them in the holder's fields, and unbind later
 * sets those fields back to null. The holder's ButterKnife.bind call creates this object, and it
 * keeps the target only between binding and unbinding.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class HomeProductGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private HomeProductGridViewAdapter.ViewHolder target;

  @UiThread
  public HomeProductGridViewAdapter$ViewHolder_ViewBinding(HomeProductGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // absent or of another type it throws, and the quoted text names the field in the message.
    target.mMarketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'mMarketName'", TextView.class);
    target.mMarketRoseCounter = Utils.findRequiredViewAsType(source, R.id.tv_market_rose_counter, "field 'mMarketRoseCounter'", TextView.class);
    target.mMarketCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_current_price, "field 'mMarketCurrentPrice'", TextView.class);
    target.mMarketRose = Utils.findRequiredViewAsType(source, R.id.tv_market_rose, "field 'mMarketRose'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mLinMogolianLayer = Utils.findRequiredViewAsType(source, R.id.lin_mongolian_layer, "field 'mLinMogolianLayer'", LinearLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductGridViewAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing; target is cleared before the
    // fields so the check holds from now on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketName = null;
    target.mMarketRoseCounter = null;
    target.mMarketCurrentPrice = null;
    target.mMarketRose = null;
    target.mItemLayout = null;
    target.mLinMogolianLayer = null;
    target.rootRl = null;
  }
}
