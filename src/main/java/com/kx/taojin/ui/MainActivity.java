/*
 * Hosts the main screen. onCreate fills the user session, installs a MainFragmentV2 whose
 * selectTab drives all tab changes, schedules an update check, starts the close-time and
 * market-tip requests and sets the chat UI look. Tabs are then chosen from intent extras in
 * onStart, onNewIntent and a delayed task in onResume, and from numeric codes in handleEvent,
 * several of which clear the login state and prompt for a new login. Each resume refreshes coupons
 * when logged in and sends SocketService a price intent; destroy sends it a close intent.
 */
package com.kx.taojin.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.RestTipStore;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.CloseTimeBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.mvp.ui.main.MainFragmentV2;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.views.PopupDialog;
import com.kx.taojin.views.dialog.RiskWarningDialog;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * Set in createLoadingPage during onCreate, so it is non-null by the time onStart,
     * onNewIntent, handleEvent or the resume task call selectTab.
     */
    private MainFragmentV2 homeFragment;

    /**
     * True from a first back press until a second press or the reset message two seconds later.
     */
    private boolean backPressedOnce = false;

    /**
     * Any message clears the flag; onKeyDown only ever sends what-code 0.
     */
    private Handler backResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            backPressedOnce = false;
        }
    };

    private Handler handler = new Handler();
    private Runnable noOpTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Kept so addLoadingView builds at most one re-login popup at a time, and so onPause and the
     * popup buttons can dismiss it.
     */
    private PopupDialog popupDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so the session fields are filled before later steps, including
        // buildUiCustomization, which reads headIcon.
        initDeviceInfo();
        setContentView(R.layout.activity_main);
        createLoadingPage();
        removeLoadingPage();
        AppState.ysfOptions.uiCustomization = buildUiCustomization();
    }

    /**
     * Starts the close-time and market-tip requests; both are asynchronous and neither waits for
     * the other.
     */
    private void removeLoadingPage() {
        fetchCloseTimes();
        fetchEncryptedConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extra is removed after use so a later onStart with the same intent does not select
        // the tab again; WebviewActivity's startBrowerHomeTransaction sets it to "1".
        if (getIntent().getStringExtra("BrowerHomeTransaction") != null && getIntent().getStringExtra("BrowerHomeTransaction").equals("1")) {
            getIntent().removeExtra("BrowerHomeTransaction");
            homeFragment.selectTab(2);
        }
        // Same pattern: tab 1 is chosen only when the value is exactly to_testfragment.
        if (getIntent().getStringExtra("to_testfragment_notice") != null && getIntent().getStringExtra("to_testfragment_notice").equals("to_testfragment")) {
            getIntent().removeExtra("to_testfragment_notice");
            homeFragment.selectTab(1);
        }
    }

    @Override
    public void handleEvent(int event, Bundle bundle) {
        super.onEventMainThread(event);
        try {
            switch (event) {
                case 52:
                    ApplicationEntrance.getInstance().clearLoginState();
                    homeFragment.selectTab(0);
                    break;
                // Re-posts the same bundle as code 131 before switching to tab 1.
                case 130:
                    EventTracker.post(131, bundle);
                    homeFragment.selectTab(1);
                    break;
                // Both dialog choices wipe the cached user info and stored user data; only
                // onUpdate then opens the login screen.
                case 24:
                    ApplicationEntrance.getInstance().clearLoginState();
                    homeFragment.selectTab(0);
                    DialogUtils.showResetLoginDialog(this, new DialogUtils.ResetLoginCallback() {

                        @Override
                        public void onLeave(Dialog dialog) {
                            UserSession.UserInfoHolder.clearUserInfo();
                            AppUtils.clearUserData(MainActivity.this);
                            dialog.dismiss();
                        }

                        @Override
                        public void onUpdate(Dialog dialog) {
                            UserSession.UserInfoHolder.clearUserInfo();
                            AppUtils.clearUserData(MainActivity.this);
                            startActivity(new Intent(MainActivity.this, LoginAndRegisterActivity.class));
                            dialog.dismiss();
                        }
                    });
                    break;
                case 134:
                    finishActivity();
                    break;
                // Codes 48 and 40 share addLoadingView, which picks the popup text from the code
                // passed in.
                case 48:
                    addLoadingView(48);
                    break;
                case 40:
                    addLoadingView(40);
                    break;
                case 53:
                    // A null or empty title falls back to the fixed heading; the content is shown
                    // as given, even if null.
                    String warningTitle = bundle.getString("title");
                    if (TextUtils.isEmpty(warningTitle)) {
                        warningTitle = "紧急通知";
                    }
                    String tips = bundle.getString("content");

                    final RiskWarningDialog riskDialog = new RiskWarningDialog(MainActivity.this);
                    riskDialog.setTitle(warningTitle);
                    riskDialog.setMessage(tips);
                    riskDialog.setYesButton("我知道了", new RiskWarningDialog.YesClickListener() {

                        @Override
                        public void onClick() {
                            riskDialog.dismiss();
                        }
                    });
                    riskDialog.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Clears login state on the calling thread, then on the UI thread switches to tab 0. Only when
     * no popup is showing does it build and show one, wipe user data and call Unicorn's clearCache
     * and logout. A second event while the popup is up therefore only switches the tab.
     */
    private void addLoadingView(final int activity) {
        ApplicationEntrance.getInstance().clearLoginState();
        runOnUiThread(new Runnable() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                homeFragment.selectTab(0);

                if (popupDialog == null || !popupDialog.isShowing()) {
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_token_failure, null);
                    attachView(view, activity);
                    popupDialog = new PopupDialog.Builder(MainActivity.this).setView(view).setSize(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(true).setOutsideTouchable(true).setBackgroundDim(true).create();
                    popupDialog.show(MainActivity.this);
                    UserSession.UserInfoHolder.clearUserInfo();
                    AppUtils.clearUserData(MainActivity.this);
                    Unicorn.clearCache();
                    Unicorn.logout();
                }
            }
        });
    }

    /**
     * Codes 48 and 40 get their own message; any other code keeps the layout's default text. Both
     * buttons dismiss the popup only if it is still showing, and the update button then opens the
     * login screen.
     */
    private void attachView(View view, int activity) {
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        if (activity == 48) {
            txt_content.setText("当前账号已经在其他设备上登录，\n\n请重新登录?");
        } else if (activity == 40) {
            txt_content.setText("当前登录已经失效，\n\n请重新登录?");
        }

        View leaveBtn = view.findViewById(R.id.btn_leave);
        leaveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });

        View updateBtn = view.findViewById(R.id.btn_update);
        updateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }

                startActivity(new Intent(MainActivity.this, LoginAndRegisterActivity.class));
            }
        });
    }

    /**
     * Installs the home fragment with replace, which removes any fragment already in the
     * container. The commit is asynchronous. The update check is posted one second later on the
     * main looper, since onCreate runs on the main thread.
     */
    private void createLoadingPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        homeFragment = new MainFragmentV2();
        ft.replace(R.id.fragment_container_home, homeFragment);
        ft.commit();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateChecker.startCheckUpdate(MainActivity.this, false);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Dropping the pending reset first keeps a single timer, so the window always runs two
            // seconds from the latest press.
            backResetHandler.removeMessages(0);
            backResetHandler.sendEmptyMessageDelayed(0, 2000);
            if (!backPressedOnce) {
                backPressedOnce = true;
                ToastHelper.showMessage(getString(R.string.back_confirm));
            } else {
                finish();
            }
            handled = true;
        }

        return handled;
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Reads saved preferences only when accountId is null or empty, so a session already in memory
     * is kept.
     */
    private void initDeviceInfo() {
        if (TextUtils.isEmpty(UserSession.UserInfoHolder.accountId)) {
            UserSession.loadUserPrefs(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.fontScale = 1.1f;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getExtras() != null) {
            try {
                String tab = getIntent().getExtras().getString("index");
                if (!TextUtils.isEmpty(tab)) {
                    int index = Integer.parseInt(tab);
                    homeFragment.selectTab(index);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Requests only when logged in. A non-empty list is stored; null data, a null or empty list,
     * or a failure all store null, so readers never get an empty list. When logged out the stored
     * value is left as it was.
     */
    private void loadUserCoupons() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService()
                    .getUnusedCoupon().compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean data) {
                            if (data != null) {
                                if (data.coupon != null) {
                                    if (data.coupon.size() > 0) {
                                        UserSession.UserInfoHolder.setUnusedCoupons(data.coupon);
                                    } else {
                                        UserSession.UserInfoHolder.setUnusedCoupons((List) null);
                                    }
                                } else {
                                    UserSession.UserInfoHolder.setUnusedCoupons((List) null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setUnusedCoupons((List) null);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            UserSession.UserInfoHolder.setUnusedCoupons((List) null);
                        }
                    });
        }
    }

    /**
     * Same flow as loadUserCoupons, but it calls orderUsedCoupon and stores through setCoupons.
     */
    private void loadAvailableCoupons() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService()
                    .orderUsedCoupon().compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean data) {
                            if (data != null) {
                                if (data.coupon != null) {
                                    if (data.coupon.size() > 0) {
                                        UserSession.UserInfoHolder.setCoupons(data.coupon);
                                    } else {
                                        UserSession.UserInfoHolder.setCoupons((List) null);
                                    }
                                } else {
                                    UserSession.UserInfoHolder.setCoupons((List) null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons((List) null);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            UserSession.UserInfoHolder.setCoupons((List) null);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAvailableCoupons();
        loadUserCoupons();
        handler.post(noOpTask);
        // Routes one second after resume. The deal and hold extras select tab 2 and the
        // place-order extra selects tab 1; these stay on the intent and apply again on each
        // resume, and if several are present the last call wins. The two message-center extras are
        // removed before MessageCenterActivity opens, so each opens it once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("极光推送任务栏跳转:", "");
                if (getIntent().getStringExtra("to_home_transaction_deal") != null && getIntent().getStringExtra("to_home_transaction_deal")
                        .equals("to_home_transaction_deal")) {
                    homeFragment.selectTab(2);
                }
                if (getIntent().getStringExtra("to_home_transaction_hold") != null && getIntent().getStringExtra("to_home_transaction_hold")
                        .equals("to_home_transaction_hold")) {
                    homeFragment.selectTab(2);
                }
                if (getIntent().getStringExtra("to_place_an_order") != null && getIntent().getStringExtra("to_place_an_order").equals("to_place_an_order")) {
                    homeFragment.selectTab(1);
                }
                if (getIntent().getStringExtra("to_message_center_system") != null &&
                        getIntent().getStringExtra("to_message_center_system").equals("to_message_center_system")) {
                    getIntent().removeExtra("to_message_center_system");
                    Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                    intent.putExtra("to_message_center_system", "to_message_center_system");
                    startActivity(intent);
                }
                if (getIntent().getStringExtra("to_message_center_activity") != null &&
                        getIntent().getStringExtra("to_message_center_activity").equals("to_message_center_activity")) {
                    getIntent().removeExtra("to_message_center_activity");
                    Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                    intent.putExtra("to_message_center_activity", "to_message_center_activity");
                    startActivity(intent);
                }
            }
        }, 1000);
        startService(SocketService.createPriceIntent(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(noOpTask);
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startService(SocketService.createCloseIntent(this));
    }

    /**
     * Encrypts a JSON object holding the current time in milliseconds, as a string, and sends it.
     * On success three map entries go to RestTipStore, and a missing key passes null. If building
     * or encrypting throws, the error is printed and nothing is sent; a failed response changes
     * nothing.
     */
    private void fetchEncryptedConfig() {
        try {
            JSONObject json = new JSONObject();
            long time = System.currentTimeMillis();
            json.put("timeStamp", String.valueOf(time));
            String strInfoJson = RequestEncryptor.encrypt(json.toString());
            RetrofitClient.getInstance().getApiService().getTextMarket(strInfoJson)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> map) {
                            String baseMetalTip = map.get("nzc");
                            String preciousMetalTip = map.get("pa");
                            String otherTip = map.get("ncp");

                            RestTipStore.setBaseMetalTip(baseMetalTip);
                            RestTipStore.setPreciousMetalTip(preciousMetalTip);
                            RestTipStore.setOtherTip(otherTip);
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // do nothing
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces closeTimeList only with a non-empty result; null, empty or failed responses keep
     * the previous list.
     */
    private void fetchCloseTimes() {
        RetrofitClient.getInstance().getApiService().getFundClosure().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<CloseTimeBean>>() {
                    @Override
                    public void onSuccess(List<CloseTimeBean> data) {
                        if (data != null && data.size() > 0) {
                            MarketState.closeTimeList = data;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                    }
                });
    }

    /**
     * The left avatar is a resource URI built from the package name. The right avatar is set only
     * when the session has a non-empty head icon. Message colors come through the overridden
     * getResources.
     */
    private UICustomization buildUiCustomization() {
        UICustomization uiCustomization = new UICustomization();

        // 标题栏的风格
        uiCustomization.titleBarStyle = 0;
        // 标题的居中或者居左
        uiCustomization.titleCenter = true;
        // top bar提示文字的横幅背景颜色
        uiCustomization.topTipBarBackgroundColor = 0xffdcf2f5;
        // top bar 提示文字颜色
        uiCustomization.topTipBarTextColor = 0xff4e97d9;
        uiCustomization.leftAvatar = "android.resource://" + getPackageName() + "/" + R.drawable.default_avatar;
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
            uiCustomization.rightAvatar = UserSession.UserInfoHolder.headIcon;
        }
        uiCustomization.msgItemBackgroundLeft = R.drawable.ic_receive_msg;
        uiCustomization.msgItemBackgroundRight = R.drawable.ic_send_msg;
        uiCustomization.textMsgColorLeft = getResources().getColor(R.color.color_494A4B);
        uiCustomization.textMsgColorRight = getResources().getColor(R.color.color_323232);
        uiCustomization.audioMsgAnimationLeft = R.drawable.my_audio_animation_list_left;
        uiCustomization.audioMsgAnimationRight = R.drawable.my_audio_animation_list_right;
        // 提示语的颜色
        uiCustomization.tipsTextColor = 0xff76838f;
        uiCustomization.buttonBackgroundColorList = R.color.my_button_color_state_list;

        return uiCustomization;
    }
}
