package com.kx.taojin.hide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

/**
 * 我的
 */
public class UserMeFragmentHide_ViewBinding implements Unbinder {
  private UserMeFragmentHide target;

  private View imageSettingView;
  private View unloginLayoutView;
  private View meUserIconView;
  private View loginLayoutView;
  private View phoneServiceView;
  private View aboutUsView;
  private View rechargeView;
  private View withdrawView;
  private View assetsView;
  private View vouchersView;
  private View identityView;
  private View checkVersionView;
  private View onlineServiceView;
  private View messageView;
  private View orderView;

  @UiThread
  public UserMeFragmentHide_ViewBinding(final UserMeFragmentHide target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = Utils.castView(view, R.id.image_setting, "field 'imageSetting'", ImageView.class);
    imageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unmeUserIcon = Utils.findRequiredViewAsType(source, R.id.unme_user_icon, "field 'unmeUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unlogin_layout, "field 'unloginLayout' and method 'onViewClicked'");
    target.unloginLayout = Utils.castView(view, R.id.unlogin_layout, "field 'unloginLayout'", RelativeLayout.class);
    unloginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_user_icon, "field 'meUserIcon' and method 'onViewClicked'");
    target.meUserIcon = Utils.castView(view, R.id.me_user_icon, "field 'meUserIcon'", ImageView.class);
    meUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLoginName = Utils.findRequiredViewAsType(source, R.id.txt_login_name, "field 'txtLoginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = Utils.castView(view, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_Available_Balance, "field 'txtAvailableBalance'", TextView.class);
    target.vouchersNum = Utils.findRequiredViewAsType(source, R.id.vouchers_num, "field 'vouchersNum'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", RelativeLayout.class);
    target.mTvVersionTip = Utils.findRequiredViewAsType(source, R.id.tv_version_tip, "field 'mTvVersionTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_kefu, "field 'mPhoneService' and method 'onViewClicked'");
    target.mPhoneService = Utils.castView(view, R.id.tv_phone_kefu, "field 'mPhoneService'", TextView.class);
    phoneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assets, "method 'onViewClicked'");
    assetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Vouchers, "method 'onViewClicked'");
    vouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity, "method 'onViewClicked'");
    identityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_check_version, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_online_service, "method 'onViewClicked'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oder, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMeFragmentHide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSetting = null;
    target.unmeUserIcon = null;
    target.unloginLayout = null;
    target.meUserIcon = null;
    target.txtLoginName = null;
    target.loginLayout = null;
    target.txtAvailableBalance = null;
    target.vouchersNum = null;
    target.mTvVersionName = null;
    target.layoutTop = null;
    target.layoutMoney = null;
    target.mTvVersionTip = null;
    target.mPhoneService = null;

    imageSettingView.setOnClickListener(null);
    imageSettingView = null;
    unloginLayoutView.setOnClickListener(null);
    unloginLayoutView = null;
    meUserIconView.setOnClickListener(null);
    meUserIconView = null;
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    phoneServiceView.setOnClickListener(null);
    phoneServiceView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    assetsView.setOnClickListener(null);
    assetsView = null;
    vouchersView.setOnClickListener(null);
    vouchersView = null;
    identityView.setOnClickListener(null);
    identityView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
