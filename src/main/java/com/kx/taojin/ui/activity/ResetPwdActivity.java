/*
 * Runs one screen that sets or resets a password with an SMS code, where resetType from the
 * launching intent picks the titles, the phone number used and the server calls made by the two
 * buttons. The code button either sends a code at once, sends a mobile code, or first checks that
 * the user exists and then sends one. A successful send starts a 60-second countdown driven by
 * countdownHandler and countdownTask. The confirm button posts the encrypted password and code
 * and, on success, closes the screen, logging in again first for type 2.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.ui.activity.LoginRelatedBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.callback.ConfirmTextWatcher;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.InputFilters;
import com.kx.taojin.views.ScrollRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码Activity 公共
 */

public class ResetPwdActivity extends LoginRelatedBaseActivity {


    /*密码*/
    @BindView(R.id.et_reset_pwd)
    EditText mEtPassword;

    /**
     * Toggles whether mEtPassword shows plain text; the watcher set up in initViews hides it while
     * the password is empty.
     */
    @BindView(R.id.checkbox_textview_hide_show)
    CheckBox mCheckBoxTextViewHideShow;

    /*手机号*/
    @BindView(R.id.et_phone_num)
    EditText mPhoneNum;

    /*验证码*/
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    /**
     * Request-code button whose text and enabled state are owned by the send callbacks and by
     * countdownTask.
     */
    @BindView(R.id.tv_obtain_verify_code)
    TextView mObtainVerifyCodeTV;

    /**
     * 确定按钮
     */
    @BindView(R.id.btn_confirm_changed)
    TextView mTxtConfirmChanged;

    /**
     * Given mTxtConfirmChanged as its anchor at the end of initViews.
     */
    @BindView(R.id.scrollRelativeLayout)
    ScrollRelativeLayout scrollRelativeLayout;

    @BindView(R.id.tv_title_pwd)
    TextView mTvTitlePwd;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Trimmed, unmasked mobile taken from UserSession and sent as userid for types 1 and 2, while
     * the field shows a masked copy; stays null when no mobile is stored.
     */
    private String userPhone;
    /**
     * Stays 0 when the intent has no reset_pwd extra; then no title branch matches, confirm does
     * nothing and the code button goes to checkUserExists.
     */
    private int resetType; // 1:重置交易密码 2：重置登录密码 3：忘记密码 1245：设置交易密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_new);
        // Binding must come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * 不同的业务状态下Activity的标题显示也不同
     */
    private void initViews() {

        //类型传递
        //重置密码的类型：重置登录密码、重置交易密码、忘记密码
        Intent intent = getIntent();
        // The default of 2 applies only when the extra exists but cannot be read as an int; a
        // missing extra leaves resetType at 0.
        if (intent != null && intent.hasExtra("reset_pwd")) {
            resetType = intent.getIntExtra("reset_pwd", 2);
        }

        // Types 1, 2 and 1245 use the logged-in user's number, so the phone field is disabled;
        // only type 3 lets the user type a number.
        if (resetType == 2) {
            mTvTitlePwd.setText("重置登录密码");
            tv_title.setText("重置登录密码");
            mPhoneNum.setEnabled(false);
        }
        if (resetType == 1) {
            mTvTitlePwd.setText("重置交易密码");
            tv_title.setText("重置交易密码");
            mPhoneNum.setEnabled(false);
        }
        if (resetType == 1245) {
            mTvTitlePwd.setText("设置交易密码");
            tv_title.setText("设置交易密码");
            mPhoneNum.setEnabled(false);
        }
        if (resetType == 3) {
            mTvTitlePwd.setText("忘记密码");
            tv_title.setText("忘记密码");
            mPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            mPhoneNum.setEnabled(true);
        }
        // Each ConfirmTextWatcher gets a view to drive, the field it watches and, for the first
        // two, the other fields; the password and code watchers share mTxtConfirmChanged, while
        // the phone watcher drives the code button.
        mEtVerifyCode.addTextChangedListener(new ConfirmTextWatcher(mTxtConfirmChanged, mEtVerifyCode, new EditText[]{mPhoneNum, mEtPassword}));
        mEtPassword.addTextChangedListener(new ConfirmTextWatcher(mTxtConfirmChanged, mEtPassword, new EditText[]{mPhoneNum, mEtVerifyCode}));
        mPhoneNum.addTextChangedListener(new ConfirmTextWatcher(mObtainVerifyCodeTV, mPhoneNum));

        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.mobile)) {
            userPhone = UserSession.UserInfoHolder.mobile.trim();
        }
        // Masks the middle four of eleven consecutive digits, e.g. 12345678901 becomes
        // 123****8901; text without eleven such digits is shown unchanged, and no stored mobile
        // gives an empty field.
        String phone = !TextUtils.isEmpty(userPhone) ? userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "";
        mPhoneNum.setText(phone);
        // Caps the verification code at 6 characters, alongside the CharacterFilter.
        mEtVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilters.CharacterFilter()});
        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor at the end of the trimmed text after the display mode
                    // changes, in both branches.
                    mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the show/hide toggle disappears as soon as the field is
                // emptied.
                mCheckBoxTextViewHideShow.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        scrollRelativeLayout.setAnchor(mTxtConfirmChanged);
    }

    @OnClick({R.id.tv_obtain_verify_code, R.id.btn_confirm_changed, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen without sending any request.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_obtain_verify_code:
                // Type 1 sends a code at once, 1245 uses the separate mobile-code call, and every
                // other value, including 2, 3 and an unset 0, first asks the server whether the
                // user exists.
                if (resetType == 1) {
                    sendVerifyCode();
                } else if (resetType == 1245) {
                    sendMobileVerifyCode();
                } else {
                    checkUserExists();
                }
                break;
            case R.id.btn_confirm_changed:

                // The four checks are independent, but resetType can match only one; types 2 and 3
                // share submitPasswordChange.
                if (resetType == 1) {
                    resetLoginPassword();
                }

                if (resetType == 2) {
                    submitPasswordChange();
                }

                if (resetType == 3) {
                    submitPasswordChange();
                }
                if (resetType == 1245) {
                    resetFundPassword();
                }
                break;
        }

    }

    /**
     * Sets the fund password for type 1245 from the password and code fields; success closes the
     * screen and then shows the toast, while failure shows the server message and keeps the form.
     */
    private void resetFundPassword() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fundPassword", mEtPassword.getText().toString().trim());
            jsonObject.put("smsCode", mEtVerifyCode.getText().toString().trim());
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .resetFundPassword(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            finish();
                            ToastHelper.showMessage("密码修改成功");
                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The userid comes from userPhone for type 2 and from the phone field's text for types 1 and
     * 3; for any other type no userid is put.
     */
    public void checkUserExists() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (resetType == 2) {
                jsonObject.put("userid", userPhone);
            }
            if (resetType == 3) {
                jsonObject.put("userid", mPhoneNum.getText().toString().trim());
            }
            if (resetType == 1) {
                jsonObject.put("userid", mPhoneNum.getText().toString().trim());
            }
            // invitecode is sent with the same fixed value on every check.
            jsonObject.put("invitecode", "1668");
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .isRegister(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Only a non-empty result that parses as true (case-insensitively)
                            // sends the code; other text shows the missing-user toast, and an
                            // empty result does nothing at all.
                            if (!TextUtils.isEmpty(result)) {
                                boolean isExist = Boolean.parseBoolean(result);
                                if (isExist) {
                                    sendVerifyCode();
                                } else {
                                    ToastHelper.showMessage("用户不存在");
                                }

                            }

                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置交易密码
     */
    private void resetLoginPassword() {
        // Sends the password field as fundPassword, with the SMS code, to resetFundPassword; reached
        // for type 1, it closes the screen on success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fundPassword", mEtPassword.getText().toString().trim());
            jsonObject.put("smsCode", mEtVerifyCode.getText().toString().trim());
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .resetFundPassword(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            finish();
                            ToastHelper.showMessage("密码修改成功");
                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The userid and code type depend on resetType: 2 sends userPhone with RESET_PASSWORD,
            // 3 the typed number with FORGOT_PASSWORD, and 1 userPhone with RESET_FUND_PASSWORD;
            // any other value sends an empty object.
            if (resetType == 2) {
                jsonObject.put("userid", userPhone);
                jsonObject.put("type", "RESET_PASSWORD");
            }
            if (resetType == 3) {
                jsonObject.put("userid", mPhoneNum.getText().toString().trim());
                jsonObject.put("type", "FORGOT_PASSWORD");
            }
            if (resetType == 1) {
                jsonObject.put("userid", userPhone);
                jsonObject.put("type", "RESET_FUND_PASSWORD");
            }
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .sendSmsCode(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Removing any pending tick first keeps a single countdown chain;
                            // otherwise a second send would start another chain and the number
                            // would drop twice per second.
                            countdownHandler.removeCallbacks(countdownTask);
                            countdownSeconds = 60;
                            mObtainVerifyCodeTV.setEnabled(false);
                            countdownHandler.postDelayed(countdownTask, 1000);
                            ToastHelper.showMessage("发送成功");
                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                            // A failed send stops the countdown and re-enables the button, so the
                            // user can retry at once.
                            mObtainVerifyCodeTV.setEnabled(true);
                            mObtainVerifyCodeTV.setText("重新获取");
                            countdownHandler.removeCallbacks(countdownTask);
                            countdownSeconds = 0;

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMobileVerifyCode() {
        // Uses fastjson's JSONObject, whose put throws no checked exception, so no try block is
        // needed; the mobile is userPhone, which is null when none was stored.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("mobile", userPhone);
        jsonObject.put("type", "4");
        String parameters = RequestEncryptor.encrypt(jsonObject.toString());
        RetrofitClient.getInstance()
                .getApiService()
                .sendSmsByMobile(parameters)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Starts the countdown in the same way as sendVerifyCode.
                        countdownHandler.removeCallbacks(countdownTask);
                        countdownSeconds = 60;
                        mObtainVerifyCodeTV.setEnabled(false);
                        countdownHandler.postDelayed(countdownTask, 1000);
                        ToastHelper.showMessage("发送成功");
                    }

                    @Override
                    public void onFailure(int type, String message) {
                        ToastHelper.showMessage(message);
                        mObtainVerifyCodeTV.setEnabled(true);
                        mObtainVerifyCodeTV.setText("重新获取");
                        countdownHandler.removeCallbacks(countdownTask);
                        countdownSeconds = 0;

                    }
                });
    }

    /**
     * 提交密码
     */
    private void submitPasswordChange() {

        JSONObject jsonObject = new JSONObject();
        try {

            // Type 2 sends the stored number and type 3 the typed one; the same trimmed password
            // is reused for autoLogin after success.
            if (resetType == 2) {
                jsonObject.put("userid", userPhone);
            }
            if (resetType == 3) {
                jsonObject.put("userid", mPhoneNum.getText().toString().trim());
            }
            jsonObject.put("password", mEtPassword.getText().toString().trim());
            jsonObject.put("smsCode", mEtVerifyCode.getText().toString().trim());
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());

            RetrofitClient.getInstance()
                    .getApiService()
                    .forgotPassword(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Type 2 logs in again with the new password and leaves closing to
                            // autoLogin, while type 3 closes at once; the success toast shows in
                            // both cases.
                            if (resetType == 2) {
                                autoLogin(userPhone, mEtPassword.getText().toString().trim());
                            } else {
                                finish();
                            }
                            ToastHelper.showMessage("密码修改成功");
                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin(String mobile, String mPassword) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The login request carries the credentials plus an extra object with the device id
            // from AppUtils, and the channel and version name.
            jsonObject.put("userid", mobile);
            jsonObject.put("password", mPassword);
            JSONObject extrajsonObject = new JSONObject();
            extrajsonObject.put("imeiCode", AppUtils.getUniqueDeviceId(this));
            jsonObject.put("extra", extrajsonObject);
            jsonObject.put("channel", AppUtils.getChannel(this));
            jsonObject.put("appVersion", AppUtils.getVersionName(this));
            String parameters = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .login(parameters)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<LoginEntity>() {
                        @Override
                        public void onSuccess(LoginEntity result) {

                            // The token and fund-password flag are stored only when a token is
                            // present; the screen closes for any non-null result, while a null
                            // result or a failure leaves it open.
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.token)) {
                                    UserSession.UserInfoHolder.setSecondaryToken(result.token);
                                    UserSession.UserInfoHolder.setFundPassword(result.data.hasFundPassword);

                                }
                                UserSession.UserInfoHolder.saveUserInfo(result.memberVo);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int type, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 验证码按钮计时器
     */
    private int countdownSeconds;
    /**
     * The Handler is built while the activity is constructed, so countdownTask runs on that same
     * thread and may update the button.
     */
    private Handler countdownHandler = new Handler();
    private final Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Each tick lowers the counter and reposts itself a second later: from 60 the text
            // runs 59s down to 1s, and the next tick, seeing 1, restores the button. A value of 0,
            // set by a failed send, stops it at once.
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                mObtainVerifyCodeTV.setEnabled(true);
                mObtainVerifyCodeTV.setText("重新获取");
            } else {
                countdownSeconds--;
                mObtainVerifyCodeTV.setText(String.format("%ds", countdownSeconds));
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the analytics library records the periods when this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        countdownHandler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FrameLayout.LayoutParams mPieChartView = new FrameLayout.LayoutParams(mTvTitlePwd.getWidth(), ClickUtils.dp2px(this, 6.0F));
            mPieChartView.gravity = Gravity.BOTTOM;
        }
    }

}
