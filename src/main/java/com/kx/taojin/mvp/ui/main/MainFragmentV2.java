/*
 * Hosts the main four-tab screen. initViews fills the tab group with one of two tab-fragment sets,
 * chosen by the stored IS_HIDE flag. The tab listener then refreshes the balance, shows or hides
 * the floating images and posts tracker events. HomePresenter answers through showAdvertisement,
 * showSeatAdvertisement and showBalance, which load float images with Glide and store balance and
 * coupons in UserSession. onBusEvent reacts to numeric event codes by switching tabs, hiding
 * floats, restyling the tab bar or requesting popups. Static flags in MarketState, BusinessDialog
 * and FirstRechargeDialog decide which popup may appear, and onResume starts the first-recharge
 * check that can show a dialog after five seconds.
 */
package com.kx.taojin.mvp.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.BusinessBanner;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.hide.HomeTradeFragmentHide_XG;
import com.kx.taojin.hide.UserMeFragmentHide_XG;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.mvp.base.BaseMvpFragment;
import com.kx.taojin.mvp.base.BasePresenter;
import com.kx.taojin.mvp.contract.HomeContract;
import com.kx.taojin.mvp.presenter.HomePresenter;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.BusinessDialog;
import com.kx.taojin.ui.dialog.FirstRechargeDialog;
import com.kx.taojin.ui.market.TestFragment;
import com.kx.taojin.ui.trade.HomeTradeFragment_XG;
import com.kx.taojin.ui.transaction.HomeTransactionFragment;
import com.kx.taojin.ui.transaction.HomeTransactionFragmentXGJJ;
import com.kx.taojin.ui.usercenter.UserMeFragmentYYZT;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tab.BaseTabGroup;
import com.kx.taojin.util.tab.FragmentHostTabGroup;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.dialog.LoginRegisterDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the voucher and register floats and as the HomeView that receives
 * results from the presenter created in initPresenter.
 */
public class MainFragmentV2 extends BaseMvpFragment implements View.OnClickListener, HomeContract.HomeView {

    /**
     * Voucher float filled by showAdvertisement; its visibility is kept in step with
     * MarketState.isOffline.
     */
    @BindView(R.id.img_voucher)
    ImageView imgVoucher;
    /**
     * Recharge float, hidden by checkFirstRecharge once the member has recharged and by event 116.
     */
    @BindView(R.id.img_recharge)
    ImageView imgRecharge;
    /**
     * Register float shown by showSeatAdvertisement and when tab 0 is selected without a secondary
     * token; kept in step with MarketState.isHomeVisible.
     */
    @BindView(R.id.img_register)
    ImageView imgRegister;

    @BindView(R.id.main_tabgroup)
    FragmentHostTabGroup mainTabgroup;
    /**
     * Created on the first qualifying ad response and reused on later ones.
     */
    private FirstRechargeDialog rechargeDialog;
    /**
     * Created in showBusinessDialog on the first non-empty banner list; event 129 dismisses it if
     * it exists.
     */
    private BusinessDialog businessDialog;

    @BindView(R.id.iv_trade)
    ImageView iv_trade;
    @BindView(R.id.iv_welfare)
    ImageView iv_welfare;
    @BindView(R.id.iv_transaction)
    ImageView iv_transaction;
    @BindView(R.id.iv_mys)
    ImageView iv_mys;
    @BindView(R.id.root)
    RelativeLayout mRootLayout;
    @BindView(R.id.tab1)
    View tab1V;
    @BindView(R.id.tab2)
    View tab2V;
    /**
     * The four divider lines are hidden together by event 136 and shown again by 137.
     */
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.view_line3)
    View view_line3;
    @BindView(R.id.view_line4)
    View view_line4;

    /**
     * Index of the last selected tab, written by onTabSelected; the ad and popup callbacks show
     * their views only when it matches the tab they belong to.
     */
    private int currentTabPosition = 0;
    private int screenWidth;
    private int screenHeight;

    /**
     * Assigned in initPresenter, which createPresenter calls, so the presenter calls below rely on
     * the base class having created it first.
     */
    private HomePresenter homePresenter;

    /**
     * Delegates to initPresenter so the same instance is handed to the base class and kept in
     * homePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected HomePresenter initPresenter() {
        homePresenter = new HomePresenter();
        return homePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // Tab 0 is selected first and uses dark status-bar text, matching its branch in
        // onTabSelected.
        StatusBarUtils.initStatusBar(this.getActivity(), false, true);

        StatusBarUtils.setStatusBarDarkText(true, this.getActivity());

        //获取屏幕的尺寸
        screenWidth = ClickUtils.getScreenWidth(getActivity());
        screenHeight = ClickUtils.getScreenHeight(getActivity());
        // A 65 by 70 dp box placed 70 dp from the right and 120 dp above the bottom; if dp2px
        // gives 210 px for 70 dp, a 1080 px wide screen yields leftMargin 870.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ClickUtils.dp2px(getActivity(), 65), ClickUtils.dp2px(getActivity(), 70));
        layoutParams.leftMargin = screenWidth - ClickUtils.dp2px(getActivity(), 70);
        layoutParams.topMargin = screenHeight - ClickUtils.dp2px(getActivity(), 120);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ClickUtils.dp2px(getActivity(), 65), ClickUtils.dp2px(getActivity(), 70));
        layoutParams2.leftMargin = screenWidth - ClickUtils.dp2px(getActivity(), 70);
        layoutParams2.topMargin = screenHeight - ClickUtils.dp2px(getActivity(), 120);

        // Both floats route to onClick, which tells them apart by view id.
        imgVoucher.setOnClickListener(this);
        imgRegister.setOnClickListener(this);

        // IS_HIDE picks the tab set once, at view creation; the listener and ad callbacks re-read
        // it later only to decide float visibility.
        boolean is_hide = SpUtils.getBoolean(getContext(), "IS_HIDE", false);
        if (is_hide) {
            tab1V.setVisibility(View.GONE);
            tab2V.setVisibility(View.GONE);
            // setup is called before the tabs are added; tabs take indexes 0 to 3 in the order
            // added, which the index switches in onTabSelected and onBusEvent rely on.
            mainTabgroup.setup(this, 0);
            mainTabgroup.addTab(HomeTradeFragmentHide_XG.class, null);
            mainTabgroup.addTab(TestFragment.class, null);
            mainTabgroup.addTab(HomeTransactionFragment.class, null);
            mainTabgroup.addTab(UserMeFragmentHide_XG.class, null);
            mainTabgroup.setCurrentTab(0);
            setTabChangeListener();
        } else {
            mainTabgroup.setup(this, 0);
            mainTabgroup.addTab(HomeTradeFragment_XG.class, null);
            mainTabgroup.addTab(TestFragment.class, null);
            mainTabgroup.addTab(HomeTransactionFragmentXGJJ.class, null);
            mainTabgroup.addTab(UserMeFragmentYYZT.class, null);
            mainTabgroup.setCurrentTab(0);
            setTabChangeListener();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Taps inside the ClickUtils fast-click window are dropped, so a double tap is handled
        // once.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_voucher:
                // Closing the voucher float clears its flag and posts event 103 for other
                // listeners.
                imgVoucher.setVisibility(View.GONE);
                // 关闭代金券状态
                MarketState.isOffline = false;
                EventTracker.post(103);
                break;
            case R.id.img_register:
                ReportUtils.reportEventBasic(getActivity(), "home", "click", "home_click_buoy_photo", "用户点击首页浮标图片时", "首页浮标图片的单击事件", ReportUtils.currentDateTime(), ReportUtils.currentDateTime());

                // tradeMode is reset to 0 before the login/register dialog opens, and the register
                // float's flag is cleared afterwards.
                AppState.tradeMode = 0;
                showLoginRegisterDialog();

                MarketState.isHomeVisible = false;
                break;
            default:
                break;
        }

    }

    /**
     * 设置点击tab的监听
     */
    private void setTabChangeListener() {

        // onTabSelected handles every selection; onTabSwitch only reacts to moves onto tab 2.
        mainTabgroup.setOnTabChangeListener(new BaseTabGroup.OnTabChangeListener() {
            @Override
            public void onTabSelected(int index) {
                currentTabPosition = index;
                // The balance is refreshed on every selection, but only when an account id exists;
                // the result arrives in showBalance.
                if (!TextUtils.isEmpty(UserSession.UserInfoHolder.accountId)) {
                    homePresenter.loadUserBalance();
                }
                // Leaving tab 0 hides both floats and clears both flags; returning to tab 0 brings
                // back only the register float, never the voucher float.
                if (currentTabPosition != 0) {
                    imgVoucher.setVisibility(View.GONE);
                    imgRegister.setVisibility(View.GONE);
                    // 关闭代金券状态
                    MarketState.isOffline = false;
                    MarketState.isHomeVisible = false;
                }

                // The index is stored as a string, for example "2", under
                // get_current_main_position.
                SpUtils.saveString(ApplicationEntrance.getInstance(), "get_current_main_position", index + "");
                switch (index) {
                    case 0:
                        StatusBarUtils.setStatusBarDarkText(true, getActivity());

                        // Without a secondary token, tab 0 requests the seat ad again and shows
                        // the register float unless IS_HIDE is set; showSeatAdvertisement later
                        // supplies its image.
                        if (TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken)) {
                            homePresenter.loadSeatAdvertisement();
                            boolean is_hide = SpUtils.getBoolean(getActivity(), "IS_HIDE", false);
                            if (is_hide) {
                                imgRegister.setVisibility(View.GONE);
                            } else {
                                imgRegister.setVisibility(View.VISIBLE);
                            }
                            MarketState.isHomeVisible = true;
                        }

                        break;
                    case 1:
                        StatusBarUtils.setStatusBarDarkText(true, getActivity());
                        break;
                    case 2:
                        // Tab 2 is the only tab that switches to light status-bar text.
                        StatusBarUtils.setStatusBarDarkText(false, getActivity());
                        EventTracker.post(120);
                        break;
                    case 3:
                        StatusBarUtils.setStatusBarDarkText(true, getActivity());
                        EventTracker.post(121);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTabSwitch(int oldIndex, int newIndex) {
                // 未登录时进入第三个tab需先登录
                if (newIndex == 2 && !AppUtils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class));
                }
            }
        });
    }

    /**
     * Lets other components change the tab by index, 0 to 3 in the order added in initViews.
     */
    public void selectTab(int position) {
        mainTabgroup.setCurrentTab(position);
    }


    // 登录注册框
    public void showLoginRegisterDialog() {
        // Each call creates a new dialog and shows it under the same fixed tag in this fragment's
        // manager.
        FragmentManager fm = getFragmentManager();
        LoginRegisterDialog editNameDialog = new LoginRegisterDialog();
        editNameDialog.show(fm, "fragment_loginregister_dialog");
    }

    /**
     * Receives the voucher ad requested by event 102. With a non-empty image URL it shows the
     * float, sets isOffline and posts event 132 only while tab 0 is current. It still loads the
     * bitmap as the float's background on other tabs.
     */
    @Override
    public void showAdvertisement(AdvertisementBean advertisementBean) {
        // 加载浮标广告
        if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images)) {
            if (currentTabPosition == 0) {
                boolean is_hide = SpUtils.getBoolean(getActivity(), "IS_HIDE", false);
                if (is_hide) {
                    imgVoucher.setVisibility(View.GONE);
                } else {
                    imgVoucher.setVisibility(View.VISIBLE);
                }
                MarketState.isOffline = true;
                Bundle bundle = new Bundle();
                // 80 tells listeners of event 132 that a float occupies the bottom; the hiding
                // paths post 0 instead.
                bundle.putInt("set_home_more_bottom", 80);
                EventTracker.post(132, bundle);
            }

            // Loaded into a Bitmap target, not the view, so it can become the background;
            // setBackground needs API 16, so older devices get no image.
            Glide.with(this).load(advertisementBean.images).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // drawable背景图
                            if (Build.VERSION.SDK_INT >= 16) {
                                imgVoucher.setBackground(drawable);
                            }
                        }
                    });
        }

    }

    /**
     * Same flow as showAdvertisement, but for the register float and isHomeVisible; it is
     * requested on tab 0 selection and by event 112.
     */
    @Override
    public void showSeatAdvertisement(AdvertisementBean advertisementBean) {
        // 加载首页注册广告
        if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images)) {
            if (currentTabPosition == 0) {
                boolean is_hide = SpUtils.getBoolean(getActivity(), "IS_HIDE", false);
                if (is_hide) {
                    imgRegister.setVisibility(View.GONE);
                } else {
                    imgRegister.setVisibility(View.VISIBLE);
                }
                MarketState.isHomeVisible = true;
                Bundle bundle = new Bundle();
                bundle.putInt("set_home_more_bottom", 80);
                EventTracker.post(132, bundle);
            }

            Glide.with(this).load(advertisementBean.images).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // drawable背景图
                            if (Build.VERSION.SDK_INT >= 16) {
                                imgRegister.setBackground(drawable);
                            }
                        }
                    });
        }

    }

    /**
     * A null bean is ignored, and a null or empty coupon list or a null balance object leaves the
     * stored value unchanged.
     */
    @Override
    public void showBalance(UserBalanceBean userBalanceBean) {

        if (userBalanceBean != null) {
            // 当前用户余额、代金券金额赋值
            if (userBalanceBean.coupon != null && userBalanceBean.coupon.size() > 0) {
                UserSession.UserInfoHolder.setCoupons(userBalanceBean.coupon);
            }
            if (userBalanceBean.balance != null) {
                UserSession.UserInfoHolder.setBalance(userBalanceBean.balance.balance);
            }

        }
    }

    /**
     * The base class handles the event first; each code then acts on this screen, and unknown
     * codes do nothing.
     */
    @Override
    public void onBusEvent(int code, Bundle args) {
        super.onBusEvent(code, args);
        switch (code) {
            // 133, 100 and 64 all open tab 2 and post different follow-up codes (99, 101, 105); 85
            // opens tab 2 with no follow-up.
            case 133:
                if (mainTabgroup != null) {
                    mainTabgroup.setCurrentTab(2);
                    EventTracker.post(99);
                }
                break;
            // 41 and 23 both open tab 1.
            case 41:
            case 23:
                mainTabgroup.setCurrentTab(1);
                break;
            case 102:
                homePresenter.loadAdvertisement();
                break;
            // 86 and 38 hide the register float the same way and post a bottom offset of 0.
            case 86:
                // 隐藏首页浮标显示
                if (imgRegister != null) {
                    MarketState.isHomeVisible = false;
                    imgRegister.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("set_home_more_bottom", 0);
                    EventTracker.post(132, bundle);
                }
                break;
            case 85:
                if (mainTabgroup != null) {
                    mainTabgroup.setCurrentTab(2);
                }
                break;
            case 38:
                // 隐藏首页浮标显示
                if (imgRegister != null) {
                    MarketState.isHomeVisible = false;
                    imgRegister.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("set_home_more_bottom", 0);
                    EventTracker.post(132, bundle);
                }
                break;
            // 119 is posted when the first-recharge dialog opens. It sets sShowOnce, which holds
            // back event 118, and schedules a HOME popup five minutes later that clears the flag
            // again.
            case 119:
                if (BusinessDialog.sShowOnStart) {
                    BusinessDialog.sShowOnce = true;
                    handler.removeMessages(0);
                    // 默认5分钟取消限制
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BusinessDialog.sShowOnce = false;
                            showBusinessDialog("HOME");
                        }
                    }, 5 * 60 * 1000);
                }
                break;
            // 118 requests the HOME popup only while showing on start is allowed and 119 is not
            // holding it back.
            case 118:
                if (BusinessDialog.sShowOnStart && !BusinessDialog.sShowOnce) {
                    showBusinessDialog("HOME");
                }
                break;
            // 120 and 121 are posted by selecting tabs 2 and 3; showBusinessDialog clears their
            // flags once the popup shows, so later selections skip the request until something
            // sets the flag again.
            case 120:
                if (BusinessDialog.sCancelable) {
                    showBusinessDialog("HOLDING");
                }
                break;
            case 121:
                if (BusinessDialog.sCanceledOnTouchOutside) {
                    showBusinessDialog("MY");
                }
                break;
            // 129 is posted just before the first-recharge dialog shows, closing any open business
            // popup.
            case 129:
                if (businessDialog != null) {
                    businessDialog.dismiss();
                }
                break;
            // 116 hides the recharge float and clears isLoginRequired, which
            // showFirstRechargeDialog requires to be false.
            case 116:
                if (imgRecharge != null) {
                    MarketState.isLoginRequired = false;
                    imgRecharge.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("set_home_more_bottom", 0);
                    EventTracker.post(132, bundle);
                }
                break;
            case 100:
                if (mainTabgroup != null) {
                    mainTabgroup.setCurrentTab(2);
                    EventTracker.post(101);
                }
                break;
            case 64:
                if (mainTabgroup != null) {
                    mainTabgroup.setCurrentTab(2);
                    EventTracker.post(105);
                }
                break;
            // 113 acts only while the voucher float is visible, so the offset-0 event is not
            // posted for an already hidden float.
            case 113:
                // 隐藏代金券
                if (imgVoucher != null && imgVoucher.getVisibility() == View.VISIBLE) {
                    imgVoucher.setVisibility(View.GONE);
                    MarketState.isOffline = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("set_home_more_bottom", 0);
                    EventTracker.post(132, bundle);
                }
                break;
            case 112:
                homePresenter.loadSeatAdvertisement();
                break;
            case 69:
                if (mainTabgroup != null) {
                    mainTabgroup.setCurrentTab(0);
                }
                break;
            // 136 makes the tab bar translucent black (alpha b3 out of ff) and hides the dividers;
            // 137 restores white and the dividers.
            case 136:
                mainTabgroup.setBackgroundColor(Color.parseColor("#b3000000"));
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);
                break;
            case 137:
                mainTabgroup.setBackgroundColor(Color.parseColor("#ffffff"));
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                view_line3.setVisibility(View.VISIBLE);
                view_line4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Handler used here only to schedule the delayed HOME popup from event 119; onDestroy removes
     * anything still pending.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but the static sShowOnStart flag lets the network check run only
        // until it is cleared.
        checkFirstRecharge();
    }

    @Override
    public void onDestroy() {
        // Drops the pending five-minute runnable so showBusinessDialog cannot fire after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Needs a logged-in user and the static sShowOnStart flag, which is cleared before the
     * request, so later resumes and failed requests do not retry.
     */
    private void checkFirstRecharge() {
        boolean isLoggedIn = AppUtils.isLoggedIn();
        if (isLoggedIn) {
            if (FirstRechargeDialog.sShowOnStart) {
                FirstRechargeDialog.sShowOnStart = false;
                RetrofitClient.getInstance().getApiService().checkMemberRecharge()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The server reply is compared with the literal string "true"; any
                                // other value, such as "false", leads to the ad check.
                                if (s.equals("true")) {
                                    // 已首冲，隐藏登录充值图标
                                    imgRecharge.setVisibility(View.GONE);
                                } else {
                                    // 未首冲，检查广告
                                    showFirstRechargeDialog();
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg) {
                                Log.e("msg------------", msg);
                            }
                        });
            }
        }
    }

    /**
     * Fetches the seat "6" advertisement with an encrypted JSON body. The dialog is prepared only
     * if the ad has an image, its status is "0", login is not required and the fragment is still
     * attached.
     */
    private void showFirstRechargeDialog() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("seatId", "6");
            String encrypt = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance().getApiService()
                    .getAdvertisement(encrypt)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(final AdvertisementBean bean) {

                            Log.e(getClass().getSimpleName(), "未首冲弹窗onSucc");
                            if (bean != null && !TextUtils.isEmpty(bean.images) && TextUtils.equals("0", bean.status) && !MarketState.isLoginRequired && isAdded()) {
                                Log.e(getClass().getSimpleName(), "未首冲弹窗onSucc bean！=null");
                                // 展示弹窗
                                if (rechargeDialog == null) {
                                    rechargeDialog = new FirstRechargeDialog(getContext());
                                }
                                // sShowing is set at once, so a HOME business popup requested
                                // during the five-second wait is refused.
                                FirstRechargeDialog.sShowing = true;
                                // Preloads the source image into the disk cache so the dialog can
                                // show it without waiting after the delay.
                                Glide.with(getContext()).load(bean.images)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                                // Runs 5000 ms later on the root layout; the checks are repeated
                                // because the fragment may have been detached, or sShowOnce set,
                                // in the meantime.
                                mRootLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!FirstRechargeDialog.sShowOnce && isAdded()) {
                                            // 119 defers business popups and 129 closes any open
                                            // one before this dialog appears.
                                            EventTracker.post(119);
                                            EventTracker.post(129);
                                            // 设置图片
                                            rechargeDialog.setImageUrl(bean.images);
                                            rechargeDialog.show();
                                        }
                                    }
                                }, 5 * 1000);
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg) {
                            Log.e(getClass().getSimpleName(), "未首冲弹窗onError");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests popups for HOME, HOLDING or MY and shows the first banner only when the matching
     * tab is current. HOME also needs sDisplayCount at or below zero and no first-recharge dialog
     * showing. The branch taken clears its static flag, so the matching event stops requesting the
     * popup. Failures are ignored and exceptions are only printed.
     */
    private void showBusinessDialog(final String locationType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("locationType", locationType);
            String encrypt = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance().getApiService()
                    .getPopupList(encrypt)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<BusinessBanner>>() {
                        @Override
                        public void onSuccess(List<BusinessBanner> banners) {
                            if (banners != null && !banners.isEmpty()) {
                                // Only the first banner is used; the dialog is created even when
                                // the checks below then return without showing it.
                                BusinessBanner bean = banners.get(0);
                                if (businessDialog == null) {
                                    businessDialog = new BusinessDialog(getContext());
                                }
                                // 当有数据时，判断是否满足条件弹出
                                if ("HOME".equals(locationType) && currentTabPosition == 0
                                        && BusinessDialog.sDisplayCount <= 0 && !FirstRechargeDialog.sShowing) {
                                    BusinessDialog.sShowOnStart = false;
                                } else if ("HOLDING".equals(locationType) && currentTabPosition == 2) {
                                    BusinessDialog.sCancelable = false;
                                } else if ("MY".equals(locationType) && currentTabPosition == 3) {
                                    BusinessDialog.sCanceledOnTouchOutside = false;
                                } else {
                                    // 不允许弹出
                                    return;
                                }
                                // 展示弹窗
                                businessDialog.setBanner(bean);
                                businessDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
