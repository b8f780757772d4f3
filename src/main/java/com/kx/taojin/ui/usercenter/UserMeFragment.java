/*
 * Runs the user's account page: each resume refreshes the update tip, balance and coupon badge,
 * and the cached profile header, then shows either the logged-out layout with its ad seats or the
 * logged-in layout. Which recharge button and ad seat appear depends on whether the capital-flow
 * query returns records. Most tiles run the fast-click guard and a login check before opening a
 * screen. Profile editing is a loop: edit dialog, photo chooser, camera or gallery, system crop,
 * then the edit dialog again with the cropped local file. Confirming uploads that file first, then
 * saves name and avatar URL. The fields pendingNickname, croppedPath, capturePath and cropImageUri
 * carry state between these steps across activity results.
 */
package com.kx.taojin.ui.usercenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.OderCenterActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.SettingActivity;
import com.kx.taojin.ui.activity.WithdrawActivity;
import com.kx.taojin.util.AnimationHelper;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.ImageSaver;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.kx.taojin.views.PopupDialog;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife-bound fields below are filled only once bind has run on the cached rootView in
 * onCreateView; any method that touches them must run after that.
 */
public class UserMeFragment extends CommonFragment {

    @BindView(R.id.img_recharge)
    TextView img_recharge;
    @BindView(R.id.img_withdraw)
    TextView img_withdraw;

    @BindView(R.id.oder_tv)
    TextView oderTv;
    @BindView(R.id.image_icon)
    ImageView image_icon;
    @BindView(R.id.image_setting)
    ImageView imageSetting;

    @BindView(R.id.txt_login_name)
    TextView txtLoginName;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.unlogin_Tv)
    TextView unloginTv;
    @BindView(R.id.unlogin_layout)
    RelativeLayout unloginLayout;
    @BindView(R.id.ScrollView)
    ScrollView scrollView;
    @BindView(R.id.meuser_icon)
    CircleImageView meUserIcon;
    @BindView(R.id.unmeuser_icon)
    ImageView unmeUserIcon;
    @BindView(R.id.login_out_layout_bg_Ib)
    ImageView loginOutLayoutBgIb;
    @BindView(R.id.sub_top_layout)
    ViewGroup layoutTop;
    @BindView(R.id.ll_money)
    ViewGroup layoutMoney;
    @BindView(R.id.mTvVersionTip)
    TextView mTvVersionTip;
    @BindView(R.id.mIvBanner)
    ImageView mIvBanner;
    @BindView(R.id.tv_phone_kefu)
    TextView mPhoneService;
    @BindView(R.id.txtAvailableBalance)
    TextView txtAvailableBalance;
    @BindView(R.id.ly_online_service)
    View ly_online_service;
    @BindView(R.id.mTvVersionName)
    TextView mTvVersionName;
    @BindView(R.id.ll_assets)
    View ll_assets;

    @BindView(R.id.tv_usable_money)
        TextView tv_usable_money;
    @BindView(R.id.lijilingqu_IV)
    View lijilingquIv;
    @BindView(R.id.asset_animation_iv)
    ImageView animationIv;

    @BindView(R.id.tv_identity)
    View tv_identity;

    @BindView(R.id.tv_vouchers_num)
    TextView vouchersNum;
    @BindView(R.id.asset_divide_line)
    View divideLineV;
    /**
     * capturePath is written by createImageFile and read when the camera result arrives.
     * croppedPath holds the saved crop file and is reused when a gallery pick comes back with no
     * image.
     */
    String capturePath, croppedPath;
    /**
     * Each show method builds a new PopupDialog and stores it here, so a later dismiss call acts
     * on the most recently shown instance.
     */
    PopupDialog photoDialog;
    PopupDialog nameDialog;
    /**
     * Output target for the capture intent: a file Uri below Android N, a FileProvider content Uri
     * from N on.
     */
    Uri cameraUri;
    /**
     * Set by cropImage and read back in the crop result, because the crop result is loaded from
     * this Uri and not from the returned intent.
     */
    Uri cropImageUri;
    /**
     * Request codes that tell the three results apart in onActivityResult; they must stay distinct
     * from each other.
     */
    private final int requestPick = 10001;
    private final int requestCamera = 10003;
    private final int requestCrop = 10002;
    /**
     * Nickname typed in the edit dialog before the user left to choose a photo; it refills the
     * field whenever the edit dialog is reopened.
     */
    private String pendingNickname;
    /**
     * Captured once, on first view creation. Both the recharge-click reports and the dwell-time
     * report in onDestroy use it as their start time.
     */
    private String pageStartTime;
    /**
     * Kept in sync by the focus listener; afterTextChanged shows the clear button only while this
     * is true.
     */
    private boolean nameFieldFocused=false;
    /**
     * Cached so that later onCreateView calls return the same inflated view, keeping the
     * ButterKnife bindings, the view report and initViews to one run per fragment instance.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, binding, the page-view report and initialisation run only on the first call;
        // later calls skip straight to returning the cached view.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_usercenter_xgjj, null);
            ButterKnife.bind(this,rootView);
            pageStartTime= ReportUtils.currentDateTime();
            ReportUtils.reportEventBasic(getActivity(),"my","view","my_view_frequency", "我的页面的浏览次数", "我的页面的页面浏览事件",pageStartTime, ReportUtils.currentDateTime());
            initViews();
            AnimationHelper.playReceiveAnimation(lijilingquIv);
        }
        return rootView;
    }

    /**
     * Fills the version label, applies the number typeface to the balance, and starts the
     * first-recharge animation by default; onResume may stop it again.
     */
    private void initViews() {
        mTvVersionName.setText(ClickUtils.getVersionName(getActivity()));
        AppUtils.setDinTypeface(txtAvailableBalance, getActivity());
        setRechargeAnimation(true);
    }

    /**
     * The cast requires first_recharge_animation to be an animation-list drawable; any other
     * resource type would throw ClassCastException here.
     */
    private void setRechargeAnimation(boolean isStart){
        animationIv.setImageResource(R.drawable.first_recharge_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) animationIv.getDrawable();
        if (isStart){
            animationDrawable.start();
        }else {
            animationDrawable.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserMeFragment");
        checkVersion();
        loadUserBalance();
        refreshUserInfo();
        // Logged out: seat "16" loads the banner and seat "20" loads the background image. The
        // static recharge button replaces the animated icon, and the login prompt layout is
        // swapped in.
        if (!AppUtils.isLoggedIn()){
            loadAdvertisement("16");
            loadAdvertisement("20");
            unloginTv.setVisibility(View.VISIBLE);
            img_recharge.setVisibility(View.VISIBLE);
            animationIv.setVisibility(View.INVISIBLE);
            setRechargeAnimation(false);
            // login_out_layout has no bound field, so it is looked up on rootView.
            rootView.findViewById(R.id.login_out_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.sub_top_layout).setVisibility(View.INVISIBLE);
            AnimationHelper.playReceiveAnimation(lijilingquIv);
        }else {
            // Logged in: which of the recharge button or the animated icon appears is decided
            // later, in the capital-flow callback.
            loadCapitalFlow();
            unloginTv.setVisibility(View.GONE);
            rootView.findViewById(R.id.login_out_layout).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.sub_top_layout).setVisibility(View.VISIBLE);
        }
        // These three containers are forced visible in both branches.
        layoutMoney.setVisibility(View.VISIBLE);
        layoutTop.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserMeFragment");
    }

    /**
     * Asks for the first page (pageNum 1, pageSize 10, status "R") as encrypted JSON. Any record
     * means seat "18" and the static recharge button; a null or empty list means seat "17" and the
     * animated icon. Example: a list of 3 records picks seat "18" and stops the animation. A
     * failure leaves both views as they were.
     */
    private void loadCapitalFlow() {
        if (AppUtils.isLoggedIn()){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("pageNum",1);
                jsonObject.put("status","R");
                jsonObject.put("pageSize",10);
                // The whole JSON text is encrypted and sent as the single request parameter.
                String encrypt = RequestEncryptor.encrypt(jsonObject.toString());
                RetrofitClient.getInstance().getApiService().getCapitalFlow(encrypt)
                        .compose(RxSchedulers.<MyCapitalFlowBean>applySchedulers())
                        .subscribeWith(new ApiSubscriber<MyCapitalFlowBean>() {
                            @Override
                            public void onSuccess(MyCapitalFlowBean myCapitalFlowBean) {
                                // Null body, null list and size 0 are all treated the same way, as
                                // no records.
                                if (myCapitalFlowBean != null && myCapitalFlowBean.getList()!=null && myCapitalFlowBean.getList().size()>0){
                                    loadAdvertisement("18");
                                    img_recharge.setVisibility(View.VISIBLE);
                                    animationIv.setVisibility(View.INVISIBLE);
                                    setRechargeAnimation(false);
                                }else {
                                    loadAdvertisement("17");
                                    img_recharge.setVisibility(View.INVISIBLE);
                                    animationIv.setVisibility(View.VISIBLE);
                                    setRechargeAnimation(true);

                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seat "20" only fills the logged-out background image. Every other seat updates the shared
     * banner under the balance area. The banner's click target depends on the seat and on whether
     * the ad has a URL.
     */
    private void loadAdvertisement(final String SeatId) {
        JSONObject object = new JSONObject();
        try {
            // SeatId is captured by the callbacks below, so each response is handled according to
            // the seat that was requested.
            object.put("seatId", SeatId);
            String encrypt = RequestEncryptor.encrypt(object.toString());
            addDisposable(RetrofitClient.getInstance().getApiService().getAdvertisement(encrypt)
                    .compose(RxSchedulers.<AdvertisementBean>applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        public void onSuccess(final AdvertisementBean bean) {
                            // A null bean leaves the existing background image unchanged.
                            if (SeatId.equals("20")){
                                if (bean != null)
                                    Glide.with(getActivity()).load(bean.images).into(loginOutLayoutBgIb);
                            }else {
                                if (SeatId.equals("17")){
                                    Drawable rightDrawabel = getResources().getDrawable(R.mipmap.icon_premiumgifts);
                                    rightDrawabel.setBounds(0,0,rightDrawabel.getMinimumWidth(),rightDrawabel.getMinimumHeight());
                                }else {
                                    // For any seat other than "17" and "20", the recharge button
                                    // gets its plain text label back and loses its compound
                                    // drawables.
                                    img_recharge.setText("充值");
                                    img_recharge.setCompoundDrawables(null, null, null, null);
                                }

                                // The banner appears only when the bean exists, has a non-empty
                                // image and has status exactly "0"; an empty status or any other
                                // status hides both the banner and its divider.
                                if (bean==null || TextUtils.isEmpty(bean.images) || TextUtils.isEmpty(bean.status) || !"0".equals(bean.status)){
                                    mIvBanner.setVisibility(View.GONE);
                                    divideLineV.setVisibility(View.GONE);
                                }else {
                                    Glide.with(getActivity()).load(bean.images).into(mIvBanner);
                                    divideLineV.setVisibility(View.VISIBLE);
                                    mIvBanner.setVisibility(View.VISIBLE);
                                    // Each show replaces the previous listener, so a click always
                                    // uses the bean from the latest response.
                                    mIvBanner.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reported as a recharge click, with the same event
                                            // key as the recharge button.
                                            ReportUtils.reportEventBasic(getActivity(), "my", "click", "my_click_recharge", "用户点击充值按钮时", "充值按钮的单击事件", pageStartTime, ReportUtils.currentDateTime());
                                            AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // A non-empty ad URL opens with the session token
                                                    // appended as a "?token=" query. With no URL, only
                                                    // seat "17" falls back to the recharge screen, and a
                                                    // click on any other seat does nothing.
                                                    if (bean.url!=null&&!bean.url.equals("")){
                                                        AppUtils.openUrl(getActivity(),bean.url+"?token="+ UserSession.getSafeToken());
                                                    }else {
                                                        if (SeatId.equals("17")) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("to_recharge", "from_myself");
                                                            openActivity(RechargeActivity.class, bundle);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // A failed ad load hides the banner and divider whatever the seat,
                            // seat "20" included.
                            mIvBanner.setVisibility(View.GONE);
                            divideLineV.setVisibility(View.GONE);
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which certification screen to open. Certification counts as done only when the
     * response has a non-empty bank card and verStatus equals "0". In that case verStatus is saved
     * to preferences and the success screen opens; every other case, failure included, clears the
     * saved key and opens the certification form.
     */
    private void checkCertification() {
        RetrofitClient.getInstance().getApiService().findAuthMember()
                .compose(RxSchedulers.<CertifiedInfoBean>applySchedulers())
                .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean certifiedInfoBean) {
                        Log.e("CertifiedInfoBean----- ", String.valueOf(certifiedInfoBean));
                        if (certifiedInfoBean!=null && !TextUtils.isEmpty(certifiedInfoBean.getBankCard())){
                            if (!TextUtils.isEmpty(certifiedInfoBean.getVerStatus()) && certifiedInfoBean.getVerStatus().equals("0")){
                                SpUtils.saveString(getActivity(), "verStatus",  certifiedInfoBean.getVerStatus());
                                // putExtra accepts the bean directly, so CertifiedInfoBean must be
                                // Serializable or Parcelable for this call to compile.
                                startActivity(new Intent(getActivity(), CertifiedSuccessActivity.class).putExtra("to_certified_success_activity",certifiedInfoBean));
                            }else {
                                SpUtils.removeKey(getActivity(), "verStatus");
                                openActivity(CertifiedActivity.class);
                            }
                        }else {
                            openActivity(CertifiedActivity.class);
                            SpUtils.removeKey(getActivity(), "verStatus");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("CertifiedInfoBean----- ", msg.toString());
                        openActivity(CertifiedActivity.class);
                        SpUtils.removeKey(getActivity(), "verStatus");
                    }
                });
    }


    private void checkVersion() {
        // Uses fastjson's JSONObject, whose put throws no checked exception, so unlike the
        // org.json requests here it needs no try block.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("versionNo", AppUtils.getVersionCode(getContext()));
        jsonObject.put("channelNumber", AppUtils.getChannel(getActivity()));
        String encrypt = RequestEncryptor.encrypt(jsonObject.toString());
        RetrofitClient.getInstance().getApiService()
                .getVersionInfo(encrypt)
                .compose(RxSchedulers.<UpdateEntity>applySchedulers())
                .subscribe(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity updateEntity) {
                        // The tip shows only when the server's v_code is strictly greater than the
                        // installed version code. Example: installed 12 and server 13 shows it;
                        // server 12 or a null entity hides it.
                        if (updateEntity != null && updateEntity.v_code > AppUtils.getVersionCode(getContext())) {
                            mTvVersionTip.setVisibility(View.VISIBLE);

                        } else {
                            mTvVersionTip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mTvVersionTip.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * A single call returns both the balance and the unused coupon list. The balance is stored in
     * UserInfoHolder and then formatted from there to two decimals. The badge shows the coupon
     * count. Each missing-data path shows the dash placeholder and clears the cached coupons.
     */
    private void loadUserBalance() {
        if (AppUtils.isLoggedIn()) {
            addDisposable(RetrofitClient.getInstance()
                    .getApiService()
                    .getUnusedCoupon()
                    .compose(RxSchedulers.<UserBalanceBean>applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean userBalanceBean) {

                            if (userBalanceBean != null) {
                                if (userBalanceBean.balance != null) {
                                    // Written to the holder first, so other screens reading
                                    // UserInfoHolder.balance see the same value this label shows.
                                    UserSession.UserInfoHolder.setBalance(userBalanceBean.balance.balance);
                                    txtAvailableBalance.setTextColor(getResources().getColor(R.color.white));
                                    txtAvailableBalance.setText(NumberUtils.formatTwoDecimals(UserSession.UserInfoHolder.balance));
                                } else {
                                    txtAvailableBalance.setText(" - - - - - -");
                                }

                                if (userBalanceBean.coupon != null) {
                                    // Example: 3 coupons show "3" on the badge and are cached. An
                                    // empty list hides the badge and stores null, so
                                    // refreshUserInfo skips the count until the next load.
                                    if (userBalanceBean.coupon.size() > 0) {
                                        vouchersNum.setVisibility(View.VISIBLE);
                                        vouchersNum.setText(String.format("%s", userBalanceBean.coupon.size()));
                                        UserSession.UserInfoHolder.setCoupons(userBalanceBean.coupon);
                                    } else {
                                        vouchersNum.setVisibility(View.GONE);
                                        UserSession.UserInfoHolder.setCoupons((List) null);
                                    }

                                } else {
                                    vouchersNum.setVisibility(View.GONE);
                                    UserSession.UserInfoHolder.setCoupons((List) null);
                                }
                            } else {
                                vouchersNum.setVisibility(View.GONE);
                                UserSession.UserInfoHolder.setCoupons((List) null);
                                txtAvailableBalance.setText(" - - - - - -");
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            vouchersNum.setVisibility(View.GONE);
                            UserSession.UserInfoHolder.setCoupons((List) null);
                            txtAvailableBalance.setText(" - - - - - -");
                        }
                    }));
        }
    }


    /**
     * Renders the header synchronously from UserInfoHolder, without any network call. On resume it
     * may show the previous coupon count until loadUserBalance answers; it is also called again
     * after a profile update succeeds.
     */
    private void refreshUserInfo() {
        if (AppUtils.isLoggedIn()) {
            if (UserSession.UserInfoHolder.coupons != null) {
                vouchersNum.setText(String.format("%s", UserSession.UserInfoHolder.coupons.size()));
            }
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // An empty cached nickname leaves whatever text the label already has.
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.nickname))
                txtLoginName.setText(UserSession.UserInfoHolder.nickname);
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
                // The avatar skips Glide's disk cache, so a replaced avatar is not read back from
                // a stale disk copy.
                Glide.with(this).load(UserSession.UserInfoHolder.headIcon).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(meUserIcon);
            }
        } else {
            vouchersNum.setVisibility(View.GONE);
            txtAvailableBalance.setText(" - - - - - -");
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.image_setting, R.id.img_recharge, R.id.unlogin_layout, R.id.img_withdraw,R.id.animation_iv,R.id.ll_assets,R.id.ll_Vouchers,R.id.ly_online_service,R.id.tv_identity,R.id.tv_message,R.id.tv_oder,R.id.tv_phone_kefu,R.id.ly_check_version,R.id.tv_about_us,R.id.lijilingqu})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                //充值
                case R.id.img_recharge:
                // img_recharge has no statements of its own, so it falls through to share this
                // case with animation_iv.
                case R.id.animation_iv:
                    ReportUtils.reportEventBasic(getActivity(), "my", "click", "my_click_recharge", "用户点击充值按钮时", "充值按钮的单击事件", pageStartTime, ReportUtils.currentDateTime());
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Bundle bundle=new Bundle();
                            bundle.putString("to_recharge","from_myself");
                            openActivity(RechargeActivity.class,bundle);
                        }
                    });
                    break;
                //应用设置
                case R.id.image_setting:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openActivity(SettingActivity.class);
                        }
                    });

                    break;
                //立即登录
                case R.id.unlogin_layout:
                    showLoginDialog();
                    break;
                //我要提现
                case R.id.img_withdraw:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            goWithdraw();
                        }
                    });

                    break;

                //总资产
                case R.id.ll_assets:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            // ProfitLossActivity has no import, so it resolves from this
                            // fragment's own package.
                            openActivity(ProfitLossActivity.class);
                        }
                    });
                    break;
                //代金券
                case R.id.ll_Vouchers:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = CouponActivity.createIntent(getContext());
                            startActivity(intent);
                        }
                    });
                    break;
                //联系客服
                case R.id.ly_online_service:
                    // Opens customer service with no login check.
                    AppUtils.openCustomerService(getContext());

                    break;
                //实名认证
                case R.id.tv_identity:
                    AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            // The certification query runs only after login succeeds, because the
                            // response depends on the session.
                            checkCertification();
                        }
                    });
                    break;
                //我的消息
                case R.id.tv_message:
                    openActivity(MessageCenterActivity.class);
                    break;
                //我的订单
                case R.id.tv_oder:
                    AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            openActivity(OderCenterActivity.class);
                        }
                    });
                    break;
                //客服电话
                case R.id.tv_phone_kefu:
                    DialogUtils.showTelephoneServiceDialog(getActivity());
                    break;
                //检查版本号
                case R.id.ly_check_version:
                    // A manual check, in contrast to the passive tip that checkVersion shows on
                    // every resume.
                    checkAppUpdate();
                    break;
                case R.id.tv_about_us:
                    AppUtils.openUrl(getContext(), WebUrls.getAboutUrl());
                    break;
                //立即领取
                case R.id.lijilingqu:
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {

                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Shows the login/register dialog fragment through the manager that hosts this fragment, under
     * a fixed tag.
     */
    public void showLoginDialog() {
        FragmentManager fm = getFragmentManager();
        LoginRegisterDialog loginRegisterDialog = new LoginRegisterDialog();
        loginRegisterDialog.show(fm, "fragment_loginregister_dialog");

    }


    private void goWithdraw() {
        openActivity(WithdrawActivity.class);
    }

    private void checkAppUpdate() {
        // Starts the update flow from the settings tile.
        UpdateChecker.startCheckUpdate(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the dwell time as the span from first view creation to fragment destruction, not
        // from the latest resume.
        ReportUtils.reportEventBasic(getActivity(), "my", "view", "my_view_time", "我的页面的停留时长", "我的页面的页面浏览事件", pageStartTime, ReportUtils.currentDateTime());

    }


    /**
     * Launches the system crop activity for a 1:1, 320x320 JPEG written to small.jpg at the root
     * of external storage. That target Uri is kept in cropImageUri for the crop result. A null uri
     * launches nothing, and in that case no dialog is reopened.
     */
    private void cropImage(Uri uri) {

        if (uri != null) {

            Intent intent = new Intent("com.android.camera.action.CROP");

            intent.setDataAndType(uri, "image");
            //发送裁剪信号
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);

            //裁剪结果的输出地址
            cropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(intent, requestCrop);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch ends by reopening the edit dialog or by starting the next step, so the
        // editing loop continues after cancels as well as successes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestPick:
                // A returned image Uri goes straight to cropping. Otherwise the dialog reopens
                // with the earlier cropped file if there is one, or with the current avatar;
                // resultCode is not checked in this branch.
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                } else {//未选择图片时重新显示编辑弹窗
                    if (croppedPath != null && croppedPath.length() > 0) {
                        showModifyProfileDialog(getActivity(), croppedPath, pendingNickname);
                    } else {
                        showModifyProfileDialog(getActivity(), UserSession.UserInfoHolder.headIcon, pendingNickname);
                    }

                }
                break;
            case requestCamera:
                // A cancelled capture reopens the edit dialog with the current avatar and the
                // remembered nickname.
                if (resultCode != Activity.RESULT_OK) {
                    showModifyProfileDialog(getActivity(), UserSession.UserInfoHolder.headIcon, pendingNickname);
                    break;
                }
                // The camera wrote to capturePath; its MediaStore content Uri is resolved so the
                // crop activity can read it.
                Uri uri2 = getImageContentUri(new File(capturePath));
                cropImage(uri2);
                break;
            case requestCrop:
                // A cancelled crop discards the new image and reopens the dialog with the stored
                // avatar, not with croppedPath.
                if (resultCode != Activity.RESULT_OK) {
                    showModifyProfileDialog(getActivity(), UserSession.UserInfoHolder.headIcon, pendingNickname);
                    break;
                }
                L.e("裁剪图片地址->" + cropImageUri);
                Bitmap bitmap = null;
                try {
                    // Decodes the crop output and saves a copy as crop.jpg through ImageSaver;
                    // that local path is what the edit dialog later uploads. If decoding throws,
                    // croppedPath keeps its previous value.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cropImageUri);
                    croppedPath = ImageSaver.saveBitmap(getActivity(), "crop.jpg", bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                L.e("裁剪图片地址->" + croppedPath);
                photoDialog.dismiss();
                // A local path (one without "http") makes the confirm button upload the file
                // before saving the profile.
                showModifyProfileDialog(getActivity(), croppedPath, pendingNickname);
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showModifyProfileDialog(final Activity activity, final String iconUrl, String nickName) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_modify_users, null);
        final CircleImageView iv_user_img_head = (CircleImageView) contentView.findViewById(R.id.iv_user_img_head);
        final EditText tv_user_name = (EditText) contentView.findViewById(R.id.tv_user_name);
        final TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        final ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        final ImageView iv_empty_username = (ImageView) contentView.findViewById(R.id.iv_empty_username);
        //关闭昵称输入框焦点
        tv_user_name.clearFocus();
        //隐藏光标，点击输入框后再显示
        tv_user_name.setCursorVisible(false);
        // Installed before any text is set, so the prefilled nickname passes through the filter
        // too.
        setNameFilter(tv_user_name);
        nameDialog = new PopupDialog.Builder(activity)
                .setContentView(contentView)//设置布局
                .size(-1, -2)//设置宽高
                .setOutsideTouchable(true)//点击弹出框外部弹框消失
                .enableBackPressed(true)//返回键监听
                .setFocusable(true)
                .setTouchable(true)
                .create();
        nameDialog.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        nameDialog.show(activity);

        tv_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Names longer than 8 characters trigger a toast and are cut to the first 8, with
                // the cursor moved to the end. The setText call fires this watcher again with
                // length 8, so the trim happens only once. Example: typing a 9th character leaves
                // the first 8.
                if (s.toString().length() > 0) {
                    if (s.toString().length() > 8) {
                        ToastHelper.showMessage("最大可输入8个字符");
                        tv_user_name.setText(s.toString().substring(0, 8));
                        tv_user_name.setSelection(tv_user_name.getText().length());
                    }
                    // While focused, a non-empty field shows the clear button, and the field is
                    // re-anchored to its left so the two do not overlap.
                    if (nameFieldFocused) {
                        iv_empty_username.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_user_name.getLayoutParams();
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_empty_username);
                        tv_user_name.setLayoutParams(layoutParams);
                    }
                } else {

                    // When the field is empty, the clear button hides and the field is anchored
                    // back to the parent's right edge.
                    iv_empty_username.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_user_name.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.removeRule(RelativeLayout.LEFT_OF);
                    tv_user_name.setLayoutParams(layoutParams);

                }
            }
        });
       //设置焦点监听器
        tv_user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //hasFocus为true时为获取到焦点，false为失去焦点
                if (hasFocus) {
                    Log.e("tv_user_name", "tv_user_name获取到焦点了。。。。。。");
                    nameFieldFocused = true;
                } else {
                    Log.e("tv_user_name", "tv_user_name失去焦点了。。。。。。");
                    nameFieldFocused = false;
                }
            }
        });
        tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shows the clear button if there is non-blank text, and reveals the cursor
                // that was hidden when the dialog opened.
                if (tv_user_name.getText().toString().trim().length() > 0) {
                    iv_empty_username.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_user_name.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_empty_username);
                    tv_user_name.setLayoutParams(layoutParams);
                }
                tv_user_name.setCursorVisible(true);

            }
        });

        iv_empty_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which hides this button again.
                tv_user_name.setText("");
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty path without "http" is a local crop file, so it is uploaded first
                // and the returned URL is saved. Otherwise iconUrl (remote, empty or null) is
                // saved as is, along with the trimmed name.
                if (!TextUtils.isEmpty(iconUrl) && !iconUrl.contains("http"))
                    uploadHeadImage(iconUrl, tv_user_name.getText().toString().trim());
                else {
                    updateProfile(tv_user_name.getText().toString().trim(), iconUrl);
                }
            }
        });

        iv_user_img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name is kept in pendingNickname so the dialog can be refilled after
                // the photo step. showPhotoDialog returns before any result arrives, so setting it
                // after that call is early enough.
                nameDialog.dismiss();
                showPhotoDialog(activity);
                pendingNickname = tv_user_name.getText().toString().trim();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameDialog.dismiss();
            }
        });
        // The nickname is set after the watcher is attached, so a stored name longer than 8
        // characters is trimmed the same way as typed input.
        if (nickName != null && !nickName.equals("")) {
            tv_user_name.setText(nickName);
        }
        if (iconUrl != null && !iconUrl.equals("")) {
            Glide.with(activity).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(iv_user_img_head);
        }
    }

    /**
     * setFilters replaces the field's whole filter array with this single filter. Returning null
     * accepts the inserted text unchanged; returning "" drops it with a toast.
     */
    public void setNameFilter(EditText etName) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence cs;
                // Covers ASCII punctuation and full-width symbols; any match anywhere in the
                // inserted chunk rejects the whole chunk.
                Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher m = p.matcher(source.toString());
                // Only a chunk that is exactly one space is rejected. Example: typing "a b" key by
                // key drops the space, while pasting "a b" in one go passes, since it neither
                // equals " " nor matches the pattern.
                if (source.equals(" ")) {
                    ToastHelper.showMessage("昵称不能包含空格");
                    cs = "";
                } else if (m.find()) {
                    ToastHelper.showMessage("暂不支持特殊符号");
                    cs = "";
                } else {
                    cs = null;
                }
                return cs;
            }
        };
        etName.setFilters(new InputFilter[]{filter});
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(final String filePath, final String userName) {
        // Sends the local file as form part "uploadFile" with a "fileType" part set to
        // "headImage". The string the server returns is used as the new avatar URL for
        // updateProfile. On failure it only logs, and the edit dialog stays open.
        File file = new File(filePath);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileMultiPart = MultipartBody.Part.createFormData("uploadFile", file.getName(), fileRequestBody);
        MultipartBody.Part typeMultipart = MultipartBody.Part.createFormData("fileType", "headImage");
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(fileMultiPart);
        parts.add(typeMultipart);
        RetrofitClient.getInstance().getApiService().uploadImage(parts)
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        L.e("文件上传成功->" + s);
                        updateProfile(userName, s);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        L.e("文件上传失败->" + msg);
                    }
                });
    }

    /**
     * 修改昵称或头像
     */
    private void updateProfile(final String userName, final String iconUrl) {

        // Sends nickname and headimg as encrypted JSON. fastjson leaves null-valued keys out of
        // toString by default, so a null iconUrl sends no headimg field.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("nickname", userName);
        jsonObject.put("headimg", iconUrl);
        String content = jsonObject.toString();

        String encrypt = RequestEncryptor.encrypt(content);
        RetrofitClient.getInstance().getApiService()
                .updateUserInfo(encrypt)
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribeWith(new ApiSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // The server's message is shown as the success toast.
                        ToastHelper.showMessage(s);
                        L.e("上传用户名和头像地址成功->" + s);
                        // The cache is updated only after the server accepts the change, and
                        // refreshUserInfo then redraws the header from it.
                        nameDialog.dismiss();
                        UserSession.UserInfoHolder.setHeadIcon(iconUrl);
                        UserSession.UserInfoHolder.setNickname(userName);
                        refreshUserInfo();

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the dialog stays open with its input, so the user can retry.
                        ToastHelper.showMessage(msg);
                        L.e("上传用户名和头像地址失败->" + msg);
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPhotoDialog(final Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_photo_picture, null);
        RelativeLayout rl_picture = (RelativeLayout) contentView.findViewById(R.id.rl_picture);
        RelativeLayout rl_photo = (RelativeLayout) contentView.findViewById(R.id.rl_photo);
        final TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        photoDialog = new PopupDialog.Builder(activity)
                .setContentView(contentView)//设置布局
                .size(-1, -2)//设置宽高
                .setOutsideTouchable(true)//点击弹出框外部弹框消失
                .enableBackPressed(true)//返回键监听
                .setFocusable(true)
                .setTouchable(true)
                .create();
        photoDialog.show(activity);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
                showModifyProfileDialog(getActivity(), UserSession.UserInfoHolder.headIcon, pendingNickname);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
                showModifyProfileDialog(getActivity(), UserSession.UserInfoHolder.headIcon, pendingNickname);
            }
        });
        rl_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(getActivity());
            }
        });
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery picker is launched only when both CAMERA and WRITE_EXTERNAL_STORAGE
                // are granted. Otherwise both are requested and the chooser stays open, so the
                // user has to tap again after granting.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    photoDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, requestPick);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 341);
                }
            }
        });
    }

    private void openCamera(Activity activity) {
        // Needs both permissions and mounted external storage before it creates the target file.
        // The photo chooser is dismissed only after the capture intent has started.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    File file = createImageFile();
                    if (file != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            cameraUri = Uri.fromFile(file);
                        } else {
                            // From Android N a file Uri cannot be handed to another app, so a
                            // FileProvider Uri is used. Its authority, package name plus
                            // ".fileprovider", must match a provider declared for the app.
                            cameraUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
                        }
                        // "output" is the key MediaStore.EXTRA_OUTPUT uses, telling the camera
                        // where to write the full-size photo.
                        intent.putExtra("output", cameraUri);
                        startActivityForResult(intent, requestCamera);
                        photoDialog.dismiss();
                    }
                } catch (ActivityNotFoundException e) {
                    // No app handles the capture intent; a toast is shown and the chooser stays
                    // open.
                    ToastHelper.showMessage("未找到相机应用");
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastHelper.showMessage("拍照失败");
                }
            } else {
                ToastHelper.showMessage("SD卡不可用");
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 341);
        }
    }

    private File createImageFile() throws IOException {
        // File names are the prefix plus a yyyyMMdd_HHmmss stamp. createTempFile appends extra
        // digits and ".jpg", so two captures in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_Kxtj_" + timeStamp;
        // App-specific external pictures directory plus "/OriPicture", created on first use.
        File capturePicDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!capturePicDir.exists()) {
            capturePicDir.mkdirs();
        }
        File file = File.createTempFile(imageFileName, ".jpg", capturePicDir);
        // Stored for onActivityResult, because the capture result does not return the file path.
        capturePath = file.getAbsolutePath();
        return file;
    }

    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed in finally, so it is released on each return path above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
