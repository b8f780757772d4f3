/*
 * Connects UserMeFragmentHide_XG to its layout, and unbind reverses each step. The constructor
 * finds each required view in the inflated source, casts it into the fragment's fields, and points
 * click listeners at onViewClicked. The 13 clickable views are also held here so unbind can detach
 * their listeners, while the six display-only views only need the fragment's field cleared. Unbind
 * works once; after that this object holds no views.
 */
package com.kx.taojin.hide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.MineMenuLayout;

public class UserMeFragmentHide_XG_ViewBinding implements Unbinder
{
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private UserMeFragmentHide_XG target;

  /**
   * Each view field below holds a clicked view only so that its listener can be removed later.
   */
  private View viewNoLoginTip;

  private View viewCheckVersion;

  private View viewNoLoginBanner;

  private View viewSetting;

  private View viewRecharge;

  private View viewWithdraw;

  private View viewAssets;

  private View viewVouchers;

  private View viewOnlineService;

  private View viewMessage;

  private View viewPhoneKefu;

  private View viewIdentity;

  private View viewAboutUs;

  /**
   * findRequiredView fails with an exception naming the field or method whenever an id is absent
   * from source. The layout therefore needs all 19 ids: 13 clickable and 6 display-only.
   */
  @UiThread
  public UserMeFragmentHide_XG_ViewBinding(final UserMeFragmentHide_XG target, View source)
  {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_no_login_tip, "field 'noLoginTv' and method 'onViewClicked'");
    target.noLoginTv = Utils.castView(view, R.id.tv_no_login_tip, "field 'noLoginTv'", TextView.class);
    viewNoLoginTip = view;
    // Every listener forwards to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single call.
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.couponCountTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'couponCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_check_version, "field 'checkVersionLayout' and method 'onViewClicked'");
    target.checkVersionLayout = Utils.castView(view, R.id.ly_check_version, "field 'checkVersionLayout'", MineMenuLayout.class);
    viewCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", ViewGroup.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.unme_user_icon, "field 'avatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_login_banner, "field 'noLoginBannerIv' and method 'onViewClicked'");
    target.noLoginBannerIv = Utils.castView(view, R.id.no_login_banner, "field 'noLoginBannerIv'", ImageView.class);
    viewNoLoginBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Click-only views have no field in the fragment; only the local reference here is kept.
    view = Utils.findRequiredView(source, R.id.image_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assets, "method 'onViewClicked'");
    viewAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Vouchers, "method 'onViewClicked'");
    viewVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_online_service, "method 'onViewClicked'");
    viewOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity, "method 'onViewClicked'");
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_kefu, "method 'onViewClicked'");
    viewPhoneKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UserMeFragmentHide_XG target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view tree.
    target.noLoginTv = null;
    target.nickTv = null;
    target.moneyTv = null;
    target.couponCountTv = null;
    target.checkVersionLayout = null;
    target.bannerIv = null;
    target.loginLayout = null;
    target.avatarIv = null;
    target.noLoginBannerIv = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment through it.
    viewNoLoginTip.setOnClickListener(null);
    viewNoLoginTip = null;
    viewCheckVersion.setOnClickListener(null);
    viewCheckVersion = null;
    viewNoLoginBanner.setOnClickListener(null);
    viewNoLoginBanner = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewAssets.setOnClickListener(null);
    viewAssets = null;
    viewVouchers.setOnClickListener(null);
    viewVouchers = null;
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewPhoneKefu.setOnClickListener(null);
    viewPhoneKefu = null;
  }
}
