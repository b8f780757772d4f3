/*
 * Logs a user in with a mobile number and password, either inside LoginAndRegisterActivity or as a
 * child of a LoginRegisterDialog. onCreateView inflates and binds the views once, and
 * removeLoadingPage sets the button rules, the show/hide password toggle and the go-to-main link.
 * A next-button click passes createLoadingPage's input checks and then calls login, which posts an
 * encrypted JSON body. On success it stores the token, fund-password flag, profile and password in
 * UserSession and shared preferences, starts a recharge-status lookup, opens MainActivity and
 * closes the host. The customer-service chat styling is then rebuilt.
 */
package com.kx.taojin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.ResetPwdActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.qiyukf.unicorn.api.UICustomization;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：登录
 */

public class LoginFragment extends CommonFragment {

    /**
     * Cached so the layout is inflated and bound by ButterKnife only once per fragment instance.
     */
    private View rootView;

    @BindView(R.id.f_et_user_mobile_numbers)
    ClearAbleEditText fEditMobile;

    @BindView(R.id.txt_lost_password)
    TextView fTxtLostPassword;

    @BindView(R.id.btn_next)
    ToggleEnableButton mBtnNext;

    @BindView(R.id.f_et_pass_word)
    EditText mEdtPassWord;

    @BindView(R.id.iv_hide)
    CheckBox mCheckBoxTextViewHideShow;

    @BindView(R.id.tv_service)
    TextView fTvService;

    @BindView(R.id.tv_tomain)
    TextView tv_tomain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_login, null);
            ButterKnife.bind(this, rootView);
            removeLoadingPage();
        }

        return rootView;
    }

    private void removeLoadingPage() {

        // Registers regex rules on the next button: the mobile field against 1 followed by ten
        // digits, and the password field against six digits.
        mBtnNext.addRule(fEditMobile, "^1\\d{10}")
                .addRule(mEdtPassWord, "[0-9]{6}");

        // The password starts masked; the checkbox listener below switches between masked and
        // plain text.
        mEdtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mCheckBoxTextViewHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows plain text and unchecked masks it; both branches move the cursor
                // to the end. The index is the trimmed length, so with "123 " the cursor lands at
                // 3.
                if (b) {
                    // 显示为普通效果
                    mEdtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 将光标移动到最后
                    mEdtPassWord.setSelection(mEdtPassWord.getText().toString().trim().length());
                } else {
                    // 设置为不可见效果
                    mEdtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // 将光标移动到最后
                    mEdtPassWord.setSelection(mEdtPassWord.getText().toString().trim().length());
                }
            }
        });

        mEdtPassWord.addTextChangedListener(new TextWatcher() {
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
        // The host activity is matched by its simple class name; the go-to-main link shows only
        // directly in LoginAndRegisterActivity and stays hidden when hosted elsewhere.
        if (getActivity().getClass().getSimpleName().equals("LoginAndRegisterActivity")) {
            tv_tomain.setVisibility(View.VISIBLE);
        } else {
            tv_tomain.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.btn_next, R.id.txt_lost_password, R.id.layout_online_service, R.id.tv_tomain})
    public void onViewClicked(View view) {
        // ClickUtils.isFastClick drops rapid repeat taps, so a double tap does not send two login
        // requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_online_service:
                AppUtils.openCustomerService(getActivity());
                break;
            case R.id.txt_lost_password:
                Intent intent = new Intent();
                // Passes reset_pwd with value 3 to ResetPwdActivity, which reads it.
                intent.putExtra("reset_pwd", 3);
                intent.setClass(getActivity(), ResetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_next:
                createLoadingPage();
                break;
            case R.id.tv_tomain:
                openActivity(MainActivity.class);
                // Finishing the host keeps Back from returning to the login screen.
                getActivity().finish();
                break;
        }
    }

    private void createLoadingPage() {
        String fMobile = fEditMobile.getText().toString().trim();
        // Only the length is checked here: the trimmed mobile must be exactly 11 characters.
        if (fMobile.length() != 11) {
            ToastHelper.showMessage("请输入正确格式的手机号码");
            return;
        }
        // The password is taken untrimmed and sent as typed; only an empty one is rejected.
        String fPassWord = mEdtPassWord.getText().toString();
        if (TextUtils.isEmpty(fPassWord)) {
            ToastHelper.showMessage("请设置密码");
            return;
        }
        login(fMobile, fPassWord);
    }

    private void login(final String userid, final String password) {
        // Body: userid, password, an extra object with the device id under imeiCode, channel and
        // appVersion. The whole string is encrypted with RequestEncryptor.encrypt. If any org.json
        // put throws JSONException, the catch only prints it and no request is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userid);
            jsonObject.put("password", password);

            JSONObject extra = new JSONObject();
            extra.put("imeiCode", AppUtils.getUniqueDeviceId(getActivity()));
            jsonObject.put("extra", extra);

            jsonObject.put("channel", AppUtils.getChannel(getActivity()));
            jsonObject.put("appVersion", AppUtils.getVersionName(getActivity()));
            String encryptedParam = RequestEncryptor.encrypt(jsonObject.toString());
            RetrofitClient.getInstance().getApiService().login(encryptedParam).compose(RxSchedulers.<LoginEntity>applySchedulers()).subscribe(new ApiSubscriber<LoginEntity>() {


                @Override
                public void onSuccess(LoginEntity value) {
                    // A null response does nothing, not even a toast.
                    if (value != null) {
                        int hasFundPassword;
                        // The token is stored only when non-empty. The fund-password flag is 1
                        // when memberVo.fundPassword is non-empty and 0 otherwise, kept both in
                        // the session and under fund_password in preferences, alongside the
                        // registration time under user_create_time.
                        if (!TextUtils.isEmpty(value.token)) {
                            UserSession.UserInfoHolder.setSecondaryToken(value.token);
                            if (value.memberVo != null) {
                                hasFundPassword = TextUtils.isEmpty(value.memberVo.fundPassword) ? 0 : 1;
                                UserSession.UserInfoHolder.setFundPassword(hasFundPassword);
                                SpUtils.saveInt(ApplicationEntrance.getContext(), "fund_password", hasFundPassword);
                                SpUtils.saveString(ApplicationEntrance.getContext(), "user_create_time", value.memberVo.createTime); // 将用户注册时间保存到sp中
                            }
                        }

                        // Called after the token is stored; it sends its query only when
                        // AppUtils.isLoggedIn returns true.
                        saveRechargeFlag(); // 保存用户充值状态到SP

                        UserSession.UserInfoHolder.setPassword(password);
                        ToastHelper.showMessage("登录成功");
                        // Profile saving, push alias update and navigation happen only when
                        // memberVo is present; otherwise the user stays on this screen after the
                        // success toast.
                        if (value.memberVo != null) {
                            UserSession.UserInfoHolder.saveUserInfo(value.memberVo);
                            JPushManager.getInstance().updateAlias();
                            SpUtils.saveLocalUserInfo(getActivity(), "local_user_info", value.memberVo);
                            openActivity(MainActivity.class);
                            String classname = getActivity().getClass().getSimpleName();
                            EventTracker.post(38); //登录
                            // In LoginAndRegisterActivity the activity is finished; in any other
                            // host the parent fragment is cast to LoginRegisterDialog and
                            // dismissed, so this fragment must be that dialog's child.
                            if (classname.equals("LoginAndRegisterActivity")) {
                                getActivity().finish();
                            } else {
                                LoginRegisterDialog loginRegisterDialog = (LoginRegisterDialog) getParentFragment();
                                loginRegisterDialog.dismiss();
                            }
                        }
                        // 设置客服聊天界面样式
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

    // 查询用户充值状态
    private void saveRechargeFlag() {
        // Asks for the first page of up to 5 capital-flow records with status R; one or more
        // records counts as recharged.
        if (AppUtils.isLoggedIn()) {
            com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
            obj.put("pageNum", 1);
            obj.put("status", "R");
            obj.put("pageSize", 5);
            RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encrypt(obj.toString())).compose(RxSchedulers.<MyCapitalFlowBean>applySchedulers())
                    .subscribe(new ApiSubscriber<MyCapitalFlowBean>() {
                        @Override
                        public void onSuccess(MyCapitalFlowBean value) {
                            // A non-empty list stores alreadyRecharged under is_recharge; a null
                            // or empty result, or any failure, stores notRecharged.
                            if (value != null && value.getList() != null
                                    && value.getList().size() > 0
                                    ) {
                                SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.alreadyRecharged);
                            } else {
                                SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.notRecharged);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            SpUtils.saveString(ApplicationEntrance.getContext(), "is_recharge", MarketState.notRecharged);
                        }
                    });
        }
    }

    /**
     * Builds the chat screen styling field by field: title bar, tip bar colors, avatars, bubble
     * backgrounds, text colors, audio animations and button colors. It uses getActivity and
     * getResources, so it must run while the fragment is attached.
     */
    private UICustomization buildUICustomization() {

        UICustomization uiCustomization = new UICustomization();

        // 标题栏
        uiCustomization.titleBarStyle = 0; // 主题风格
        uiCustomization.titleCenter = true; // 标题居中

        // 通知栏
        uiCustomization.topTipBarBackgroundColor = 0xffdcf2f5;
        uiCustomization.topTipBarTextColor = 0xff4e97d9;

        // 自定义左侧头像
        uiCustomization.leftAvatar = "android.resource://" + getActivity().getPackageName() + "/2130837795";
        // The right avatar is set only when the session has a head icon; otherwise the
        // customization leaves it unset.
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {

            // 自定义用户头像
            uiCustomization.rightAvatar = UserSession.UserInfoHolder.headIcon;
        }

        // 用户聊天消息气泡背景
        uiCustomization.msgItemBackgroundLeft = R.drawable.ic_receive_msg;
        uiCustomization.msgItemBackgroundRight = R.drawable.ic_send_msg;

        // 用户聊天文字颜色
        uiCustomization.textMsgColorLeft = getResources().getColor(R.color.color_494A4B);
        uiCustomization.textMsgColorRight = getResources().getColor(R.color.color_323232);

        // 声音播放动画
        uiCustomization.audioMsgAnimationLeft = R.drawable.my_audio_animation_list_left;
        uiCustomization.audioMsgAnimationRight = R.drawable.my_audio_animation_list_right;

        // 其他
        uiCustomization.tipsTextColor = 0xff76838f;
        uiCustomization.buttonBackgroundColorList = R.color.my_button_color_state_list;
        return uiCustomization;
    }

}
