package com.kx.taojin.ui.usercenter;

import android.Manifest;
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
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.AppState;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.WebActivity;
import com.kx.taojin.ui.home.HomeBottomTab;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.ScrollRelativeLayout;
import com.qiyukf.unicorn.api.UICustomization;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import static com.kx.taojin.util.UserSession.UserInfoHolder.headIcon;
import static com.kx.taojin.util.UserSession.UserInfoHolder.saveUserInfo;
import static com.kx.taojin.util.UserSession.UserInfoHolder.setFundPassword;
import static com.kx.taojin.util.UserSession.UserInfoHolder.setPassword;
import static com.kx.taojin.util.UserSession.UserInfoHolder.setSecondaryToken;

/**
 * 用户注册
 */
public class RegisterFragmentDialog extends CommonFragment {
    @BindView(R.id.edit_mobile)
    ClearAbleEditText fEditMobile;
    @BindView(R.id.edit_code)
    EditText fEditCode;
    @BindView(R.id.test_sendVoice)
    TextView fTestSendVoice;
    @BindView(R.id.edit_password)
    EditText fEditPassword;
    @BindView(R.id.checkbox_textview_hide_show)
    CheckBox mCheckBoxTextViewHideShow;
    @BindView(R.id.cb_agreement)
    CheckBox fCbAgreement;
    @BindView(R.id.tv_agreement)
    TextView fTvAgreement;
    @BindView(R.id.tv_service)
    TextView fTvService;
    @BindView(R.id.view)
    View fView;
    @BindView(R.id.layout_online_service)
    LinearLayout fLayoutOnlineService;
    @BindView(R.id.root)
    ScrollRelativeLayout fRoot;
    @BindView(R.id.btn_next)
    ToggleEnableButton mBtnNext;

    private View rootView;

    private Handler countdownHandler = new Handler();
    private int countdownSeconds;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                fTestSendVoice.setEnabled(true);
                fTestSendVoice.setText("");
            } else {
                countdownSeconds = countdownSeconds - 1;
                fTestSendVoice.setText(countdownSeconds + "");
                countdownHandler.postDelayed(this, 1000);
            }

        }
    };
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_register,null);
            ButterKnife.bind(this,rootView);
            removeLoadingPage();
            createLoadingPage();
        }
        return rootView;
    }
    private void removeLoadingPage() {
        mBtnNext.addRule(fEditMobile, "")
                .addRule(fEditCode, "[0-9]{6}")
                .addRule(fEditPassword, "[0-9]{6}");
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
        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示成明文
                    fEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    fEditPassword.setSelection(fEditPassword.getText().toString().trim().length());

                } else {
                    //显示暗文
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
    }

    private void createLoadingPage() {

    }

    @OnClick({R.id.layout_online_service, R.id.btn_next, R.id.test_sendVoice, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitRegister();//用户注册
                break;
            case R.id.test_sendVoice:
                //发送手机验证码
                String phone = fEditMobile.getText().toString().trim();
                if (!AppUtils.isPhoneNumber(phone)) {
                    ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                    break;
                }
                checkMobileRegistered(phone);
                break;
            case R.id.tv_agreement:
                //打开用户服务协议
                WebActivity.start(getActivity(), WebUrls.getUserAgreementUrl(), "");
                break;
            case R.id.layout_online_service:
                //在线客服
                AppUtils.openCustomerService(getActivity());
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String mobile = fEditMobile.getText().toString().trim();
        String smsCode = fEditCode.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastHelper.showMessage("");
            return;
        }
        if (smsCode.length() < 6) {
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

        registerUser(mobile, smsCode, password, "1668", "" + mobile.substring(mobile.length() - 3, (mobile.length() - 1)));

    }

    public void checkMobileRegistered(final String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mobile);
            jsonObject.put("invitecode", "1668");
            String jsonStr = jsonObject.toString();
            String encryptData = RequestEncryptor.encrypt(jsonStr);
            RetrofitClient.getInstance().getApiService().isRegister(encryptData)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                Boolean isReg = Boolean.parseBoolean(result);
                                if (isReg) {
                                    ToastHelper.showMessage("");
                                    return;
                                }
                                sendSmsCode(mobile);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void sendSmsCode(String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", value);
            jsonObject.put("type", "1");
            String jsonStr = jsonObject.toString();
            String encryptData = RequestEncryptor.encrypt(jsonStr);
            RetrofitClient.getInstance().getApiService().sendSmsCode(encryptData)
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
                        public void onFailure(int code, String message) {
                            ToastHelper.showMessage(message);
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
     * 用户注册
     */
    public void registerUser(final String mobile, String smsCode, final String password, String inviteCode, String userName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mobile);
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("password", password);
            jsonObject.put("invitecode", inviteCode);
            jsonObject.put("username", userName);
            jsonObject.put("channel", AppUtils.getChannel(getActivity()));
            jsonObject.put("appVersion", AppUtils.getVersionName(getActivity()));
            String uniqueDeviceId = AppUtils.getUniqueDeviceId(getActivity());
            jsonObject.put("deviceIdCode", obfuscateDeviceId(uniqueDeviceId));
            if(hasPhonePermission()){
                String deviceId = AppUtils.getDeviceId(getActivity());
                jsonObject.put("imeiCode", obfuscateDeviceId(deviceId));
            }
            String jsonStr = jsonObject.toString();
            String encryptData = RequestEncryptor.encrypt(jsonStr);
            RetrofitClient.getInstance().getApiService().register(encryptData)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            loginAfterRegister(mobile, password);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE};
    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(getActivity(), phonePermissions);
    }

    public String obfuscateDeviceId(String sourceDeviceId) {
        //0到7之间的随机插入位置
        int generatedRandomIntValue = new Random().nextInt(8);
        //8位随机数字和字母的组合。
        Random random = new Random();
        String randomAlphaNumericString = "";
        for (int i = 0; i < 8; i++) {
            //随机包含字母和数字
            if (random.nextBoolean()) {
                char tempChar = (char) (random.nextInt(26) + 65);
                randomAlphaNumericString += tempChar;
            } else {
                randomAlphaNumericString += String.valueOf(random.nextInt(10));
            }
        }
        //在随机串中插入设备号，末尾附加插入位置
        String mixDeviceId = randomAlphaNumericString.substring(0, generatedRandomIntValue) + sourceDeviceId +
                randomAlphaNumericString.substring(generatedRandomIntValue) + generatedRandomIntValue;
        return mixDeviceId;
    }
    /**
     * 登录
     *
     * @param username 用户名
     * @param password 登录密码
     */
    private void loginAfterRegister(final String username, final String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", username);
            jsonObject.put("password", password);
            JSONObject jsonObjectExtra = new JSONObject();
            jsonObjectExtra.put("imeiCode", AppUtils.getUniqueDeviceId(getActivity()));
            jsonObject.put("extra", jsonObjectExtra);
            jsonObject.put("channel", AppUtils.getChannel(getActivity()));
            jsonObject.put("appVersion", AppUtils.getVersionName(getActivity()));
            String jsonStr = jsonObject.toString();
            String encryptData = RequestEncryptor.encrypt(jsonStr);
            RetrofitClient.getInstance().getApiService().login(encryptData)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<LoginEntity>() {
                        @Override
                        public void onSuccess(LoginEntity result) {
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.token)) {
                                    setSecondaryToken(result.token);
                                }
                                checkRechargeStatus();
                                setPassword(password);
                                ToastHelper.showMessage("");
                                EventTracker.post(38);
                                MarketState.isSoundEnabled = true;
                                setFundPassword(result.data.hasFundPassword);
                                if (result.memberVo != null) {
                                    saveUserInfo(result.memberVo);
                                    JPushManager.getInstance().updateAlias();
                                    SpUtils.saveLocalUserInfo(getActivity(), "local_user_info", result.memberVo);
                                    openActivity(MainActivity.class);
                                    getActivity().finish();
                                }
                                AppState.ysfOptions.uiCustomization = createChatCustomization();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查用户是否有充值记录
     */
    private void checkRechargeStatus() {
        if (AppUtils.isLoggedIn()) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("pageNum", 1);
            jsonObject.put("status", "");
            jsonObject.put("pageSize", 10);
            RetrofitClient.getInstance().getApiService()
                    .getCapitalFlow(RequestEncryptor.encrypt(jsonObject.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<MyCapitalFlowBean>() {
                        @Override
                        public void onSuccess(MyCapitalFlowBean data) {
                            if (data != null && data.getList() != null && data.getList().size() > 0) {//已充值
                                EventTracker.post(6);
                                HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                                SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.alreadyRecharged);
                            } else {
                                EventTracker.post(6);
                                HomeBottomTab.emptyHintView.setVisibility(View.VISIBLE);
                                SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.notRecharged);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            EventTracker.post(6);
                            HomeBottomTab.emptyHintView.setVisibility(View.GONE);
                            SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.notRecharged);
                        }
                    });
        }
    }

    /**
     * 自定义UI
     */
    private UICustomization createChatCustomization() {
        UICustomization uiCustomization = new UICustomization();
        //对消息列表界面的标题栏，消息输入控件区域的背景色进行设置

        uiCustomization.titleBarStyle = 0;
        //设置消息列表界面标题是否居中显示
        uiCustomization.titleCenter = true;
        //对消息列表界面的标题或者客服工作状态提示栏区域的字体颜色进行设置
        uiCustomization.topTipBarBackgroundColor = 0xFFDCF2F5;
        uiCustomization.topTipBarTextColor = 0xFF4E97D9;
        uiCustomization.leftAvatar = "android.resource://" + getActivity().getPackageName() + "";
        if (!TextUtils.isEmpty(headIcon)) {
            uiCustomization.rightAvatar = headIcon;
        }
        uiCustomization.msgItemBackgroundLeft = R.drawable.ic_receive_msg;
        uiCustomization.msgItemBackgroundRight = R.drawable.ic_send_msg;
        uiCustomization.textMsgColorLeft = getResources().getColor(R.color.color_494A4B);
        uiCustomization.textMsgColorRight = getResources().getColor(R.color.color_323232);
        uiCustomization.audioMsgAnimationLeft = R.drawable.my_audio_animation_list_left;
        uiCustomization.audioMsgAnimationRight = R.drawable.my_audio_animation_list_right;
        //设置消息评价按钮区域的提示颜色
        uiCustomization.tipsTextColor = 0xFF76838F;

        uiCustomization.buttonBackgroundColorList = R.color.my_button_color_state_list;
        return uiCustomization;
    }
}
