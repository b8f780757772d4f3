/*
 * Wires the views of UserMeFragment's layout into its fields and sends every clickable view to the
 * fragment's single onViewClicked method, then undoes all of it on unbind. The constructor looks
 * up each id in the given source view and casts it to the field's type where one is declared. It
 * then attaches a debouncing click listener and keeps each listener view in a private field of
 * this binding. unbind must run once, after the constructor, and clears both the fragment's fields
 * and those listener references, so the view tree no longer points back at the fragment through
 * the listeners.
 */
package com.kx.taojin.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;

public class UserMeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind; a null value here marks the
     * bindings as already cleared.
     */
    private UserMeFragment target;

    /**
     * Must run on the UI thread with source being the fragment's inflated root. findRequiredView
     * throws IllegalStateException when an id is absent from source, and castView throws when the
     * found view is not of the requested class. A layout change that drops or retypes any of these
     * ids therefore fails here at bind time rather than at first use; the description strings
     * appear only in those exception messages.
     */
    @UiThread
    public UserMeFragment_ViewBinding(final UserMeFragment target, View source) {
        this.target = target;
        // Reused for each view that needs both a field and a listener, because that view is also
        // stored in a binding field for unbind.
        View view;
        // image_setting both fills imageSetting and gets a click listener; the same find, cast,
        // store, listen sequence repeats for every clickable view below.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
        target.imageSetting = butterknife.internal.Utils.castView(view, R.id.image_setting, "field 'imageSetting'", ImageView.class);
        this.imageSettingView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap normally
        // reaches onViewClicked once. Every listener passes the clicked view, so onViewClicked has
        // to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures the constructor's target parameter, not
                // this.target, so nulling this.target in unbind does not release the fragment;
                // only removing the listener from the view does.
                target.onViewClicked(clickedView);
            }
        });
        // unmeUserIcon is only read into the field and gets no listener, so the binding keeps no
        // reference to it.
        target.unmeUserIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.unme_user_icon, "field 'unmeUserIcon'", ImageView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.unlogin_layout, "field 'unloginLayout' and method 'onViewClicked'");
        target.unloginLayout = butterknife.internal.Utils.castView(view, R.id.unlogin_layout, "field 'unloginLayout'", RelativeLayout.class);
        this.unloginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.me_user_icon, "field 'meUserIcon' and method 'onViewClicked'");
        // meUserIcon is cast to CircleImageView, so the layout must use that class or a subclass
        // for me_user_icon or binding throws.
        target.meUserIcon = butterknife.internal.Utils.castView(view, R.id.me_user_icon, "field 'meUserIcon'", CircleImageView.class);
        this.meUserIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtLoginName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_login_name, "field 'txtLoginName'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onViewClicked'");
        target.loginLayout = butterknife.internal.Utils.castView(view, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
        this.loginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are fetched with findRequiredViewAsType, which does the lookup and
        // the cast in one call and keeps nothing in the binding.
        target.txtAvailableBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_Available_Balance, "field 'txtAvailableBalance'", TextView.class);
        target.vouchersNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vouchers_num, "field 'vouchersNum'", TextView.class);
        target.mTvVersionName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        // layoutTop and layoutMoney are typed as ViewGroup, so any container class used in the
        // layout passes the cast.
        target.layoutTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ViewGroup.class);
        target.layoutMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", ViewGroup.class);
        target.mTvVersionTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_version_tip, "field 'mTvVersionTip'", TextView.class);
        // The field name differs from the id here; only the id, tv_phone_kefu, is matched against
        // the layout.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_phone_kefu, "field 'mPhoneService' and method 'onViewClicked'");
        target.mPhoneService = butterknife.internal.Utils.castView(view, R.id.tv_phone_kefu, "field 'mPhoneService'", TextView.class);
        this.phoneServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.img_recharge, "field 'img_recharge' and method 'onViewClicked'");
        // img_recharge is cast to TextView, not ImageView, so the layout's img_recharge element
        // must be a TextView or subclass; img_withdraw below follows the same rule.
        target.img_recharge = butterknife.internal.Utils.castView(view, R.id.img_recharge, "field 'img_recharge'", TextView.class);
        this.rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_oder, "field 'oderTv' and method 'onViewClicked'");
        target.oderTv = butterknife.internal.Utils.castView(view, R.id.tv_oder, "field 'oderTv'", TextView.class);
        this.oderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_assets, "field 'll_assets' and method 'onViewClicked'");
        // ll_assets is assigned without castView, so the field takes any View class;
        // ly_online_service, tv_identity and lijilingquIv below are bound the same way.
        target.ll_assets = view;
        this.assetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.image_icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ly_online_service, "field 'ly_online_service' and method 'onViewClicked'");
        target.ly_online_service = view;
        this.onlineServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_identity, "field 'tv_identity' and method 'onViewClicked'");
        target.tv_identity = view;
        this.identityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.img_withdraw, "field 'img_withdraw' and method 'onViewClicked'");
        target.img_withdraw = butterknife.internal.Utils.castView(view, R.id.img_withdraw, "field 'img_withdraw'", TextView.class);
        this.withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_usable_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_usable_money, "field 'tv_usable_money'", TextView.class);
        // divideLineV is a plain View with no listener, so only the fragment field refers to it.
        target.divideLineV = butterknife.internal.Utils.findRequiredView(source, R.id.divide_line, "field 'divideLineV'");
        target.unloginTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_unLogin, "field 'unloginTv'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.animation_iv, "field 'animationIv' and method 'onViewClicked'");
        target.animationIv = butterknife.internal.Utils.castView(view, R.id.animation_iv, "field 'animationIv'", ImageView.class);
        this.animationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.lijilingqu, "field 'lijilingquIv' and method 'onViewClicked'");
        target.lijilingquIv = view;
        this.lijilingquView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.loginOutLayoutBgIb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.login_out_bg, "field 'loginOutLayoutBgIb'", ImageView.class);
        // From here on the views get listeners only. The fragment has no field for them, so the
        // binding field is their sole reference here and unbind must still detach them.
        view =  butterknife.internal.Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        this.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view =  butterknife.internal.Utils.findRequiredView(source, R.id.ll_Vouchers, "method 'onViewClicked'");
        this.vouchersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view =  butterknife.internal.Utils.findRequiredView(source, R.id.ly_check_version, "method 'onViewClicked'");
        this.checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view =  butterknife.internal.Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
        this.messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * A second call throws, because the first call nulls this.target before touching any field, so
     * the null check stays a reliable marker.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserMeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every fragment field set in the constructor, including those with no listener, so
        // the fragment stops holding any bound view after unbind.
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
        target.mIvBanner = null;
        target.scrollView = null;
        target.img_recharge = null;
        target.oderTv = null;
        target.ll_assets = null;
        target.image_icon = null;
        target.ly_online_service = null;
        target.tv_identity = null;
        target.img_withdraw = null;
        target.tv_usable_money = null;
        target.divideLineV = null;
        target.unloginTv = null;
        target.animationIv = null;
        target.lijilingquIv = null;
        target.loginOutLayoutBgIb = null;

        // Each listener is removed before the binding drops its view reference. Removing the
        // listener is what breaks the link from view to listener to fragment, since the listeners
        // captured the fragment directly.
        this.imageSettingView.setOnClickListener(null);
        this.imageSettingView = null;
        this.unloginLayoutView.setOnClickListener(null);
        this.unloginLayoutView = null;
        this.meUserIconView.setOnClickListener(null);
        this.meUserIconView = null;
        this.loginLayoutView.setOnClickListener(null);
        this.loginLayoutView = null;
        this.phoneServiceView.setOnClickListener(null);
        this.phoneServiceView = null;
        this.rechargeView.setOnClickListener(null);
        this.rechargeView = null;
        this.oderView.setOnClickListener(null);
        this.oderView = null;
        this.assetsView.setOnClickListener(null);
        this.assetsView = null;
        this.onlineServiceView.setOnClickListener(null);
        this.onlineServiceView = null;
        this.identityView.setOnClickListener(null);
        this.identityView = null;
        this.withdrawView.setOnClickListener(null);
        this.withdrawView = null;
        this.animationView.setOnClickListener(null);
        this.animationView = null;
        this.lijilingquView.setOnClickListener(null);
        this.lijilingquView = null;
        this.aboutUsView.setOnClickListener(null);
        this.aboutUsView = null;
        this.vouchersView.setOnClickListener(null);
        this.vouchersView = null;
        this.checkVersionView.setOnClickListener(null);
        this.checkVersionView = null;
        this.messageView.setOnClickListener(null);
        this.messageView = null;
    }
    /**
     * Listener views kept only so unbind can detach their listeners; each is set once in the
     * constructor and nulled once in unbind.
     */
    private View imageSettingView;
    private View unloginLayoutView;
    private View meUserIconView;
    private View loginLayoutView;
    private View phoneServiceView;
    private View rechargeView;
    private View oderView;
    private View assetsView;
    private View onlineServiceView;
    private View identityView;
    private View withdrawView;
    private View animationView;
    private View lijilingquView;
    private View aboutUsView;
    private View vouchersView;
    private View checkVersionView;
    private View messageView;
}
