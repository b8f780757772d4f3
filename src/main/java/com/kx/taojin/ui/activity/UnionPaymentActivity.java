/*
 * Runs a bank-card recharge screen where the amount and a card record arrive as intent extras, are
 * shown in labels, and feed three encrypted requests. The verification-code request returns an
 * order number that both the resend request and the final confirmation reuse, so the other two
 * carry a real order number only after that first request has succeeded. A Handler-driven
 * countdown disables the code button for about 60 seconds after each successful send and is
 * cleared on failure. After the first layout, the top notice label is rewrapped by hand to fit its
 * width.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.QueryBankInfoBean;
import com.kx.taojin.entity.UnionPayment;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONObject;

/**
 * 银联支付
 */
public class UnionPaymentActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.tv_bank_card)
    TextView mBankCard;
    @BindView(R.id.tv_phine)
    TextView mPhine;
    @BindView(R.id.tv_get_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.id_determine_recharge)
    TextView mDetermineRecharge;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.iv_untying_back)
    ImageView mUntyingBack;
    @BindView(R.id.tv_tl_title)
    TextView tv_tl_title;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    /**
     * Card record read from the extras; it supplies the account, name, phone and certificate
     * number for the code request.
     */
    private QueryBankInfoBean bankInfo;
    private String rechargeMoney;
    /**
     * Order number returned by the code request; it stays null until that request succeeds, and
     * resend and confirm send it as it is.
     */
    private String orderNum;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, the same one
     * that delivers click events; the countdown runs on it.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the countdown: set to 60 on each successful send and to 0 after a failure.
     */
    private int countdownSeconds;
    private Context context;
    /**
     * Built anew on each confirm click and dismissed by either confirm callback.
     */
    private ZLoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_payment);
        ButterKnife.bind(this);
        context = this;
        // Fills the labels from the extras first, then wires every listener.
        createLoadingPage();
        removeLoadingPage();
    }

    /**
     * Attaches the click and text listeners and schedules the one-time rewrap of the notice label;
     * it is called once, from onCreate.
     */
    private void removeLoadingPage() {
        mGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses between a resend for the existing order and a new code request, based on
                // the label's current text, which the failure callbacks and the end of the
                // countdown both reset.
                if ("".equals(mGetVerificationCode.getText())) {
                    resendVerifyCode();
                } else {
                    requestVerifyCode();
                }
            }
        });
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm stays enabled only while the code field holds a non-blank value, so
                // whitespace alone keeps it disabled.
                if (editable.toString().trim().length() > 0) {
                    mDetermineRecharge.setEnabled(true);
                } else {
                    mDetermineRecharge.setEnabled(false);
                }
            }
        });
        mDetermineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request so that it covers the whole round trip;
                // both response callbacks dismiss it.
                loadingDialog = new ZLoadingDialog(UnionPaymentActivity.this);
                loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                        .setLoadingColor(Color.BLACK)
                        .setCanceledOnTouchOutside(false)
                        .setHintText("Loading...")
                        .show();
                submitRecharge();
            }
        });
        mUntyingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unbind dialog opens only once a card number has been filled into the label.
                if (!mBankCard.getText().toString().equals(null) && !"".equals(mBankCard.getText().toString())) {
                    DialogUtils.showExemptionServiceDialog(UnionPaymentActivity.this);
                }
            }
        });
        tv_tl_title.setText("充值时间：周二至周五6:00-次日3:30，周六至周一8:00-次日3:30");
        // 布局完成后按控件宽度手动换行
        tv_tl_title.getViewTreeObserver().addOnGlobalLayoutListener(new TextWrapLayoutListener());

        // 联系客服
        mTitleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openCustomerService(UnionPaymentActivity.this);
            }
        });

        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Runs after a layout pass, when the label has a real width, and unregisters itself first
     * because setText below causes another layout and would otherwise trigger a rewrap on every
     * later layout.
     */
    private class TextWrapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override

        public void onGlobalLayout() {
            tv_tl_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String result = wrapTextToWidth(tv_tl_title);
            // An empty result, which comes from empty label text, leaves the label untouched.
            if (!TextUtils.isEmpty(result)) {
                tv_tl_title.setText(result);
            }
        }
    }

    /**
     * Inserts newlines so each line fits the padded inner width, measuring one character at a time
     * with the label's own paint. Example: inner width 100 and each character 30 wide; "ABCDE"
     * measures 150, so A, B and C fill 90, D would reach 120 and gets a newline before it, then D
     * and E restart at 30 and 60, giving "ABC\nDE".
     */
    private String wrapTextToWidth(TextView tv_tl_title) {

        String text = tv_tl_title.getText().toString();
        Paint mTextPaint = tv_tl_title.getPaint();
        float mLayoutWidth = tv_tl_title.getWidth() - tv_tl_title.getPaddingLeft() - tv_tl_title.getPaddingRight();
        // Carriage returns are dropped so that only existing newlines split the text, and each
        // piece is wrapped on its own.
        String[] lines = text.replaceAll("\r", "").split("\n");
        StringBuilder lineTxts = new StringBuilder();
        for (String lineStr : lines) {
            float lineWidth = mTextPaint.measureText(lineStr);
            // A line that already fits is copied whole, without per-character measuring.
            if (lineWidth <= mLayoutWidth) {
                lineTxts.append(lineStr);
            } else {
                float width = 0;
                for (int charCount = 0; charCount != lineStr.length(); charCount++) {
                    char c = lineStr.charAt(charCount);
                    lineWidth = mTextPaint.measureText(String.valueOf(c));
                    width += lineWidth;
                    // A character that starts a line stays on it even when wider than the view.
                    if (width <= mLayoutWidth || width == lineWidth) {    // 一行未全
                        lineTxts.append(c);
                    } else {
                        lineTxts.append("\n");
                        // Stepping back makes the loop retry the same character at the start of
                        // the new line instead of skipping it.
                        --charCount;
                        width = 0;
                    }
                }
            }
            // Every source line gets a newline here, restoring the break that split removed.
            lineTxts.append("\n");
        }
        // The trailing newline after the last line is removed unless the original text ended with
        // one, so empty text becomes an empty string.
        if (!text.endsWith("\n")) {
            lineTxts.deleteCharAt(lineTxts.length() - 1);
        }
        return lineTxts.toString();
    }


    /**
     * Reads the amount and the card record from the intent extras and shows the amount, card
     * account and phone; the extras bundle must be present.
     */
    private void createLoadingPage() {
        Bundle extras = getIntent().getExtras();
        rechargeMoney = extras.getString("RechargeMoney");
        bankInfo = (QueryBankInfoBean) extras.getSerializable("QueryBankInfoBean");
        // Labels are filled only when a card record was passed, and in that case the amount is
        // skipped as well.
        if (bankInfo != null && !"".equals(bankInfo)) {
            mMoney.setText(rechargeMoney);
            mBankCard.setText(bankInfo.getBankAccount());
            mPhine.setText(bankInfo.getPhone());
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Puts the amount and the card holder's account, name, phone and certificate number into
        // one JSON body, which RequestEncryptor encrypts before it goes to the API.
        JSONObject body = new JSONObject();
        try {
            body.put("amount", rechargeMoney);
            body.put("bankAccount", bankInfo.getBankAccount());
            body.put("name", bankInfo.getName());
            body.put("phone", bankInfo.getPhone());
            body.put("certNo", bankInfo.getCertNo());
            RetrofitClient.getInstance().getApiService().getSigeUnionPayment(RequestEncryptor.encrypt(body.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<UnionPayment>() {
                        @Override
                        public void onSuccess(UnionPayment data) {
                            if (!"".equals(data) && data != null) {
                                // Kept for the resend and confirm requests.
                                orderNum = data.getOrderNum();
                                // Any pending tick is removed before the restart, so only one
                                // countdown chain is posted at a time.
                                handler.removeCallbacks(countdownTask);
                                countdownSeconds = 60;
                                mGetVerificationCode.setEnabled(false);
                                handler.postDelayed(countdownTask, 1000);
                                ToastHelper.showMessage("");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ToastHelper.showMessage(msg);
                            // Failure re-enables the button and zeroes the counter, so a new
                            // attempt is possible at once.
                            mGetVerificationCode.setEnabled(true);
                            mGetVerificationCode.setText("");
                            handler.removeCallbacks(countdownTask);
                            countdownSeconds = 0;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新发送验证码
     */
    private void resendVerifyCode() {
        // Resends for the order number from the last successful code request and, on success,
        // restarts the same 60-second countdown.
        JSONObject body = new JSONObject();
        try {
            body.put("orderNum", orderNum);
            RetrofitClient.getInstance().getApiService().resendUnionPayment(RequestEncryptor.encrypt(body.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<UnionPayment>() {
                        @Override
                        public void onSuccess(UnionPayment data) {
                            if (!"".equals(data) || data != null) {
                                handler.removeCallbacks(countdownTask);
                                countdownSeconds = 60;
                                mGetVerificationCode.setEnabled(false);
                                handler.postDelayed(countdownTask, 1000);
                                ToastHelper.showMessage("");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ToastHelper.showMessage(msg);
                            mGetVerificationCode.setEnabled(true);
                            mGetVerificationCode.setText("");
                            handler.removeCallbacks(countdownTask);
                            countdownSeconds = 0;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认充值
     */
    private void submitRecharge() {
        // Trimmed so that a code made only of spaces counts as empty.
        String code = mVerificationCode.getText().toString().trim();
        if ("".equals(code) || code == null) {
            ToastHelper.showMessage("");
        } else {
            JSONObject body = new JSONObject();
            try {
                // The confirmation carries the order number, the typed code and the amount shown
                // on this screen.
                body.put("orderNum", orderNum);
                body.put("verifyCode", code);
                body.put("amount", rechargeMoney);
                RetrofitClient.getInstance().getApiService().confirmQuickPayment(RequestEncryptor.encrypt(body.toString()))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastHelper.showMessage(data.toString());
                                loadingDialog.dismiss();
                                // A successful confirm moves on to MainActivity; this activity is
                                // not finished here.
                                Intent intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                loadingDialog.dismiss();
                                ToastHelper.showMessage(msg.toString());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ticks once a second on the handler. Starting from 60, the runs at 1 s through 59 s count
     * down to 1, and the run at about 60 s sees 1, re-enables the button and stops posting; a
     * value of 0 stops it immediately too.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds == 0 || countdownSeconds == 1) {
                mGetVerificationCode.setEnabled(true);
                mGetVerificationCode.setText("");
                return;
            }
            --countdownSeconds;
            mGetVerificationCode.setText(String.format("", countdownSeconds));
            handler.postDelayed(this, 1000);
        }
    };
}
