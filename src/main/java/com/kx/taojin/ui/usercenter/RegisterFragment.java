package com.kx.taojin.ui.usercenter;

import android.Manifest;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.WebActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.home.HomeBottomTab;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.ScrollRelativeLayout;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.qiyukf.unicorn.api.UICustomization;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class RegisterFragment extends CommonFragment {
    @BindView(R.id.edit_mobile)
    ClearAbleEditText fEditMobile;
    @BindView(R.id.edit_code)
    EditText fEditCode;
    @BindView(R.id.edit_password)
    EditText fEditPassword;

    @BindView(R.id.checkBoxTextViewHideShow)
    CheckBox mCheckBoxTextViewHideShow;
    @BindView(R.id.btn_next)
    ToggleEnableButton mBtnNext;

    @BindView(R.id.cb_agreement)
    CheckBox fCbAgreement;

    @BindView(R.id.tv_agreement)
    TextView fTvAgreement;
    @BindView(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;

    @BindView(R.id.test_sendVoice)
    TextView fTestSendVoice;

    @BindView(R.id.layout_online_service)
    LinearLayout fLayoutOnlineService;
    @BindView(R.id.tv_service)
    TextView fTvService;
    @BindView(R.id.root)
    ScrollRelativeLayout fRoot;
    @BindView(R.id.tv_tomain)
    TextView tv_tomain;

    private View rootView;
    private int countdownSeconds;
    private Handler countdownHandler = new Handler();
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                fTestSendVoice.setEnabled(true);
                fTestSendVoice.setText("");
            } else {
                countdownSeconds--;
                fTestSendVoice.setText(countdownSeconds + "");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_register, null);
            ButterKnife.bind(this, rootView);
            setupListeners();
            setupViews();
        }
        return rootView;
    }

    private void setupListeners() {
        mBtnNext.addRule(fEditMobile, "").addRule(fEditCode, "[0-9]{6}").addRule(fEditPassword, "[0-9]{6}");
        fEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fTestSendVoice.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    fEditPassword.setSelection(fEditPassword.getText().toString().trim().length());
                } else {
                    fEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    fEditPassword.setSelection(fEditPassword.getText().toString().trim().length());
                }
            }
        });
        fEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCheckBoxTextViewHideShow.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fCbAgreement.setChecked(true);
        if (getActivity().getClass().getSimpleName().equals("LoginAndRegisterActivity")) {
            tv_tomain.setVisibility(View.VISIBLE);
        } else {
            tv_tomain.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
    }

    @OnClick({R.id.layout_online_service, R.id.btn_next, R.id.tv_tomain, R.id.test_sendVoice, R.id.tv_agreement, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_online_service:
                AppUtils.openCustomerService(getActivity());
                break;
            case R.id.btn_next:
                submit();
                break;
            case R.id.tv_tomain:
                openActivity(MainActivity.class);
                getActivity().finish();
                break;
            case R.id.test_sendVoice:
                String phone = fEditMobile.getText().toString().trim();
                if(AppUtils.isPhoneNumber(phone)){
                    checkMobileRegistered(phone);
                } else {
                    ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                }
                break;
            case R.id.tv_agreement:
                WebActivity.start(getActivity(), WebUrls.getUserAgreementUrl(), "");
                break;

            case R.id.tv_privacy_protocol:
                WebActivity.start(getActivity(), WebUrls.getPrivacyPolicyUrl(), "");
                break;

        }
    }

    private void submit() {
        String phone = fEditMobile.getText().toString().trim();
        String code = fEditCode.getText().toString().trim();
        if (phone.length() != 11) {
            ToastHelper.showMessage("");
            return;
        }
        if (code.length() < 6) {
            ToastHelper.showMessage("");
            return;
        }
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

        register(phone, code, password, "" + phone.substring(phone.length() - 3, phone.length() - 1));
    }

    public void checkMobileRegistered(final String mobile){
        JSONObject object = new JSONObject();
        try{
            object.put("userid",mobile);
            object.put("invitecode","1668");
            String encryptStr = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().isRegister(encryptStr)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if(!TextUtils.isEmpty(result)){
                                boolean hasRegistered = Boolean.parseBoolean(result);
                                if(hasRegistered){
                                    ToastHelper.showMessage("");
                                } else {
                                    //send sms code
                                    sendSmsCode(mobile);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
                        }
                    });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    private void sendSmsCode(String mobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("type", "1");
            String encryptStr = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().sendSmsCode(encryptStr)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            countdownHandler.removeCallbacks(countdownRunnable);
                            countdownSeconds = 60;
                            fTestSendVoice.setEnabled(false);
                            countdownHandler.postDelayed(countdownRunnable, 1000);
                            ToastHelper.showMessage("");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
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

    public void register(final String userId, final String smsCode, final String password, String userName) {
        final JSONObject object = new JSONObject();
        try {
            object.put("userid", userId);
            object.put("smsCode", smsCode);
            object.put("password", password);
            object.put("username", userName);
            object.put("channel", AppUtils.getChannel(getActivity()));
            object.put("appVersion", AppUtils.getVersionName(getActivity()));
            object.put("deviceIdCode", padDeviceId(AppUtils.getUniqueDeviceId(getActivity())));
            if (hasPhoneStatePermission()) {
                object.put("imeiCode", padDeviceId(AppUtils.getDeviceId(getActivity())));
            }
            String encryptStr = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().register(encryptStr)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<Object>() {

                @Override
                public void onSuccess(Object result) {
                    SpUtils.saveBoolean(getActivity(), "is_frist_registered", true);
                    autoLogin(userId, password);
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

    String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    private boolean hasPhoneStatePermission() {
        return EasyPermissions.hasPermissions(getActivity(), requiredPermissions);
    }


    public String padDeviceId(String deviceId) {
        int startIndexOfDeviceId = new Random().nextInt(8);
        Random random = new Random();
        String inputStr = "";
        for (int i = 0; i < 8; i++) {
            boolean isChar = random.nextBoolean();
            if (isChar) {
                char nextChar = (char) (random.nextInt(26) + 'A');
                inputStr += nextChar;
            } else {
                String nextDigit = String.valueOf(random.nextInt(10));
                inputStr += nextDigit;
            }
        }
        inputStr = inputStr.substring(0, startIndexOfDeviceId) + deviceId + inputStr.substring(startIndexOfDeviceId) + startIndexOfDeviceId;
        return inputStr;
    }

    private void autoLogin(final String userId, final String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userId);
            object.put("password", password);
            JSONObject extraObj = new JSONObject();
            extraObj.put("imeiCode", AppUtils.getUniqueDeviceId(getActivity()));
            object.put("extra", extraObj);
            object.put("channel", AppUtils.getChannel(getActivity()));
            object.put("appVersion", AppUtils.getVersionName(getActivity()));
            String encryptStr = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().login(encryptStr)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<LoginEntity>() {

                @Override
                public void onSuccess(LoginEntity result) {
                    if (result != null) {
                        if (!TextUtils.isEmpty(result.token)) {
                            UserSession.UserInfoHolder.setSecondaryToken(result.token);
                        }
                        checkRechargeStatus();
                        UserSession.UserInfoHolder.setPassword(password);
                        ToastHelper.showMessage("");
                        MarketState.isSoundEnabled = true;
                        UserSession.UserInfoHolder.setFundPassword(result.data.hasFundPassword);

                        if (result.memberVo != null) {
                            SpUtils.saveString(ApplicationEntrance.getInstance(), "user_create_time", result.memberVo.createTime);
                            UserSession.UserInfoHolder.saveUserInfo(result.memberVo);
                            JPushManager.getInstance().updateAlias();
                            SpUtils.saveLocalUserInfo(getActivity(), "local_user_info", result.memberVo);
                            openActivity(MainActivity.class);
                            EventTracker.post(38);
                            if (getActivity() instanceof LoginAndRegisterActivity) {
                                getActivity().finish();
                            } else {
                                ((LoginRegisterDialog) getParentFragment()).dismiss();
                            }
                        }
                        AppState.ysfOptions.uiCustomization = buildUICustomization();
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

    /**
     * 查询充值状态
     */
    private void checkRechargeStatus() {
        if (AppUtils.isLoggedIn()) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("pageNum", 1);
            jsonObject.put("status", "");
            jsonObject.put("pageSize", 10);
            RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encrypt(jsonObject.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<MyCapitalFlowBean>() {
                        @Override
                        public void onSuccess(MyCapitalFlowBean result) {
                            if (result != null && result.getList() != null && result.getList().size() > 0) {
                                EventTracker.post(6);
                                HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_recharge", MarketState.alreadyRecharged);
                            } else {
                                EventTracker.post(6);
                                HomeBottomTab.emptyHintView.setVisibility(View.VISIBLE);
                                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_recharge", MarketState.notRecharged);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            EventTracker.post(6);
                            HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                            SpUtils.saveString(ApplicationEntrance.getInstance(), "is_recharge", MarketState.notRecharged);
                        }
                    });
        }

    }

    private UICustomization buildUICustomization() {
        UICustomization customization = new UICustomization();
        //标题栏风格
        customization.titleBarStyle = 0;
        customization.titleCenter = true;
        //顶部以及提示区域背景颜色
        customization.topTipBarBackgroundColor = 0xffdcf2f5;
        //顶部以及提示区域文字颜色
        customization.topTipBarTextColor = 0xff4e97d9;
        //左边头像
        customization.leftAvatar = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getActivity().getPackageName() + "";
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
            customization.rightAvatar = UserSession.UserInfoHolder.headIcon;
        }

        //聊天气泡
        //左边聊天气泡背景
        customization.msgItemBackgroundLeft = R.drawable.ic_receive_msg;
        //右边聊天气泡背景
        customization.msgItemBackgroundRight = R.drawable.ic_send_msg;
        //左边聊天文字颜色
        customization.textMsgColorLeft = getResources().getColor(R.color.color_494A4B);
        //右边聊天文字颜色
        customization.textMsgColorRight = getResources().getColor(R.color.color_323232);

        //音频播放动画
        //左边音频播放动画
        customization.audioMsgAnimationLeft = R.drawable.my_audio_animation_list_left;
        //右边音频播放动画
        customization.audioMsgAnimationRight = R.drawable.my_audio_animation_list_right;

        //提示消息的文字颜色
        customization.tipsTextColor = 0xff76838f;
        //按钮背景色
        customization.buttonBackgroundColorList = R.color.my_button_color_state_list;
        return customization;
    }
}
