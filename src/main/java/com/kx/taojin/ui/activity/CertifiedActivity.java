/*
 * Runs the real-name and bank-card binding screen. On each resume it fetches the user's
 * certification record, and when only an ID is on file it prefills and locks the name and ID
 * fields. Watchers on the five input fields drive the complete button, bold text, ID-character
 * filtering and the send-code button, and a focus listener on the bank-card field sets
 * bankSupported. Send-code posts an encrypted SMS request and starts a 60-second countdown on the
 * shared handler. Complete checks the inputs in a fixed order, then submitBinding posts an
 * encrypted binding request.
 */
package com.kx.taojin.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.callback.ConfirmTextWatcher;
import com.kx.taojin.entity.BankListBean;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.NetworkUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.idcard.IdCardValidator;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.update.dialog.BankListDialog;
import com.kx.taojin.views.CustomEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CertifiedActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.edit_bankcode)
    EditText editBankcode;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.txt_phonenum)
    EditText txtPhonenum;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.txt_complete)
    TextView txtComplete;
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private Context context;
    public static List<BankListBean> bankList = new ArrayList<>();
    /**
     * Set by removeLoadingPage only when the fetched record has a bank card or an ID card;
     * submitBinding sends its fullname and idCard in place of the typed values whenever they are
     * non-empty.
     */
    private CertifiedInfoBean certifiedInfo;
    private String certificationFlag;
    /**
     * Seconds left on the resend timer: sendSmsCode sets it to 60 on success and 0 on failure, and
     * countdownTask counts it down.
     */
    private int countdownSeconds;
    /**
     * Result of the last bank-card length check (16 to 20 trimmed characters), written by the
     * focus-loss listener and by submitBinding; it is only ever assigned true or false, so the
     * unboxing in submitBinding never meets null.
     */
    private Boolean bankSupported = false;
    /**
     * Created with the activity on the main thread, so countdownTask runs there and may update
     * txtSendCode directly.
     */
    private Handler handler = new Handler();

    @BindView(R.id.tv_supporting_banks)
    TextView mSupportingBanks;


    /**
     * One tick of the resend countdown, reposting itself every second until the counter runs down.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Stops at 1 rather than 0: starting from 60, the ticks show 59s down to 1s, and the
            // tick that finds 1 re-enables the button and shows the retry text without reposting.
            if (countdownSeconds == 0 || countdownSeconds == 1) {

                txtSendCode.setEnabled(true);
                txtSendCode.setText("重新获取");
            } else {
                countdownSeconds--;
                txtSendCode.setText(countdownSeconds + "s");
                // Reposting is what keeps the countdown alive;
                // handler.removeCallbacks(countdownTask) is the only way it stops early.
                handler.postDelayed(this, 1000);

            }

        }
    };


    /**
     * Views must be bound before createLoadingPage, which attaches listeners to every bound field;
     * without the isCertification extra, certificationFlag stays null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified);

        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent.hasExtra("isCertification")) {
            certificationFlag = intent.getStringExtra("isCertification");
        }
        createLoadingPage();

    }


    /**
     * Refetches on every resume, so coming back from another screen refreshes the prefill and the
     * stored verStatus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        removeLoadingPage();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    /**
     * Does nothing unless logged in. A record with a bank card is kept and its verStatus saved to
     * preferences without touching the form. A record with only an ID card is kept, and its name
     * and ID are written into the form and made non-focusable. A record with neither leaves
     * certifiedInfo as it was, and a failed request removes the stored verStatus.
     */
    private void removeLoadingPage() {

        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().findAuthMember()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                        @Override
                        public void onSuccess(CertifiedInfoBean certifiedInfoBean) {

                            if (certifiedInfoBean != null && !TextUtils.isEmpty(certifiedInfoBean.getBankCard())) {
                                certifiedInfo = certifiedInfoBean;
                                SpUtils.saveString(CertifiedActivity.this, "verStatus", certifiedInfoBean.getVerStatus());
                            } else if (certifiedInfoBean != null && !TextUtils.isEmpty(certifiedInfoBean.getIdCard())) {
                                certifiedInfo = certifiedInfoBean;
                                editName.setText(certifiedInfoBean.getFullname());
                                editCard.setText(certifiedInfoBean.getIdCard());
                                editName.setFocusable(false);
                                editCard.setFocusable(false);

                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            SpUtils.removeKey(CertifiedActivity.this, "verStatus");
                        }
                    });
        }
    }

    /**
     * Only wires listeners and filters onto the bound views; it loads nothing, and it must run
     * after ButterKnife.bind.
     */
    private void createLoadingPage() {
        mTitleBar.getRightImageView().setOnClickListener(v -> AppUtils.openCustomerService(CertifiedActivity.this));
        mTitleBar.getLeftImageView().setOnClickListener(v -> finish());
        //完成按钮
        txtPhonenum.addTextChangedListener(new ConfirmTextWatcher(txtComplete, txtPhonenum, new EditText[]{editCard, editCode, editName, editBankcode}));
        // Each field gets a ConfirmTextWatcher holding txtComplete, the field itself and the other
        // four fields, so a change in any one of them reaches txtComplete; editName uses a
        // different constructor with a leading 0.
        editCard.addTextChangedListener(new ConfirmTextWatcher(txtComplete, editCard, new EditText[]{editCode, editName, editBankcode, txtPhonenum}));
        editCode.addTextChangedListener(new ConfirmTextWatcher(txtComplete, editCode, new EditText[]{editCard, editName, editBankcode, txtPhonenum}));
        editName.addTextChangedListener(new ConfirmTextWatcher(0, txtComplete, editName, editCard, editCode, editBankcode, txtPhonenum));
        editBankcode.addTextChangedListener(new ConfirmTextWatcher(txtComplete, editBankcode, new EditText[]{editCard, editCode, editName, txtPhonenum}));

        //设置edittext字体加粗
        final TextWatcher watcher = createBoldWatcher(txtPhonenum);
        TextWatcher watcherCard = createBoldWatcher(editCard);
        TextWatcher watcherName = createBoldWatcher(editName);
        final TextWatcher watcherBankcode = createBoldWatcher(editBankcode);
        txtPhonenum.addTextChangedListener(watcher);
        editCard.addTextChangedListener(watcherCard);
        editName.addTextChangedListener(watcherName);
        editBankcode.addTextChangedListener(watcherBankcode);
        // Limits what can enter the ID-card field; the cases below are chosen by whether text is
        // inserted at the cursor or replaces a selection.
        editCard.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source != null) {
                    // dstart == dend means nothing is selected, so source is being inserted at the
                    // cursor.
                    if (dstart == dend) {
                        //插入的情况
                        int sourceLength = source.length();
                        // A 2-to-18-character insert such as a paste is dropped only when none of
                        // its characters is a digit or x/X: "ab" is rejected, while "12a4" goes in
                        // whole.
                        if (sourceLength > 1 && sourceLength <= 18) {
                            boolean result = Pattern.matches("[^0-9xX]+", source.toString());
                            if (result) {
                                source = "";
                            }
                        } else if (sourceLength == 1) {
                            //单个字符只允许数字或x、X
                            boolean result = Pattern.matches("[0-9]|[xX]", source.toString());
                            if (!result) {
                                source = "";
                            }
                        } else {
                            // An empty source (a deletion) and inserts longer than 18 characters
                            // both end here, and nothing is inserted.
                            source = "";
                        }
                    } else {
                        //替换选中内容的情况
                        if (source.length() > 18) {
                            // When a selection is replaced, the characters are not checked; only
                            // the length is capped to the first 18.
                            source = source.subSequence(0, 18);
                        }
                    }

                }
                return source;
            }
        }});
        //监听手机号输入进行发送按钮样式监听
        txtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Re-evaluated on every keystroke: send-code is enabled only while the trimmed
                // text passes AppUtils.isPhoneNumber.
                txtSendCode.setEnabled(AppUtils.isPhoneNumber(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //焦点的变换事件
        editBankcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field loses focus and is non-empty; an empty field returns
                // without touching bankSupported. For example, 19 digits sets it true, while 15
                // digits shows the unsupported-card toast and sets it false.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(editBankcode.getText().toString().trim()) && !"".equals(editBankcode.getText().toString().trim())) {
                        int cardLength = editBankcode.getText().toString().trim().length();
                        if (cardLength >= 16 && cardLength <= 20) {
                            bankSupported = true;
                        } else {
                            ToastHelper.showMessage("暂不支持该银行卡");
                            bankSupported = false;
                        }
                    } else {
                        return;
                    }

                }
            }
        });

    }

    /**
     * Static and driven only by the activity argument, so it touches none of this screen's fields.
     * It fetches the bank list and shows it in a BankListDialog at the bottom of the screen; a
     * failed request is only logged.
     */
    public static void showSupportingBanks(Activity activity) {
        RetrofitClient.getInstance().getApiService().queryBankList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<BankListBean>>() {

                    @Override
                    public void onSuccess(List<BankListBean> banks) {
                        if (!TextUtils.isEmpty(banks.toString())) {
                            Log.e("s--------", banks.toString());
                            final BankListDialog dialog = new BankListDialog(activity, R.style.dangerDialog, banks);
                            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                            dialog.show();

                            // The width changes are applied after show(): padding is zeroed, width
                            // is set to MATCH_PARENT, and the decor view's minimum width is set to
                            // the screen width in pixels.
                            final Window window = dialog.getWindow();
                            final Activity ac = activity;
                            //去除padding，使弹窗宽度铺满屏幕
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.horizontalMargin = 0;
                            window.setAttributes(lp);
                            window.getDecorView().setMinimumWidth(ac.getResources().getDisplayMetrics().widthPixels);
                            dialog.setOnDismissListener(dialog1 -> {
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("msg---------", code + "---" + msg.toString());
                    }
                });
    }

    /**
     * 创建加粗的edittext监听
     */
    private TextWatcher createBoldWatcher(final EditText editText) {
        // Bold follows emptiness after every change: any text makes the field bold, and clearing
        // it returns it to normal. CustomEditText fields use their own setBold, and other fields
        // swap the typeface.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isBold = !TextUtils.isEmpty(s.toString());
                if (editText instanceof CustomEditText) {
                    ((CustomEditText) editText).setBold(isBold);
                } else {
                    editText.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
                }
            }
        };
    }

    /**
     * One handler for all three clicks, chosen by view id; complete and send-code are ignored
     * while ClickUtils.isFastClick reports a rapid repeat.
     */
    @OnClick({R.id.txt_complete, R.id.txt_send_code, R.id.tv_supporting_banks})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.txt_complete:
                if (!ClickUtils.isFastClick()) {

                    // The checks run in this order and stop at the first failure with a toast:
                    // phone empty, phone not 11 characters, phone failing isPhoneNumber, ID
                    // invalid, holder under 18, code not 6 characters. Name and bank card are not
                    // checked here; the bank-card length is checked in submitBinding.
                    if (txtPhonenum.getText().toString().trim().length() < 1) {
                        ToastHelper.showMessage(getResources().getString(R.string.txt_phone_vain));
                        return;
                    }
                    if (txtPhonenum.getText().toString().trim().length() != 11) {
                        ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                        return;
                    }
                    if (!AppUtils.isPhoneNumber(txtPhonenum.getText().toString().trim())) {
                        ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                        return;
                    }
                    String cardNumber = editCard.getText().toString().trim();
                    if (!checkIdCard(cardNumber)) {
                        ToastHelper.showMessage(getResources().getString(R.string.toast_sfz_error));
                        return;
                    }
                    // 检查是否满18周岁
                    if (IdCardValidator.isUnderAge(cardNumber, 18)) {
                        ToastHelper.showMessage("暂不支持未满18周岁用户实名");
                        return;
                    }
                    // Only the length of the code is checked at this point.
                    if (editCode.getText().toString().trim().length() != 6) {
                        ToastHelper.showMessage(getResources().getString(R.string.toast_phone_verificationcode_error));
                        return;
                    }
                    submitBinding();
                }

                break;


            case R.id.txt_send_code:
                if (!ClickUtils.isFastClick()) {

                    // Unlike the complete path, there is no separate 11-character check;
                    // isPhoneNumber alone decides.
                    if (txtPhonenum.getText().toString().trim().length() < 1) {
                        ToastHelper.showMessage(getResources().getString(R.string.txt_phone_vain));
                        return;
                    }
                    if (!AppUtils.isPhoneNumber(txtPhonenum.getText().toString().trim())) {
                        ToastHelper.showMessage(getResources().getString(R.string.txt_phone_error));
                        return;
                    }
                    //发送验证码
                    sendSmsCode(txtPhonenum.getText().toString().trim());
                }
                break;

            case R.id.tv_supporting_banks:
                // There is no fast-click guard here, unlike the other two cases.
                showSupportingBanks(this);

                break;

        }
    }


    /**
     * Checks the ID format only; the adult-age check is made separately in onViewClicked.
     */
    public boolean checkIdCard(String cardNumber) {
        return IdCardValidator.isValidIdCard(cardNumber);
    }

    /**
     * 提交绑卡信息进行验证
     */
    private void submitBinding() {
        // Disables complete first so a second tap can't submit again while the request is running;
        // onFailure re-enables it and onSuccess finishes the activity.
        txtComplete.setEnabled(false);
        JSONObject jsonObject = new JSONObject();
        try {
            // A non-empty name or ID in the fetched record wins over the typed value, so a
            // prefilled identity is sent exactly as the server returned it.
            if (certifiedInfo != null && !TextUtils.isEmpty(certifiedInfo.getFullname()))
                jsonObject.put("fullname", certifiedInfo.getFullname());
            else
                jsonObject.put("fullname", editName.getText().toString().trim());

            if (certifiedInfo != null && !TextUtils.isEmpty(certifiedInfo.getIdCard())) {
                jsonObject.put("idCard", certifiedInfo.getIdCard());
            } else
                jsonObject.put("idCard", editCard.getText().toString().trim());

            // A non-empty bank card must be 16 to 20 characters; bankSupported is recomputed here
            // so it does not depend on the field having lost focus. A rejected card re-enables
            // complete. An empty field skips this check and is sent as an empty string.
            if (!TextUtils.isEmpty(editBankcode.getText().toString().trim()) && !"".equals(editBankcode.getText().toString().trim())) {
                int cardLength = editBankcode.getText().toString().trim().length();
                bankSupported = cardLength >= 16 && cardLength <= 20;
                if (!bankSupported) {
                    ToastHelper.showMessage("暂不支持该银行卡");
                    txtComplete.setEnabled(true);
                    return;
                }
            }
            jsonObject.put("bankCard", editBankcode.getText().toString().trim());
            // The device id and network type are read fresh at submit time from helpers.
            jsonObject.put("imeiCode", AppUtils.getUniqueDeviceId(this));
            // 传递默认经纬度
            jsonObject.put("longitude", "0");
            jsonObject.put("latitude", "0");
            // 地址暂传空串
            jsonObject.put("address", "");

            jsonObject.put("networkType", NetworkUtils.getNetworkType(this));

            jsonObject.put("smsCode", editCode.getText().toString().trim());
            jsonObject.put("mobile", txtPhonenum.getText().toString().trim());
            // The whole payload is turned into a JSON string and passed through
            // RequestEncryptor.encrypt, and bindBankCard receives that single string.
            String json = jsonObject.toString();
            String data = RequestEncryptor.encrypt(json);
            RetrofitClient.getInstance().getApiService().addAuthMember(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                        @Override
                        public void onSuccess(CertifiedInfoBean certifiedInfoBean) {
                            // Success is judged by whether the returned record has an ID card; in
                            // both branches the activity then finishes.
                            if (certifiedInfoBean != null && !TextUtils.isEmpty(certifiedInfoBean.getIdCard())) {
                                ToastHelper.showMessage("绑定成功");
                                SpUtils.saveString(CertifiedActivity.this, "verStatus", certifiedInfoBean.getVerStatus());
                            } else {
                                ToastHelper.showMessage("实名信息有误，绑卡失败");
                            }
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                            // Shows the server message and re-enables complete so the user can
                            // correct the input and resubmit.
                            ToastHelper.showMessage(msg);
                            txtComplete.setEnabled(true);
                        }
                    });


        } catch (JSONException e) {
            // On a JSONException nothing is sent, and the stack trace is printed.
            e.printStackTrace();
        }

    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String mobile) {
        // The mobile number and type "2" are encrypted the same way as the binding request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("type", "2");
            String json = jsonObject.toString();
            String data = RequestEncryptor.encrypt(json);
            RetrofitClient.getInstance().getApiService().sendSmsCode(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Any running countdown is removed before restarting at 60, so two
                            // copies of countdownTask never tick at the same time.
                            handler.removeCallbacks(countdownTask);
                            countdownSeconds = 60;
                            txtSendCode.setEnabled(false);
                            // The first tick comes one second later; the button stays disabled
                            // until countdownTask finds the counter at 1.
                            handler.postDelayed(countdownTask, 1000);
                            ToastHelper.showMessage("发送成功");

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
                            // Returns to the idle state: button enabled, retry text shown, timer
                            // cancelled and counter at 0.
                            txtSendCode.setEnabled(true);
                            txtSendCode.setText("重新获取");
                            handler.removeCallbacks(countdownTask);
                            countdownSeconds = 0;
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions with this activity as the PermissionCallbacks
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("").build().show();
        }
    }
}
