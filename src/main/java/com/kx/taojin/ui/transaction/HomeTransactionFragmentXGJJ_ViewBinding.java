/*
 * Connects HomeTransactionFragmentXGJJ to its inflated layout. The constructor looks up each
 * required view and stores it in the fragment's field. For the recharge button, the banner and the
 * coupon area, it also installs a debouncing click listener that forwards to the fragment's
 * onClick. The three clickable views are kept here so that unbind can detach their listeners.
 * unbind also nulls every bound field, which is why the fragment's callbacks test for null.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

public class HomeTransactionFragmentXGJJ_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private HomeTransactionFragmentXGJJ target;

  private View viewRecharge;

  private View viewHaveActivity;

  private View viewCoupon;

  @UiThread
  public HomeTransactionFragmentXGJJ_ViewBinding(final HomeTransactionFragmentXGJJ target,
      View source) {
    this.target = target;

    View view;
    target.txtAllFloatingMoney = Utils.findRequiredViewAsType(source, R.id.txt_all_floating_money, "field 'txtAllFloatingMoney'", TextView.class);
    target.txtAllMoney = Utils.findRequiredViewAsType(source, R.id.txt_all_money, "field 'txtAllMoney'", TextView.class);
    target.txtAvailableMoney = Utils.findRequiredViewAsType(source, R.id.txt_available_money, "field 'txtAvailableMoney'", TextView.class);
    target.txtCouponCount = Utils.findRequiredViewAsType(source, R.id.txt_coupon_count, "field 'txtCouponCount'", TextView.class);
    // Looked up as a plain view first so it can be both cast into the field and given a listener.
    // A missing id fails here, and the message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.txt_transaction_recharge, "field 'txtRecharge' and method 'onClick'");
    target.txtRecharge = Utils.castView(view, R.id.txt_transaction_recharge, "field 'txtRecharge'", TextView.class);
    viewRecharge = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment's onClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_first_recharge = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge, "field 'iv_first_recharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_have_activity, "field 'mImgHaveActivity' and method 'onClick'");
    target.mImgHaveActivity = Utils.castView(view, R.id.img_have_activity, "field 'mImgHaveActivity'", ImageView.class);
    viewHaveActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerEx.class);
    // The coupon area has no field, so only its listener and the stored view are kept.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared first, so the bindings are released only once.
    HomeTransactionFragmentXGJJ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAllFloatingMoney = null;
    target.txtAllMoney = null;
    target.txtAvailableMoney = null;
    target.txtCouponCount = null;
    target.txtRecharge = null;
    target.iv_first_recharge = null;
    target.mImgHaveActivity = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are detached so the views no longer reference the fragment through this binding.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewHaveActivity.setOnClickListener(null);
    viewHaveActivity = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
  }
}
