package com.kx.taojin.hide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.entity.WithdrawInfoBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.OderCenterActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.ResetPwdActivity;
import com.kx.taojin.ui.activity.SettingActivity;
import com.kx.taojin.ui.activity.WithdrawActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.usercenter.ProfitLossActivity;
import com.kx.taojin.ui.usercenter.VouchersActivity;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.update.state.UpdateChecker;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserMeFragmentHide extends CommonFragment {
    private View rootView;
    @BindView(R.id.image_setting)
    ImageView imageSetting;
    @BindView(R.id.unme_user_icon)
    ImageView unmeUserIcon;
    @BindView(R.id.unlogin_layout)
    RelativeLayout unloginLayout;
    @BindView(R.id.me_user_icon)
    ImageView meUserIcon;
    @BindView(R.id.txt_login_name)
    TextView txtLoginName;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.txt_Available_Balance)
    TextView txtAvailableBalance;
    @BindView(R.id.vouchers_num)
    TextView vouchersNum;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_money)
    RelativeLayout layoutMoney;
    @BindView(R.id.tv_version_tip)
    TextView mTvVersionTip;
    @BindView(R.id.tv_phone_kefu)
    TextView mPhoneService;
    /**
     * 页面会话ID
     */
    private String pageSessionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_usercenter_hide, null);
            ButterKnife.bind(this, rootView);

            // 我的页面的会话ID：我的页面的打开时间
            pageSessionId = ReportUtils.currentDateTime();

            ReportUtils.reportEventBasic(getActivity(), "",
                    "view", "my_view_frequency", "我的页面的浏览次数",
                    "我的页面的页面浏览事件", pageSessionId, ReportUtils.currentDateTime());

            removeLoadingPage();
        }
        return rootView;
    }

    private void removeLoadingPage() {
        mTvVersionName.setText(ClickUtils.getVersionName(getActivity()));
        AppUtils.setDinTypeface(txtAvailableBalance, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserMeFragment");
        checkVersionUpdate();
        loadUserBalance();
        updateLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserMeFragment");
    }


    private void createLoadingPage() {
        addDisposable(RetrofitClient.getInstance().getApiService().findAuthMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean bean) {
                        Log.e("CertifiedInfoBean----- ", String.valueOf(bean));
                        if (bean != null && !TextUtils.isEmpty(bean.getBankCard())) {
                            if (!TextUtils.isEmpty(bean.getVerStatus()) && bean.getVerStatus().equals("0")) {
                                SpUtils.saveString(getActivity(), "verStatus", bean.getVerStatus());
                                openActivity(CertifiedSuccessActivity.class);
                            } else {
                                SpUtils.removeKey(getActivity(), "verStatus");
                                openActivity(CertifiedActivity.class);
                            }
                        } else {
                            openActivity(CertifiedActivity.class);
                            SpUtils.removeKey(getActivity(), "verStatus");
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("CertifiedInfoBean----- ", message.toString());
                        openActivity(CertifiedActivity.class);
                        SpUtils.removeKey(getActivity(), "verStatus");
                    }
                }));
    }


    private void checkVersionUpdate() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("versionNo", AppUtils.getVersionCode(getContext()));
        jsonObject.put("channelNumber", AppUtils.getChannel(getActivity()));
        String jsonStr = jsonObject.toString();

        addDisposable(RetrofitClient.getInstance().getApiService().getVersionInfo(RequestEncryptor.encrypt(jsonStr))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity entity) {
                        if (entity != null &&
                                entity.v_code > AppUtils.getVersionCode(getContext())) {
                            mTvVersionTip.setVisibility(View.VISIBLE);
                        } else {
                            mTvVersionTip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mTvVersionTip.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * 加载用户余额和优惠券状况
     */
    private void loadUserBalance() {
        if (!AppUtils.isLoggedIn()) return;
        addDisposable(RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean bean) {
                        if (bean != null) {
                            if (bean.balance != null) {
                                UserSession.UserInfoHolder.setBalance((float) bean.balance.balance);
                                TextViewUtils.setTwoDecimalFloat(getContext(), txtAvailableBalance, R.color.color_151519, Float.parseFloat("" + (UserSession.UserInfoHolder.balance)));
                            } else {
                                txtAvailableBalance.setText(" - - - - - -");
                            }
                            if (bean.coupon != null) {
                                if (bean.coupon.size() > 0) {
                                    vouchersNum.setVisibility(View.VISIBLE);
                                    vouchersNum.setText(String.format("", bean.coupon.size()));
                                    UserSession.UserInfoHolder.setCoupons(bean.coupon);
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
                    public void onFailure(int code, String message) {
                        vouchersNum.setVisibility(View.GONE);
                        UserSession.UserInfoHolder.setCoupons((List) null);
                        txtAvailableBalance.setText(" - - - - - -");
                    }
                }));
    }

    private void updateLoginState() {
        if (AppUtils.isLoggedIn()) {
            if (UserSession.UserInfoHolder.coupons != null) {
                vouchersNum.setText(String.format("", UserSession.UserInfoHolder.coupons.size()));
            }
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserSession.UserInfoHolder.nickname)) {
                txtLoginName.setText(UserSession.UserInfoHolder.nickname);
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

    @OnClick({R.id.image_setting, R.id.unlogin_layout, R.id.me_user_icon, R.id.login_layout, R.id.tv_about_us,
            R.id.img_recharge, R.id.img_withdraw, R.id.ll_assets, R.id.tv_phone_kefu,
            R.id.ll_Vouchers, R.id.tv_identity, R.id.ly_check_version, R.id.ly_online_service,
            R.id.tv_message, R.id.tv_oder})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image_setting:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openActivity(SettingActivity.class);
                    }
                });
                break;
            case R.id.unlogin_layout:
                openActivity(LoginAndRegisterActivity.class);
                break;
            case R.id.tv_about_us:
                AppUtils.openUrl(getContext(), WebUrls.getAboutUrl());
                break;
            case R.id.img_recharge:
                // 用户点击了充值按钮
                ReportUtils.reportEventBasic(getActivity(), "",
                        "click", "my_click_recharge", "用户点击充值按钮时",
                        "充值按钮的单击事件", pageSessionId, ReportUtils.currentDateTime());

                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putString("to_recharge", "from_myself");
                        openActivity(RechargeActivity.class, bundle);
                    }
                });
                break;
            case R.id.img_withdraw:
                AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        checkWithdraw();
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
                        openActivity(VouchersActivity.class);
                    }
                });
                break;
            case R.id.ly_online_service:
                AppUtils.openCustomerService(getContext());
                break;
            case R.id.tv_identity:
                AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        createLoadingPage();
                    }
                });
                break;
            case R.id.tv_message:
                openActivity(MessageCenterActivity.class);
                break;
            case R.id.tv_oder:
                AppUtils.checkLogin(getActivity(), new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        openActivity(OderCenterActivity.class);
                    }
                });
                break;
            case R.id.tv_phone_kefu:
                DialogUtils.showTelephoneServiceDialog(getActivity());
                break;
            case R.id.ly_check_version:
                showUpdateDialog();
                break;
        }
    }

    /**
     * 检查用户是否绑卡，决定是那个界面
     */
    private void checkWithdraw() {
        RetrofitClient.getInstance().getApiService().getWithdrawal()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<WithdrawInfoBean>() {
                    @Override
                    public void onSuccess(WithdrawInfoBean bean) {
                        if (bean != null) {
                            if (TextUtils.isEmpty(bean.getBankCard())) {
                                openActivity(CertifiedActivity.class);
                            } else {

                                if ("0".equals(bean.getCode())) {
                                    ToastHelper.showMessage("");
                                    Intent intent = new Intent();
                                    intent.putExtra("reset_pwd", 1245);
                                    intent.setClass(getActivity(), ResetPwdActivity.class);
                                    startActivity(intent);
                                } else {
                                    openActivity(WithdrawActivity.class);
                                }
                            }

                        } else {
                            openActivity(CertifiedActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        openActivity(CertifiedActivity.class);
                    }
                });
    }

    /**
     * 显示封装了的更新对话框
     */
    private void showUpdateDialog() {
        UpdateChecker.startCheckUpdate(getActivity(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReportUtils.reportEventBasic(getActivity(), "",
                "view", "my_view_time", "我的页面的停留时长",
                "我的页面的页面浏览事件", pageSessionId, ReportUtils.currentDateTime());
    }
}
