package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.WithdrawBackBean;
import com.kx.taojin.entity.WithdrawInfoBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;

import butterknife.ButterKnife;

/**
 * 提现：可提余额、提现金额、资金密码、短信验证码和到账银行卡
 */
public class WithdrawActivity extends BaseActivity {

    EditText mEtMoney;
    EditText mPwd;
    EditText mVerify;
    TextView mObtainVerifyCdTV;
    TitleBar mTitleBar;
    TextView mAvailableAmount;
    TextView mFullCashWithdrawal;
    TextView tvRechargeMoney;
    RelativeLayout relHavedBankcard;
    TextView txtBankCardNum;
    TextView mTransactionPassword;
    ImageView mUntyingBack;
    TextView txtFeeDescription;
    Button rechargeBtn;
    TextView addBankCradTv;
    TextView pwdTipTv;
    View resetMoneyV;
    ViewGroup setPswLayout;
    View arrowIcon;
    EditText bankCardEt;

    private WithdrawInfoBean info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        mFullCashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    mEtMoney.setText(String.valueOf(info.getCanWithdrawBalance()));
                }
            }
        });
        resetMoneyV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtMoney.setText("");
            }
        });
        mObtainVerifyCdTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {
        RetrofitClient.getInstance().getApiService().getWithdrawalPage()
                .compose(RxSchedulers.<WithdrawInfoBean>applySchedulers())
                .subscribe(new ApiSubscriber<WithdrawInfoBean>() {
                    @Override
                    public void onSuccess(WithdrawInfoBean bean) {
                        info = bean;
                        mAvailableAmount.setText(String.valueOf(bean.getCanWithdrawBalance()));
                        boolean hasCard = !TextUtils.isEmpty(bean.getBankCard());
                        relHavedBankcard.setVisibility(hasCard ? View.VISIBLE : View.GONE);
                        addBankCradTv.setVisibility(hasCard ? View.GONE : View.VISIBLE);
                        if (hasCard) {
                            String card = bean.getBankCard();
                            txtBankCardNum.setText("**** **** **** " + card.substring(Math.max(0, card.length() - 4)));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastHelper.showMessage(message);
                    }
                });
    }

    private void sendVerifyCode() {
        if (info == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("mobile", info.getMobile());
        object.put("type", 3);
        RetrofitClient.getInstance().getApiService().sendSmsByMobile(RequestEncryptor.encrypt(object.toString()))
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastHelper.showMessage("验证码已发送");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastHelper.showMessage(message);
                    }
                });
    }

    private void withdraw() {
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastHelper.showMessage("请输入提现金额");
            return;
        }
        JSONObject object = new JSONObject();
        object.put("amount", money);
        object.put("fundPassword", mPwd.getText().toString().trim());
        object.put("smsCode", mVerify.getText().toString().trim());
        RetrofitClient.getInstance().getApiService().cashWithdraw(RequestEncryptor.encrypt(object.toString()))
                .compose(RxSchedulers.<WithdrawBackBean>applySchedulers())
                .subscribe(new ApiSubscriber<WithdrawBackBean>() {
                    @Override
                    public void onSuccess(WithdrawBackBean result) {
                        ToastHelper.showMessage("提现申请已提交");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastHelper.showMessage(message);
                    }
                });
    }
}
