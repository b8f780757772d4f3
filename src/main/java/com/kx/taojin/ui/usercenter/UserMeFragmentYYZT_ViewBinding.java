/*
 * Connects the fragment's fields and click handling to the inflated layout. ButterKnife.bind(this,
 * rootView) in the fragment's onCreateView creates this object. The constructor looks up each id
 * in source, stores the view in the matching fragment field, and gives each of the thirteen
 * clickable ids a DebouncingOnClickListener that forwards to onViewClicked, where the id is
 * checked again. Clickable views are kept in this object's own fields because several of them have
 * no fragment field, and unbind needs all of them to detach listeners.
 */
package com.kx.taojin.ui.usercenter;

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

public class UserMeFragmentYYZT_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already released.
     */
    private UserMeFragmentYYZT target;
    private View nickClickView;
    private View checkVersionClickView;
    private View noLoginBannerClickView;
    private View settingClickView;
    private View withdrawClickView;
    private View rechargeClickView;
    private View assetsClickView;
    private View vouchersClickView;
    private View onlineServiceClickView;
    private View identityClickView;
    private View aboutUsClickView;
    private View messageClickView;
    private View phoneKefuClickView;

    @UiThread
    public UserMeFragmentYYZT_ViewBinding(final UserMeFragmentYYZT target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // missing, so a layout without any of these ids fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'nickTv' and method 'onViewClicked'");
        // castView checks that the same found view is a TextView, so one lookup serves both the
        // field and the click listener.
        target.nickTv = Utils.castView(view, R.id.tv_nickname, "field 'nickTv'", TextView.class);
        this.nickClickView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click it ignores further clicks on any of these views until the main
        // thread runs its re-enable post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields get no listener and are not kept here. unbind just nulls them
        // in the fragment.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
        target.couponCountTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'couponCountTv'", TextView.class);
        View checkVersionView = Utils.findRequiredView(source, R.id.ly_check_version, "field 'checkVersionLayout' and method 'onViewClicked'");
        target.checkVersionLayout = Utils.castView(checkVersionView, R.id.ly_check_version, "field 'checkVersionLayout'", MineMenuLayout.class);
        this.checkVersionClickView = checkVersionView;
        checkVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", ViewGroup.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.unme_user_icon, "field 'avatarIv'", ImageView.class);
        // noLoginBannerIv is both a fragment field and a click source, like the nickname and the
        // version row.
        View bannerView = Utils.findRequiredView(source, R.id.no_login_banner, "field 'noLoginBannerIv' and method 'onViewClicked'");
        target.noLoginBannerIv = Utils.castView(bannerView, R.id.no_login_banner, "field 'noLoginBannerIv'", ImageView.class);
        noLoginBannerClickView = bannerView;
        bannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bgMineIv is declared as a plain View in the fragment, so it needs no typed lookup.
        target.bgMineIv = Utils.findRequiredView(source, R.id.bg_mine, "field 'bgMineIv'");
        target.gfIv = Utils.findRequiredViewAsType(source, R.id.icon_gf, "field 'gfIv'", ImageView.class);
        // This view and the ones after it are bound only for clicks. The reference held here is
        // the only one, and unbind needs it to remove the listener.
        View settingView = Utils.findRequiredView(source, R.id.image_setting, "method 'onViewClicked'");
        settingClickView = settingView;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View withdrawView = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        withdrawClickView = withdrawView;
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View rechargeView = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        rechargeClickView = rechargeView;
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View assetsView = Utils.findRequiredView(source, R.id.ll_assets, "method 'onViewClicked'");
        assetsClickView = assetsView;
        assetsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View vouchersView = Utils.findRequiredView(source, R.id.ll_Vouchers, "method 'onViewClicked'");
        vouchersClickView = vouchersView;
        vouchersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View onlineServiceView = Utils.findRequiredView(source, R.id.ly_online_service, "method 'onViewClicked'");
        onlineServiceClickView = onlineServiceView;
        onlineServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View identityView = Utils.findRequiredView(source, R.id.tv_identity, "method 'onViewClicked'");
        identityClickView = identityView;
        identityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View aboutUsView = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        aboutUsClickView = aboutUsView;
        aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View messageView = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
        messageClickView = messageView;
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View phoneKefuView = Utils.findRequiredView(source, R.id.tv_phone_kefu, "method 'onViewClicked'");
        phoneKefuClickView = phoneKefuView;
        phoneKefuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw "Bindings already cleared."
     */
    @Override
    @CallSuper
    public void unbind() {
        // The fragment fields are nulled first and the listeners detached after, so once unbind
        // returns none of these views calls into the fragment.
        UserMeFragmentYYZT t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            t.nickTv = null;
            t.moneyTv = null;
            t.couponCountTv = null;
            t.checkVersionLayout = null;
            t.bannerIv = null;
            t.loginLayout = null;
            t.avatarIv = null;
            t.noLoginBannerIv = null;
            t.bgMineIv = null;
            t.gfIv = null;
            // Removing the listener drops the forwarder, which holds a reference to the fragment.
            this.nickClickView.setOnClickListener(null);
            this.nickClickView = null;
            this.checkVersionClickView.setOnClickListener(null);
            this.checkVersionClickView = null;
            this.noLoginBannerClickView.setOnClickListener(null);
            this.noLoginBannerClickView = null;
            this.settingClickView.setOnClickListener(null);
            this.settingClickView = null;
            this.withdrawClickView.setOnClickListener(null);
            this.withdrawClickView = null;
            this.rechargeClickView.setOnClickListener(null);
            this.rechargeClickView = null;
            this.assetsClickView.setOnClickListener(null);
            this.assetsClickView = null;
            this.vouchersClickView.setOnClickListener(null);
            this.vouchersClickView = null;
            this.onlineServiceClickView.setOnClickListener(null);
            this.onlineServiceClickView = null;
            this.identityClickView.setOnClickListener(null);
            this.identityClickView = null;
            this.aboutUsClickView.setOnClickListener(null);
            this.aboutUsClickView = null;
            this.messageClickView.setOnClickListener(null);
            this.messageClickView = null;
            this.phoneKefuClickView.setOnClickListener(null);
            this.phoneKefuClickView = null;
        }
    }
}
