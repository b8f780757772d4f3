/*
 * Connects the views of the TestFragment.BuyWinowds buy window to that object's fields, and sends
 * clicks on twelve of its views to target.OnClickView. The constructor must run on the UI thread
 * with a source view that contains every listed id. ButterKnife's Utils lookups throw when an id
 * is missing or has the wrong type. Each clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind nulls every field it set and may be called only once.
 */
package com.kx.taojin.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.hlistview.HListView;
import com.kx.taojin.R;
import com.kx.taojin.views.CustomSeekbarLayout;

/**
 * Implements Unbinder, so the owner keeps this object and calls unbind when the views go away.
 */
public class TestFragment$BuyWinowds_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private TestFragment.BuyWinowds target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set on that
   * view.
   */
  private View linBuyUpView;

  private View txtGoRechargeView;

  private View imageCloseView;

  private View txtStartBuyView;

  private View commodityDetailsView;

  private View deferredStatementView;

  private View tempBarLayoutView;

  /**
   * lin_buy_low has no matching field on the target. This reference is the only one kept to it.
   */
  private View linBuyLowView;

  /**
   * Like lin_buy_low, lin_coupon, lin_use_balance, temp_close and iv_close are wired for clicks
   * only.
   */
  private View linCouponView;

  private View linUseBalanceView;

  private View tempCloseView;

  private View ivCloseView;

  /**
   * Marked UiThread because it reads the view tree and sets listeners.
   */
  @UiThread
  public TestFragment$BuyWinowds_ViewBinding(final TestFragment.BuyWinowds target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while it is cast, stored and
    // given a listener.
    View view;
    // Looks up the id under source and casts the result to the given class. The quoted text names
    // the field in the exception if the lookup fails.
    target.seekBarLess = Utils.findRequiredViewAsType(source, R.id.seekBar_less, "field 'seekBarLess'", SeekBar.class);
    target.seekBarAdd = Utils.findRequiredViewAsType(source, R.id.seekBar_add, "field 'seekBarAdd'", SeekBar.class);
    target.rel_once_recharge = Utils.findRequiredViewAsType(source, R.id.rel_once_recharge, "field 'rel_once_recharge'", RelativeLayout.class);
    target.txt_once_show_content = Utils.findRequiredViewAsType(source, R.id.txt_once_show_content, "field 'txt_once_show_content'", TextView.class);
    target.txt_OrderWindows_Price = Utils.findRequiredViewAsType(source, R.id.txt_OrderWindows_Price, "field 'txt_OrderWindows_Price'", TextView.class);
    target.txt_hold_fee = Utils.findRequiredViewAsType(source, R.id.txt_hold_fee, "field 'txt_hold_fee'", TextView.class);
    target.txt_Available_money = Utils.findRequiredViewAsType(source, R.id.txt_Available_money, "field 'txt_Available_money'", TextView.class);
    // Looked up once as a plain View. The same instance is then cast for the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.lin_buy_up, "field 'mLinBuyUp' and method 'OnClickView'");
    target.mLinBuyUp = Utils.castView(view, R.id.lin_buy_up, "field 'mLinBuyUp'", LinearLayout.class);
    linBuyUpView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such view until a
    // posted reset runs. A rapid double tap across buttons therefore reaches OnClickView only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same OnClickView, which must tell them apart by the
        // clicked view p0.
        target.OnClickView(p0);
      }
    });
    target.mTxtBuyUp = Utils.findRequiredViewAsType(source, R.id.txt_buy_up, "field 'mTxtBuyUp'", TextView.class);
    target.mTxtBuyUpNumPercentage = Utils.findRequiredViewAsType(source, R.id.txt_buy_up_num_percentage, "field 'mTxtBuyUpNumPercentage'", TextView.class);
    target.mTxtBuyLow = Utils.findRequiredViewAsType(source, R.id.txt_buy_low, "field 'mTxtBuyLow'", TextView.class);
    target.mTxtBuyLowNumPercentage = Utils.findRequiredViewAsType(source, R.id.txt_buy_low_num_percentage, "field 'mTxtBuyLowNumPercentage'", TextView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_hint_loss_profit = Utils.findRequiredViewAsType(source, R.id.txt_hint_loss_profit, "field 'txt_hint_loss_profit'", TextView.class);
    target.txt_construction_fee = Utils.findRequiredViewAsType(source, R.id.txt_construction_fee, "field 'txt_construction_fee'", TextView.class);
    target.txt_allneed_money = Utils.findRequiredViewAsType(source, R.id.txt_allneed_money, "field 'txt_allneed_money'", TextView.class);
    target.txt_coupon_size = Utils.findRequiredViewAsType(source, R.id.txt_coupon_size, "field 'txt_coupon_size'", TextView.class);
    target.mCheckboxCoupon = Utils.findRequiredViewAsType(source, R.id.checkbox_coupon, "field 'mCheckboxCoupon'", CheckBox.class);
    target.mCheckboxAvailableBalance = Utils.findRequiredViewAsType(source, R.id.checkbox_available_balance, "field 'mCheckboxAvailableBalance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_go_Recharge, "field 'txtGoRecharge' and method 'OnClickView'");
    target.txtGoRecharge = Utils.castView(view, R.id.txt_go_Recharge, "field 'txtGoRecharge'", TextView.class);
    txtGoRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Bound as a plain ViewGroup rather than a specific layout class.
    target.rl_available_balance = Utils.findRequiredViewAsType(source, R.id.rl_available_balance, "field 'rl_available_balance'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'OnClickView'");
    // No cast is made, because the field takes any View.
    target.imageClose = view;
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_start_buy, "field 'txtStartBuy' and method 'OnClickView'");
    target.txtStartBuy = Utils.castView(view, R.id.txt_start_buy, "field 'txtStartBuy'", TextView.class);
    txtStartBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.txtSeekBarAddPosition = Utils.findRequiredViewAsType(source, R.id.txt_seekBar_add_position, "field 'txtSeekBarAddPosition'", TextView.class);
    target.txtSeekBarLessPosition = Utils.findRequiredViewAsType(source, R.id.txt_seekBar_less_position, "field 'txtSeekBarLessPosition'", TextView.class);
    target.txtProfitMoney = Utils.findRequiredViewAsType(source, R.id.txt_profit_money, "field 'txtProfitMoney'", TextView.class);
    target.txtLossMoney = Utils.findRequiredViewAsType(source, R.id.txt_loss_money, "field 'txtLossMoney'", TextView.class);
    // HListView comes from the common library module and is looked up like any other view.
    target.mHListView = Utils.findRequiredViewAsType(source, R.id.HListView, "field 'mHListView'", HListView.class);
    view = Utils.findRequiredView(source, R.id.tv_commodity_details, "field 'mCommodityDetails' and method 'OnClickView'");
    // Stored uncast as a View, like imageClose.
    target.mCommodityDetails = view;
    commodityDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gd_yq, "field 'mDeferredStatement' and method 'OnClickView'");
    // tv_gd_yq is the id bound to mDeferredStatement.
    target.mDeferredStatement = Utils.castView(view, R.id.tv_gd_yq, "field 'mDeferredStatement'", TextView.class);
    deferredStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_yuan_symbol, "field 'tvSymbol'", TextView.class);
    target.gdTitleTv = Utils.findRequiredViewAsType(source, R.id.gd_title, "field 'gdTitleTv'", TextView.class);
    target.gdTipTv = Utils.findRequiredViewAsType(source, R.id.gd_tip, "field 'gdTipTv'", TextView.class);
    target.priceRightTv = Utils.findRequiredViewAsType(source, R.id.price_right, "field 'priceRightTv'", TextView.class);
    target.lin_Bottom = Utils.findRequiredViewAsType(source, R.id.lin_Bottom, "field 'lin_Bottom'", LinearLayout.class);
    target.tempBar = Utils.findRequiredViewAsType(source, R.id.temp_bar, "field 'tempBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.temp_bar_layout, "field 'tempBarLayout' and method 'OnClickView'");
    // The layout and its inner text, tempBar, are bound separately, and only the layout takes
    // clicks.
    target.tempBarLayout = view;
    tempBarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tipQuantityTv = Utils.findRequiredViewAsType(source, R.id.tip_quantity, "field 'tipQuantityTv'", TextView.class);
    target.customSeekbar = Utils.findRequiredViewAsType(source, R.id.custom_seekBar, "field 'customSeekbar'", CustomSeekbarLayout.class);
    // The description names only the method, because the target keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.lin_buy_low, "method 'OnClickView'");
    linBuyLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupon, "method 'OnClickView'");
    linCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_use_balance, "method 'OnClickView'");
    linUseBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // temp_close and iv_close both route to OnClickView, separately from image_close.
    view = Utils.findRequiredView(source, R.id.temp_close, "method 'OnClickView'");
    tempCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClickView'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  /**
   * CallSuper means an overriding unbind must call this one so the fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestFragment.BuyWinowds target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so an exception partway through still
    // leaves this binding marked as cleared.
    this.target = null;

    // Every field the constructor assigned is nulled, so the target no longer holds the released
    // view tree.
    target.seekBarLess = null;
    target.seekBarAdd = null;
    target.rel_once_recharge = null;
    target.txt_once_show_content = null;
    target.txt_OrderWindows_Price = null;
    target.txt_hold_fee = null;
    target.txt_Available_money = null;
    target.mLinBuyUp = null;
    target.mTxtBuyUp = null;
    target.mTxtBuyUpNumPercentage = null;
    target.mTxtBuyLow = null;
    target.mTxtBuyLowNumPercentage = null;
    target.txt_product_name = null;
    target.txt_hint_loss_profit = null;
    target.txt_construction_fee = null;
    target.txt_allneed_money = null;
    target.txt_coupon_size = null;
    target.mCheckboxCoupon = null;
    target.mCheckboxAvailableBalance = null;
    target.txtGoRecharge = null;
    target.rl_available_balance = null;
    target.imageClose = null;
    target.txtStartBuy = null;
    target.txtSeekBarAddPosition = null;
    target.txtSeekBarLessPosition = null;
    target.txtProfitMoney = null;
    target.txtLossMoney = null;
    target.mHListView = null;
    target.mCommodityDetails = null;
    target.mDeferredStatement = null;
    target.tvSymbol = null;
    target.gdTitleTv = null;
    target.gdTipTv = null;
    target.priceRightTv = null;
    target.lin_Bottom = null;
    target.tempBar = null;
    target.tempBarLayout = null;
    target.tipQuantityTv = null;
    target.customSeekbar = null;

    // The listener is detached before the reference is dropped. Otherwise the retained view would
    // keep calling into the released target.
    linBuyUpView.setOnClickListener(null);
    linBuyUpView = null;
    txtGoRechargeView.setOnClickListener(null);
    txtGoRechargeView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    txtStartBuyView.setOnClickListener(null);
    txtStartBuyView = null;
    commodityDetailsView.setOnClickListener(null);
    commodityDetailsView = null;
    deferredStatementView.setOnClickListener(null);
    deferredStatementView = null;
    tempBarLayoutView.setOnClickListener(null);
    tempBarLayoutView = null;
    linBuyLowView.setOnClickListener(null);
    linBuyLowView = null;
    linCouponView.setOnClickListener(null);
    linCouponView = null;
    linUseBalanceView.setOnClickListener(null);
    linUseBalanceView = null;
    // The last two views with no target field are released here as well, since this class held the
    // only references to them.
    tempCloseView.setOnClickListener(null);
    tempCloseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
