/*
 * Lets a logged-in user pick a preset recharge amount or type one, fetches the payment channels
 * for that amount, and starts payment through the chosen channel. onCreate binds the views and
 * calls removeLoadingPage to wire the listeners and create the channel adapter. createLoadingPage
 * then fetches the preset amounts; that response fills the grid and calls loadChannels for the
 * first preset. Grid taps, typed amounts and channel-list taps all write shared fields:
 * mTvRechargeMoney holds the amount to pay, payType the chosen channel and payCode the code from
 * the latest channel response. The confirm button reads these fields and branches to
 * payAlipayForm, payWechat or checkBankCard, each of which dismisses loadingDialog when its
 * request returns.
 */
package com.kx.taojin.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.views.NoScrollGridView.NoScrollGridView;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.PaymentMoneyAdapter;
import com.kx.taojin.adapter.RechargeChannelAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AddBankCard;
import com.kx.taojin.entity.ChannelPayBean;
import com.kx.taojin.entity.FundDetailBean;
import com.kx.taojin.entity.PaymentBean;
import com.kx.taojin.entity.QueryBankInfoBean;
import com.kx.taojin.entity.RechargeChannelBean;
import com.kx.taojin.entity.RechargeMoneyOptionBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.FirstRechargeDialog;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.NoListView.NoListView;
import com.kx.taojin.views.SmartScrollView;
import com.kx.taojin.views.PopupDialog;
import com.kx.taojin.zmbb.BaseBrowserFragment;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.Z_TYPE;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCheckedChangeListener only so that mCheckBoxMoney can report to onCheckedChanged,
 * which reveals the other-amount input.
 */
public class RechargeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.txt_recharge_hint_content)
    TextView txtRechargeHintContent;
    @BindView(R.id.rel_recharge_hint)
    RelativeLayout relRechargeHint;
    @BindView(R.id.tv_recharge_money)
    TextView mTvRechargeMoney;
    @BindView(R.id.edit_money)
    ClearAbleEditText mEditMoney;
    @BindView(R.id.checkBox_money)
    CheckBox mCheckBoxMoney;
    @BindView(R.id.list_recharge_channel)
    NoListView mListRechargeChannel;
    @BindView(R.id.no_grid_view)
    NoScrollGridView noGridView;
    @BindView(R.id.layout_other_money)
    LinearLayout mLayoutOtherMoney;
    @BindView(R.id.activity_desc)
    TextView mActivityDesc;
    @BindView(R.id.layout_recharge_activity)
    LinearLayout mLayoutRechargeActivity;
    @BindView(R.id.scroll_view)
    SmartScrollView scrollView;
    @BindView(R.id.to_recharge_btn)
    View mToRechargeBtn;
    /**
     * Built anew on every confirm tap that passes validation; the payment callbacks dismiss it, so
     * those callbacks rely on a confirm tap having created it first.
     */
    private ZLoadingDialog loadingDialog;
    private PaymentMoneyAdapter paymentMoneyAdapter;
    private RechargeChannelAdapter rechargeChannelAdapter;
    private ClipboardManager clipboardManager;
    private FundDetailBean fundDetail = null;
    private boolean loadedOptions = false;

    /**
     * Preset amounts from getPaymentInfo, plus one appended entry with amount -1 that the grid
     * treats as the other-amount cell; grid click positions index straight into this list.
     */
    private List<PaymentBean.ActivityListBean> activityList = new ArrayList<>();
    private List<PaymentBean.PaymentTypeBean> paymentTypes = new ArrayList<>();
    /**
     * Replaced by every successful loadChannels response; channel-list click positions index into
     * it, so it must hold the same entries as rechargeChannelAdapter's data.
     */
    private List<RechargeChannelBean.PaymentTypeBean> channelTypes = new ArrayList<>();

    private String defaultAmount = "500";
    private int pendingIndex = 0;
    private int pendingCount = 0;
    /**
     * Filled from the to_recharge intent extra in removeLoadingPage when that extra is present.
     */
    private String toRechargeAmount = "";

    private List<RechargeMoneyOptionBean.ActivityListBean> moneyOptions = new ArrayList<>();
    /**
     * Base URL opened by the activity banner; onViewClicked appends the session token before
     * opening it.
     */
    private String activityUrl = "";

    private List<AddBankCard> bankCards = new ArrayList<>();
    private boolean confirmed = false;
    /**
     * Channel key read by the confirm button: alipayJl and wechatYsb each pick their own request,
     * and any other value goes to checkBankCard.
     */
    private String payType = "";
    /**
     * Taken from the latest channel response and sent along with the amount, but only by
     * payAlipayForm.
     */
    private String payCode;
    /**
     * Re-read from shared preferences on every onResume, so it reflects changes made in other
     * screens.
     */
    private String verStatus;
    private Boolean flagOne = false;
    private Boolean flagTwo = false;
    /**
     * Set to true on the first focus gain; nothing in this class sets it back to false.
     */
    private boolean windowFocused = false;
    /**
     * Timestamp taken once in onCreate and attached to the view, confirm-click and onDestroy
     * reports so all three can be tied to one visit.
     */
    private String trackId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        trackId = ReportUtils.currentDateTime();
        ReportUtils.reportEventBasic(this, "my_money", "view", "my_money_view_frequency", "充值页面的浏览次数",
                "充值页面的页面浏览事件", trackId, ReportUtils.currentDateTime());

        // removeLoadingPage must run first: it creates rechargeChannelAdapter, which the channel
        // request started by createLoadingPage writes into when it returns.
        removeLoadingPage();
        createLoadingPage();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            windowFocused = hasFocus;
        }
    }

    /**
     * Wires the title-bar buttons, the amount field, the checkbox and the channel list, reads the
     * to_recharge extra and creates the channel adapter; it starts no network request itself.
     */
    private void removeLoadingPage() {
        mTitleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openCustomerService(RechargeActivity.this);
            }
        });
        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button goes through the same confirm dialog as the back key
                // instead of finishing directly.
                showExitDialog(RechargeActivity.this);
            }
        });
        AppUtils.setDinTypeface(mTvRechargeMoney, this);
        AppUtils.setDinTypeface(mEditMoney, this);
        Intent intent = getIntent();
        if (intent.hasExtra("to_recharge")) {
            toRechargeAmount = intent.getStringExtra("to_recharge");
        }
        // Only the click listener is set here; the grid adapter arrives later with the payment
        // info response, which is why the listener checks paymentMoneyAdapter for null.
        bindMoneyGrid();
        rechargeChannelAdapter = new RechargeChannelAdapter(RechargeActivity.this);
        mListRechargeChannel.setAdapter(rechargeChannelAdapter);

        // Focusing the custom field zeroes the displayed amount and disables confirm, so a preset
        // chosen earlier is no longer shown as the amount to pay until something is typed.
        mEditMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvRechargeMoney.setText("0");
                    mToRechargeBtn.setEnabled(false);
                }
            }
        });

        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged----", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged----", s.toString());
                if (s.length() > 0) {//金额不为空时
                    //限制0开头无效输入
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1
                            && !s.toString().substring(1, 2).equals(".")) {
                        mEditMoney.setText(s.subSequence(0, 1));
                        mEditMoney.setSelection(1);
                    } else {
                        try {
                            // Parses the whole text as an integer, so decimal text such as 0.5
                            // throws here and leaves the displayed amount as it was.
                            Integer amount = Integer.valueOf(s.toString());
                            // An amount above 5000 is cut back with a toast; typing 6000 rewrites
                            // the field to 5000, and the rewrite fires this watcher again with an
                            // amount in range.
                            if (amount >= 10 && amount > 5000) {
                                ToastHelper.showMessage(String.format("该支付方式单笔最大充值金额为%s元", 5000));
                                mEditMoney.setText("5000");
                            }
                            // The display copies the field after any rewrite above, so it shows
                            // 5000 rather than the typed 6000.
                            if (!TextUtils.isEmpty(mEditMoney.getText().toString().trim())) {
                                mTvRechargeMoney.setText(mEditMoney.getText().toString().trim());
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {//金额为空时
                    mTvRechargeMoney.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged----", s.toString());
                // Every non-empty edit re-enables confirm and fetches channels for the typed
                // amount capped at 5000; an amount of 0 enables the button but fetches nothing,
                // and the 10 minimum is only checked on confirm.
                if (s.length() > 0) {//金额不为空时
                    mToRechargeBtn.setEnabled(true);
                    try {
                        Integer amount = Integer.valueOf(s.toString());
                        if (amount >= 1) {
                            if(amount > 5000){
                                loadChannels("5000");
                            } else {
                                loadChannels( s + "");
                            }
                        }
                    } catch (NumberFormatException e) {

                    }
                } else {//金额为空时
                    mToRechargeBtn.setEnabled(false);
                }
            }
        });

        // This listener is the only place the other-amount layout is shown; the grid's -1 cell
        // reaches it through performClick.
        mCheckBoxMoney.setOnCheckedChangeListener(this);

        // A tap marks the position in the adapter and maps the tapped channel's paymentType onto
        // payType; a type other than the three listed leaves payType unchanged even though the
        // list shows the new selection.
        mListRechargeChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("点击了-----------------", position + "");
                rechargeChannelAdapter.setSelectedPosition(position + "");
                if (channelTypes.get(position).getPaymentType().equals("alipayJl")) {
                    payType = "alipayJl";
                } else if(channelTypes.get(position).getPaymentType().equals("wechatYsb")) {
                    payType = "wechatYsb";
                } else if(channelTypes.get(position).getPaymentType().equals("signYL")){
                    payType = "signYL";
                }
            }
        });
    }

    /**
     * Shows a popup asking whether to leave: only the give-up button finishes the activity, while
     * the close button, the continue button and an outside touch just dismiss it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showExitDialog(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_confirm_closing, null);
        TextView tvGiveUp = (TextView) view.findViewById(R.id.tv_give_up);
        TextView tvContinue = (TextView) view.findViewById(R.id.tv_continue);
        ImageView closeButton = (ImageView) view.findViewById(R.id.close);
        final PopupDialog dialog = new PopupDialog.Builder(activity)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setDimBackground(true)
                .setDismissOnOutsideTouch(true)
                .create();
        dialog.show(this);
        tvGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the exit dialog on the back key's down event and consumes it; other events go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时弹出确认关闭窗口
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the first preset-amount fetch with an empty type, which makes loadActivityOptions
     * skip preselecting grid cell 0.
     */
    private void createLoadingPage() {
        loadActivityOptions("");
    }

    @OnClick({R.id.layout_recharge_activity, R.id.to_recharge_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_recharge_activity:
                String url = "";
                // Appends the token with & when the URL already has a query and with ? otherwise;
                // for example page?id=3 becomes page?id=3&token= followed by the token.
                if (activityUrl.contains("?")) {
                    url = activityUrl + "&token=" + UserSession.UserInfoHolder.token;
                    AppUtils.openUrl(this, url);
                } else {
                    url = activityUrl + "?token=" + UserSession.UserInfoHolder.token;
                    AppUtils.openUrl(this, url);
                }
                break;
            case R.id.to_recharge_btn:
                ReportUtils.reportEventBasic(this, "my_money", "click", "my_money_click_confirm", "用户点击确认充值按钮时", "确认充值按钮的单击事件", trackId, ReportUtils.currentDateTime());
                // Validation reads the displayed amount, not the edit field: empty text stops here
                // and anything under 10 is rejected, so 10 is the smallest amount any payment
                // route sends.
                if ("".equals(mTvRechargeMoney.getText().toString().trim())) {
                    ToastHelper.showMessage("请输入正确的金额");
                    return;
                } else if (Integer.parseInt(mTvRechargeMoney.getText().toString().trim()) < 10) {
                    ToastHelper.showMessage("最少充值金额为10元");
                    return;
                }
                // A new dialog is built on each tap; each payment route dismisses it from its own
                // success and failure callbacks.
                loadingDialog = new ZLoadingDialog(this);
                loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                        .setLoadingColor(Color.BLACK)
                        .setCanceledOnTouchOutside(false)
                        .setHintText("Loading...")
                        .show();
                // payType was set by the latest channel response or channel-list tap; every value
                // other than the two named ones falls to the bank-card route.
                if ("alipayJl".equals(payType)) {// 支付宝
                    payAlipayForm();
                } else if("wechatYsb".equals(payType)){//微信
                    payWechat();
                } else {//银联
                    checkBankCard();
                }
                // Set as soon as validation passes and a request is started, whether or not the
                // payment later succeeds.
                FirstRechargeDialog.sShowOnStart = true;
                break;
        }
    }

    private void bindMoneyGrid() {
        noGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (paymentMoneyAdapter != null) {
                    // The -1 entry is the other-amount cell: it is selected, confirm is disabled,
                    // the display is zeroed and the checkbox is toggled so onCheckedChanged shows
                    // the input layout.
                    if (activityList.get(position).getActivityAmount() == -1) {
                        paymentMoneyAdapter.setSelectedIndex(position);
                        mToRechargeBtn.setEnabled(false);
                        mCheckBoxMoney.performClick();
                        mTvRechargeMoney.setText("0");
                    } else {
                        paymentMoneyAdapter.setSelectedIndex(position);
                        // The field is cleared before the display is set, because the clear fires
                        // the text watcher with empty text, which sets the display to 0 and
                        // disables confirm; setting them afterwards keeps the preset amount and
                        // the enabled button.
                        mEditMoney.getText().clear();
                        mTvRechargeMoney.setText(activityList.get(position).getActivityAmount() + "");
                        mToRechargeBtn.setEnabled(true);
                        loadChannels(activityList.get(position).getActivityAmount() + "");
                        mLayoutOtherMoney.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sends the amount to getRechargeChannels; a non-empty result replaces payCode, channelTypes
     * and the adapter data and selects the first channel, which becomes the default payType. A
     * null or empty result leaves the earlier channels and payType in place, and a failure only
     * shows the server message.
     */
    private void loadChannels(String amount) {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", amount);
            RetrofitClient.getInstance().getApiService()
                    .getRechargeChannels(RequestEncryptor.encode(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<RechargeChannelBean>() {
                        @Override
                        public void onSuccess(RechargeChannelBean data) {
                            if (data != null && data.getPaymentType().size() > 0) {
                                payCode = data.getPayCode();
                                channelTypes = data.getPaymentType();
                                payType = data.getPaymentType().get(0).getPaymentType();
                                rechargeChannelAdapter.setItems(data.getPaymentType());
                                rechargeChannelAdapter.setSelectedPosition("0");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time each
        // visible period of the page.
        MobclickAgent.onResume(this);

        verStatus = SpUtils.getString(this, "verStatus", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Ignores isChecked: every toggle, checking or unchecking, sets the label to 收起 and shows the
     * other-amount layout.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mCheckBoxMoney.setText("收起");
        mLayoutOtherMoney.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the login screen when the user is not logged in but still sends the request. On
     * success it appends the -1 other-amount entry, rebuilds the grid adapter, sets the displayed
     * amount and fetches channels for the first preset; a failure only shows the server message.
     */
    private void loadActivityOptions(final String type) {
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            RetrofitClient.getInstance().getApiService()
                    .createPayment(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<PaymentBean>() {
                        @Override
                        public void onSuccess(PaymentBean data) {
                            try {
                                System.out.println("RechargeActivity----------" + data.getActivityList());
                                activityList = data.getActivityList();
                                if (activityList == null) {
                                    activityList = new ArrayList<>();
                                }
                                final boolean hasPresets = !activityList.isEmpty();
                                // 设置 “其他金额”
                                PaymentBean.ActivityListBean activityListBean = new PaymentBean.ActivityListBean();
                                activityListBean.setActivityAmount(-1);
                                activityList.add(activityListBean);

                                paymentTypes = data.getPaymentType();
                                paymentMoneyAdapter = new PaymentMoneyAdapter(RechargeActivity.this, activityList);
                                noGridView.setAdapter(paymentMoneyAdapter);
                                // A typed amount takes priority; with none, the display falls back
                                // to the first preset, and only a non-empty type also marks cell 0
                                // as selected.
                                String amount = mEditMoney.getText().toString().trim();
                                if (amount == null || "".equals(amount)) {
                                    if (!"".equals(type)) {
                                        paymentMoneyAdapter.setSelectedIndex(0);
                                    }
                                    if (hasPresets) {
                                        mTvRechargeMoney.setText(activityList.get(0).getActivityAmount() + "");
                                    }
                                } else {
                                    mTvRechargeMoney.setText(mEditMoney.getText().toString().trim());
                                    if (!"".equals(type)) {
                                    }
                                }

                                // Channels are fetched for the first preset even when a typed
                                // amount is on display.
                                loadChannels(hasPresets ? activityList.get(0).getActivityAmount() + "" : defaultAmount);

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首先查询银行卡信息
     */
    private void checkBankCard() {
        // A non-null bank record is sent with the displayed amount to UnionPaymentActivity; a null
        // record, or a failed query with a prompt to verify the user's real name, leads to
        // CertifiedActivity instead.
        RetrofitClient.getInstance().getApiService().queryBankInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<QueryBankInfoBean>() {
                    @Override
                    public void onSuccess(QueryBankInfoBean data) {
                        loadingDialog.dismiss();
                        if (data != null && !"".equals(data)) {
                            Bundle bundle = new Bundle();
                            // UnionPaymentActivity receives the bank info under the key
                            // QueryBankInfoBean and the amount as a string under RechargeMoney.
                            bundle.putSerializable("QueryBankInfoBean", data);
                            bundle.putString("RechargeMoney", mTvRechargeMoney.getText().toString().trim());
                            openActivity(UnionPaymentActivity.class, bundle);
                        } else {
                            openActivity(CertifiedActivity.class);
                        }
                        Log.e("获取成功---------1-", data == null ? "" : data.getBank());
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        loadingDialog.dismiss();
                        ToastHelper.showMessage("请先实名认证");
                        openActivity(CertifiedActivity.class);
                    }
                });
    }

    /**
     * 微信支付
     */
    private void payWechat() {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", mTvRechargeMoney.getText().toString().trim());
            RetrofitClient.getInstance().getApiService()
                    .getWxPayment(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<ChannelPayBean>() {
                        @Override
                        public void onSuccess(ChannelPayBean data) {
                            loadingDialog.dismiss();
                            if (data != null || "".equals(data)) {
                                AppUtils.openUrl(RechargeActivity.this, data.getUrl());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            loadingDialog.dismiss();
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void payAlipayForm() {
        JSONObject object = new JSONObject();
        try {
            object.put("amount", mTvRechargeMoney.getText().toString().trim());
            object.put("payCode", payCode);
            RetrofitClient.getInstance().getApiService()
                    .getZxbPayment(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<ChannelPayBean>() {
                        @Override
                        public void onSuccess(ChannelPayBean data) {
                            loadingDialog.dismiss();
                            // When isHtml is 1 the returned url is not opened; it is stored in the
                            // static BaseBrowserFragment.alipayH5PayData and a fixed page under
                            // WebUrls.baseUrl is opened, so the data reaches that page through the
                            // static field, not the address.
                            if (data.getIsHtml() == 1) {
                                BaseBrowserFragment.alipayH5PayData = data.getUrl();
                                String url = WebUrls.baseUrl + "newactivity/formStrdemo.html";
                                AppUtils.openUrl(RechargeActivity.this, url);
                            } else {
                                AppUtils.openUrl(RechargeActivity.this, data.getUrl());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            if(loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastHelper.showMessage(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Reuses the onCreate trackId with the current time, so this report and the view report
        // sent in onCreate mark the start and end of the same visit.
        super.onDestroy();
        //页面停留时长
        ReportUtils.reportEventBasic(this, "my_money", "view", "my_money_view_time", "充值页面的停留时长", "充值页面的页面浏览事件", trackId, ReportUtils.currentDateTime());
    }
}
