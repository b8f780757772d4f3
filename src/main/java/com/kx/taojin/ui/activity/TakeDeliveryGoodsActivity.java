/*
 * Lets the user take delivery of a held product. It reads order and product details from the
 * launching intent, asks the server for a delivery quote for the chosen quantity, fills the price
 * and address views from the reply, and posts an encrypted delivery order. onCreate must read the
 * intent before setting up views and requesting the first quote, since both use the product name,
 * image and maximum quantity. Each successful quote overwrites the fee, amount, coupon and address
 * fields that submit sends back unchanged. A province/city/area picker is fed from a bundled JSON
 * asset.
 */
package com.kx.taojin.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.JsonBean;
import com.kx.taojin.entity.SynchronizedBean;
import com.kx.taojin.entity.TakeDeliveryGoodsBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.AssetReader;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.ImageLoader;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PopupDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Field values flow one way per quote: addLoadingView writes them from the server reply and
 * submitTakeDeliveryOrder reads them when building the order, so a submit carries whatever the
 * most recent successful quote returned.
 */
public class TakeDeliveryGoodsActivity extends BaseActivity {

    @BindView(R.id.bt_select_address)
    Button mSelectAddress;
    @BindView(R.id.tv_address)
    EditText mAddress;
    @BindView(R.id.iv_image)
    ImageView mImage;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_name)
    TextView mTakeName;
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.tv_Number)
    TextView mNumber;
    @BindView(R.id.tv_total_price)
    TextView mTotalPrice;
    @BindView(R.id.tv_deposit_paid)
    TextView mDepositPaid;
    @BindView(R.id.tv_reduction)
    TextView mReduction;
    @BindView(R.id.tv_tail_money)
    TextView mTailMoney;
    @BindView(R.id.tv_quantity_nubmer)
    EditText mQuantityNubmer;
    @BindView(R.id.ll_immediate_payment)
    LinearLayout mImmediatePayment;
    /**
     * Anchor for the guide popup, which is drawn just above this bar after each successful quote.
     */
    @BindView(R.id.lin_Bottom)
    LinearLayout lin_Bottom;


    private PopupDialog successPopup;
    /**
     * Server id of the delivery address from the last quote, sent as addressId alongside the typed
     * address fields.
     */
    private int addressId;
    private Object deliveryNumber;
    private Double deliveryProcessFee;
    private Double productAmount;
    private int couponFaceValue;
    /**
     * An empty string means no coupon: submit derives couponFlag 0 from it, and any other value,
     * null included, gives flag 1.
     */
    private String couponId = "";
    private Double allPay;
    private String productId = "";
    private String orderNum = "";
    private String productName = "";
    /**
     * Upper bound and reset value for the quantity box; it stays 0 when the intent has no
     * "product_id" extra, and then the watcher's check 0 < q <= 0 never passes.
     */
    private int maxQuantity;
    private String productImage;
    /**
     * Set by the picker to the trimmed city name of the last selection.
     */
    private String region = "";
    PopupDialog guidePopup;
    /**
     * From the intent. When true, submit refuses unless the tail amount label reads "¥0.0", and
     * the flag is forwarded to the address screen when a quote fails.
     */
    private boolean isRelieve = false;
    private String receivingMobile;
    private String postCode;

    /**
     * Parallel picker data: provinces[i], cityNames[i][j] and areaNames[i][j][k] line up, so the
     * picker's three indices address all three lists directly.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_delivery_goods);
        // Binding must come first because every helper below touches the bound views.
        ButterKnife.bind(this);
        // Reads the intent before the view setup and the first quote, which use productImage,
        // productName, orderNum and maxQuantity.
        removeLoadingPage();
        createLoadingPage();
        addLoadingView(maxQuantity);
        // The asset is read and parsed before onCreate returns, so the picker lists are filled
        // before the select button can be tapped.
        initCityData();
    }


    /**
     * Copies the launch extras into fields only when "product_id" is present. That extra becomes
     * orderNum, while "productId" becomes productId. orderNum is also saved under
     * "product_activity_id" through SpUtils.
     */
    private void removeLoadingPage() {

        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("product_id")) {
            orderNum = getIntent().getExtras().getString("product_id");
            productId = getIntent().getExtras().getString("productId");
            productName = getIntent().getExtras().getString("productName");
            maxQuantity = getIntent().getExtras().getInt("quantity");
            productImage = getIntent().getExtras().getString("productImg");
            isRelieve = getIntent().getExtras().getBoolean("isRelieve");
            SpUtils.saveString(this, "product_activity_id", orderNum);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /****
     * 引导蒙板
     * */
    // 引导蒙板
    private void showGuidePopup(Context activity, View anchor) {
        // Shows the guide overlay directly above anchor; outside touches dismiss it.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
        View guideView = LayoutInflater.from(activity).inflate(R.layout.pop_last_step_guide, null);
        guidePopup = new PopupDialog.Builder(activity)
                .setView(guideView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .enableOutsideTouchDismiss(true)
                .create();
        View contentView = guideView;
        //измерить
        int vh = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int vw = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the view's natural size before it has been laid
        // out in a window, which the placement below needs.
        contentView.measure(vw, vh);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup top is set to anchor's screen y minus the measured height so the guide sits
        // flush above it; e.g. anchor top at 1700 with a 300px guide puts the guide at 1400.
        guidePopup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0], location[1] - height);
    }


    /**
     * Wires the address picker and the pay button, shows the product from the intent fields, and
     * installs the two quantity guards.
     */
    private void createLoadingPage() {
        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker();
            }
        });

        mName.setTextColor(Color.parseColor("#151519"));
        mPhoneNumber.setTextColor(Color.parseColor("#151519"));
        mContent.setTextColor(Color.parseColor("#151519"));
        mImmediatePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTakeDeliveryOrder();
            }
        });
        ImageLoader.loadImageWithActivity(this, productImage, mImage, R.drawable.default_img);
        // The initial text is set before the watcher is attached at the end of this method, so it
        // does not trigger a second quote on top of the one onCreate requests.
        mQuantityNubmer.setText("" + maxQuantity);

        mTakeName.setText(productName);
        TextWatcher watcher = new TextWatcher() {
            private String str;
            private int start;   //起始坐标
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = s.toString();
                this.start = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored so the user can clear the box while typing. A value from 1
                // to maxQuantity requests a fresh quote for that quantity. Anything else, e.g. 0
                // or 12 with a maximum of 10, is replaced with maxQuantity unless it already reads
                // so, and that setText fires this watcher again, which then quotes the maximum.
                String cont = s.toString();
                if (cont != null && !"".equals(cont)) {
                    Integer qua;
                    try {
                        qua = Integer.valueOf(cont.toString());
                    } catch (NumberFormatException e) {
                        qua = -1;
                    }
                    if (qua > 0 && qua <= maxQuantity) {
                        addLoadingView(qua);
                    } else if (!cont.equals("" + maxQuantity)) {
                        mQuantityNubmer.setText("" + maxQuantity);
                    }
                }

            }
            //跟外部的edittext 绑定起来
        };

        mQuantityNubmer.addTextChangedListener(watcher);

        mQuantityNubmer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves an empty box, maxQuantity is restored, because the watcher
                // itself leaves empty text alone.
                if (!hasFocus) {
                    if (mQuantityNubmer.getText() == null
                            || "".equals(mQuantityNubmer.getText().toString())) {
                        mQuantityNubmer.setText("" + maxQuantity);
                    }
                }
            }
        });
    }

    /**
     * Builds a three-level picker over provinces, cityNames and areaNames and shows it.
     */
    private void showAddressPicker() {

        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The three indices pick a province, a city in it and an area in that city; e.g.
                // 0,1,2 reads provinces[0], cityNames[0][1] and areaNames[0][1][2]. The area may
                // be the "" placeholder, which leaves trailing spaces in the text.
                mAddress.setText(provinces.get(options1).getPickerViewText() + "  "
                        + cityNames.get(options1).get(options2) + "  "
                        + areaNames.get(options1).get(options2).get(options3));
                mAddress.setTextColor(Color.parseColor("#151519"));
                // Only the city part of the selection is kept in region.
                region = cityNames.get(options1).get(options2).toString().trim();
            }
        }).setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        //пходные данные
        pvOptions.setPicker(provinces, cityNames, areaNames);
        pvOptions.show();
    }


    /**
     * Loads province.json from assets and flattens each province's city list into the parallel
     * name lists the picker uses.
     */
    private void initCityData() {
        AssetReader reader = new AssetReader();
        String assetsData = reader.readAsset(this, "province.json");
        ArrayList<JsonBean> options = parseJsonBeans(assetsData);
        provinces = options;

        /**
         * Добавление данных
         * */
        for (int i = 0; i < options.size(); i++) {
            ArrayList<String> cities = new ArrayList<String>();
            ArrayList<ArrayList<String>> areas = new ArrayList<ArrayList<String>>();
            for (int j = 0; j < options.get(i).getCityList().size(); j++) {
                cities.add(options.get(i).getCityList().get(j).getName());
                ArrayList<String> zone = new ArrayList<String>();
                // A city with a null or empty area list gets one "" entry, so every city has at
                // least one area and the picker's third index always has an entry to point at.
                if (options.get(i).getCityList().get(j).getArea() == null
                        || options.get(i).getCityList().get(j).getArea().size() == 0) {
                    zone.add("");
                } else {
                    zone.addAll(options.get(i).getCityList().get(j).getArea());
                }
                areas.add(zone);
            }
            cityNames.add(cities);
            areaNames.add(areas);
        }
    }


    /**
     * Parses a JSON array string into JsonBean objects one element at a time with Gson. Any
     * exception stops parsing and returns the beans read so far. This covers invalid JSON, and an
     * element that is not an object, for which optJSONObject yields null. A bad asset therefore
     * leaves initCityData with empty or partial picker lists.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> jsonBeanList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                jsonBeanList.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBeanList;
    }

    /**
     * Requests a delivery quote for qua units, always without a coupon (empty couponId, couponFlag
     * 0), with the request JSON passed through RequestEncryptor.encrypt.
     */
    private void addLoadingView(int qua) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderNum", orderNum);
            object.put("productId", productId);
            object.put("couponId", "");
            object.put("deliveryNumber", qua);
            object.put("couponFlag", 0);
            RetrofitClient.getInstance().getApiService().requestDelivery(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<TakeDeliveryGoodsBean>() {
                        @Override
                        public void onSuccess(TakeDeliveryGoodsBean bean) {

                            // Nothing changes unless both the delivery and the address parts are
                            // present. Then every price, coupon and address field that submit uses
                            // is replaced from this reply.
                            if (bean.getTakeDelivery() != null && bean.getLsAddres() != null) {
                                addressId = bean.getLsAddres().getAddressId();
                                deliveryNumber = bean.getTakeDelivery().getDeliveryNumber();
                                deliveryProcessFee = bean.getTakeDelivery().getDeliveryProcessFee();
                                productAmount = bean.getTakeDelivery().getProductAmount();
                                couponFaceValue = bean.getTakeDelivery().getCouponFaceValue();
                                couponId = bean.getTakeDelivery().getCouponId();
                                allPay = bean.getTakeDelivery().getAllPay();
                                receivingMobile = bean.getLsAddres().getReceivingMobile();
                                postCode = bean.getLsAddres().getPostCode();

                                // The box is filled only when it is empty, so a chosen quantity
                                // stays. Setting this text fires the quantity watcher, so a maximum
                                // within 1..maxQuantity requests another quote.
                                if (bean.getLsAddres().getMaxDeliveryNumber() != null
                                        && "".equals(mQuantityNubmer.getText().toString())) {
                                    mQuantityNubmer.setText("" + bean.getLsAddres().getMaxDeliveryNumber());
                                }

                                if (bean.getTakeDelivery().getProductDetailPic() != null) {
                                    mMoney.setText(bean.getTakeDelivery().getProductDetailPic() + "元");
                                } else {
                                    mMoney.setText("");
                                }
                                if (bean.getLsAddres().getMaxDeliveryNumber() != null) {
                                    mNumber.setText("" + bean.getLsAddres().getMaxDeliveryNumber());
                                } else {
                                    mNumber.setText("");
                                }

                                if (0 != bean.getTakeDelivery().getProductAmount()) {
                                    mTotalPrice.setText("¥" + bean.getTakeDelivery().getProductAmount());
                                } else {
                                    mTotalPrice.setText("");
                                }

                                if (0 != bean.getTakeDelivery().getAmount()) {
                                    mDepositPaid.setText("¥" + bean.getTakeDelivery().getAmount());
                                } else {
                                    mDepositPaid.setText("¥" + bean.getTakeDelivery().getAmount());
                                }

                                // A zero coupon value shows "-0元" instead of a ¥ amount.
                                if (bean.getTakeDelivery().getCouponFaceValue() != 0) {
                                    mReduction.setText("¥" + bean.getTakeDelivery().getCouponFaceValue());
                                } else {
                                    mReduction.setText("-0元");
                                }
                                // With allPay 0.0 this reads "¥0.0", the exact text the isRelieve
                                // check in submit compares against.
                                mTailMoney.setText("¥" + bean.getTakeDelivery().getAllPay());

                                if (bean.getLsAddres().getReceivingName() != null) {
                                    mName.setText("" + bean.getLsAddres().getReceivingName());
                                } else {
                                    mName.setText("");
                                }
                                if (bean.getLsAddres().getReceivingMobile() != null) {
                                    mPhoneNumber.setText("" + bean.getLsAddres().getReceivingMobile());
                                } else {
                                    mPhoneNumber.setText("");
                                }
                                if (bean.getLsAddres().getReceivingAddress() != null) {
                                    mAddress.setText("" + bean.getLsAddres().getRegion());
                                } else {
                                    mAddress.setText("");
                                }
                                if (bean.getLsAddres().getReceivingAddress() != null) {
                                    mContent.setText("" + bean.getLsAddres().getReceivingAddress());
                                } else {
                                    mContent.setText("");
                                }
                                // A new guide popup is shown after every successful quote,
                                // including quotes caused by quantity edits.
                                showGuidePopup(TakeDeliveryGoodsActivity.this, lin_Bottom);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On any quote failure the user is sent to AddedAddressActivity with
                            // isRelieve, and this screen finishes.
                            Intent intent = new Intent(TakeDeliveryGoodsActivity.this, AddedAddressActivity.class);
                            intent.putExtra("isRelieve", isRelieve);
                            startActivity(intent);
                            finish();
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            e.printStackTrace();
        }
    }



    /**
     * 提货订单
     */
    private void submitTakeDeliveryOrder() {
        // Validates the form and posts the delivery order. The checks run in a fixed order and
        // only the first failure is shown: the relieve tail amount, then name, mobile, region,
        // detail address and quantity, then the mobile format.
        JSONObject object = new JSONObject();
        try {
            String receivingName = mName.getText().toString().trim();
            String receivingMobile = mPhoneNumber.getText().toString().trim();
            // mAddress holds the picker's province/city/area text and mContent the street detail;
            // these locals are named the other way round from the JSON keys they fill below
            // ("region" and "receivingAddress").
            String receivingAddress = mAddress.getText().toString().trim();
            String region = mContent.getText().toString().trim();
            String deliveryNumber = mQuantityNubmer.getText().toString().trim();
            // When isRelieve is set, any tail amount text other than exactly "¥0.0" blocks the
            // order.
            if (isRelieve && !mTailMoney.getText().equals("¥0.0")) {
                ToastHelper.showMessage("提货失败，请联系在线客服");
            } else {
                if (receivingName == null || "".equals(receivingName)) {
                    ToastHelper.showMessage("收货人不能为空");
                } else if (receivingMobile == null || "".equals(receivingMobile)) {
                    ToastHelper.showMessage("收货人手机号码不能为空");
                } else if (receivingAddress == null || "".equals(receivingAddress)) {
                    ToastHelper.showMessage("收货人地区不能为空");
                } else if (region == null || "".equals(region)) {
                    ToastHelper.showMessage("收货人详细地址不能为空");
                } else if (deliveryNumber == null || "".equals(deliveryNumber)) {
                    ToastHelper.showMessage("请输入提货数量");
                } else if (!AppUtils.isPhoneNumber(receivingMobile)) {
                    ToastHelper.showMessage("请输入正确的手机号码");
                } else {
                    object.put("orderNum", orderNum);
                    object.put("addressId", addressId);
                    // Quantity goes out as the typed string here, whereas the quote request sends
                    // it as an int.
                    object.put("deliveryNumber", deliveryNumber);
                    if (couponId != null && couponId.equals("")) {
                        object.put("couponFlag", 0);//优惠券标识
                    } else {
                        object.put("couponFlag", 1);//优惠券标识
                    }
                    object.put("couponId", couponId);
                    // Fee, amounts, coupon value and allPay are not recomputed; they come from the
                    // last quote, so they match the quantity of that quote.
                    object.put("deliveryProcessFee", deliveryProcessFee);
                    object.put("productAmount", productAmount);
                    object.put("couponFaceValue", couponFaceValue);
                    object.put("allPay", allPay);
                    object.put("receivingMobile", receivingMobile);
                    object.put("region", receivingAddress);
                    object.put("receivingAddress", region);
                    object.put("receivingName", receivingName);

                    // Takes the text after the first "省" through the first "市". "广东省  深圳市  南山区"
                    // gives "  深圳市" with its leading spaces. A region without "省", such as "北京市
                    // 北京市  东城区", starts at 0 and gives "北京市". With "省" but no "市", substring
                    // throws and no request is sent.
                    String myCity = receivingAddress.substring(receivingAddress.indexOf("省") + 1, receivingAddress.indexOf("市") + 1);
                    Log.e("myCity-------", myCity);

                    object.put("city", myCity);

                    Log.e("object----------",object.toString());
                    RetrofitClient.getInstance().getApiService().synchronizeDelivery(RequestEncryptor.encrypt(object.toString()))
                            .compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new ApiSubscriber<SynchronizedBean>() {

                                @Override
                                public void onSuccess(SynchronizedBean bean) {
                                    Log.e("城市postCode-------------", bean.toString());
                                    if (bean == null && "".equals(bean)) {
                                        ToastHelper.showMessage(bean.toString());
                                    } else {
                                        // A successful reply opens the success popup, which
                                        // decides where the user goes next.
                                        showSuccessPopup();
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    ToastHelper.showMessage(msg);
                                }
                            });
                }
            }

        } catch (Exception e) {
            // Exceptions here, including the substring failure above, are logged and a failure
            // message is shown to the user.
            e.printStackTrace();
            ToastHelper.showMessage("提货失败，请联系在线客服");
        }
    }


    /**
     * Inflates the success layout, wires its buttons, then shows it over a darkened background.
     * The listeners are set before successPopup is assigned, but they read it only when clicked,
     * by which time it holds the popup.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showSuccessPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_successfuldelivery, null);
        initSuccessPopupListeners(popView);
        successPopup = new PopupDialog.Builder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create();
        successPopup.show(this);
    }

    /**
     * The content text and the market link open OderCenterActivity and finish. The remark link
     * only finishes. The close icon only dismisses the popup and stays on this screen. Each
     * dismisses the popup only if it is still showing.
     */
    private void initSuccessPopupListeners(View view) {
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        // The text comes from an HTML string resource, so markup in it is rendered as styled text.
        txtContent.setText(Html.fromHtml(getResources().getString(R.string.str_successful_delivery_out)));
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OderCenterActivity.class);
                finish();
                if (successPopup != null && successPopup.isShowing()) {
                    successPopup.dismiss();
                }
            }
        });
        TextView tvSeeRemark = view.findViewById(R.id.tv_see_remark);
        tvSeeRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (successPopup != null && successPopup.isShowing()) {
                    successPopup.dismiss();
                }
            }
        });
        TextView tvSeeMarket = view.findViewById(R.id.tv_see_market);
        tvSeeMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OderCenterActivity.class);
                finish();
                if (successPopup != null && successPopup.isShowing()) {
                    successPopup.dismiss();
                }
            }
        });
        View ivClose = view.findViewById(R.id.image_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (successPopup != null && successPopup.isShowing()) {
                    successPopup.dismiss();
                }
            }
        });
    }

}
