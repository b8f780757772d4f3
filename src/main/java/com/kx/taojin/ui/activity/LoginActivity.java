/*
 * Runs a phone-and-password login screen. onCreate binds the views, sets up the input rules and
 * password visibility toggle, then asks for an advertisement image in the background. A tap on the
 * next button checks the phone length and password, builds a JSON body, encrypts it and posts it.
 * On success it stores the token, fund-password flag, creation time and member info, starts a
 * recharge check, rebuilds the chat styling and hands off to MainActivity. Register, go-to-main,
 * back and a successful login all open another screen and finish this one.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.ui.activity.LoginRelatedBaseActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.AppState;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.qiyukf.unicorn.api.UICustomization;
import com.umeng.socialize.utils.ContextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends LoginRelatedBaseActivity {

    /**
     * Filled in by LoginActivity_ViewBinding through ButterKnife.bind in onCreate, and set back to
     * null by its unbind.
     */
    @BindView(R.id.edit_mobile)
    ClearAbleEditText fEditMobile;
    @BindView(R.id.edit_password)
    EditText mEdtPassWord;
    @BindView(R.id.checkbox_textview_hide_show)
    CheckBox mCheckBoxTextViewHideShow;
    /**
     * Given one pattern per input field in removeLoadingPage.
     */
    @BindView(R.id.btn_next)
    ToggleEnableButton mBtnNext;
    @BindView(R.id.txt_lost_password)
    TextView fTxtLostPassword;
    @BindView(R.id.tv_service)
    TextView fTvService;
    @BindView(R.id.tv_tomain)
    TextView tv_tomain;
    /**
     * Hidden unless the advertisement response has images and a status of exactly "0".
     */
    @BindView(R.id.img_activity)
    ImageView mImgActivity;
    @BindView(R.id.tv_go_reigster)
    TextView tv_go_reigster;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // removeLoadingPage, which uses the bound fields right away.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        removeLoadingPage();

        //获取广告图片
        loadAdvertisement();
    }

    /**
     * Sets up the input rules and the password listeners; it runs once, from onCreate.
     */
    private void removeLoadingPage() {
        // Mobile pattern: a 1 followed by ten digits, e.g. 13800000000. Password pattern: six
        // digits, e.g. 123456.
        mBtnNext.addRule(fEditMobile,"^1\\d{10}")
                .addRule(mEdtPassWord,"[0-9]{6}");

        // The password always starts masked, whatever state the checkbox is in.
        mEdtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 设置监听
        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Changing the transformation method moves the cursor, so it is put back at the
                // trimmed length. For "1234  " that is 4, before the trailing spaces.
                if (isChecked) { // 设置明文显示
                    mEdtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdtPassWord.setSelection(mEdtPassWord.getText().toString().trim().length());
                } else {
                    mEdtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdtPassWord.setSelection(mEdtPassWord.getText().toString().trim().length());
                }
            }
        });

        //密码输入监听
        mEdtPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The show/hide toggle appears only while the field has text, and it hides again
                // once the field is emptied.
                mCheckBoxTextViewHideShow.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.tv_go_reigster, R.id.layout_online_service, R.id.txt_lost_password, R.id.btn_next, R.id.tv_tomain})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped for all five targets before the switch, on top of the
        // debouncing listener set by the binding class.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_go_reigster:
                openActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.layout_online_service:
                AppUtils.openCustomerService(this);
                break;
            case R.id.txt_lost_password:
                Intent intent = new Intent();
                // The only extra sent to ResetPwdActivity is "reset_pwd" with the value 3; unlike
                // the register and main paths, this screen stays open.
                intent.putExtra("reset_pwd", 3);
                intent.setClass(this, ResetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_next:
                createLoadingPage();
                break;
            case R.id.tv_tomain:
                openActivity(MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * Checks the input before any network call. A failure shows a toast and returns without
     * sending a request.
     */
    private void createLoadingPage() {
        final String mobileNumber = fEditMobile.getText().toString().trim();
        // Only the trimmed length is checked here, so any 11 characters pass, e.g. "12345678901".
        // "1380000" is rejected.
        if (mobileNumber.length() != 11) {
            ToastHelper.showMessage("请输入正确格式的手机号码");
            return;
        }

        // Unlike the mobile number, the password is not trimmed, and only an empty value is
        // rejected.
        String password = mEdtPassWord.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showMessage("请设置密码");
            return;
        }

        login(mobileNumber, password);
    }

    /**
     * Builds {userid, password, extra:{imeiCode}, channel, appVersion}, encrypts the whole JSON
     * string with RequestEncryptor and sends it to the login endpoint. The result comes back
     * through onSuccess or onFailure.
     */
    private void login(final String userId, final String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userId);
            object.put("password", password);

            JSONObject extra = new JSONObject();
            extra.put("imeiCode", AppUtils.getDeviceId(LoginActivity.this));

            object.put("extra", extra);
            object.put("channel", AppUtils.getChannel(this));
            object.put("appVersion", AppUtils.getVersionName(this));

            // A JSONException from any put above skips encryption and the request; it is only
            // logged in the catch.
            String encrypt = RequestEncryptor.encrypt(object.toString());

            RetrofitClient.getInstance().getApiService().login(encrypt)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<LoginEntity>() {

                        @Override
                        public void onSuccess(LoginEntity loginEntity) {
                            if (loginEntity != null) {
                                // The token and fund-password state are stored only when the token
                                // is non-empty; the fund-password state also needs memberVo.
                                if (!TextUtils.isEmpty(loginEntity.token)) {
                                    UserSession.UserInfoHolder.setSecondaryToken(loginEntity.token);
                                    if (loginEntity.memberVo != null) {
                                    //保存是否设置过资金密码
                                    int fund_password_flag;
                                    // The flag is 1 when memberVo.fundPassword has text and 0 when
                                    // it is empty. It is kept in the session holder and also under
                                    // "fund_password" in preferences.
                                    if (TextUtils.isEmpty(loginEntity.memberVo.fundPassword)) {
                                        fund_password_flag = 0;
                                    } else {
                                        fund_password_flag = 1;
                                    }
                                    UserSession.UserInfoHolder.setFundPassword(fund_password_flag);
                                    SpUtils.saveInt(ApplicationEntrance.getContext(), "fund_password", fund_password_flag);


                                    SpUtils.saveString(ApplicationEntrance.getContext(), "user_create_time", loginEntity.memberVo.createTime);
                                    }
                                }
                                //登录成功后检查是否充值成功
                                checkRechargeStatus();
                                // The password is kept in the session exactly as typed.
                                UserSession.UserInfoHolder.setPassword(password);
                                ToastHelper.showMessage("登录成功");
                                // Navigation happens only when memberVo is present; otherwise the
                                // success toast shows and the screen stays open.
                                if (loginEntity.memberVo != null) {
                                    UserSession.UserInfoHolder.saveUserInfo(loginEntity.memberVo);
                                    JPushManager.getInstance().updateAlias();
                                    SpUtils.saveLocalUserInfo(LoginActivity.this, "local_user_info", loginEntity.memberVo);
                                    openActivity(MainActivity.class);
                                    getClass().getSimpleName();
                                    EventTracker.post(38);
                                    finish();
                                }
                                // Built after saveUserInfo runs above, so rightAvatar takes the
                                // headIcon of the user just logged in.
                                AppState.ysfOptions.uiCustomization = buildUiCustomization();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // Shows the message passed to onFailure; the screen stays open so the
                            // user can retry.
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page 1 (5 entries) of capital-flow records with status "R". Any entry saves
     * alreadyRecharged under "is_recharge"; a null or empty list, or a failure, saves
     * notRecharged. When the user is not logged in nothing is written, and the earlier value
     * stays.
     */
    private void checkRechargeStatus() {
        if (AppUtils.isLoggedIn()) {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("pageNum", 1);// 这个参数标识第几页, 从1开始
            object.put("status", "R");
            object.put("pageSize", 5);

            RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<MyCapitalFlowBean>() {

                        @Override
                        public void onSuccess(MyCapitalFlowBean myCapitalFlowBean) {
                            if (myCapitalFlowBean == null || myCapitalFlowBean.getList() == null || myCapitalFlowBean.getList().size() <= 0) {
                                SpUtils.saveString(LoginActivity.this, "is_recharge", MarketState.notRecharged);
                                return;
                            }
                            SpUtils.saveString(LoginActivity.this, "is_recharge", MarketState.alreadyRecharged);
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            SpUtils.saveString(LoginActivity.this, "is_recharge", MarketState.notRecharged);
                        }
                    });
        }
    }

    /**
     * Builds the chat screen's look. Colour literals are ARGB ints, e.g. 0xffdcf2f5 is fully
     * opaque. leftAvatar is an android.resource URI made from the package name and a fixed numeric
     * id.
     */
    private UICustomization buildUiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.titleBarStyle = 0;
        uiCustomization.titleCenter = true;

        uiCustomization.topTipBarBackgroundColor = 0xffdcf2f5;
        uiCustomization.topTipBarTextColor = 0xff4e97d9;

        uiCustomization.leftAvatar = "android.resource://" + this.getPackageName() + "/2130837795";
        // rightAvatar is set only when headIcon has text; otherwise it keeps the default of a new
        // UICustomization.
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

    //加载广告
    private void loadAdvertisement() {
        // Asks for the advertisement for seat "1", encrypted the same way as the login body. A
        // JSONException skips the request.
        JSONObject object = new JSONObject();
        try {
            object.put("seatId", "1");
            String encrypt = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(encrypt)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<AdvertisementBean>() {

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean advertisementBean) {
                            //有数据显示
                            if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images) &&
                                    !TextUtils.isEmpty(advertisementBean.status) && "0".equals(advertisementBean.status)) {
                                // When "IS_HIDE" is true, which is also the default when it was
                                // never saved, the view is hidden. Otherwise the image is loaded
                                // into it.
                                if (SpUtils.getBoolean(ContextUtil.getContext(), "IS_HIDE", true)) {
                                    mImgActivity.setVisibility(View.GONE);
                                } else {
                                    mImgActivity.setVisibility(View.VISIBLE);
                                    // The response can arrive after the activity is finished, and
                                    // Glide rejects a destroyed activity. isDestroyed needs API
                                    // 17, hence @RequiresApi.
                                    if (!isDestroyed()) {
                                        // Disk caching is off, so the image is fetched again each
                                        // time.
                                        Glide.with(LoginActivity.this)
                                                .load(advertisementBean.images)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .dontAnimate()
                                                .into(mImgActivity);
                                    }
                                }
                            } else {
                                mImgActivity.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // A failed request hides the image slot, just as an unusable response
                            // does.
                            mImgActivity.setVisibility(View.GONE);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按返回键回到主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes this screen, consuming the key. Any other key
        // returns false without going to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainActivity.class);
            finish();
            return true;
        }
        return false;
    }
}
