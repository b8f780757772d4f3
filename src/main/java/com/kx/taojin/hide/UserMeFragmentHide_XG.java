/*
 * Drives the account screen. On each resume it checks for a newer app version, fetches balance and
 * coupons, redraws the logged-in or logged-out layout from cached session data, and loads
 * advertisement banners whose seat depends on login and recharge state. Requests go through
 * RetrofitClient with RxSchedulers, and all but the recharge check are registered with
 * addDisposable. Their callbacks write straight into the bound views, so those views must still be
 * bound when replies arrive. Every bound click reaches onViewClicked, which drops fast repeats and
 * puts most actions behind AppUtils.checkLogin, while one pageSessionId links the view, click and
 * dwell-time report events.
 */
package com.kx.taojin.hide;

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
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.SettingActivity;
import com.kx.taojin.ui.activity.WithdrawActivity;
import com.kx.taojin.ui.usercenter.ProfitLossActivity;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.kx.taojin.views.MineMenuLayout;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMeFragmentHide_XG extends CommonFragment {
    /**
     * Inflated layout kept for the life of the fragment. onCreateView reuses it when it is
     * non-null, so binding, the view-count report and the version label happen only once per
     * fragment instance.
     */
    View rootView;
    @BindView(R.id.tv_no_login_tip)
    TextView noLoginTv;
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

    /**
     * Timestamp taken when the layout is first inflated. It is passed as the session id to every
     * report event sent from this fragment (view count, recharge clicks, dwell time), so those
     * events can be grouped.
     */
    private String pageSessionId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView==null) {
            // Inflated with a null parent and not attached here; the fragment machinery adds the
            // returned view to the container.
            rootView = inflater.inflate(R.layout.fragment_usercenterhide_xgjj, null);
            // Binding must happen before createLoadingPage, which writes to checkVersionLayout.
            ButterKnife.bind(this,rootView);
            // The session id is set before the report below and before any click handler can read
            // it.
            pageSessionId= ReportUtils.currentDateTime();
            ReportUtils.reportEventBasic(getActivity(), "my","view","my_view_frequency","我的页面的浏览次数","我的页面的页面浏览事件", pageSessionId,ReportUtils.currentDateTime());
            createLoadingPage();
        }
        return rootView;
    }

    /**
     * Shows the installed version name in the check-version row; whether the update tip is visible
     * is decided separately by checkUpdate.
     */
    private void createLoadingPage() {
        checkVersionLayout.setVersionName(ClickUtils.getVersionName(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserMeFragment");
        // These loads run on every resume, so coming back from recharge, withdrawal or login
        // refreshes the version tip, the balance and the coupons.
        checkUpdate();
        loadUserBalance();
        // refreshLoginViews paints cached session values at once. The branch below then sets the
        // final visibility, which leaves noLoginTv INVISIBLE rather than GONE when logged in.
        refreshLoginViews();
        if (AppUtils.isLoggedIn()){
            // Logged-in users get one banner whose seat is picked by recharge status. Logged-out
            // users get two: seat "16" fills bannerIv through the general branch of loadBanner,
            // and seat "20" fills noLoginBannerIv.
            requestRechargeStatus();
            noLoginTv.setVisibility(View.INVISIBLE);
            noLoginBannerIv.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }else {
            loadBanner("16");
            loadBanner("20");
            noLoginTv.setVisibility(View.VISIBLE);
            noLoginBannerIv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserMeFragment");
    }

    /**
     * Asks the server for the member's recharge status. The answer only picks which banner seat to
     * load next.
     */
    private void requestRechargeStatus() {
        if (AppUtils.isLoggedIn()){
            RetrofitClient.getInstance()
                    .getApiService()
                    .checkMemberRecharge()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The comparison ignores case, so "TRUE" also selects seat "18". Any
                            // other value, including null, selects "17".
                            if ("true".equalsIgnoreCase(data))
                                loadBanner("18") ;
                            else
                                loadBanner("17");
                        }

                        // On failure no banner is requested, so bannerIv keeps its previous
                        // visibility.
                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }
    }

    /**
     * Fetches one advertisement for seatId, sending {"seatId": seatId} encrypted by
     * RequestEncryptor as the body. Seat "20" drives noLoginBannerIv; every other seat drives
     * bannerIv and also gets a click handler.
     */
    private void loadBanner(final String seatId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("seatId", seatId);
            String body = RequestEncryptor.encrypt(jsonObject.toString());
            addDisposable(RetrofitClient.getInstance()
                    .getApiService()
                    .getAdvertisement(body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(final AdvertisementBean bean) {
                            // The logged-out banner only requires a non-null bean. Its images
                            // value goes to Glide without an emptiness check.
                            if (seatId.equals("20")){
                                if (bean == null) {
                                    noLoginBannerIv.setVisibility(View.GONE);
                                    return;
                                }
                                Glide.with(getContext())
                                        .load(bean.images)
                                        .into(noLoginBannerIv);
                            }else {
                                // bannerIv is shown only when images and status are both non-empty
                                // and status equals "0". For example, status "1" or an empty image
                                // URL hides it.
                                if (bean == null
                                        || TextUtils.isEmpty(bean.images)
                                        || TextUtils.isEmpty(bean.status)
                                        || !"0".equals(bean.status))
                                {
                                    bannerIv.setVisibility(View.GONE);
                                    return;
                                }
                                bannerIv.setVisibility(View.VISIBLE);
                                Glide.with(getActivity())
                                        .load(bean.images)
                                        .into(bannerIv);
                                // Each successful load replaces the previous listener with one
                                // that captures this bean and seatId.
                                bannerIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                            // The same recharge-click event and session id are reported as for the
                            // recharge button in onViewClicked.
                            ReportUtils.reportEventBasic(getActivity(), "my","click","my_click_recharge","用户点击充值按钮时","充值按钮的单击事件", pageSessionId,ReportUtils.currentDateTime());
                                        AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // With no url, only seat "17" navigates, opening
                                                // RechargeActivity marked as coming from this
                                                // screen; other seats without a url do nothing on
                                                // success. A non-empty url is opened with the
                                                // session token appended as a "token" query
                                                // parameter.
                                                if ((bean.url == null) || (bean.url.equals("")))
                                                {
                                                    if (seatId.equals("17"))
                                                    {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("to_recharge", "from_myself");
                                                        openActivity(RechargeActivity.class, bundle);
                                                    }
                                                }
                                                else
                                                    AppUtils.openUrl(getActivity(), bean.url + "?token=" + UserSession.getSafeToken());
                                            }
                                        });
                                    }
                                });
                            }
                        }
                        // A failure hides the ImageView the seat maps to, the same as the
                        // null-bean path.
                        @Override
                        public void onFailure(int code, String msg) {
                            if (seatId.equals("20"))
                                noLoginBannerIv.setVisibility(View.GONE);
                            else
                                bannerIv.setVisibility(View.GONE);
                        }
                    }));
        } catch (JSONException e) {
            // If building the JSON throws, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }


    }

    /**
     * Chooses which verification screen to open from the server's member-auth record, and keeps
     * the "verStatus" preference in step with that record.
     */
    private void loadCertifiedInfo() {
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .findAuthMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean certifiedInfoBean) {
                    	Log.e("CertifiedInfoBean----- ", String.valueOf(certifiedInfoBean));
                        // The member counts as verified only when the bank card is non-empty and
                        // verStatus is "0". Only then is verStatus saved, and the record is passed
                        // to CertifiedSuccessActivity under "to_certified_success_activity".
                        if (certifiedInfoBean != null && !TextUtils.isEmpty(certifiedInfoBean.getBankCard())) {
                            if (!TextUtils.isEmpty(certifiedInfoBean.getVerStatus())
                                    && certifiedInfoBean.getVerStatus().equals("0")) {
                                SpUtils.saveString(getActivity(), "verStatus", certifiedInfoBean.getVerStatus());
                                startActivity(new Intent(getActivity(), CertifiedSuccessActivity.class)
                                        .putExtra("to_certified_success_activity", certifiedInfoBean));
                            } else {
                            	// Every other outcome, including a null record or a failed
                            	// request, removes "verStatus" and opens CertifiedActivity.
                            	SpUtils.removeKey(getActivity(),"verStatus");
                                openActivity(CertifiedActivity.class);
                            }
                        } else {
                            openActivity(CertifiedActivity.class);
                            SpUtils.removeKey(getActivity(),"verStatus");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    	Log.e("CertifiedInfoBean----- ", msg.toString());
                        openActivity(CertifiedActivity.class);
                        SpUtils.removeKey(getActivity(),"verStatus");
                    }
                }));
    }

    /**
     * Sends the installed version code and channel, encrypted, and sets the update tip on the
     * check-version row from the reply.
     */
    private void checkUpdate() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("versionNo", AppUtils.getVersionCode(getContext()));
        jsonObject.put("channelNumber",AppUtils.getChannel(getActivity()));
        String params =RequestEncryptor.encrypt(jsonObject.toString());
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .getVersionInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity data) {
                        // The tip shows only when the server's v_code is strictly greater: local
                        // 12 against server 13 shows it, and 12 against 12 hides it. A null reply
                        // or a failure also hides it.
                        if (data != null && data.v_code > AppUtils.getVersionCode(getContext())) {
                            checkVersionLayout.setVersionTipVisible(true);
                        } else {
                            checkVersionLayout.setVersionTipVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        checkVersionLayout.setVersionTipVisible(false);
                    }
                }));
    }

    /**
     * Fetches balance and unused coupons in one call, only when logged in. Results go to the views
     * and to UserSession.UserInfoHolder, where refreshLoginViews reads them on the next resume.
     */
    private void loadUserBalance() {
        if (AppUtils.isLoggedIn())
            addDisposable(RetrofitClient.getInstance()
                    .getApiService()
                    .getUnusedCoupon()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean data) {
                            if (data != null) {
                                if (data.balance != null) {
                                    // The balance is cached in the session first, then the label
                                    // is formatted to two decimals from that cached value.
                                    UserSession.UserInfoHolder.setBalance(data.balance.balance);
                                    moneyTv.setText(NumberUtils.formatTwoDecimals(UserSession.UserInfoHolder.balance));
                                } else {
                                    moneyTv.setText(" - - - - - -");
                                }
                                if (data.coupon != null) {
                                    // For example, 3 coupons show "3" and the list is stored. An
                                    // empty list hides the count and stores null rather than the
                                    // empty list.
                                    if (data.coupon.size() > 0) {
                                        couponCountTv.setVisibility(View.VISIBLE);
                                        couponCountTv.setText(String.format("%s", data.coupon.size()));
                                        UserSession.UserInfoHolder.setCoupons(data.coupon);
                                    } else {
                                        couponCountTv.setVisibility(View.GONE);
                                        UserSession.UserInfoHolder.setCoupons((List) null);
                                    }
                                } else {
                                    couponCountTv.setVisibility(View.GONE);
                                    UserSession.UserInfoHolder.setCoupons((List) null);
                                }
                            } else {
                                // A null body is treated like a failure: both labels reset and
                                // cached coupons are cleared, but the cached balance is kept.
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

    /**
     * Redraws from the session cache without any request, so the screen has values before
     * loadUserBalance replies.
     */
    private void refreshLoginViews(){
        if (AppUtils.isLoggedIn()) {
            if (UserSession.UserInfoHolder.coupons!=null) {
                // Only the text changes here; the count's visibility stays as loadUserBalance last
                // set it.
                couponCountTv.setText(String.format("%s", UserSession.UserInfoHolder.coupons.size()));
            }
            noLoginTv.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.nickname))
                nickTv.setText(UserSession.UserInfoHolder.nickname);
            // The avatar is loaded without Glide's disk cache and without its default animation.
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon))
                Glide.with(this)
                        .load(UserSession.UserInfoHolder.headIcon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(avatarIv);
        }else {
            couponCountTv.setVisibility(View.GONE);
            moneyTv.setText(" - - - - - -");
            noLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_no_login_tip,  R.id.image_setting,R.id.ly_check_version
            ,R.id.tv_recharge
            ,R.id.tv_withdraw
            ,R.id.ll_assets
            ,R.id.ll_Vouchers
            ,R.id.ly_online_service, R.id.tv_identity, R.id.tv_about_us
            ,R.id.tv_message, R.id.tv_phone_kefu, R.id.no_login_banner})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any action or report runs.
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            // The login prompt opens directly, without going through checkLogin.
            case R.id.tv_no_login_tip:
                showLoginDialog();
                break;
            case R.id.image_setting:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openActivity(SettingActivity.class);
                    }
                });
                break;
            case R.id.tv_message:
                AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openActivity(MessageCenterActivity.class);
                    }
                });

                break;
            case R.id.tv_identity:
                AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        loadCertifiedInfo();
                    }
                });
                break;
            // Customer service, about, version check and phone service all work without login.
            case R.id.ly_online_service:
                AppUtils.openCustomerService(getContext());
                break;
            case R.id.tv_about_us:
                AppUtils.openUrl(getContext(), WebUrls.getAboutUrl());
                break;
            case R.id.ly_check_version:
                checkVersion();
                break;
            case R.id.tv_phone_kefu:
                DialogUtils.showTelephoneServiceDialog(getActivity());
                break;
            //充值
            case R.id.tv_recharge:
                // The click is reported before the login check, so it is counted even when the
                // user is not logged in.
                ReportUtils.reportEventBasic(getActivity(), "my","click","my_click_recharge","用户点击充值按钮时","充值按钮的单击事件", pageSessionId,ReportUtils.currentDateTime());
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putString("to_recharge", "from_myself");
                        openActivity(RechargeActivity.class, bundle);
                    }
                });
                break;
            case R.id.tv_withdraw:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openWithdraw();
                    }
                });
                break;
            case R.id.ll_assets:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openActivity(ProfitLossActivity.class);
                    }
                });


                break;
            case R.id.ll_Vouchers:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        Intent mIntent = CouponActivity.newIntent(getContext());
                        startActivity(mIntent);
                    }
                });
                break;
            // Runs the login check only; its success callback is empty, and this case then runs
            // into default.
            case R.id.no_login_banner:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {

                    }
                });
            default: {
                break;
            }
        }
    }

    /**
     * Shows the login/register dialog through getFragmentManager under the tag
     * "fragment_loginregister_dialog".
     */
    public void showLoginDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        LoginRegisterDialog loginRegisterDialog = new LoginRegisterDialog();
        loginRegisterDialog.show(fragmentManager, "fragment_loginregister_dialog");
    }

    private void openWithdraw() {
        openActivity(WithdrawActivity.class);
    }

    /**
     * Unlike checkUpdate, which only sets the tip, this hands the check to UpdateChecker.
     */
    private void checkVersion() {
        UpdateChecker.startCheckUpdate(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dwell-time event reuses pageSessionId with the current time. Paired with the
        // timestamp from the view event, it bounds how long the screen was kept.
        ReportUtils.reportEventBasic(getActivity(), "my","view","my_view_time","我的页面的停留时长","我的页面的页面浏览事件", pageSessionId,ReportUtils.currentDateTime());
    }
}
