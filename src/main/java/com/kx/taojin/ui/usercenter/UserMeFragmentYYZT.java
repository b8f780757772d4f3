/*
 * Shows the user's "me" page. On every resume it asks the server for update info, balance and
 * coupons, and banner ads, and it switches the header between a logged-in and a logged-out look
 * based on AppUtils.isLoggedIn. Network replies arrive asynchronously through RxSchedulers and
 * write straight into the bound views and into UserSession.UserInfoHolder, which refreshLoginState
 * later reads back for the coupon count, nickname and avatar. Every tap on a bound view ends in
 * onViewClicked, which sends most actions through AppUtils.checkLogin before opening another
 * screen. A single trackId ties together the view, click and stay-time events sent through
 * ReportUtils.
 */
package com.kx.taojin.ui.usercenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.SettingActivity;
import com.kx.taojin.ui.activity.WithdrawActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.views.MineMenuLayout;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class UserMeFragmentYYZT extends CommonFragment {

    /**
     * Set once, when the layout is first inflated, from ReportUtils.currentDateTime. The view,
     * recharge-click and stay-time reports all reuse it, so every event from one fragment instance
     * carries the same id.
     */
    private String trackId;//追踪id;
    @BindView(R.id.tv_nickname)
    TextView nickTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_coupon_count)
    TextView couponCountTv;
    @BindView(R.id.ly_check_version)
    MineMenuLayout checkVersionLayout;
    @BindView(R.id.iv_banner)
    ImageView bannerIv;
    @BindView(R.id.login_layout)
    ViewGroup loginLayout;
    @BindView(R.id.unme_user_icon)
    ImageView avatarIv;
    @BindView(R.id.no_login_banner)
    ImageView noLoginBannerIv;
    @BindView(R.id.bg_mine)
    View bgMineIv;
    @BindView(R.id.icon_gf)
    ImageView gfIv;
    /**
     * Holds the inflated layout across onCreateView calls, so inflating, binding and the view
     * report each happen only once per fragment instance.
     */
    View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is created again, the cached rootView is returned as it is. No
        // new inflate, bind or view-count report happens.
        if (rootView == null) {
            // Inflated without a parent, so layout_* attributes on the layout's root element are
            // not applied here.
            rootView = inflater.inflate(R.layout.fragment_usercenter_yyzt, null);
            // Must run before createLoadingPage and before any onResume loader, because all of
            // them write to fields this binding fills.
            ButterKnife.bind(this, rootView);
            // trackId is set before the view report so that the report already carries it.
            trackId = ReportUtils.currentDateTime();
            ReportUtils.reportEventBasic(getActivity(), "my", "view", "my_view_frequency", "我的页面的浏览次数", "我的页面的页面浏览事件", trackId, ReportUtils.currentDateTime());
            createLoadingPage();
        }
        return rootView;
    }

    /**
     * Runs once per inflation and fills the version row with the app's version name from
     * ClickUtils.
     */
    private void createLoadingPage() {
        //版本号的设置
        checkVersionLayout.setVersionName(ClickUtils.getVersionName(getActivity()));
    }

    /**
     * Call order matters. checkUpdate and loadUserBalance only start requests, whose replies
     * overwrite their own views later, so refreshLoginState and the branch below change the screen
     * first. The logged-out branch runs after refreshLoginState, so its avatar and "请登录/注册" text
     * replace what refreshLoginState just set.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserMeFragment");
        //检测版本更新
        checkUpdate();
        //加载用户余额
        loadUserBalance();
        //刷新登录用户信息
        refreshLoginState();

        // Logged out: seat "16" is shown through bannerIv and seat "20" through noLoginBannerIv,
        // as decided in loadAdvertisement.
        if (!AppUtils.isLoggedIn()){
            //未登录状态下的banner
            loadAdvertisement("16");
            loadAdvertisement("20");
            noLoginBannerIv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            nickTv.setText("请登录/注册");
            avatarIv.setImageResource(R.drawable.icon_avatar_no_login);
            bgMineIv.setVisibility(View.GONE);
            gfIv.setImageResource(R.drawable.icon_gf_no_login);
        }else {
            //只有在登录状态下才加载banner
            loadRechargeStatus();
            // Logged in: the no-login banner is hidden. The seat "17" or "18" banner that
            // loadRechargeStatus picks appears later in bannerIv.
            noLoginBannerIv.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            avatarIv.setImageResource(R.drawable.icon_avatar);
            bgMineIv.setVisibility(View.VISIBLE);
            gfIv.setImageResource(R.drawable.icon_gf);
        }
    }

    /**
     * Ends the analytics page that onResume started. The page name must match the one given to
     * onPageStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserMeFragment");
    }

    //根据是否充值，加载Banner
    private void loadRechargeStatus() {
        // Repeats the login check, so the call does nothing when the user is logged out.
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().checkMemberRecharge()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String model) {
                            // Only "true" in any letter case (for example "TRUE") counts as
                            // recharged and selects seat "18". Any other reply, null included,
                            // selects seat "17".
                            if ("true".equalsIgnoreCase(model)){
                                //充值过的
                                loadAdvertisement("18");
                            }else {
                                //没有充值过的。
                                loadAdvertisement("17");
                            }
                        }
                        // On failure no banner request is sent, and bannerIv keeps whatever
                        // visibility it had.
                        @Override
                        public void onFailure(int code, String msg) {}
                    });
        }
    }

    //加载广告
    private void loadAdvertisement(final String seatId) {
        // The request body is {"seatId": seatId} encrypted by RequestEncryptor. If put throws a
        // JSONException, the catch below only prints it and no request is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("seatId", seatId);
            String str = RequestEncryptor.encrypt(object.toString());
            // The subscription is registered through CommonFragment.addDisposable.
            addDisposable(RetrofitClient.getInstance().getApiService().getAdvertisement(str)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean bean) {
                            // Seat "20" only feeds noLoginBannerIv. Its image loads whenever the
                            // bean is non-null, without the images/status checks, and it never
                            // touches bannerIv or its click handler.
                            if (seatId.equals("20")) {
                                if (bean != null) {
                                    Glide.with(UserMeFragmentYYZT.this.getContext())
                                            .load(bean.images)
                                            .into(noLoginBannerIv);
                                }
                            }else if (bean == null ||
                                    TextUtils.isEmpty(bean.images) ||
                                    TextUtils.isEmpty(bean.status) ||
                                    !"0".equals(bean.status)) {
                                // For every other seat, bannerIv is shown only when images and
                                // status are non-empty and status is exactly "0". For example,
                                // status "1" or empty images hides it.
                                bannerIv.setVisibility(View.GONE);
                            }
                            else {
                                Glide.with(getActivity()).load(bean.images).into(bannerIv);
                                bannerIv.setVisibility(View.VISIBLE);
                                // The listener captures this bean and seatId. A later reply for
                                // bannerIv replaces both the image and the listener.
                                bannerIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the same event name as the tv_recharge button, so a
                                        // banner tap is counted as a recharge click.
                                        ReportUtils.reportEventBasic(getActivity(), "my", "click", "my_click_recharge", "用户点击充值按钮时", "充值按钮的单击事件", trackId, ReportUtils.currentDateTime());
                                        //正常的充值
                                        AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // With no url, only seat "17" opens
                                                // RechargeActivity, with the same
                                                // "to_recharge"/"from_myself" extra as the recharge
                                                // button. Other seats do nothing when tapped. With a
                                                // url, "?token=" plus UserSession.getSafeToken() is
                                                // appended before opening it.
                                                if (bean.url==null || bean.url.equals("")){
                                                    if (seatId.equals("17")){
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("to_recharge", "from_myself");
                                                        openActivity(RechargeActivity.class, bundle);
                                                    }
                                                }else{
                                                    //广告配置了链接时打开链接
                                                    AppUtils.openUrl(getActivity(), bean.url + "?token=" + UserSession.getSafeToken());
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Hides bannerIv for any seat, "20" included. For seat "20",
                            // noLoginBannerIv is left as it is.
                            bannerIv.setVisibility(View.GONE);
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击认证
    private void checkCertification() {
        // Treats the user as verified only when the bank card is non-empty and verStatus is
        // exactly "0". The "verStatus" key in SpUtils follows the result: it is saved on that path
        // and removed on every other path, failure included.
        RetrofitClient.getInstance().getApiService().findAuthMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean bean) {
                        Log.e("CertifiedInfoBean----- ", String.valueOf(bean));
                        if (bean != null &&
                                !TextUtils.isEmpty(bean.getBankCard())) {
                            if (!TextUtils.isEmpty(bean.getVerStatus()) && bean.getVerStatus().equals("0")){
                                //认证过了，跳转到已认证页面
                                SpUtils.saveString(getActivity(), "verStatus", bean.getVerStatus());
                                // The bean itself travels as the "to_certified_success_activity"
                                // extra, which Intent.putExtra accepts only as a Serializable or
                                // Parcelable.
                                startActivity(new Intent(getActivity(), CertifiedSuccessActivity.class).putExtra("to_certified_success_activity", bean));
                            }else{
                                //跳转到实名认证页面
                                SpUtils.removeKey(getActivity(), "verStatus");
                                openActivity(CertifiedActivity.class);
                            }
                        } else {
                            //银行卡号：为空，状态:为空，跳转到实名页面进行认证
                            openActivity(CertifiedActivity.class);
                            SpUtils.removeKey(getActivity(), "verStatus");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("CertifiedInfoBean----- ", msg.toString());
                        //默认跳转实名认证页面
                        openActivity(CertifiedActivity.class);
                        SpUtils.removeKey(getActivity(), "verStatus");
                    }
                });
    }

    //检查更新
    private void checkUpdate() {
        // Uses fastjson's JSONObject, whose put throws no checked exception, so no try block is
        // needed here, unlike in loadAdvertisement.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("versionNo", AppUtils.getVersionCode(getContext()));
        object.put("channelNumber", AppUtils.getChannel(getActivity()));
        String objectContent = RequestEncryptor.encrypt(object.toString());
        RetrofitClient.getInstance().getApiService().getVersionInfo(objectContent)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity updateEntity) {
                        //如果当前版本的版本号小于服务器返回的版本号，就有更新的版本
                        if (updateEntity != null && updateEntity.v_code > AppUtils.getVersionCode(getContext())) {
                            checkVersionLayout.setVersionTipVisible(true);
                        } else {
                            checkVersionLayout.setVersionTipVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        checkVersionLayout.setVersionTipVisible(false);
                    }
                });
    }

    // 可用余额跟优惠券
    private void loadUserBalance() {
        // Runs only when logged in. When logged out, refreshLoginState shows the placeholders
        // instead.
        if (AppUtils.isLoggedIn()) {
            addDisposable(RetrofitClient.getInstance().getApiService().getUnusedCoupon().compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                @Override
                public void onSuccess(UserBalanceBean bean) {
                    if (bean != null) {
                        if (bean.balance != null) {
                            // The balance is stored in the session holder first, and the text is
                            // then formatted from the holder's value to two decimals.
                            UserSession.UserInfoHolder.setBalance(bean.balance.balance);
                            moneyTv.setText(NumberUtils.formatTwoDecimals(UserSession.UserInfoHolder.balance));
                        } else {
                            // The dashes stand in for an unknown balance whenever the reply
                            // carries no balance object.
                            moneyTv.setText(" - - - - - -");
                        }

                        if (bean.coupon != null) {
                            if (bean.coupon.size() > 0) {
                                couponCountTv.setVisibility(View.VISIBLE);
                                // The badge shows the list size in decimal, for example "3" for
                                // three coupons. The list is also cached so refreshLoginState can
                                // show the count on a later resume before this request answers.
                                couponCountTv.setText(String.format("%s", bean.coupon.size()));
                                UserSession.UserInfoHolder.setCoupons(bean.coupon);
                            } else {
                                couponCountTv.setVisibility(View.GONE);
                                // In every empty, null or failed case the badge is hidden and the
                                // cached coupons are cleared, so a stale count is not shown later.
                                UserSession.UserInfoHolder.setCoupons((List) null);
                            }
                        } else {
                            couponCountTv.setVisibility(View.GONE);
                            UserSession.UserInfoHolder.setCoupons((List) null);
                        }
                    } else {
                        couponCountTv.setVisibility(View.GONE);
                        UserSession.UserInfoHolder.setCoupons((List) null);
                        moneyTv.setText(" - - - - - -");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    couponCountTv.setVisibility(View.GONE);
                    UserSession.UserInfoHolder.setCoupons((List) null);
                    moneyTv.setText(" - - - - - -");
                }
            }));
        }
    }

    //根据登录状态进行刷新
    private void refreshLoginState() {
        // Reads only cached session values and sends no request.
        if (!AppUtils.isLoggedIn()) {
            couponCountTv.setVisibility(View.GONE);
            moneyTv.setText(" - - - - - -");
            loginLayout.setVisibility(View.GONE);
            avatarIv.setImageResource(R.drawable.icon_avatar);
        } else {// 显示优惠券数量
            // The count comes from the last stored loadUserBalance reply. Because the request
            // started just before in onResume has not answered yet, the previous count shows
            // first. Badge visibility is not changed here.
            if (UserSession.UserInfoHolder.coupons != null) {
                couponCountTv.setText(String.format("%s", UserSession.UserInfoHolder.coupons.size()));
            }
            //显示登录信息
            nickTv.setText("请登录/注册");
            avatarIv.setImageResource(R.drawable.icon_avatar_no_login);

            loginLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.nickname)) {
                nickTv.setText(UserSession.UserInfoHolder.nickname);
            }
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
                // DiskCacheStrategy.NONE makes Glide fetch the avatar again instead of reading it
                // from disk, so a new image at the same URL appears. dontAnimate skips the
                // fade-in.
                Glide.with(this).load(UserSession.UserInfoHolder.headIcon).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .into(avatarIv);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({
            R.id.tv_nickname
            , R.id.ly_check_version
            , R.id.image_setting
            , R.id.tv_about_us
            , R.id.ly_online_service
            , R.id.ll_assets
            , R.id.ll_Vouchers
            , R.id.tv_recharge
            , R.id.tv_withdraw
            , R.id.tv_message
            , R.id.tv_phone_kefu
            , R.id.tv_identity
            , R.id.no_login_banner
    })
    public void onViewClicked(View view) {
        // The whole switch is skipped when ClickUtils.isFastClick returns true. This is on top of
        // the debouncing listeners installed by the binding class.
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_message:      // 我的消息点击
                    AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openActivity(MessageCenterActivity.class);
                        }
                    });
                    break;
                //去登录的视图
                case R.id.tv_nickname:
                    // A nickname tap opens the login dialog only when logged out. When logged in
                    // it does nothing.
                    if (!AppUtils.isLoggedIn()) {
                        removeLoadingPage();
                    }
                    break;
                //客服热线
                case R.id.tv_phone_kefu:
                    // 客服电话点击
                    DialogUtils.showTelephoneServiceDialog(getActivity());
                    break;
                //检查版本
                case R.id.ly_check_version:
                    //检查版本
                    checkVersionUpdate();
                    break;
                //系统设置页面
                case R.id.image_setting:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openActivity(SettingActivity.class);//设置
                        }
                    });
                    break;
                //关于我们页面
                case R.id.tv_about_us:
                    // About-us and online service open without any login check.
                    AppUtils.openUrl(getContext(), WebUrls.getAboutUrl());
                    break;
                //在线客服
                case R.id.ly_online_service:
                    AppUtils.openCustomerService(getContext());
                    break;

                //平仓记录
                case R.id.ll_assets:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openActivity(ProfitLossActivity.class);
                        }
                    });
                    break;

                //优惠券列表
                case R.id.ll_Vouchers:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = CouponActivity.newIntent(getContext());
                            startActivity(intent);
                        }
                    });
                    break;

                //点击去充值--从自己的页面跳转到充值页面
                case R.id.tv_recharge:
                    // The click is reported before checkLogin, so it is counted even when the user
                    // is not logged in.
                    ReportUtils.reportEventBasic(getActivity(), "my", "click", "my_click_recharge", "用户点击充值按钮时", "充值按钮的单击事件", trackId, ReportUtils.currentDateTime());
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Bundle bundle = new Bundle();
                            bundle.putString("to_recharge", "from_myself");
                            openActivity(RechargeActivity.class, bundle);
                        }
                    });
                    break;
                //点击去提现--从自己的页面跳转到提现页面；
                case R.id.tv_withdraw:
                    //跳转提现界面
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openWithdraw();
                        }
                    });
                    break;

                //点击实名认证
                case R.id.tv_identity:
                    AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            checkCertification();
                        }
                    });
                    break;
                // Only AppUtils.checkLogin acts on this tap. Nothing follows in its callback.
                case R.id.no_login_banner:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 加载登录注册界面
     */
    public void removeLoadingPage() {
        // Each call shows a new LoginRegisterDialog through the fragment's own FragmentManager,
        // under the tag "fragment_loginregister_dialog".
        FragmentManager fm = getFragmentManager();
        LoginRegisterDialog loginRegisterDialog = new LoginRegisterDialog();
        loginRegisterDialog.show(fm, "fragment_loginregister_dialog");
    }

    private void openWithdraw() {
        openActivity(WithdrawActivity.class);
    }

    private void checkVersionUpdate() {
        UpdateChecker.startCheckUpdate(getActivity(), true);
    }

    /**
     * Pairs with the view report sent at first inflation: same trackId, but with a timestamp taken
     * now.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportUtils.reportEventBasic(getActivity(), "my", "view", "my_view_time", "我的页面的停留时长", "我的页面的页面浏览事件", trackId, ReportUtils.currentDateTime());
    }

}
