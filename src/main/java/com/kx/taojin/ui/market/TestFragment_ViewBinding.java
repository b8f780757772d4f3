/*
 * Binds the fragment's layout views into its fields and sends clicks on five of those views to its
 * OnClick method; unbind undoes both. The constructor looks up each id under the source view and
 * assigns the fragment's fields. It also keeps the five clickable views in private fields, so
 * unbind can detach their listeners, including the warehouse view, which has no fragment field.
 * Construction needs an inflated layout on the UI thread. unbind may be called once only, before
 * the views are thrown away.
 */
package com.kx.taojin.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class TestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null so that a second unbind is detected.
   */
  private TestFragment target;

  /**
   * Each of these holds a view that got a click listener here, so unbind can clear the listener
   * even when the fragment has no field for that view.
   */
  private View viewBuyLow;

  private View viewSwitch;

  private View viewBuyUp;

  private View viewPendingOrder;

  private View viewWarehouse;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing under
    // source or the view is not of the given class. A layout edit that drops one of these ids
    // therefore crashes binding instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecycleViewMarketTab = Utils.findRequiredViewAsType(source, R.id.recycleView_market_tab, "field 'mRecycleViewMarketTab'", RecyclerView.class);
    target.mFragmentMarketContainer = Utils.findRequiredViewAsType(source, R.id.fragment_market_container, "field 'mFragmentMarketContainer'", ViewGroup.class);
    target.mTxtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_open_price, "field 'mTxtOpenPrice'", TextView.class);
    target.mTxtHighestPrice = Utils.findRequiredViewAsType(source, R.id.txt_highest_price, "field 'mTxtHighestPrice'", TextView.class);
    target.mTxtYesterdayClosePrice = Utils.findRequiredViewAsType(source, R.id.txt_yesterday_close_price, "field 'mTxtYesterdayClosePrice'", TextView.class);
    target.mTxtLowestPrice = Utils.findRequiredViewAsType(source, R.id.txt_lowest_price, "field 'mTxtLowestPrice'", TextView.class);
    target.linHavedWarehouse = Utils.findRequiredViewAsType(source, R.id.lin_haved_warehouse, "field 'linHavedWarehouse'", ViewGroup.class);
    target.txtSelectNum = Utils.findRequiredViewAsType(source, R.id.txt_select_num, "field 'txtSelectNum'", TextView.class);
    target.txtFloatingMoney = Utils.findRequiredViewAsType(source, R.id.txt_FloatingMoney, "field 'txtFloatingMoney'", TextView.class);
    // The pending-order view is kept as a plain View without a cast, since the fragment field
    // accepts any View. The description string names both the field and the handler so the error
    // message shows both.
    view = Utils.findRequiredView(source, R.id.txt_goto_pendingorder, "field 'txtPendingOrder' and method 'OnClick'");
    target.txtPendingOrder = view;
    viewPendingOrder = view;
    // All five listeners forward to the same target.OnClick, which has to tell the views apart by
    // id. The debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.txtBuyUpNumPercentage = Utils.findRequiredViewAsType(source, R.id.txt_buy_up_num_percentage, "field 'txtBuyUpNumPercentage'", TextView.class);
    target.txtBuyLowNumPercentage = Utils.findRequiredViewAsType(source, R.id.txt_buy_low_num_percentage, "field 'txtBuyLowNumPercentage'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.tv_hq_details, "field 'mDetails'", TextView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", ViewGroup.class);
    target.closeTipTv = Utils.findRequiredViewAsType(source, R.id.close_tip, "field 'closeTipTv'", TextView.class);
    target.orderShapeV = Utils.findRequiredView(source, R.id.order_shade, "field 'orderShapeV'");
    target.priceUnitTv = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnitTv'", TextView.class);
    target.lin_content_layout = Utils.findRequiredViewAsType(source, R.id.lin_content_layout, "field 'lin_content_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_buy_low, "field 'mLinBuyLow' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout and fails with the same kind of
    // message otherwise.
    target.mLinBuyLow = Utils.castView(view, R.id.lin_buy_low, "field 'mLinBuyLow'", LinearLayout.class);
    viewBuyLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_buy_up, "field 'mLinBuyUp' and method 'OnClick'");
    target.mLinBuyUp = Utils.castView(view, R.id.lin_buy_up, "field 'mLinBuyUp'", LinearLayout.class);
    viewBuyUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'switchIv' and method 'OnClick'");
    target.switchIv = view;
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.temp_view = Utils.findRequiredView(source, R.id.temp_view, "field 'temp_view'");
    target.lin_buttom = Utils.findRequiredViewAsType(source, R.id.lin_buttom, "field 'lin_buttom'", RelativeLayout.class);
    target.ll_heel_layout = Utils.findRequiredViewAsType(source, R.id.ll_heel_layout, "field 'll_heel_layout'", FrameLayout.class);
    // The warehouse view is bound only for its click and has no fragment field, so viewWarehouse
    // is the only reference through which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lin_warehouse, "method 'OnClick'");
    viewWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second call finds target already null and throws, so each binder supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view hierarchy; fragment code
    // that reads them afterwards gets null.
    target.mRecyclerView = null;
    target.mRecycleViewMarketTab = null;
    target.mFragmentMarketContainer = null;
    target.mTxtOpenPrice = null;
    target.mTxtHighestPrice = null;
    target.mTxtYesterdayClosePrice = null;
    target.mTxtLowestPrice = null;
    target.linHavedWarehouse = null;
    target.txtSelectNum = null;
    target.txtFloatingMoney = null;
    target.txtPendingOrder = null;
    target.txtBuyUpNumPercentage = null;
    target.txtBuyLowNumPercentage = null;
    target.mDetails = null;
    target.closeLayout = null;
    target.closeTipTv = null;
    target.orderShapeV = null;
    target.priceUnitTv = null;
    target.lin_content_layout = null;
    target.mLinBuyLow = null;
    target.mLinBuyUp = null;
    target.switchIv = null;
    target.temp_view = null;
    target.lin_buttom = null;
    target.ll_heel_layout = null;

    // Each clicked view loses its listener, so the anonymous listeners, which capture target, no
    // longer tie those views to the fragment.
    viewPendingOrder.setOnClickListener(null);
    viewPendingOrder = null;
    viewBuyLow.setOnClickListener(null);
    viewBuyLow = null;
    viewBuyUp.setOnClickListener(null);
    viewBuyUp = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewWarehouse.setOnClickListener(null);
    viewWarehouse = null;
  }
}
