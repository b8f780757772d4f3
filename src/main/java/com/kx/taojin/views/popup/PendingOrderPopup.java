package com.kx.taojin.views.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.NoScrollGridView.NoScrollGridView;
import com.app.commonlibrary.views.hlistview.HListView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.ProductDetailPopAdapter;
import com.kx.taojin.entity.HighLowBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OnceFullBean;
import com.kx.taojin.entity.ProductDetailBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.util.HtmlColorUtil;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.views.CustomSeekbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PendingOrderPopup extends PopupWindow implements View.OnClickListener {
    TextView addPositionText, lessPositionText, lossMoneyText, lessMinText, lessMaxText, profitMoneyText, profitMinText, profitMaxText, descText;
    View detailsView;
    EditText suspendPriceEdit, pointCountEdit;
    View closeView;
    ImageView decreaseImage, addImage;
    CheckBox agreeCheck;
    TextView declarationText,inviteText,yuanText,tipText,titleText,rightPriceText;
    RelativeLayout balanceRow;
    TextView tempBarText;
    View tempBarLayout;
    TextView quantityTipText;
    TextView upPercentText;
    CustomSeekbarLayout customSeekBar;
    String productId = "";

    ProductDetailPopAdapter adapter;
    private ProductDetailBean selectedProduct;
    /**
     * 止赢点差
     */
    private int addPoint;
    /**
     * 止损点差
     */
    private int lessPoint;
    /**
     * 这一个点是多少钱
     */
    private double minPoint;
    /**
     * 这个点d步长是多少
     */
    private double pointStep;
    /**
     * 当前点
     */
    private double currentPoint;

    TextView upText;
    LinearLayout upLayout;
    TextView lowPercentText, lowText;
    LinearLayout lowLayout;
    private Activity activity;
    NoScrollGridView productGrid;
    HListView productList;
    CheckBox balanceCheck;
    TextView balanceText;
    LinearLayout balanceLayout;
    TextView rechargeText;
    CheckBox couponCheck;
    ViewGroup couponLayout;
    TextView totalText;
    LinearLayout totalLayout, countLayout;
    TextView feeText;
    TextView startBuyButton;
    RelativeLayout bottomLayout;
    TextView productNameText;
    TextView priceText, holdFeeText, couponSizeText;
    SeekBar lessSeekBar, addSeekBar;
    /**
     * 利润条件
     */
    private String profitRate = "200";
    /**
     * 损失条件
     */
    private String lossRate = "100";
    private List<ProductDetailBean> productBeans;
    private LayoutInflater inflater;
    private String productType;
    private View contentView;
    private OnceFullBean onceFull;
    private int maxCount = 5;
    //步长
    private double defaultStep = 0.05;
    //购买方向
    private String orderType = "";
    private int quantity = 1;
    private List<UserBalanceBean.CouponBean> coupons = new ArrayList<>();
    private String productName = "";
    private int sourceType;
    private boolean hideBalance;

    @SuppressLint("WrongConstant")
    public PendingOrderPopup(Activity activity, List<ProductDetailBean> productBeans, OnceFullBean onceFull,
                             String productType, int sourceType, boolean hideBalance) {
        super(activity);
        this.activity = activity;
        this.productType = productType;
        this.productBeans = productBeans;
        this.sourceType = sourceType;
        this.onceFull = onceFull;
        this.hideBalance = hideBalance;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_pendingorder_2_xgjj, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        setHeight((int) (windowManager.getDefaultDisplay().getHeight() / 5 * 3.8));
        setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_OUTSIDE);
            }
        });

        bindViews();
        setListeners();
        loadData();
        loadRechargeHint();
    }

    private void loadRechargeHint() {
        RetrofitClient.getInstance().getApiService().getRechargeText()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            rechargeText.setBackgroundResource(R.drawable.shape_main_orange_9dp);
                            rechargeText.setTextColor(Color.parseColor(""));
                            rechargeText.setText(result);
                            rechargeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        } else {
                            rechargeText.setTextColor(activity.getResources().getColor(R.color.main_organe));
                            rechargeText.setText("");
                            rechargeText.setBackground(null);
                            rechargeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    private void bindViews() {
        upPercentText = (TextView) contentView.findViewById(R.id.txt_buy_up_num_percentage);
        countLayout = (LinearLayout) contentView.findViewById(R.id.layout_count);
        upText = (TextView) contentView.findViewById(R.id.txt_buy_up);
        upLayout = (LinearLayout) contentView.findViewById(R.id.lin_buy_up);
        lowPercentText = (TextView) contentView.findViewById(R.id.txt_buy_low_num_percentage);
        lowText = (TextView) contentView.findViewById(R.id.txt_buy_low);
        lowLayout = (LinearLayout) contentView.findViewById(R.id.lin_buy_low);
        productGrid = (NoScrollGridView) contentView.findViewById(R.id.noGridView);
        productList = (HListView) contentView.findViewById(R.id.HListView);
        balanceCheck = (CheckBox) contentView.findViewById(R.id.checkbox_available_balance);
        balanceText = (TextView) contentView.findViewById(R.id.txt_Available_money);
        balanceLayout = (LinearLayout) contentView.findViewById(R.id.lin_use_balance);
        rechargeText = (TextView) contentView.findViewById(R.id.txt_go_Recharge);
        couponCheck = (CheckBox) contentView.findViewById(R.id.checkbox_coupon);
        couponLayout = (ViewGroup) contentView.findViewById(R.id.lin_coupon);
        totalText = (TextView) contentView.findViewById(R.id.txt_allneed_money);
        totalLayout = (LinearLayout) contentView.findViewById(R.id.line_all_price);
        feeText = (TextView) contentView.findViewById(R.id.txt_construction_fee);
        startBuyButton = (TextView) contentView.findViewById(R.id.txt_start_buy);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.lin_Bottom);
        productNameText = (TextView) contentView.findViewById(R.id.txt_product_name);
        priceText = (TextView) contentView.findViewById(R.id.txt_OrderWindows_Price);
        holdFeeText = (TextView) contentView.findViewById(R.id.txt_hold_fee);
        couponSizeText = (TextView) contentView.findViewById(R.id.txt_coupon_size);
        lessSeekBar = (SeekBar) contentView.findViewById(R.id.seekBar_less);
        addSeekBar = (SeekBar) contentView.findViewById(R.id.seekBar_add);
        addPositionText = (TextView) contentView.findViewById(R.id.txt_seekBar_add_position);
        lessPositionText = (TextView) contentView.findViewById(R.id.txt_seekBar_less_position);
        lossMoneyText = (TextView) contentView.findViewById(R.id.txt_loss_money);
        lessMinText = (TextView) contentView.findViewById(R.id.txt_less_min_position);
        lessMaxText = (TextView) contentView.findViewById(R.id.txt_less_max_position);
        profitMoneyText = (TextView) contentView.findViewById(R.id.txt_profit_money);
        profitMinText = (TextView) contentView.findViewById(R.id.txt_profit_min_position);
        profitMaxText = (TextView) contentView.findViewById(R.id.txt_profit_max_position);
        suspendPriceEdit = (EditText) contentView.findViewById(R.id.edit_suspendPrice);
        closeView = contentView.findViewById(R.id.image_close);
        pointCountEdit = (EditText) contentView.findViewById(R.id.edit_point_count);
        AppUtils.setBoldDinTypeface(priceText);
        addImage = (ImageView) contentView.findViewById(R.id.image_add);
        decreaseImage = (ImageView) contentView.findViewById(R.id.image_decrease);
        closeView = (View) contentView.findViewById(R.id.image_close);
        descText = (TextView) contentView.findViewById(R.id.tv_desc);
        detailsView = contentView.findViewById(R.id.tv_commodity_details);
        //后台协议确定/声明
        agreeCheck = (CheckBox) contentView.findViewById(R.id.cb_gd_sm);
        //挂单声明
        declarationText = (TextView) contentView.findViewById(R.id.tv_gd_sm_dl);
        inviteText = (TextView) contentView.findViewById(R.id.tv_gd_yq);
        yuanText = (TextView) contentView.findViewById(R.id.tv_yuan_symbol);
        //提示-页面中间预计盈亏
        tipText = (TextView) contentView.findViewById(R.id.gd_tip);
        titleText = (TextView) contentView.findViewById(R.id.gd_title);
        rightPriceText = (TextView) contentView.findViewById(R.id.price_right);
        balanceRow = (RelativeLayout) contentView.findViewById(R.id.rl_balance);
        quantityTipText = (TextView) contentView.findViewById(R.id.tip_quantity);
        customSeekBar = (CustomSeekbarLayout) contentView.findViewById(R.id.custom_seekBar);
        tempBarText = (TextView) contentView.findViewById(R.id.temp_bar);
        tempBarLayout = contentView.findViewById(R.id.temp_bar_layout);
    }


    private void setListeners() {
        startBuyButton.setEnabled(true);
        closeView.setOnClickListener(this);
        addImage.setOnClickListener(this);
        decreaseImage.setOnClickListener(this);
        upLayout.setOnClickListener(this);
        lowLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        startBuyButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        declarationText.setOnClickListener(this);
        inviteText.setOnClickListener(this);
        detailsView.setOnClickListener(this);
        tempBarLayout.setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.temp_close).setOnClickListener(this);


        declarationText.setTextSize(10);
        declarationText.setText(Html.fromHtml(
                "挂单不保证一定会成功，且可能存在误差，提交挂单则表示您已阅读并同意<font color='#258BFD'>《挂单声明》</font>"));
        AppUtils.setDinTypeface(priceText, activity);


        Product product = Product.valueOf(productType);
        if (Product.CAD == product || Product.ZSD == product || Product.NID == product
                || Product.XAGUSD == product) {
            minPoint = 5;
            pointStep = 1;
        } else if (Product.PTXA == product) {
            minPoint = 0.05;
            pointStep = 0.01;
        } else {
            minPoint = 0.5;
            pointStep = 0.1;
        }

        currentPoint = minPoint;
        String pointText = TextViewUtils.formatDoubleTrimmed(currentPoint);
        pointCountEdit.setText(pointText);

        pointCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if(TextUtils.isEmpty(text)){
                    currentPoint = 0;
                }else{
                    try {
                        currentPoint = Double.valueOf(text);
                    } catch (NumberFormatException e) {
                        // 输入未完成（如只有"."）时按 0 处理
                        currentPoint = 0;
                    }
                }
            }
        });

        if(hideBalance){
            balanceRow.setVisibility(View.INVISIBLE);
        }
        customSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                quantityTipText.setText(progress + "");
                if (selectedProduct == null)return;

                int progress_index = progress - customSeekBar.getProgressMin();
                if(couponCheck.isChecked() && progress_index != 0){
                    customSeekBar.setProgress( 1);
                }else{
                    quantity = customSeekBar.getProgress();
                    customSeekBar.setTip(HtmlColorUtil.coloredText(quantity + "", ""));

                    updateLessPoint();
                    updateAddPoint();
                    refreshAmounts();

                    adapter.setProfitMultiplier(quantity);
                    adapter.notifyDataSetChanged();

                    updateTip();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.image_add:
                currentPoint += pointStep;
                pointCountEdit.setText(TextViewUtils.formatDoubleTrimmed(currentPoint));
                break;
            case R.id.image_decrease:
                if (currentPoint > minPoint) {
                    currentPoint -= pointStep;
                }
                pointCountEdit.setText(TextViewUtils.formatDoubleTrimmed(currentPoint));
                break;
            case R.id.tv_gd_sm_dl:
                DialogUtils.showStatementBillDialog(activity);

                break;
            case R.id.txt_start_buy:
                if (TextUtils.isEmpty(productId))
                    break;
                if (!agreeCheck.isChecked()) {
                    ToastHelper.showMessage("");
                    break;
                }
                String suspendPrice = suspendPriceEdit.getText().toString().trim();
                if (TextUtils.isEmpty(suspendPrice) || suspendPrice.length() < 3 || suspendPrice.length() > 6) {
                    ToastHelper.showMessage("");
                    return;
                }
                String pointCount = pointCountEdit.getText().toString().trim();
                //判断点数的最小值限制
                if(currentPoint<minPoint){
                    ToastHelper.showMessage(""+minPoint+"");
                    return;
                }
                if(couponCheck.isChecked()){
                    this.fetchRatesThenSubmit(suspendPrice, pointCount);
                } else {
                    if(hideBalance){
                        ToastHelper.showMessage("");
                        return;
                    }
                    this.submitOrder(suspendPrice, pointCount);
                }

                break;
            case R.id.txt_go_Recharge:
                if(!TextUtils.isEmpty(productId))
                    activity.startActivity(new Intent(activity, RechargeActivity.class));
                break;
            case R.id.lin_buy_up://买涨
                startBuyButton.setText("");
                if (!TextUtils.equals("2",orderType)) {
                    titleText.setText("");
                    closeView.setBackgroundResource(R.drawable.gd_mz_window_top);
                    orderType = "";
                    updateOrderType(orderType);
                    updateTip();
                }
                break;
            case R.id.lin_buy_low://买跌
                startBuyButton.setText("");
                if (!TextUtils.equals(orderType, "1")) {
                    titleText.setText("");
                    closeView.setBackgroundResource(R.drawable.gd_md_window_top);
                    orderType = "";
                    updateOrderType(orderType);
                    updateTip();
                }
                break;
            case R.id.tv_gd_yq:
                DialogUtils.showDeferredStatementDialog(activity);
                break;
            case R.id.tv_commodity_details://商品详细信息
                DialogUtils.showEnjoymentNoteDialog(activity);
                break;
            case R.id.lin_coupon:
                if (coupons != null && coupons.size() > 0) {
                    if (!couponCheck.isChecked()) {
                        balanceCheck.setChecked(false);
                        couponCheck.setChecked(true);
                    }
                }
                break;
            case R.id.lin_use_balance:
                if (coupons != null && coupons.size() > 0) {

                    if (!balanceCheck.isChecked()) {
                        balanceCheck.setChecked(true);
                        couponCheck.setChecked(false);
                    }
                }
                break;
            case R.id.image_close:
            case R.id.iv_close:
            case R.id.temp_close:
            case R.id.temp_bar_layout:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 代金券下单
     */
    public void fetchRatesThenSubmit(String suspendPrice,String pointCount) {
        try{
            //解析盈亏条件
            String coupId = coupons.get(0).couponId;
            JSONObject json = new JSONObject();
            json.put("couponId", coupId);
            String body =  RequestEncryptor.encrypt(json.toString());
            RetrofitClient.getInstance().getApiService().getNoviceInfo(body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<StopLossRatioBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(StopLossRatioBean result) {
                            if(result!=null){
                                PendingOrderPopup.this.profitRate = result.getSurplusRate();
                                PendingOrderPopup.this.lossRate = result.getLossRate();
                            }

                    PendingOrderPopup.this.submitOrder(suspendPrice,pointCount);
                      }
                        @Override
                        public void onFailure(int code, String msg) {
                   }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void submitOrder(String s, final String pointCount) {

        final ProductDetailBean currProduct = selectedProduct;
        final double currentPrice = currProduct.price / currProduct.plRatio;
        double profitPrice = Double.valueOf(profitRate) / 100 / currProduct.getTime() * currentPrice; //止盈价格
        double lossPrice = Double.valueOf(lossRate) / 100 / currProduct.getTime() * currentPrice; //止损价格

        final String profitUI = NumberUtils.formatOptionalDecimals(profitPrice);
        final String lossUI = NumberUtils.formatOptionalDecimals(lossPrice);
        //请求参数
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("suspendPrice",s);
        json.put("floatPoint", pointCount);
        json.put("flag", orderType);//"1" 买跌卖涨, "2" 买涨卖跌
        json.put("quantity", quantity);//仓位
        json.put("productId", productId);//:商品ID
        json.put("productName", productName);//:商品名称
        json.put("profitLimit", profitRate);
        json.put("lossLimit", lossRate);
        json.put("profitPoint", profitUI);
        json.put("lossPoint", lossUI);

        if(!TextUtils.isEmpty(productType)){
            json.put("typeId", productType);
        }
        if(selectedProduct != null){
            json.put("productPrice", String.valueOf(selectedProduct.price));  //商品价格
            json.put("", String.valueOf(selectedProduct.fee));
        }

        if(couponCheck.isChecked() && coupons != null && coupons.size() > 0){
            json.put("couponId", coupons.get(0).couponId);
            json.put("couponAmount", Double.valueOf(coupons.get(0).faceValue));
        }

        startBuyButton.setEnabled(false);
        //买涨买跌
        RetrofitClient.getInstance().getApiService().suspendOrder(RequestEncryptor.encrypt(json.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        PendingOrderPopup.this.dismiss();
                        if (sourceType == 0) {
                            EventTracker.post(88);
                        } else {
                            EventTracker.post(117);
                        }
                        startBuyButton.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        startBuyButton.setEnabled(true);
                        ToastHelper.showMessage(msg);
                    }
                });
    }

    private void updateOrderType(String orderType) {
        if ("1".equals(this.orderType)) {
            quantityTipText.setTextColor(activity.getResources().getColor(R.color.main_green));
            customSeekBar.setProgressDrawable(R.drawable.seekbar_loss_bg_yyzt);
        } else if ("2".equals(this.orderType)) {
            quantityTipText.setTextColor(activity.getResources().getColor(R.color.main_organe));
            customSeekBar.setProgressDrawable(R.drawable.seekbar_add_bg_yyzt);
        }
        if(!couponCheck.isChecked()){
            if ("1".equals(this.orderType)) {
                customSeekBar.setThumb(R.drawable.icon_slide_rect_loss);
            } else if ("2".equals(this.orderType)) {
                customSeekBar.setThumb(R.drawable.icon_slide_rect_profit);
            }
        }else {
            customSeekBar.setThumb(R.drawable.ic_seekbar_profit);
        }

        adapter.setBuyType(String.valueOf(orderType));
        if (TextUtils.equals(orderType, "2")) {//买涨
            if (upLayout != null && upText != null && upPercentText != null) {//高
                upLayout.setBackgroundResource(R.drawable.icon_gd_mz_bg_selected);
                upText.setTextColor(activity.getResources().getColor(R.color.white));
                upPercentText.setTextColor(activity.getResources().getColor(R.color.white));
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maizhang);
                tempBarText.setText("");
                startBuyButton.setBackgroundResource(R.drawable.shape_main_orange_gradient);
            }
            if (lowLayout != null && lowText != null && lowPercentText != null) {//低
                lowLayout.setBackgroundResource(R.drawable.icon_gd_md_bg_unselected);
                lowText.setTextColor(activity.getResources().getColor(R.color.color_0cb46a));
                lowPercentText.setTextColor(activity.getResources().getColor(R.color.color_0cb46a));
            }
        } else {//买跌
            if (upLayout != null && upText != null && upPercentText != null) {
                upLayout.setBackgroundResource(R.drawable.icon_gd_mz_bg_unselected);
                upText.setTextColor(activity.getResources().getColor(R.color.color_f74f54));
                upPercentText.setTextColor(activity.getResources().getColor(R.color.color_f74f54));
            }
            if (lowLayout != null && lowText != null && lowPercentText != null) {
                lowLayout.setBackgroundResource(R.drawable.icon_gd_md_bg_selected);
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maidie);
                tempBarText.setText("");
                lowText.setTextColor(activity.getResources().getColor(R.color.white));
                lowPercentText.setTextColor(activity.getResources().getColor(R.color.white));
                startBuyButton.setBackgroundResource(R.drawable.shape_main_green_gradient);
            }
        }
        refreshAmounts();
    }

    private void refreshAmounts() {
        if (couponCheck.isChecked()) {
            quantity = 1;
            feeText.setText("");
            totalText.setText("0");
            holdFeeText.setText("代金券下单不支持持有过夜");
            startBuyButton.setEnabled(true);
            if (TextUtils.equals("2", orderType)) {//买涨
                startBuyButton.setText("");
            } else {
                startBuyButton.setText("");
            }
        } else {
            if (adapter != null) {
                double total = (adapter.getSelectedPrice() + selectedProduct.maxLateFee + selectedProduct.fee) * quantity;
                totalText.setText(TextViewUtils.formatDoubleTrimmed(total));
                if(total > UserSession.UserInfoHolder.balance){
                    startBuyButton.setEnabled(false);
                    startBuyButton.setText("");
                }else{
                    startBuyButton.setEnabled(true);
                    if (TextUtils.equals("1", orderType)) {//买跌
                        startBuyButton.setText("");
                    } else{//买涨
                        startBuyButton.setText("");
                    }
                }
                if (selectedProduct != null){
                    double val = selectedProduct.maxLateFee * quantity;
                    holdFeeText.setText(String.format("下单冻结%s元用于延期费", TextViewUtils.formatDoubleTrimmed(val)));
                    String feeUi = NumberUtils.formatOneDecimal(selectedProduct.fee * quantity);
                    feeText.setText(String.format("", feeUi));
                }
            }
        }
    }







    private void loadData() {
        loadHighLow(productType);

        setupPage();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppUtils.hideKeyboard(activity);
    }

    public void updatePrice(HomeMarketBean bean) {
        if (!isShowing()) {
        }

        if(bean.price != null){
            priceText.setText(TextViewUtils.formatDoubleTrimmed(bean.price.doubleValue()));
        }
        if(!TextUtils.isEmpty(bean.name)){
            productName = bean.name;
            productNameText.setText(String.format("", bean.name));
        }
        if (!TextUtils.isEmpty(bean.decline) && !TextUtils.isEmpty(bean.declinePercent)) {
            setPriceColor(bean.decline);
            updateChange(bean.decline, bean.declinePercent);
        }
    }

    private void setupPage() {
        if(minPoint<1){
            pointCountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            suspendPriceEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }else{
            pointCountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            suspendPriceEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        String minPointText = TextViewUtils.formatDoubleTrimmed(minPoint);
        String lackStr = minPointText+"个点)，挂单成功几率更高哦！";
        descText.setText(""+lackStr);

        adapter = new ProductDetailPopAdapter();
        productList.setAdapter(adapter);

        if ("1".equals(this.orderType)) {
            quantityTipText.setTextColor(activity.getResources().getColor(R.color.main_green));
            customSeekBar.setProgressDrawable(R.drawable.seekbar_loss_bg);
        } else if ("2".equals(this.orderType)) {
            quantityTipText.setTextColor(activity.getResources().getColor(R.color.main_organe));
            customSeekBar.setProgressDrawable(R.drawable.seekbar_add_bg);
        }

        if(!couponCheck.isChecked()){
            if ("1".equals(this.orderType)) {
                customSeekBar.setThumb(R.drawable.icon_slide_rect_loss);
            } else if ("2".equals(this.orderType)) {
                customSeekBar.setThumb(R.drawable.icon_slide_rect_profit);
            }
        }else {
            customSeekBar.setThumb(R.drawable.ic_seekbar_profit);
        }

        adapter.setBuyType(orderType);
        adapter.setSelectedProduct(productBeans.get(0));

        lessSeekBar.setMax(9);
        lessSeekBar.setProgress(9);
        addSeekBar.setMax(19);
        addSeekBar.setProgress(19);
        addPoint = 20;
        lessPoint = 10;

        addSeekBar.setOnSeekBarChangeListener(seekListener);
        lessSeekBar.setOnSeekBarChangeListener(seekListener);

        if (0.00 == UserSession.UserInfoHolder.balance) {
            balanceText.setTextColor(Color.parseColor(""));
            balanceCheck.setTextColor(Color.parseColor(""));
            yuanText.setTextColor(Color.parseColor(""));
        } else {
            int color = balanceText.getResources().getColor(R.color.color_FF424A);
            balanceText.setTextColor(color);
            balanceCheck.setTextColor(Color.parseColor(""));
            yuanText.setTextColor(color);
        }
        //余额
        balanceText.setText(String.format("", UserSession.UserInfoHolder.balance));


        couponCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //数量
                quantity = 1;
                refreshAmounts();
                if (isChecked) {
                    customSeekBar.setProgress(1);
                    customSeekBar.setSeekBarEnable(false);
                    customSeekBar.setThumb(R.drawable.ic_seekbar_profit);
                    int color = buttonView.getResources().getColor(R.color.color_959AA0);
                    int blackColor = buttonView.getResources().getColor(R.color.black);
                    balanceCheck.setTextColor(color);
                    yuanText.setTextColor(color);
                    balanceText.setTextColor(color);
                    couponCheck.setTextColor(blackColor);
                } else {
                    customSeekBar.setSeekBarEnable(true);
                    int blackColor = buttonView.getResources().getColor(R.color.black);
                    int color = buttonView.getResources().getColor(R.color.color_FF424A);
                    int lightColor = buttonView.getResources().getColor(R.color.color_959AA0);
                    balanceCheck.setTextColor(blackColor);
                    yuanText.setTextColor(color);
                    balanceText.setTextColor(color);
                    couponSizeText.setTextColor(lightColor);

                    if ("1".equals(orderType)) {
                        customSeekBar.setThumb(R.drawable.icon_slide_rect_loss);
                    } else if ("2".equals(orderType)) {
                        customSeekBar.setThumb(R.drawable.icon_slide_rect_profit);
                    }
                }
            }
        });
        detailsView.setVisibility(View.INVISIBLE);


        if (productBeans != null && productBeans.size() > 0) {
            adapter.setSelectedPrice(productBeans.get(0).price);
            productId = productBeans.get(0).productId;
            selectedProduct = productBeans.get(0);
            adapter.setItems(productBeans);
        }
        adapter.setListener(new ProductDetailPopAdapter.OnProductSelectListener() {
            @Override
            public void onProductSelect(int position,Boolean isChecked) {
                if(couponCheck.isChecked()){
                    quantity = 1;
                }
                if(isChecked){
                    detailsView.setVisibility(View.VISIBLE);
                }else{
                    detailsView.setVisibility(View.INVISIBLE);
                }
                refreshCoupons();
                selectedProduct = adapter.getItems().get(position);
                if(selectedProduct != null){
                    if(!TextUtils.isEmpty(selectedProduct.productId)){
                        productId = selectedProduct.productId;
                    }
                }

                updateLessPoint();
                updateAddPoint();

                refreshAmounts();
                updateTip();
                if(!couponCheck.isChecked()){
                    if ("1".equals(orderType)) {
                        customSeekBar.setThumb(R.drawable.icon_slide_rect_loss);
                    } else if ("2".equals(orderType)) {
                        customSeekBar.setThumb(R.drawable.icon_slide_rect_profit);
                    }
                }else {
                    customSeekBar.setThumb(R.drawable.ic_seekbar_profit);
                }
            }
        });

        customSeekBar.setProgress(1);

        AppUtils.setDinTypeface(totalText,activity);
        AppUtils.setDinTypeface(balanceText,activity);
        updateOrderType(orderType);
        refreshCoupons();
        refreshAmounts();
        updateAddPoint();
        updateLessPoint();
        updateTip();

    }

    private void updateTip() {
        if ("2".equals(orderType) && selectedProduct != null) {
            String s = "";
            s += NumberUtils.formatOptionalDecimals(selectedProduct.getPlRatio() * quantity) + "";
            int color = tipText.getResources().getColor(R.color.main_organe);
            tipText.setText(s);
            tipText.setTextColor(color);
        }
        if ("1".equals(orderType) && selectedProduct != null) {
            String s = "";
            s += NumberUtils.formatOptionalDecimals(selectedProduct.getPlRatio() * quantity) + "";
            int color = tipText.getResources().getColor(R.color.main_green);
            tipText.setText(s);
            tipText.setTextColor(color);
        }
    }

    /**
     * 刷新当前商品可用的代金券
     */
    private void refreshCoupons() {
        coupons.clear();
        if (UserSession.UserInfoHolder.unusedCoupons != null && UserSession.UserInfoHolder.unusedCoupons.size() > 0) {
            for (UserBalanceBean.CouponBean coupon : UserSession.UserInfoHolder.unusedCoupons) {
                if (null != adapter) {
                    String productId = adapter.getSelectedProduct().productId;
                    if (coupon.productId.equals(productId)) {
                        coupons.add(coupon);
                    }
                }
            }
        }

        if (coupons != null && coupons.size() > 0) {
            couponSizeText.setText(String.format("(%s张可用代金券)", coupons.size()));
            couponSizeText.setTextColor(Color.parseColor(""));
            couponCheck.setTextColor(Color.parseColor(""));

            couponCheck.setChecked(true);
            balanceCheck.setChecked(false);
            adapter.setProfitMultiplier(quantity);
            customSeekBar.setProgress(1);
            customSeekBar.setSeekBarEnable(false);

        } else {
            customSeekBar.setSeekBarEnable(true);
            couponCheck.setChecked(false);
            balanceCheck.setChecked(true);
            couponSizeText.setText("无可用代金券");
            couponSizeText.setTextColor(Color.parseColor(""));
            couponCheck.setTextColor(Color.parseColor(""));
        }
    }


    private void updateLessPoint() {
    }

    private void updateAddPoint() {
    }

    /**
     * 点change监听
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBar_less:
                    lessPoint = progress + 1;
                    updateLessPoint();
                    break;

                case R.id.seekBar_add:
                    addPoint = progress + 1;
                    updateAddPoint();
                    break;

                default:
                    break;
            }

        }
    };


    /**
     * 高低点分别的百分比
     */
    private void loadHighLow(String productType) {

        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("typeName", productType);
        String body = RequestEncryptor.encode(json.toString());
        RetrofitClient.getInstance().getApiService().getHighLow(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<HighLowBean>() {
                    @Override
                    public void onSuccess(HighLowBean result) {
                        if (result != null) {
                            if (lowPercentText != null && !TextUtils.isEmpty(result.getLow())) {
                                lowPercentText.setText(String.format("", result.getLow()));
                            }
                            if (upPercentText != null && !TextUtils.isEmpty(result.getHigh())) {
                               upPercentText.setText(String.format("", result.getHigh()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    /**
     * 价格涨跌后的右上角显示
     */
    private void updateChange(String decline, String declinePercent) {
        if (rightPriceText != null) {
            int color;
            color = this.colorForValue(decline);
            String text = decline + " " + declinePercent;
            rightPriceText.setText(text);
            rightPriceText.setTextColor(color);
        }
    }

    /**
     * 价格涨跌，左上角显示new 颜色不同
     */
    private void setPriceColor(String decline) {
        if (priceText == null || !isShowing())
            return;
        int color = this.colorForValue(decline);
        priceText.setTextColor(color);
    }

    /**
     * 涨跌颜色
     */
    private int colorForValue(String value) {
        double newValue = Double.valueOf(value);
        int color;
        if (newValue > 0) {
            color = activity.getResources().getColor(R.color.main_organe);
        } else if (newValue == 0) {
            color = Color.parseColor("");
        } else if (newValue < 0) {
            color = activity.getResources().getColor(R.color.main_green);
        } else {
            color = Color.parseColor("");
        }
        return color;
    }


}
