/*
 * Runs a phone-number registration screen: the user enters a mobile number, requests an SMS code,
 * sets a six-digit password and accepts the agreement before submitting. Each server call builds a
 * JSONObject, encrypts its text with RequestEncryptor and sends it through the Retrofit API
 * service with the shared schedulers, then handles the outcome in an ApiSubscriber. A successful
 * register call is followed by an automatic login with the same number and password. That login
 * stores the token and user data, queries recharge records and opens the main screen. The
 * send-code button is driven by a Handler countdown, and an advertisement image is fetched once
 * when the screen is created.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.ui.activity.LoginRelatedBaseActivity;
import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.home.HomeBottomTab;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.qiyukf.unicorn.api.UICustomization;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注册界面
 */
public class RegisterActivity extends LoginRelatedBaseActivity {

    @BindView(R.id.edit_mobile)
    ClearAbleEditText fEditMobile;
    @BindView(R.id.edit_code)
    EditText fEditCode;
    @BindView(R.id.edit_password)
    EditText fEditPassword;
    @BindView(R.id.test_sendVoice)
    TextView fTestSendVoice;

    @BindView(R.id.cb_agreement)
    CheckBox fCbAgreement;
    @BindView(R.id.layout_online_service)
    LinearLayout fLayoutOnlineService;
    @BindView(R.id.btn_next)
    ToggleEnableButton mBtnNext;

    /**
     * Seconds left before the send-code button is enabled again; set to 60 after a code is sent
     * and counted down by countdownRunnable.
     */
    private int countdownSeconds;
    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, and the countdown runs on that thread.
     */
    private Handler countdownHandler = new Handler();

    @BindView(R.id.img_activity)
    ImageView mImgActivity;
    @BindView(R.id.cb_text_view_hide_show)
    CheckBox mCheckBoxTextViewHideShow;
    @BindView(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @BindView(R.id.txt_serves)
    TextView fTvService;
    @BindView(R.id.tv_tomain)
    TextView tv_tomain;
    @BindView(R.id.tv_go_login)
    TextView tv_go_login;

    @BindView(R.id.tv_agreement)
    TextView fTvAgreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before setupListeners and loadAdvertisement, because both use the
        // @BindView fields.
        ButterKnife.bind(this);
        setupListeners();
        loadAdvertisement();
    }

    private void setupListeners() {
        // Registers the three inputs with mBtnNext, each with a pattern string; the code and
        // password patterns each match exactly six digits.
        mBtnNext.addRule(fEditMobile, "").addRule(fEditCode, "[0-9]{6}").addRule(fEditPassword, "[0-9]{6}");
        fEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send-code button is enabled only while the number is exactly 11 characters
                // long, which is the same length submitRegistration requires.
                fTestSendVoice.setEnabled(charSequence.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The password starts masked, matching the unchecked state of the show/hide checkbox.
        fEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //选择状态 显示明文--设置为可见的密码
                    fEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text. The trimmed length is used, so with trailing spaces the
                    // cursor lands before them.
                    fEditPassword.setSelection(fEditPassword.getText().toString().trim().length());
                } else {
                    //默认状态显示密码
                    fEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    fEditPassword.setSelection(fEditPassword.getText().toString().trim().length());
                }
            }
        });
        fEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The show/hide toggle is visible only while the password field holds at least one
                // character.
                mCheckBoxTextViewHideShow.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The agreement starts checked, so submitRegistration's agreement check passes unless the
        // user unticks it.
        fCbAgreement.setChecked(true);
    }

    @OnClick({R.id.layout_online_service, R.id.btn_next, R.id.tv_tomain, R.id.tv_go_login, R.id.test_sendVoice, R.id.tv_agreement, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_online_service:    //联系客服
                AppUtils.openCustomerService(this);
                break;
            case R.id.btn_next:     //注册
                submitRegistration();
                break;
            case R.id.tv_tomain://跳过
                openActivity(MainActivity.class);
                // Finishing here and in the login case keeps this screen off the back stack.
                finish();
                break;
            case R.id.tv_go_login://去登陆
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.test_sendVoice: //发送验证码验证
                String phone = fEditMobile.getText().toString().trim();
                // The number is checked with AppUtils.isPhoneNumber before any request is made; an
                // invalid number only shows an error toast.
                if (AppUtils.isPhoneNumber(phone)) {
                    sendVerifyCode(phone);
                } else {
                    ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                }
                break;
            case R.id.tv_agreement://用户协议
                WebActivity.start(this, WebUrls.getUserAgreementUrl(), "");
                break;
            case R.id.tv_privacy_protocol://隐私协议
                WebActivity.start(this, WebUrls.getPrivacyPolicyUrl(), "");
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {
        String phone = fEditMobile.getText().toString().trim();
        String code = fEditCode.getText().toString().trim();

        // The checks run in order and stop at the first failure: number length 11, code at least 6
        // characters, then a non-empty password of exactly 6 characters, then the agreement.
        if (phone.length() != 11) {
            ToastHelper.showMessage("");
            return;
        }

        if (code.length() < 6) {
            ToastHelper.showMessage("");
            return;
        }

        // Unlike the number and code, the password is not trimmed, so surrounding spaces count
        // toward its length.
        String password = fEditPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showMessage("");
            return;
        }
        if (password.length() != 6) {
            ToastHelper.showMessage("");
            return;
        }
        if (!fCbAgreement.isChecked()) {
            ToastHelper.showMessage("");
            return;
        }
        // The last argument is the 9th and 10th characters of the number; for "13812345678",
        // substring(8, 10) gives "67".
        register(phone, code, password, "1668", phone.substring(phone.length() - 3, phone.length() - 1) + "");

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {
        JSONObject jsobject = new JSONObject();
        try {
            jsobject.put("mobile", phone);
            jsobject.put("type", "1");
            String json = RequestEncryptor.encrypt(jsobject.toString());
            RetrofitClient.getInstance().getApiService().sendSmsCode(json)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Any pending countdown tick is removed first; otherwise a second
                            // successful send would run two chains that each decrement
                            // countdownSeconds.
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownSeconds = 60;
                            fTestSendVoice.setEnabled(false);
                            // The first tick is posted one second later, so the button shows 59
                            // first and counts down from there.
                            countdownHandler.postDelayed(countdownRunnable, 1000);
                            ToastHelper.showMessage("");
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ToastHelper.showMessage(s);
                            // On failure the countdown is stopped and the button re-enabled, so
                            // the user can retry at once.
                            fTestSendVoice.setEnabled(true);
                            fTestSendVoice.setText("");
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownSeconds = 0;
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the registration request, and on success logs in with the same number and password.
     * The phone value is sent as "userid", and the userId argument is sent as "username".
     */
    public void register(String phone, String verifyCode, String password, String recommendCode, String userId) {
        JSONObject jsobject = new JSONObject();
        try {
            jsobject.put("userid", phone);
            jsobject.put("smsCode", verifyCode);
            jsobject.put("password", password);
            jsobject.put("username", userId);
            jsobject.put("channel", AppUtils.getChannel(RegisterActivity.this));
            jsobject.put("appVersion", AppUtils.getVersionName(this));
            // The unique device id is wrapped with random padding before sending; see
            // wrapWithRandomPadding for the layout.
            jsobject.put("deviceIdCode", wrapWithRandomPadding(AppUtils.getUniqueDeviceId(this)));
            // The IMEI-based field is added only when READ_PHONE_STATE is already granted;
            // otherwise the request is sent without it.
            if (hasPhonePermissions()) {
                jsobject.put("imeiCode", wrapWithRandomPadding(AppUtils.getDeviceId(this)));
            }
            String json = RequestEncryptor.encrypt(jsobject.toString());
            RetrofitClient.getInstance().getApiService().register(json)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            // Registration success alone does not sign the user in; loginAndEnter
                            // performs the actual login.
                            loginAndEnter(phone, password);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Permissions checked by hasPhonePermissions; only READ_PHONE_STATE is required.
     */
    String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE};

    private boolean hasPhonePermissions() {
        return EasyPermissions.hasPermissions(this, requiredPermissions);
    }

    /**
     * 在随机的 8 位字母数字串中随机位置插入原串，并在末尾附上插入位置
     */
    public String wrapWithRandomPadding(String str) {
        // Builds 8 random characters, each an uppercase letter A–Z or a digit 0–9, inserts str at
        // a random index 0–7, and appends that index. For example, with padding "K3B7Q9ZA", index
        // 3 and str "abc", the result is "K3Babc7Q9ZA3".
        int anInt = 8;
        // Because i is below 8 it is always a single digit, so the last character of the result is
        // the insert position.
        int i = new Random().nextInt(anInt);
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < anInt; ++j) {
            if (random.nextBoolean()) {
                // 65 is the code of 'A', so values 0–25 map to 'A'–'Z'.
                char ch = (char) (random.nextInt(26) + 65);
                sb.append(ch);
            } else {
                sb.append(random.nextInt(10));
            }
        }
        sb.insert(i, str);
        sb.append(i);
        return sb.toString();

    }


    /**
     * 登陆获得个人数据
     */
    private void loginAndEnter(String username, String password) {
        // This login sends the unique device id unpadded under extra.imeiCode, unlike register,
        // which pads it.
        JSONObject jsobject = new JSONObject();
        try {
            jsobject.put("userid", username);
            jsobject.put("password", password);
            JSONObject jsobject_extra = new JSONObject();
            jsobject_extra.put("imeiCode", AppUtils.getUniqueDeviceId(this));
            jsobject.put("extra", jsobject_extra);
            jsobject.put("channel", AppUtils.getChannel(RegisterActivity.this));
            jsobject.put("appVersion", AppUtils.getVersionName(this));
            String json = RequestEncryptor.encrypt(jsobject.toString());
            RetrofitClient.getInstance().getApiService().login(json)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<LoginEntity>() {
                        @Override
                        public void onSuccess(LoginEntity model) {
                            if (model != null) {
                                // The token is stored only when it is non-empty; an empty token
                                // leaves any earlier one in place.
                                if (!TextUtils.isEmpty(model.token)) {
                                    UserSession.UserInfoHolder.setSecondaryToken(model.token);
                                }
                                // The recharge query is started before the password and user info
                                // are saved; it needs AppUtils.isLoggedIn to be true at that point
                                // to send anything.
                                checkRechargeStatus();
                                UserSession.UserInfoHolder.setPassword(password);// 保存密码
                                ToastHelper.showMessage("");
                                MarketState.isSoundEnabled = true;
                                UserSession.UserInfoHolder.setFundPassword(model.data.hasFundPassword);
                                // The user info is saved, the push alias updated and the main
                                // screen opened only when memberVo is present. This activity is
                                // not finished here.
                                if (model.memberVo != null) {
                                    SpUtils.saveString(ApplicationEntrance.getInstance(), "user_create_time", model.memberVo.createTime);
                                    UserSession.UserInfoHolder.saveUserInfo(model.memberVo); // 保存用户信息
                                    // 更新别名
                                    JPushManager.getInstance().updateAlias();
                                    // 缓存用户对象
                                    SpUtils.saveLocalUserInfo(RegisterActivity.this, "local_user_info", model.memberVo);
                                    openActivity(MainActivity.class);
                                    EventTracker.post(38);
                                }
                                // The customer-service UI customization is rebuilt after every
                                // login response that returns a model, whether or not memberVo was
                                // present.
                                AppState.ysfOptions.uiCustomization = createUiCustomization();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void checkRechargeStatus() {
        // Without a logged-in state, no request is made and the "is_recharge" flag is left
        // unchanged.
        if (AppUtils.isLoggedIn()) {
            //查询充值记录
            com.alibaba.fastjson.JSONObject jsobject = new com.alibaba.fastjson.JSONObject();
            // Requests the first page of up to 10 capital-flow records with an empty status
            // filter; one record is enough to count as recharged.
            jsobject.put("pageNum", 1);
            jsobject.put("status", "");
            jsobject.put("pageSize", 10);
            String json_request = RequestEncryptor.encrypt(jsobject.toString());
            RetrofitClient.getInstance().getApiService().getCapitalFlow(json_request)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<MyCapitalFlowBean>() {
                        @Override
                        public void onSuccess(MyCapitalFlowBean model) {
                            if (model != null && model.getList() != null && model.getList().size() > 0) {
                                // Event 6 is posted on every outcome, whether success with
                                // records, success without records, or failure.
                                EventTracker.post(6);
                                HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                                SpUtils.saveString(RegisterActivity.this, "is_recharge", MarketState.alreadyRecharged);
                            } else {
                                EventTracker.post(6);
                                // The hint is shown only when the query succeeds with no records;
                                // on failure it is hidden, even though the stored flag is
                                // notRecharged.
                                HomeBottomTab.emptyHintView.setVisibility(View.VISIBLE);
                                SpUtils.saveString(RegisterActivity.this, "is_recharge", MarketState.notRecharged);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            EventTracker.post(6);
                            HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                            SpUtils.saveString(RegisterActivity.this, "is_recharge", MarketState.notRecharged);
                        }
                    });
        }
    }

    private UICustomization createUiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.titleBarStyle = 0;
        uiCustomization.titleCenter = true;
        uiCustomization.topTipBarBackgroundColor = 0xffdcf2f5;
        uiCustomization.topTipBarTextColor = 0xff4e97d9;
        // The left avatar is an android.resource URI built from this package name.
        uiCustomization.leftAvatar = "android.resource://" + getPackageName() + "";
        // The right avatar is set only when the user's head icon is non-empty, leaving the library
        // default otherwise.
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
            uiCustomization.rightAvatar = UserSession.UserInfoHolder.headIcon;
        }
        uiCustomization.msgItemBackgroundLeft = R.drawable.ic_receive_msg;
        uiCustomization.msgItemBackgroundRight = R.drawable.ic_send_msg;
        uiCustomization.textMsgColorLeft = getResources().getColor(R.color.color_494A4B);
        uiCustomization.textMsgColorRight = getResources().getColor(R.color.color_323232);
        uiCustomization.audioMsgAnimationLeft = R.drawable.my_audio_animation_list_left;
        uiCustomization.audioMsgAnimationRight = R.drawable.my_audio_animation_list_right;
        uiCustomization.tipsTextColor = 0xff76838f;
        uiCustomization.buttonBackgroundColorList = R.color.my_button_color_state_list;
        return uiCustomization;
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops at 1 as well as 0: starting from 60, the button shows 59 down to 1, and on the
            // next tick it is enabled and its text reset, about 60 seconds after the send.
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                fTestSendVoice.setEnabled(true);
                fTestSendVoice.setText("");
                return;
            }
            countdownSeconds--;
            fTestSendVoice.setText(countdownSeconds + "");
            // The runnable reposts itself each second until the stop condition above is met.
            countdownHandler.postDelayed(this, 1000);
        }
    };


    /**
     * 广告图
     */
    private void loadAdvertisement() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("seatId", "1");
            String json = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(json)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = 17)
                        @Override
                        public void onSuccess(AdvertisementBean model) {
                            // The image is considered only when the response has non-empty images
                            // and a status equal to "0"; any other response hides the view.
                            if (model != null && !TextUtils.isEmpty(model.images) && !TextUtils.isEmpty(model.status) && "0".equals(model.status)) {
                                // The "IS_HIDE" preference defaults to true, so the image stays
                                // hidden unless that key has been stored as false.
                                if (SpUtils.getBoolean(ContextUtil.getContext(), "IS_HIDE", true)) {
                                    mImgActivity.setVisibility(View.GONE);
                                } else {
                                    mImgActivity.setVisibility(View.VISIBLE);
                                    // Glide is skipped if the activity was destroyed before the
                                    // response arrived; isDestroyed needs API 17, hence the
                                    // annotation on this method.
                                    if (!RegisterActivity.this.isDestroyed()) {
                                        // Disk caching is disabled, so the image is downloaded
                                        // again on each load.
                                        Glide.with(RegisterActivity.this).load(model.images).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(mImgActivity);
                                    }
                                }

                            } else {
                                mImgActivity.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mImgActivity.setVisibility(View.GONE);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not return to the previous screen; it opens MainActivity and finishes this
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainActivity.class);
            finish();
            return true;
        }
        return false;
    }
}
