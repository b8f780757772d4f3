/*
 * Runs the trading screen for a single product. It shows a horizontal strip of quoted products
 * copied from MarketState, a chart area whose child fragment changes with the period tab, buttons
 * for buying up, buying down and placing pending orders, and a bar of held orders with their
 * floating profit. Quote ticks arrive through handleEvent into refreshMarketData, which updates
 * the summary prices and pushes the selected quote into any open order window. Every buy path
 * needs productDetails to be loaded first: without it a tap only calls loadProductDetails, whose
 * success can reopen the buy flow or fire an armed automatic buy. The inner BuyWinowds class binds
 * one order dialog and hands the order to submitOrder. The first-run guide popups are chained, so
 * closing one closes the others.
 */
package com.kx.taojin.ui.market;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.hlistview.HListView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kx.taojin.R;
import com.kx.taojin.adapter.HavedwarehouseWindowAdapterNew;
import com.kx.taojin.adapter.ProductDetailPopAdapter;
import com.kx.taojin.adapter.ProductMarketAdapter;
import com.kx.taojin.adapter.ProductTabAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.callback.ActionCallback;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.RestTipStore;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HighLowBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.IsTalent;
import com.kx.taojin.entity.KLineActivityDialogData;
import com.kx.taojin.entity.OnceFullBean;
import com.kx.taojin.entity.ProductDetailBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CommodityDetailsActivity;
import com.kx.taojin.ui.activity.HeadlineAndNoticeActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.TakeDeliveryGoodsActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.trade.KLineFragment;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragment;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragmentNew;
import com.kx.taojin.util.HtmlColorUtil;
import com.kx.taojin.util.HighLowBinder;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.TradeReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.CustomSeekbarLayout;
import com.kx.taojin.views.PopupDialog;
import com.kx.taojin.views.dialog.BuyActivityDialog;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.kx.taojin.views.popup.PendingOrderPopup;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also acts as the item click listener of the product strip adapter. onItemClick below is
 * therefore the single path for selecting a product, and refreshMarketData replays it to jump to a
 * requested contract.
 */
public class TestFragment extends CommonFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Every chart child fragment is committed under this tag. refreshMarketData can then find the
     * current chart with findFragmentByTag, and each replace leaves only one fragment under the
     * tag.
     */
    private static final String testfragment_tag = "testfragment_tag";
    /**
     * Visible only on the time-sharing tab. Its selected state decides whether tab 0 builds
     * MinuteHourFragmentNew or MinuteHourFragment.
     */
    @BindView(R.id.iv_switch)
    View switchIv;
    /**
     * replaceChildFragment does nothing while this is null, which is the case until ButterKnife
     * has bound the root view.
     */
    @BindView(R.id.fragment_market_container)
    ViewGroup mFragmentMarketContainer;
    @BindView(R.id.tv_detailst)
    TextView mDetails;
    @BindView(R.id.tv_yesterday_close_price)
    TextView mTxtYesterdayClosePrice;
    @BindView(R.id.tv_open_price)
    TextView mTxtOpenPrice;
    @BindView(R.id.tv_highest_price)
    TextView mTxtHighestPrice;
    @BindView(R.id.tv_lowest_price)
    TextView mTxtLowestPrice;
    @BindView(R.id.recyclerView_title_name)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycleViewMarketTab)
    RecyclerView mRecycleViewMarketTab;
    @BindView(R.id.lin_buy_up)
    LinearLayout mLinBuyUp;
    @BindView(R.id.lin_buy_low)
    LinearLayout mLinBuyLow;
    @BindView(R.id.lin_buttom)
    RelativeLayout lin_buttom;
    @BindView(R.id.txt_buy_up_num_percentage)
    TextView txtBuyUpNumPercentage;
    @BindView(R.id.txt_buy_low_num_percentage)
    TextView txtBuyLowNumPercentage;
    @BindView(R.id.lin_content_layout)
    LinearLayout lin_content_layout;
    @BindView(R.id.temp_close)
    ViewGroup closeLayout;
    @BindView(R.id.txt_close_tip)
    TextView closeTipTv;
    /**
     * Held-orders bar. It is hidden on every product switch and every resume, and only
     * updateWarehouseSummary makes it visible again, once its tag matches contractCode.
     */
    @BindView(R.id.lin_warehouse)
    ViewGroup linHavedWarehouse;
    @BindView(R.id.txt_floating_money)
    TextView txtFloatingMoney;
    @BindView(R.id.txt_select_num)
    TextView txtSelectNum;
    @BindView(R.id.price_unit_tv)
    TextView priceUnitTv;
    @BindView(R.id.temp_view)
    View temp_view;
    /**
     * Its clickability follows the selected product's flag in updateTradeButtons. It also anchors
     * the pending-order popups at the bottom of the window.
     */
    @BindView(R.id.txt_goto_pendingorder)
    View txtPendingOrder;
    @BindView(R.id.pendingorder_shape2)
    View orderShapeV;
    @BindView(R.id.ll_heel_layout)
    FrameLayout ll_heel_layout;
    private View rootView;
    /**
     * Backing list of marketAdapter. It is replaced wholesale from MarketState.marketList on each
     * refresh, and when it is empty refreshMarketData treats the call as the first one with data.
     */
    private List<HomeMarketBean> marketList = new ArrayList<>();
    private ProductMarketAdapter marketAdapter;
    /**
     * Seven chart tabs. Index 0 is the time-sharing chart, indexes 1 to 6 go through getKLineType,
     * and the grid uses the array length as its column count.
     */
    private String[] tabTitles = {"分时", "5分", "15分", "30分", "60分", "4时", "日线"};
    private ProductTabAdapter tabAdapter;
    /**
     * Held orders whose typeId matches contractCode. The popup adapter, the selection helpers and
     * the floating-profit calculation all share this list, and it is cleared at the start of each
     * reload.
     */
    private List<HaveOderBean> haveOrderList = new ArrayList<>();
    private List<HaveOderBean> haveOrderCache = new ArrayList<>();
    /**
     * Contract the screen trades. It starts as XAGUSD, loadInitialData swaps it for the first
     * cached quote and onItemClick changes it on selection. Every detail, ratio and order request
     * is keyed on it.
     */
    private String contractCode = "XAGUSD";
    /**
     * Last price of the selected quote, written only by refreshMarketData. It stays null until the
     * first tick, and while it is null the order dialog hides its price line.
     */
    private Double latestPrice;
    /**
     * Product chosen in the strip. refreshMarketData rebinds it to the fresh object with the same
     * contract on each tick, and currentMarketBean then mirrors it.
     */
    private HomeMarketBean selectedMarketBean;
    /**
     * Purchasable specifications for contractCode, filled by loadProductDetails. While this list
     * is empty, every buy path reloads it instead of opening a window.
     */
    private List<ProductDetailBean> productDetails = new ArrayList<>();
    private HavedwarehouseWindowAdapterNew havedWarehouseAdapter = new HavedwarehouseWindowAdapterNew();
    private String productName;
    /**
     * Unused coupons whose productId matches the specification selected in the buy dialog.
     * updateCouponState rebuilds it, and submitOrder and buyWithCoupon always take its first
     * entry.
     */
    private List<UserBalanceBean.CouponBean> couponList = new ArrayList<>();
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Main-thread handler. refreshRunnable is posted on resume and on product selection and
     * removed on pause.
     */
    private Handler handler = new Handler();
    private HighLowBean highLowBean;
    private IsTalent talentInfo;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };
    private OnceFullBean onceFullBean;
    /**
     * Set to the current time on every resume and sent with each report call as the session start.
     */
    private String sessionTime;
    private HomeMarketBean currentMarketBean;
    /**
     * Copied from the selected quote on each refresh, and only when the quote's flag is non-empty.
     * The value "0" makes every buy path show the market-closed toast instead of opening.
     */
    public String productFlag;
    private List<HaveOderBean> pendingOrders = new ArrayList<>();
    /**
     * Buy-mode selector read after a details load. The value 3 opens the PTXA pending-order
     * window, and 10 is the value every reset writes back, which opens nothing.
     */
    private int buyTypeCode;
    /**
     * Direction requested by event 131. A value of "1" clicks buy-down automatically, and any
     * other value clicks buy-up. It must not be null while autoBuyPending is set.
     */
    private String buyTypeValue;
    /**
     * While set, a successful details load reopens the buy popup, an order must use a coupon, and
     * a successful purchase goes through reloadOrdersAfterBuy. switchProduct, dismissing the
     * dialog and the delivery flow all clear it.
     */
    private boolean pendingBuyMode = false;
    /**
     * Contract to jump to on the next market refresh. It is cleared as soon as its index is found,
     * so the jump happens only once.
     */
    private String pendingContract = "";
    /**
     * Armed by event 131. Once details and a positive balance are known, the matching buy button
     * is clicked and the flag is cleared. A logged-out user loses the request instead of keeping
     * it.
     */
    private boolean autoBuyPending = false;
    private BuyActivityDialog buyActivityDialog;
    /**
     * Window alpha applied while the order-success popup is on screen. That popup's dismiss
     * listener restores the alpha to 1.
     */
    private float dimAlpha = 0.7f;
    /**
     * Order numbers ticked in the held-orders popup, kept in step with each bean's mHavedChecked.
     * The list is cleared on reload, on pause and after a successful close.
     */
    private List<String> selectedOrderNos = new ArrayList<>();
    private View.OnClickListener closeOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closeOrderPopup != null) {
                closeOrderPopup.dismiss();
            }
        }
    };
    private PendingOrderPopup pendingOrderWindow;
    /**
     * Binder for the open buy dialog. attachView creates it only when it is null, and dismissing
     * the dialog nulls it, so each freshly inflated dialog view gets a new binder.
     */
    private BuyWinowds buyWindow;
    private PopupDialog havedWarehousePopup;
    /**
     * Reused across opens. It is set to null when a show is attempted while the fragment is not
     * resumed, so the next open builds a new one.
     */
    private Dialog buyDialog;
    private PopupWindow orderSuccessPopup;
    private PopupDialog pendingSuccessPopup;
    private PopupDialog closeOrderPopup;
    /**
     * When true, setupWindow disables the recharge, close and direction controls of the dialog.
     * showPurchaseResult resets it to false after each result.
     */
    private boolean buyPending;
    /**
     * True from the end of onResume until onPause. The pending-order windows, the buy dialog and
     * event 117 all check it before showing anything.
     */
    boolean isResumed;
    /**
     * This and the next three views come from the held-orders popup header. They stay null until
     * loadDetailsHavedHeader first binds one.
     */
    private TextView productPriceTv;
    private TextView allFloatingMoneyTv;
    private TextView closeOrderTv;
    private CheckBox haveAllCheckBox;
    View guideView;
    /**
     * First-run guide popups. A non-null field means that guide is on screen, and every dismiss
     * path nulls the fields so the guides can be created again later.
     */
    PopupWindow productGuidePopup, businessGuidePopup, fingerGuidePopup, fingerDialogGuidePopup, amountGuidePopup, numberGuidePopup,guidePopup;
    FrameLayout decorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated and bound only once per fragment instance and is returned
        // again when the view is requested later. initViews and loadInitialData therefore run
        // once.
        if (rootView == null) {
            // Inflated without a parent, so the layout parameters of the root come from the
            // container that later adds it.
            rootView = inflater.inflate(R.layout.fragment_product_market, null);
            ButterKnife.bind(this, rootView);
            initViews();
            loadInitialData();
        }

        // Runs on every onCreateView, including when the cached root view is reused, so the
        // home-guide check repeats each time the view is requested.
        removeLoadingPage();

        return rootView;
    }

    /**
     * Copies the home-guide flag into the buy-dialog guide flag. Then, if the home guide is
     * pending and the main tab position is "1", it covers the window with a guide overlay sized to
     * the bottom bar and opens the product, business and finger guides.
     */
    public void removeLoadingPage() {
        // The dialog guide flag follows the home guide flag: "1" here makes setupWindow show the
        // in-dialog guides when the next buy dialog opens.
        if (SpUtils.getString(getActivity(), "display_quote_home_guide", "").equals("1")) {
            SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "1");
        } else {
            SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "");
        }

        if (SpUtils.getString(getActivity(), "display_quote_home_guide", "").equals("1")) {
            // Posted instead of run inline, so the on-screen positions and measured heights below
            // are read from a later main-thread message.
            new Handler().postDelayed(new Runnable() {
                @SuppressLint("LongLogTag")
                @Override
                @TargetApi(9)
                public void run() {
                    Log.e("配置tab:", AppUtils.getCurrentMainPosition());
                    // The overlay is only built when the main screen reports tab position "1". Any
                    // other position leaves the flags as they are, so a later call can try again.
                    if (AppUtils.getCurrentMainPosition().equals("1")) {

                        // The overlay is attached straight to the window decor view, which must be
                        // a FrameLayout for this cast. Dismissing the product guide, or
                        // dismissGuides, removes it again.
                        decorView = (FrameLayout) getActivity().getWindow().getDecorView();
                        guideView = LayoutInflater.from(getActivity()).inflate(R.layout.home_orderguidancer, null);
                        decorView.addView(guideView);


                        int[] location = new int[2];
                        // The bar's screen y position sets the bottom margin below, so the overlay
                        // stops where the bottom bar begins.
                        lin_buttom.getLocationOnScreen(location);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) guideView.getLayoutParams();

                        // Per-device corrections so the guide overlay lines up with the bottom bar
                        params.topMargin = mRecyclerView.getMeasuredHeight() + temp_view.getMeasuredHeight() + AppUtils.dpToPx(getActivity(), 6);
                        // Three device models get fixed formulas built on the footer height. Every
                        // other device uses screen height minus the bar's y position minus 2dp,
                        // plus the navigation bar height when one exists and is shown. Example:
                        // screen 2340, bar y 2100, navigation bar 130 gives 2340 − 2100 + 130 −
                        // 2dp.
                        if(AppUtils.getDeviceModel().equals("MI 8")){
                            params.bottomMargin = ll_heel_layout.getMeasuredHeight() - location[1] + AppUtils.getNavigationBarHeight(getActivity());
                        }else if(AppUtils.getDeviceModel().equals("V1813A")){
                            params.bottomMargin = ll_heel_layout.getMeasuredHeight() - location[1] + AppUtils.getNavigationBarHeight(getActivity()) + AppUtils.dpToPx(getActivity(), 5);
                        } else if (AppUtils.getDeviceModel().equals("SNE-AL00")) {
                            params.bottomMargin = ll_heel_layout.getMeasuredHeight() - location[1] + AppUtils.getNavigationBarHeight(getActivity()) - AppUtils.dpToPx(getActivity(), 2) + AppUtils.dpToPx(getActivity(), 9);
                        }else if(AppUtils.hasNavigationBar(getActivity()) && AppUtils.hasNavigationBarSetting(getActivity())){
                            params.bottomMargin = AppUtils.getScreenHeight(getActivity())  - location[1] +  AppUtils.getNavigationBarHeight(getActivity())-AppUtils.dpToPx(getActivity(), 2);
                        } else {
                            params.bottomMargin = AppUtils.getScreenHeight(getActivity()) - location[1] -AppUtils.dpToPx(getActivity(), 2);

                        }

                        // The margins only take effect once they are written back, because the
                        // guide view is already attached to the decor view.
                        guideView.setLayoutParams(params);

                        // Darkens the strip between the tabs and the chart while the guide is up.
                        // The product guide's dismissal sets it back to white.
                        temp_view.setBackgroundColor(Color.parseColor("#b3000000"));


                        EventTracker.post(136);
                        // Each guide is created only when its field is null, so calling again
                        // while the guides are up does not stack duplicates.
                        if (productGuidePopup == null) {
                            showProductGuide(getContext(),mRecyclerView);
                        }
                        if (businessGuidePopup == null) {
                            showBusinessGuide(getContext(),mLinBuyLow);
                        }
                        if (fingerGuidePopup == null) {
                            showFingerGuide(getContext(),mLinBuyLow);
                        }

                    }

                }
            }, 0);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void handleEvent(int what, Bundle bundle) {
        // Handles app-wide event codes. Codes not listed here fall through to the default branch
        // and do nothing.
        switch (what) {
            // Quote update: re-reads MarketState and refreshes every view bound to a quote.
            case 19:
                refreshMarketData();
                break;
            // Automatic buy request. The contract is jumped to on the next refresh and the buy
            // button is clicked after details load. The bundle must carry both ProductID and
            // buyType.
            case 131:
                setPendingContract(bundle.getString("ProductID"));
                buyTypeValue = bundle.getString("buyType");
                autoBuyPending = true;
                break;
            // Reloads held orders only.
            case 114:
                loadHaveOrders();
                break;
            // Two codes share this branch. It refreshes balance, coupons and held orders, and also
            // product details when a contract is known.
            case 38:
            case 86:
                loadBalance();
                loadCouponBalance();
                loadHaveOrders();
                if (!TextUtils.isEmpty(contractCode)) {
                    loadProductDetails(contractCode);
                }
                break;
            // The success popup attaches to the activity window, so it is shown only while the
            // fragment is resumed. Otherwise the event is dropped.
            case 117:
                if (isResumed) {
                    showPendingSuccess();
                }
                break;
            // Sets the jump target without arming an automatic buy.
            case 135:
                setPendingContract(bundle.getString("ProductID"));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on every call and stores it in pendingSuccessPopup. The button handlers
     * are bound before the field is assigned, but they read the field only when clicked, by which
     * time it is set.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showPendingSuccess() {
        View popupV = LayoutInflater.from(getContext()).inflate(R.layout.popup_pendingorder_success, null);
        bindPendingSuccessButtons(popupV);
        pendingSuccessPopup = new PopupDialog.Builder(getContext())
                .setContentView(popupV)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popwin_anim_style)
                .enableBackgroundDark(true)
                .create();
        pendingSuccessPopup.show(getActivity());
    }

    private void bindPendingSuccessButtons(View popupV) {
        popupV.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingSuccessPopup.dismiss();
            }
        });

        popupV.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard that stops a second tap after dismissal from repeating the tracking event
                // and the navigation.
                if (null == pendingSuccessPopup || !pendingSuccessPopup.isShowing()) {
                    return;
                }
                pendingSuccessPopup.dismiss();
                EventTracker.post(100);
                // Only when hosted by the product detail activity does this open the main screen.
                // In other hosts the popup simply closes.
                if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                }
            }
        });

        popupV.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingSuccessPopup.dismiss();
            }
        });
    }

    /**
     * Resets any pending buy mode and hides the held-orders bar until fresh orders confirm it. It
     * then stores the contract in preferences and reloads details, held orders and buy ratio.
     * Callers must update contractCode first.
     */
    private void switchProduct() {
        pendingBuyMode = false;
        // Resetting to 10 means the coming details load opens neither the PTXA window nor the buy
        // popup.
        buyTypeCode = 10;
        linHavedWarehouse.setVisibility(View.GONE);
        // Stores the contract under product_activity_id in SpUtils preferences.
        SpUtils.saveString(getActivity(), "product_activity_id", contractCode);
        loadProductDetails(contractCode);
        Bundle bundle = new Bundle();
        bundle.putString("product_id", contractCode);
        EventTracker.post(68, bundle);
        loadHaveOrders();
        // The ratio request is keyed on the contract passed in, which here is the newly selected
        // one.
        loadBuyRatio(contractCode);
    }

    private void refreshMarketData() {
        // Needs initViews to have built marketAdapter and needs a non-empty MarketState list.
        // Otherwise only the colour step at the end runs.
        if (marketAdapter != null && MarketState.marketList != null && MarketState.marketList.size() > 0) {
            // First refresh with data. The selection defaults to the first product, and a chart
            // fragment that was built before any quote existed receives that product id if it has
            // none.
            if (marketList.size() == 0) {
                selectedMarketBean = MarketState.marketList.get(0);
                Fragment fragment = getChildFragmentManager().findFragmentByTag(testfragment_tag);
                if (fragment != null) {
                    if (fragment instanceof MinuteHourFragment) {
                        if (TextUtils.isEmpty(((MinuteHourFragment) fragment).getProductId())) {
                            ((MinuteHourFragment) fragment).setProductId(selectedMarketBean.contract);
                        }
                    }
                    if (fragment instanceof MinuteHourFragmentNew) {
                        if (TextUtils.isEmpty(((MinuteHourFragmentNew) fragment).getProductId())) {
                            ((MinuteHourFragmentNew) fragment).setProductId(selectedMarketBean.contract);
                        }
                    }
                    // Reported only when a chart fragment already exists on this first refresh.
                    EventTracker.post(68);
                }
            }
            // The adapter data is replaced rather than merged, so its order and content always
            // match MarketState.
            marketList.clear();
            marketList.addAll(MarketState.marketList);
            marketAdapter.notifyDataSetChanged();
            // Looks up the index of the pending contract. A match replays a tap on that item with
            // a null view, then clears the target so later ticks do not jump again.
            int index = -1;
            for (HomeMarketBean bean : MarketState.marketList) {
                if (!TextUtils.isEmpty(pendingContract) && pendingContract.equals(bean.contract)) {
                    index = MarketState.marketList.indexOf(bean);
                    break;
                }
            }
            if (index != -1) {
                pendingContract = "";
                marketAdapter.getOnItemClickListener().onItemClick(marketAdapter, null, index);
            }
            // Rebinds selectedMarketBean to the fresh object with the same contract, so later
            // reads see this tick's values rather than the previous object's.
            for (HomeMarketBean bean : MarketState.marketList) {
                if (null != selectedMarketBean && TextUtils.equals(selectedMarketBean.contract, bean.contract)) {
                    selectedMarketBean = bean;
                    if (null != bean.open) {
                        mTxtOpenPrice.setText(TextViewUtils.formatDoubleTrimmed(bean.open.doubleValue()));
                    }
                    if (null != bean.close) {
                        // The shared MarketState.selectedClosePrice receives the close price as a
                        // string, the same value onItemClick stores there.
                        MarketState.selectedClosePrice = String.valueOf(bean.close);
                        mTxtYesterdayClosePrice.setText(TextViewUtils.formatDoubleTrimmed(bean.close.doubleValue()));
                    }
                    if (null != bean.low) {
                        mTxtLowestPrice.setText(TextViewUtils.formatDoubleTrimmed(bean.low.doubleValue()));
                    }
                    if (null != bean.high) {
                        mTxtHighestPrice.setText(TextViewUtils.formatDoubleTrimmed(bean.high.doubleValue()));
                    }
                    // Both selection fields point at the same fresh object from here on.
                    currentMarketBean = selectedMarketBean;
                    if (!TextUtils.isEmpty(bean.flag)) {
                        productFlag = bean.flag;
                    }
                    // Every new price recomputes the floating profit of the held orders through
                    // updateFloatingProfit.
                    if (bean.price != null) {
                        latestPrice = bean.price;
                        updateFloatingProfit(latestPrice);
                    }
                    if (!TextUtils.isEmpty(bean.name)) {
                        productName = bean.name;
                    }
                    // Pushes the new quote into an open buy dialog, except in pending buy mode.
                    if (!pendingBuyMode && null != buyWindow && null != buyDialog && buyDialog.isShowing()) {
                        buyWindow.bindMarketBean(currentMarketBean);
                    }

                    // Re-applies trading availability on every tick. This can close open order
                    // windows as soon as the product's flag stops being "1".
                    updateTradeButtons();

                    // An open pending-order popup receives the raw quote on each tick.
                    if (null != pendingOrderWindow && pendingOrderWindow.isShowing()) {
                        pendingOrderWindow.updatePrice(bean);
                    }
                }
            }
        }
        // Colours the held-orders popup price by the sign of the change: positive orange, negative
        // green, zero grey. The decline value must parse as a number, because Double.valueOf
        // throws otherwise.
        if (null != productPriceTv && null != currentMarketBean) {
            if (Double.valueOf(currentMarketBean.decline) > 0) {
                productPriceTv.setTextColor(getResources().getColor(R.color.main_organe));
            } else if (Double.valueOf(currentMarketBean.decline) < 0) {
                productPriceTv.setTextColor(getResources().getColor(R.color.main_green));
            } else {
                productPriceTv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Builds the product strip and the period tabs, seeds the strip from MarketState when quotes
     * are cached, and installs the default time-sharing chart.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        marketAdapter = new ProductMarketAdapter(R.layout.item_product_market, marketList);
        mRecyclerView.setAdapter(marketAdapter);
        // When quotes are already cached the first product is selected at once. Otherwise
        // refreshMarketData does this on the first tick.
        if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
            marketList.clear();
            marketList.addAll(MarketState.marketList);
            marketAdapter.notifyDataSetChanged();
            selectedMarketBean = MarketState.marketList.get(0);
        }
        // The fragment itself is the strip listener, so a tap on the strip lands in onItemClick.
        marketAdapter.setOnItemClickListener(this);
        // One grid column per tab title, so all seven tabs sit on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), tabTitles.length);
        mRecycleViewMarketTab.setLayoutManager(gridLayoutManager);
        tabAdapter = new ProductTabAdapter(R.layout.item_product_market_tab, Arrays.asList(tabTitles));

        // Tab 0 starts selected to match the time-sharing chart installed below.
        tabAdapter.setSelectedPosition(0);
        mRecycleViewMarketTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tab taps are ignored until a product is selected, because every chart fragment
                // needs a product_id.
                if (null != selectedMarketBean) {
                    tabAdapter.setSelectedPosition(position);
                    // Tab 0 is the time-sharing chart, the others are K-line periods
                    if (position == 0) {

                        switchIv.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", selectedMarketBean.contract);
                        Fragment fragment;
                        // The switch icon's selected state, which iv_switch toggles, chooses
                        // between the two time-sharing chart classes.
                        if (switchIv.isSelected()) {
                            fragment = MinuteHourFragmentNew.newInstance(bundle);
                        } else {
                            fragment = MinuteHourFragment.newInstance(bundle);
                        }
                        // The same bundle is set again after newInstance, so the fragment's
                        // arguments are this bundle whatever the factory does with it.
                        fragment.setArguments(bundle);
                        replaceChildFragment(fragment);

                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the tab row layout
                        // does not shift between tabs.
                        switchIv.setVisibility(View.INVISIBLE);
                        Bundle bundle = new Bundle();
                        // Example: tab 3 gives THIRTY_MINUTE. The bundle carries both the period
                        // and the product.
                        bundle.putString("type", getKLineType(position));
                        bundle.putString("product_id", selectedMarketBean.contract);
                        KLineFragment fragment = KLineFragment.newInstance(bundle);
                        fragment.setArguments(bundle);
                        TestFragment.this.replaceChildFragment(fragment);
                    }
                }
            }
        });


        // The first chart is always the plain time-sharing class. product_id is left out when no
        // quote is cached yet, and refreshMarketData fills it in on the first tick.
        Bundle bundle = new Bundle();
        if (selectedMarketBean != null) {
            if (!TextUtils.isEmpty(selectedMarketBean.contract)) {
                bundle.putString("product_id", selectedMarketBean.contract);
            }
        }


        MinuteHourFragment fragment = MinuteHourFragment.newInstance(bundle);
        fragment.setArguments(bundle);
        replaceChildFragment(fragment);


        // Applies the same DIN typeface to the floating money and the four summary prices.
        AppUtils.setDinTypeface(txtFloatingMoney, getContext());
        AppUtils.setDinTypeface(mTxtOpenPrice, getContext());
        AppUtils.setDinTypeface(mTxtYesterdayClosePrice, getContext());
        AppUtils.setDinTypeface(mTxtHighestPrice, getContext());
        AppUtils.setDinTypeface(mTxtLowestPrice, getContext());
        mDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported with both the session start time and the click time before
                // the details screen opens for contractCode.
                final String time = ReportUtils.currentDateTime();
                ReportUtils.reportEvent(getContext(), "buy", "click", "buy_click_product",
                        "点击订购页面商品详情按钮时", "点击订购页面商品详情按钮", "不区分商品", sessionTime, time);
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                intent.putExtra("ProductId", contractCode);
                startActivity(intent);
            }
        });

        // Created once per view build. onResume fills and shows it, and onPause dismisses it and
        // clears its static showing flag.
        buyActivityDialog = new BuyActivityDialog(getContext());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Drops queued messages with what 0 from the handler before the selection changes.
        handler.removeMessages(0);
        marketAdapter.setSelectedPosition(position);
        // Reads the bean from the adapter that was passed in, so the same code serves real taps
        // and the programmatic call from refreshMarketData.
        selectedMarketBean = (HomeMarketBean) adapter.getData().get(position);
        // Stores the close price string, the same value refreshMarketData writes on each tick.
        MarketState.selectedClosePrice = String.valueOf(selectedMarketBean.close);

        // contractCode must change before switchProduct runs, because every reload there is keyed
        // on it.
        contractCode = selectedMarketBean.contract;
        switchProduct();
        handler.post(refreshRunnable);

        // Scrolls the tapped item to the left edge when it sits at or beyond either visible edge.
        // Example: first fully visible 2 and last visible 5; tapping 2 or 5 scrolls, tapping 3
        // does not.
        RecyclerView.LayoutManager mLayoutManager = mRecyclerView.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) mLayoutManager;
            int firstItem = linearManager.findFirstCompletelyVisibleItemPosition();
            int lastItem = linearManager.findLastVisibleItemPosition();
            if (position <= firstItem || lastItem <= position) {
                linearManager.scrollToPositionWithOffset(position, 0);
            }
        }

        // Keeps the host activity's title in step with the selected product.
        if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
            String title = selectedMarketBean.name;
            ((ProductDetailActivity_KXGJJ) getActivity()).setTitleText(title);
        }

    }

    /**
     * Finds contractCode in MarketState and applies that quote's flag. "1" allows trading. Any
     * other value shows the closing tip, blocks the pending-order button and closes open order
     * windows. When no quote matches, the views are left unchanged.
     */
    private void updateTradeButtons() {
        if (null != MarketState.marketList && MarketState.marketList.size() > 0) {
            for (HomeMarketBean marketBean : MarketState.marketList) {
                if (TextUtils.equals(contractCode, marketBean.contract)) {
                    boolean isExchanged = "1".equals(marketBean.flag);
                    String text;
                    // Product.valueOf throws IllegalArgumentException for a contract that has no
                    // enum constant, so every quoted contract needs one.
                    Product product = Product.valueOf(marketBean.contract);
                    // The closing tip depends on the metal group: NID, ZSD and CAD share one tip,
                    // PTXA and XAGUSD share another, and all other products get a default.
                    switch (product) {
                        case NID:
                        case ZSD:
                        case CAD:
                            text = RestTipStore.getBaseMetalTip();
                            break;
                        case PTXA:
                        case XAGUSD:
                            text = RestTipStore.getPreciousMetalTip();
                            break;
                        default:
                            text = RestTipStore.getOtherTip();
                            break;
                    }
                    closeTipTv.setText(text);
                    // An open product hides the closing banner and the overlay shape on the
                    // pending-order button. A closed product shows both.
                    closeLayout.setVisibility(isExchanged ? View.GONE : View.VISIBLE);
                    txtPendingOrder.setClickable(isExchanged);
                    orderShapeV.setVisibility(isExchanged ? View.GONE : View.VISIBLE);
                    // Closing the market while an order window is open dismisses it, so no order
                    // can be placed from stale state.
                    if (!isExchanged) {
                        if (null != pendingOrderWindow && pendingOrderWindow.isShowing()) {
                            pendingOrderWindow.dismiss();
                        }
                        if (null != buyWindow && null != buyDialog && buyDialog.isShowing()) {
                            buyDialog.dismiss();
                        }
                    }
                    break;
                }
            }
        }
    }




    /**
     * Maps a tab index to the period name sent to KLineFragment. In this class it is only called
     * for indexes other than 0, and any position not listed falls to the default.
     */
    protected String getKLineType(int position) {
        String period;
        switch (position) {
            case 1:
                period = "FIVE_MINUTE";
                break;
            case 2:
                period = "FIFTEEN_MINUTE";
                break;
            case 3:
                period = "THIRTY_MINUTE";
                break;
            case 4:
                period = "ONE_HOUR";
                break;
            case 5:
                period = "FOUR_HOUR";
                break;
            case 6:
                period = "DAY";
                break;
            case 7:
                period = "kline_week";
                break;

            default:
                period = "2";
                break;
        }
        return period;
    }

    /**
     * Uses the child fragment manager, so the chart lives and dies with this fragment.
     */
    protected void replaceChildFragment(Fragment fram) {
        if (null != mFragmentMarketContainer) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_market_container, fram, testfragment_tag);
            // commit is asynchronous, so findFragmentByTag may still return the previous chart
            // right after this call.
            transaction.commit();
        }
    }

    /**
     * The buy ratio is fetched for the initial contract value, before contractCode switches to the
     * first cached product. Details are loaded only when quotes are cached.
     */
    private void loadInitialData() {
        loadBuyRatio(contractCode);

        if (marketAdapter != null && MarketState.marketList != null && MarketState.marketList.size() > 0) {
            contractCode = MarketState.marketList.get(0).contract;
            loadProductDetails(contractCode);
        }
    }

    /**
     * Sends the contract as typeName through RequestEncryptor.encode, where the other requests
     * here use encrypt. The result fills the up and down shares; a null result or a failure hides
     * both labels.
     */
    private void loadBuyRatio(String contractCode) {
        JSONObject params = new JSONObject();
        params.put("typeName", contractCode);
        String body = RequestEncryptor.encode(params.toString());
        RetrofitClient.getInstance()
                .getApiService()
                .getHighLow(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<HighLowBean>() {
                    @Override
                    public void onSuccess(HighLowBean result) {
                        if (result != null) {
                            // Kept so that a later buy dialog can show the same shares on its own
                            // direction buttons.
                            highLowBean = result;
                            HighLowBinder.bindHighLow(result, txtBuyUpNumPercentage, txtBuyLowNumPercentage);
                        } else {
                            txtBuyUpNumPercentage.setVisibility(View.GONE);
                            txtBuyLowNumPercentage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        txtBuyUpNumPercentage.setVisibility(View.GONE);
                        txtBuyLowNumPercentage.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Clears productDetails at once, so until the response arrives every buy path sees an empty
     * list and reloads instead of opening. A non-empty result then drives the follow-up steps
     * below.
     */
    private void loadProductDetails(String contractCode) {
        productDetails.clear();
        JSONObject params = new JSONObject();
        params.put("contracts", contractCode);
        String body = RequestEncryptor.encrypt(params.toString());
        RetrofitClient.getInstance()
                .getApiService()
                .getProductDetailList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<ProductDetailBean>>() {
                    @Override
                    public void onSuccess(List<ProductDetailBean> result) {
                        if (result != null && result.size() > 0) {
                            productDetails.clear();
                            productDetails.addAll(result);
                            // In pending mode the buy popup reopens, using buyTypeCode as its
                            // direction.
                            if (pendingBuyMode) {
                                showBuyPopup(buyTypeCode);
                            }
                            // buyTypeCode 3 opens the PTXA pending-order window. Its dismiss
                            // listener resets the code, so later loads do not reopen it.
                            if (buyTypeCode == 3) {

                                showPtxaOrderWindow();
                            }
                            if (AppUtils.isLoggedIn()) {
                                // With no positive cached balance, the balance is fetched first,
                                // and loadBalanceAndBuy performs the armed automatic click once
                                // the balance is stored.
                                if (UserSession.UserInfoHolder.balance <= 0) {
                                    loadBalanceAndBuy();
                                } else {
                                    if (autoBuyPending) {
                                        // "1" clicks buy-down, and anything else clicks buy-up.
                                        // The flag is cleared after the click, so the automatic
                                        // buy happens at most once.
                                        if (buyTypeValue.equals("1")) {
                                            mLinBuyLow.performClick();
                                        } else {
                                            mLinBuyUp.performClick();
                                        }
                                        autoBuyPending = false;
                                    }
                                }
                            } else {
                                // A logged-out user's automatic buy is dropped rather than
                                // deferred.
                                autoBuyPending = false;
                            }
                        }
                    }

                    // Failures are silent: productDetails stays empty and the next buy tap retries
                    // the load.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Binds the held-orders popup header and list to the shared haveOrderList and wires row
     * toggling, select-all, quick close and the close button. The views captured here are reused
     * by the floating-profit updater while the popup is open.
     */
    private void loadDetailsHavedHeader(View view) {
        TextView txtProductName = (TextView) view.findViewById(R.id.txt_product_name);
        if (!TextUtils.isEmpty(productName)) {
            txtProductName.setText(productName);
        }
        closeOrderTv = (TextView) view.findViewById(R.id.txt_close);
        haveAllCheckBox = (CheckBox) view.findViewById(R.id.checkbox_haved_all);
        haveAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggles on the checkbox's selected state, which this class sets
                // itself, not on its checked state. Nothing happens while the list is empty.
                if (havedWarehouseAdapter != null && havedWarehouseAdapter.getItems() != null && havedWarehouseAdapter.getItems().size() > 0) {
                    if (haveAllCheckBox.isSelected()) {
                        setAllHavedChecked(false);
                    } else {
                        setAllHavedChecked(true);
                    }
                }
            }
        });
        productPriceTv = (TextView) view.findViewById(R.id.txt_product_price);
        ListView listView = (ListView) view.findViewById(R.id.popwindow_listview);



        // The adapter receives the shared list object itself, so later refills of haveOrderList
        // show up after notifyDataSetChanged.
        listView.setAdapter(havedWarehouseAdapter);
        havedWarehouseAdapter.setItems(haveOrderList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows toggle by order number, so a selection still holds after a reload that
                // returns the same orders.
                toggleOrderChecked(haveOrderList.get(position).orderNo);
            }
        });

        // Recomputed at once so the new header shows profit without waiting for the next tick.
        if (latestPrice != null) {
            updateFloatingProfit(latestPrice);
        }
        closeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced so that a double tap does not send two close requests.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                closeSelectedOrders();
            }
        });
        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come within 300 ms of the previous one, and taps made before
                // the popup exists.
                if (ClickUtils.isFastClick(300) || havedWarehousePopup == null) return;
                havedWarehousePopup.dismiss();
            }
        });

        allFloatingMoneyTv = (TextView) view.findViewById(R.id.txt_all_floating_money);
        AppUtils.setDinTypeface(allFloatingMoneyTv, getActivity());
        // Colours the header price by the sign of the current change.
        if (null != productPriceTv && null != currentMarketBean) {
            productPriceTv.setTextColor(colorForChange(currentMarketBean.decline));
        }
    }

    /**
     * Rebuilds the selection from scratch with either every order number or none, marks each bean
     * to match, and writes the count into the close button. Example: three orders checked gives
     * the label 快速退订(3) with the button enabled.
     */
    private void setAllHavedChecked(boolean checked) {
        selectedOrderNos.clear();
        haveAllCheckBox.setSelected(checked);
        for (HaveOderBean bean : haveOrderList) {
            bean.mHavedChecked = checked;
            if (checked) {
                selectedOrderNos.add(bean.orderNo);
            }
        }
        if (havedWarehouseAdapter != null) {
            havedWarehouseAdapter.notifyDataSetChanged();
        }
        // The button label carries the count in parentheses and is disabled with the plain label
        // when the count is zero.
        if (selectedOrderNos != null && selectedOrderNos.size() > 0) {
            closeOrderTv.setEnabled(true);
            closeOrderTv.setText(String.format("快速退订(%s)", "" + selectedOrderNos.size()));
        } else {
            closeOrderTv.setEnabled(false);
            closeOrderTv.setText("快速退订");
        }
    }

    /**
     * Flips one order number in selectedOrderNos, then derives every row's check flag and the
     * select-all state from that list. Example: 3 orders with 2 selected; ticking the third makes
     * the sizes equal, so select-all turns on.
     */
    private void toggleOrderChecked(String orderNo) {
        if (selectedOrderNos.contains(orderNo)) {
            selectedOrderNos.remove(orderNo);
        } else {
            selectedOrderNos.add(orderNo);
        }
        for (HaveOderBean bean : haveOrderList) {
            if (selectedOrderNos.contains(bean.orderNo)) {
                bean.mHavedChecked = true;
            } else {
                bean.mHavedChecked = false;
            }
        }
        if (selectedOrderNos.size() == haveOrderList.size()) {
            haveAllCheckBox.setSelected(true);
        } else {
            haveAllCheckBox.setSelected(false);
        }
        if (havedWarehouseAdapter != null) {
            havedWarehouseAdapter.notifyDataSetChanged();
        }
        if (selectedOrderNos != null && selectedOrderNos.size() > 0) {
            closeOrderTv.setEnabled(true);
            closeOrderTv.setText(String.format("快速退订(%s)", "" + selectedOrderNos.size()));
        } else {
            closeOrderTv.setEnabled(false);
            closeOrderTv.setText("快速退订");
        }
    }

    /**
     * Refuses while the quote's flag is "0". It collects the order numbers of rows whose check
     * flag is set and sends the list's string form; for example orders A1 and B2 are sent as "[A1,
     * B2]".
     */
    private void closeSelectedOrders() {
        if (currentMarketBean != null && TextUtils.equals("0", currentMarketBean.flag)) {
            ToastHelper.showMessage("休市中，暂不支持交易");
            return;
        }
        if (havedWarehouseAdapter != null && havedWarehouseAdapter.getItems() != null && havedWarehouseAdapter.getItems().size() > 0) {
            List<String> orderNoStrings = new ArrayList<>();
            for (HaveOderBean bean : havedWarehouseAdapter.getItems()) {
                if (bean.mHavedChecked) {
                    orderNoStrings.add(bean.orderNo);
                }
            }
            // With no ticked rows it shows a toast (no order chosen to close) and sends nothing.
            if (orderNoStrings.size() <= 0) {
                ToastHelper.showMessage("未选择要退订的订单");
                return;
            }
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("orderNum", orderNoStrings.toString());
            String body = RequestEncryptor.encrypt(jsonParams.toString());
            RetrofitClient.getInstance()
                    .getApiService()
                    .batchRemoveOrders(body)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> result) {
                            // Any success runs the close-out flow; the returned list is not
                            // inspected.
                            onCloseSuccess();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastHelper.showMessage(msg);
                        }
                    });
        }
    }

    /**
     * Closes the held-orders popup, shows the close-out result, clears the selection, resets the
     * button to its disabled label and reloads orders 200 ms later.
     */
    private void onCloseSuccess() {
        if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) {
            havedWarehousePopup.dismiss();
        }
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                showCloseOutPopup();
            }
        });

        selectedOrderNos.clear();
        // The reload is delayed by 200 ms and posted on the button's view, so it runs on the main
        // thread after this callback.
        closeOrderTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHaveOrders();
            }
        }, 200);
        closeOrderTv.setEnabled(false);
        closeOrderTv.setText("快速退订");
    }

    /**
     * The popup is created and shown before its buttons are bound. bindCloseOutPopup then refers
     * to closeOrderPopup, which is already assigned.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showCloseOutPopup() {
        View popupV = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_order_close_out, null);
        closeOrderPopup = new PopupDialog.Builder(getContext())
                .setContentView(popupV)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true).setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .create();
        closeOrderPopup.show(getActivity());
        bindCloseOutPopup(popupV);
    }

    private void bindCloseOutPopup(View popupV) {
        TextView txtContent = (TextView) popupV.findViewById(R.id.txt_content);
        // The body is HTML from a string resource and is itself clickable, taking the same path as
        // the see-market button without closing the popup.
        txtContent.setText(Html.fromHtml(getResources().getString(R.string.str_order_close_out)));
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.post(64);

                if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                }
            }
        });
        popupV.findViewById(R.id.tv_see_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOrderPopup.dismiss();
            }
        });
        popupV.findViewById(R.id.tv_see_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.post(64);
                closeOrderPopup.dismiss();
                if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                }
            }
        });
        popupV.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOrderPopup.dismiss();
            }
        });
    }

    /**
     * Opens the pending-order popup for contractCode and dims the window to half alpha until it is
     * dismissed. Without loaded details it reloads them instead, and a call while the popup is
     * showing does nothing.
     */
    private void showBuyOrderWindow() {
        if (TextUtils.equals("0", productFlag)) {
            ToastHelper.showMessage("休市中，暂不支持交易");
            return;
        }
        // Prevents a second popup on top of an open one.
        if (null != pendingOrderWindow && pendingOrderWindow.isShowing()) return;
        if (productDetails != null && productDetails.size() > 0) {
            setWindowAlpha(0.5f);
            pendingOrderWindow = new PendingOrderPopup(getActivity(),
                    productDetails,
                    onceFullBean,
                    contractCode,
                    1, false);
            // ADJUST_RESIZE lets the popup shrink instead of being covered when the keyboard opens
            // for its inputs.
            pendingOrderWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pendingOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            // Shown only while resumed, anchored at the bottom of the window that holds the
            // pending-order button.
            if (isResumed) {
                pendingOrderWindow.showAtLocation(txtPendingOrder,
                        Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Reloading is the only effect here. The user taps again once the details have
            // arrived.
            loadProductDetails(contractCode);
        }
    }

    /**
     * Like showBuyOrderWindow but fixed to the PTXA contract with the popup's last argument set to
     * true. It replaces pendingOrderWindow on every call and, unlike that method, does nothing
     * when details are missing.
     */
    private void showPtxaOrderWindow() {
        if (TextUtils.equals("0", productFlag)) {
            ToastHelper.showMessage("休市中，暂不支持交易");
            return;
        }
        if (productDetails != null && productDetails.size() > 0) {
            setWindowAlpha(0.5f);
            pendingOrderWindow = new PendingOrderPopup(getActivity(),
                    productDetails,
                    onceFullBean,
                    "PTXA",
                    1, true);
            pendingOrderWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pendingOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                    // Resets the buy mode on dismiss, because loadProductDetails reopens this
                    // window whenever buyTypeCode is 3.
                    buyTypeCode = 10;
                    pendingBuyMode = false;
                }
            });
            if (isResumed) {
                pendingOrderWindow.showAtLocation(txtPendingOrder,
                        Gravity.BOTTOM, 0, 0);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static order dialog left open from elsewhere is closed when this screen returns.
        if(DialogUtils.orderDialog!=null&&DialogUtils.orderDialog.isShowing()){
            DialogUtils.orderDialog.dismiss();
        }
        // Each resume starts a new reporting session for the trade reports.
        sessionTime = ReportUtils.currentDateTime();
        MobclickAgent.onResume(getContext());
        loadBalance();
        loadCouponBalance();
        loadHaveOrders();
        // Refresh posting resumes here and stops again in onPause.
        handler.post(refreshRunnable);

        // A one-shot intent extra scrolls the strip to its second entry. Removing the extra stops
        // later resumes from scrolling again.
        if (getActivity().getIntent().getStringExtra("to_place_an_order") != null && getActivity().getIntent().getStringExtra("to_place_an_order").equals("to_place_an_order")) {
            getActivity().getIntent().removeExtra("to_place_an_order");
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        }

        // Inside the product detail activity, the spacer view that the home-guide overlay tints is
        // hidden.
        if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
            rootView.findViewById(R.id.temp_view).setVisibility(View.GONE);
        }

        // The activity dialog is skipped while the home guide is pending, so the two never show
        // together.
        if (!SpUtils.getString(getActivity(), "display_quote_home_guide", "").equals("1")) {
            showActivityDialog();
        }

        // The held-orders bar stays hidden until the profit update started by loadHaveOrders
        // confirms orders for this contract.
        linHavedWarehouse.setVisibility(View.GONE);
        // Set only after the reloads above have been started.
        isResumed = true;
        updateTradeButtons();
    }

    /**
     * Requests the dialog content only when BuyActivityDialog.showing is false, then fills and
     * shows the dialog on success. Failures and exceptions are swallowed.
     */
    private void showActivityDialog() {
        try {
            if(!BuyActivityDialog.showing){
                RetrofitClient.getInstance().getApiService()
                        .getKlineList()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<KLineActivityDialogData>() {
                            @Override
                            public void onSuccess(KLineActivityDialogData result) {
                                if (result != null) {
                                    buyActivityDialog.setIconUrl(result.getImages());
                                    buyActivityDialog.setLink(result.getUrl());
                                    buyActivityDialog.setTitle(result.getTopPrompt());
                                    buyActivityDialog.setTip(result.getMiddlePrompt());
                                    buyActivityDialog.setConfirmText(result.getBelowPrompt());
                                    buyActivityDialog.show();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The static showing flag is cleared before dismissing, so the next resume may fetch and
        // show the dialog again.
        if (this.buyActivityDialog.isShowing()) {
            BuyActivityDialog.showing = false;
            this.buyActivityDialog.dismiss();
        }

        MobclickAgent.onPause(getContext());
        // Stops refresh posting, closes the held-orders popup and clears the selection. Any
        // exception in these steps is swallowed.
        try {
            handler.removeCallbacks(refreshRunnable);
            if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) {
                havedWarehousePopup.dismiss();
            }
            selectedOrderNos.clear();
        } catch (Exception e) {
        }
        // Order windows are closed on pause because they could not be shown again while not
        // resumed.
        if (null != pendingOrderWindow && pendingOrderWindow.isShowing()) {
            pendingOrderWindow.dismiss();
        }
        if (null != buyDialog && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
        // From here on pending windows and the buy dialog will not show until the next resume.
        isResumed = false;

        dismissGuides();
    }

    /**
     * Inflates a new dialog layout on every open and binds it through attachView, with buyType as
     * the starting direction. A dialog already on screen blocks a second one.
     */
    private void showBuyPopup(final int buyType) {

        if ((null != buyDialog && buyDialog.isShowing())) return;
        View popupWin = LayoutInflater.from(getActivity()).inflate(R.layout.popup_buy_uporlow_new_2_xgjj, null);
        attachView(popupWin, buyType);
        showBuyDialog(buyPending, popupWin);

    }

    /**
     * Reuses buyDialog if it exists and registers both listeners again on every call. Dismissal
     * resets the buy state, and showing fetches a recharge tip for the dialog's recharge button.
     */
    private void showBuyDialog(boolean isHideSecond, View second) {
        if (null == buyDialog) {
            buyDialog = new Dialog(getActivity(), R.style.redpackage);
        }
        buyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dropping buyWindow makes attachView bind a new BuyWinowds on the next open,
                // since each open inflates a new view.
                if (null != buyWindow) {
                    buyWindow = null;
                }
                pendingBuyMode = false;
                buyTypeCode = 10;
                // Reloads details on every dismissal. With the buy mode just reset, this reload
                // opens no window.
                loadProductDetails(contractCode);
            }
        });
        buyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RetrofitClient.getInstance()
                        .getApiService()
                        .getRechargeText()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The tip arrives asynchronously, so it is applied only if the
                                // dialog is still showing and still has a binder.
                                if (null != buyWindow && null != buyDialog && buyDialog.isShowing()) {
                                    buyWindow.setRechargeTip(result);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });
            }
        });
        // Each open gets fresh content, replacing the previous view in the reused dialog.
        buyDialog.setContentView(second);
        Window dialogWindow = buyDialog.getWindow();
        getActivity().getWindowManager();
        assert dialogWindow != null;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = getActivity().getResources().getDisplayMetrics();
        // Pins the dialog to the bottom of the screen at full display width and dims what lies
        // behind it.
        p.gravity = Gravity.BOTTOM;
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Back presses and outside touches dismiss it, which runs the reset listener above.
        buyDialog.setCancelable(true);
        buyDialog.setCanceledOnTouchOutside(true);

        // When the fragment is not resumed, the dialog and its binder are discarded instead of
        // shown, so the next open builds both anew.
        if(!getActivity().isFinishing()){
            if (null != buyDialog && !buyDialog.isShowing()) {
                if (isResumed) {
                    buyDialog.show();
                } else {
                    if (null != buyWindow) {
                        buyWindow = null;
                    }
                    buyDialog = null;
                }
            }

        }

    }

    /**
     * Creates the binder only when none exists, which after a dismissal is always the case. Colour
     * and change text come from currentMarketBean before setupWindow fills in the rest.
     */
    private void attachView(View popupWin, int buyType) {
        if (null == this.buyWindow) {
            this.buyWindow = new BuyWinowds(popupWin, buyType);
        }
        if (currentMarketBean != null) {
            this.buyWindow.setPriceColor(currentMarketBean.decline);
            this.buyWindow.setProfitLoss(currentMarketBean.decline, currentMarketBean.declinePercent);
        }
        this.buyWindow.setupWindow();
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded to the nearest pixel. Example: density
     * 2.75 and 17dp gives 46.75 + 0.5 = 47.25, truncated to 47.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * Binds one inflated buy dialog: a horizontal list of specifications, a quantity bar,
     * direction buttons, the balance or coupon choice and the order button. The selected
     * specification, quantity, direction and rates live here for that dialog, and the order goes
     * out through the outer submitOrder, which reads getSelectedDetail.
     */
    class BuyWinowds {

        @BindView(R.id.image_close)
        View imageClose;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.tv_profit_loss)
        TextView priceRightTv;
        @BindView(R.id.txt_OrderWindows_Price)
        TextView txt_OrderWindows_Price;
        @BindView(R.id.lin_buy_up)
        LinearLayout mLinBuyUp;
        @BindView(R.id.txt_buy_up)
        TextView mTxtBuyUp;
        @BindView(R.id.txt_buy_low)
        TextView mTxtBuyLow;
        @BindView(R.id.txt_buy_up_num_percentage)
        TextView mTxtBuyUpNumPercentage;
        @BindView(R.id.txt_buy_low_num_percentage)
        TextView mTxtBuyLowNumPercentage;
        @BindView(R.id.lin_Bottom)
        LinearLayout lin_Bottom;
        @BindView(R.id.lin_once_content)
        RelativeLayout rel_once_recharge;
        @BindView(R.id.temp_bar_layout)
        View tempBarLayout;
        @BindView(R.id.temp_bar)
        TextView tempBar;
        @BindView(R.id.txt_once_show_content)
        TextView txt_once_show_content;
        @BindView(R.id.txt_go_Recharge)
        TextView txtGoRecharge;
        @BindView(R.id.txt_hint_loss_profit)
        TextView txt_hint_loss_profit;
        @BindView(R.id.txt_profit_money)
        TextView txtProfitMoney;
        @BindView(R.id.txt_loss_money)
        TextView txtLossMoney;
        @BindView(R.id.txt_construction_fee)
        TextView txt_construction_fee;
        @BindView(R.id.txt_Available_money)
        TextView txt_Available_money;
        @BindView(R.id.tvSymbol)
        TextView tvSymbol;
        @BindView(R.id.mDeferredStatement)
        TextView mDeferredStatement;
        @BindView(R.id.mHListView)
        HListView mHListView;
        @BindView(R.id.gd_tip_tv)
        TextView gdTipTv;
        @BindView(R.id.gd_title_tv)
        TextView gdTitleTv;
        @BindView(R.id.txt_start_buy)
        TextView txtStartBuy;
        @BindView(R.id.rel_available_balance)
        ViewGroup rl_available_balance;
        @BindView(R.id.mCommodityDetails)
        View mCommodityDetails;
        @BindView(R.id.txt_allneed_money)
        TextView txt_allneed_money;
        @BindView(R.id.tv_price_only_s)
        TextView tipQuantityTv;
        @BindView(R.id.seekBar_less)
        SeekBar seekBarLess;
        @BindView(R.id.txt_seekBar_less_position)
        TextView txtSeekBarLessPosition;
        @BindView(R.id.seekBar_add)
        SeekBar seekBarAdd;
        @BindView(R.id.txt_seekBar_add_position)
        TextView txtSeekBarAddPosition;
        @BindView(R.id.txt_hold_fee)
        TextView txt_hold_fee;
        @BindView(R.id.checkbox_coupon)
        CheckBox mCheckboxCoupon;
        @BindView(R.id.checkbox_available_balance)
        CheckBox mCheckboxAvailableBalance;
        @BindView(R.id.txt_coupon_size)
        TextView txt_coupon_size;
        @BindView(R.id.customSeekbar)
        CustomSeekbarLayout customSeekbar;

        /**
         * Created in setupWindow. The quantity listener and updateCostDisplay use it, so
         * setupWindow must run before the user touches the dialog.
         */
        private ProductDetailPopAdapter detailAdapter;
        private String selectedProductId = "";
        /**
         * Take-profit and stop-loss percentages kept as strings. Defaults are 200 and 100, and
         * buyWithCoupon overwrites them with the coupon's ratios before submitting.
         */
        private String surplusRate = "200";
        private String lossRate = "100";
        /**
         * Specification the order is placed for. The quantity listener skips its work while this
         * is null.
         */
        private ProductDetailBean selectedDetail;
        /**
         * Units to order. Using a coupon pins it to 1.
         */
        private int quantity = 1;
        /**
         * Set from the two extra bars as progress + 1. setupWindow starts them at 20 and 10.
         */
        private int addQuantity;
        private int lessQuantity;
        /**
         * Direction as a string: "2" means up and "1" means down. It starts from the buyType
         * passed to the constructor.
         */
        private String direction;


        public BuyWinowds(View popupWin, int buyType) {


            direction = buyType + "";
            ButterKnife.bind(this, popupWin);


            // The listener is installed before setProgress below, so that first call reaches it
            // while selectedDetail is still null and does nothing.
            customSeekbar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // The quantity text follows the raw progress even when the coupon
                            // branch snaps it back.
                            tipQuantityTv.setText(String.valueOf(progress));
                            if (selectedDetail != null) {
                                // offset is the distance from the bar's minimum. With a coupon,
                                // any move off the minimum sets progress to 1, which calls this
                                // listener again.
                                int offset = progress - customSeekbar.getProgressMin();
                                // Coupon orders are fixed to a single unit
                                if (mCheckboxCoupon.isChecked() && offset != 0) {
                                    customSeekbar.setProgress(1);
                                } else {
                                    // Reads the bar's own progress and passes it on to cost,
                                    // profit multiplier and tip text. Example: progress 3 gives
                                    // quantity 3 and the tip 3份.
                                    quantity = customSeekbar.getProgress();
                                    customSeekbar.setTip(HtmlColorUtil.coloredText(quantity + "份", "#999999"));
                                    onLessChanged();
                                    onAddChanged();
                                    updateCostDisplay();
                                    detailAdapter.setProfitMultiplier(quantity);
                                    detailAdapter.notifyDataSetChanged();
                                    updateTipText();
                                }
                            }

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    }
            );
            customSeekbar.setProgress(quantity);

        }

        /**
         * Uses the outer latestPrice, so the dialog shows the last tick's price, or hides the line
         * before the first tick.
         */
        public void updateOrderPrice() {
            if (null != latestPrice) {
                txt_OrderWindows_Price.setVisibility(View.VISIBLE);
                txt_OrderWindows_Price.setText(TextViewUtils.formatDoubleTrimmed(latestPrice.doubleValue()));
            } else {
                txt_OrderWindows_Price.setVisibility(View.GONE);
            }
        }

        /**
         * The argument is a signed change string, not a price. Double.valueOf throws on null or
         * non-numeric input.
         */
        public void setPriceColor(String price) {
            if (Double.valueOf(price) > 0) {
                txt_OrderWindows_Price.setTextColor(getResources().getColor(R.color.main_organe));
            } else if (Double.valueOf(price) < 0) {
                txt_OrderWindows_Price.setTextColor(getResources().getColor(R.color.main_green));
            } else {
                txt_OrderWindows_Price.setTextColor(Color.parseColor("#666666"));
            }
        }

        /**
         * A single ButterKnife handler for all the dialog's buttons, dispatched by view id.
         */
        @OnClick({R.id.image_close, R.id.iv_close, R.id.temp_bar_layout, R.id.temp_close,
                R.id.lin_buy_up, R.id.lin_buy_low, R.id.tv_commodity_details,
                R.id.tv_gd_yq, R.id.lin_use_balance, R.id.txt_go_Recharge,
                R.id.lin_coupon, R.id.txt_start_buy})
        public void OnClickView(View v) {
            switch (v.getId()) {
                // Every close control, including the header bar, just dismisses the dialog and so
                // runs its reset listener.
                case R.id.image_close:
                case R.id.iv_close:
                case R.id.temp_close:
                case R.id.temp_bar_layout:
                    if (null != buyDialog) {
                        buyDialog.dismiss();
                    }
                    break;
                case R.id.lin_buy_up:
                    // The direction buttons act only on a real change and are debounced. Both the
                    // styling and the tip text are then rewritten.
                    if (!ClickUtils.isFastClick() && !TextUtils.equals("2", direction)) {
                        txtStartBuy.setText("下单");

                        direction = "2";
                        updateDirection(2);
                        updateTipText();
                    }
                    break;
                case R.id.lin_buy_low:
                    if (!ClickUtils.isFastClick() && !TextUtils.equals("1", direction)) {
                        txtStartBuy.setText("下单");

                        direction = "1";
                        updateDirection(1);
                        updateTipText();
                    }
                    break;
                case R.id.tv_commodity_details:
                    DialogUtils.showEnjoymentNoteDialog(getActivity());
                    break;
                case R.id.tv_gd_yq:
                    DialogUtils.showDeferredStatementDialog(getActivity());
                    break;
                case R.id.lin_use_balance:
                    // Balance and coupon exclude each other. Switching happens only when a coupon
                    // exists and the target is not already checked, so with no coupons the balance
                    // stays selected.
                    if (couponList != null && couponList.size() > 0 && !mCheckboxAvailableBalance.isChecked()) {
                        mCheckboxAvailableBalance.setChecked(true);
                        mCheckboxCoupon.setChecked(false);
                    }
                    break;
                case R.id.txt_go_Recharge:

                    openActivity(RechargeActivity.class);

                    break;
                case R.id.lin_coupon:
                    if (couponList != null && couponList.size() > 0 && !mCheckboxCoupon.isChecked()) {
                        mCheckboxAvailableBalance.setChecked(false);
                        mCheckboxCoupon.setChecked(true);
                    }
                    break;
                case R.id.txt_start_buy:
                    // An empty selectedProductId means no specification is chosen, and nothing
                    // happens. Otherwise the button is disabled before the request to block repeat
                    // taps.
                    if (!TextUtils.isEmpty(selectedProductId)) {
                        txtStartBuy.setEnabled(false);
                        // Coupon orders first fetch the coupon's ratios, and other orders are
                        // submitted with the current rates.
                        if (mCheckboxCoupon.isChecked()) {
                            buyWithCoupon();
                        } else {
                            submitOrder(mCheckboxCoupon, selectedProductId, direction, quantity, surplusRate, lossRate);
                        }
                    }
                    break;

                default:

                    break;
            }
        }

        /**
         * Fetches the ratios tied to the first matching coupon, overwrites surplusRate and
         * lossRate when a result comes back, then submits. On failure the order button is enabled
         * again.
         */
        public void buyWithCoupon() {
            try {
                String couponId = couponList.get(0).couponId;

                // This body is built with org.json instead of the fastjson JSONObject used
                // elsewhere in the class.
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("couponId", couponId);
                String body = RequestEncryptor.encrypt(jsonObject.toString());
                RetrofitClient.getInstance()
                        .getApiService()
                        .getNoviceInfo(body)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ApiSubscriber<StopLossRatioBean>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onSuccess(StopLossRatioBean result) {
                                if (result != null) {
                                    surplusRate = result.getSurplusRate();
                                    lossRate = result.getLossRate();
                                }
                                submitOrder(mCheckboxCoupon, selectedProductId, direction, quantity, surplusRate, lossRate);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                txtStartBuy.setEnabled(true);
                            }
                        });
            } catch (Exception e) {
                // Exceptions while building the request are printed and swallowed.
                e.printStackTrace();
            }
        }

        /**
         * Writes the gain per one-point move for the current direction. Example: plRatio 10 and
         * quantity 3 going up gives 行情涨1点可赚30元 (a one-point rise earns 30 yuan) in orange, under
         * the 看涨 (up) header.
         */
        private void updateTipText() {
            if ("2".equals(direction)) {
                if (selectedDetail != null) {

                    String text = "行情涨1点可赚" + NumberUtils.formatOptionalDecimals(selectedDetail.getPlRatio() * quantity) + "元";
                    int color = gdTipTv.getResources().getColor(R.color.main_organe);
                    gdTipTv.setText(text);
                    gdTipTv.setTextColor(color);
                    gdTitleTv.setText("看涨");
                    imageClose.setBackgroundResource(R.drawable.gd_mz_window_top);

                }

            }
            // Down direction: same formula, green colour and the 看跌 (down) header.
            if ("1".equals(direction)) {
                if (selectedDetail != null) {

                    String text = "行情跌1点可赚" + NumberUtils.formatOptionalDecimals(selectedDetail.getPlRatio() * quantity) + "元";
                    int color = gdTipTv.getResources().getColor(R.color.main_green);
                    gdTipTv.setText(text);
                    gdTipTv.setTextColor(color);
                    gdTitleTv.setText("看跌");


                    imageClose.setBackgroundResource(R.drawable.gd_md_window_top);

                }

            }
        }

        private void onLessChanged() {
            lossRate = String.valueOf(lessQuantity * 10);
            txtSeekBarLessPosition.setText(lossRate + "%");
        }

        private void onAddChanged() {
            surplusRate = String.valueOf(addQuantity * 10);
            txtSeekBarAddPosition.setText(surplusRate + "%");
        }

        /**
         * Restyles the header bar, seek bar and both direction buttons from the direction field
         * and passes the buy type to the adapter. Cost is recomputed afterwards because the order
         * button's colour depends on direction.
         */
        private void updateDirection(int buyType) {

            if ("1".equals(direction)) {
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maidie);
                tempBar.setText("看跌");
                tipQuantityTv.setTextColor(getResources().getColor(R.color.main_green));

                customSeekbar.setProgressDrawable(R.drawable.seekbar_loss_bg_yyzt);
            } else if ("2".equals(direction)) {
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maizhang);
                tempBar.setText("看涨");
                tipQuantityTv.setTextColor(getResources().getColor(R.color.main_organe));

                customSeekbar.setProgressDrawable(R.drawable.seekbar_add_bg_yyzt);

            }

            // The adapter gets the buy type as a string, the same form as the direction field.
            detailAdapter.setBuyType(String.valueOf(buyType));
            if (buyType == 2) {
                if (mLinBuyUp != null && mTxtBuyUp != null && mTxtBuyUpNumPercentage != null) {
                    mLinBuyUp.setBackgroundResource(R.drawable.shape_solid_f74f54_leftradius_4dp);
                    mTxtBuyUp.setTextColor(getResources().getColor(R.color.white));
                    mTxtBuyUpNumPercentage.setTextColor(getResources().getColor(R.color.white));
                }
                if (mLinBuyLow != null && mTxtBuyLow != null && mTxtBuyLowNumPercentage != null) {
                    mLinBuyLow.setBackgroundResource(R.color.main_green);
                    mTxtBuyLow.setTextColor(getResources().getColor(R.color.main_green));
                    mTxtBuyLowNumPercentage.setTextColor(getResources().getColor(R.color.main_green));
                }
            } else {
                if (mLinBuyUp != null && mTxtBuyUp != null && mTxtBuyUpNumPercentage != null) {
                    mLinBuyUp.setBackgroundResource(R.drawable.shape_solid_59f74f54_leftradius_4dp);
                    mTxtBuyUp.setTextColor(getResources().getColor(R.color.main_organe));
                    mTxtBuyUpNumPercentage.setTextColor(getResources().getColor(R.color.main_organe));
                }
                if (mLinBuyLow != null && mTxtBuyLow != null && mTxtBuyLowNumPercentage != null) {
                    mLinBuyLow.setBackgroundResource(R.color.main_green);
                    mTxtBuyLow.setTextColor(getResources().getColor(R.color.white));
                    mTxtBuyLowNumPercentage.setTextColor(getResources().getColor(R.color.white));
                }
            }
            // Cost runs last, so the button colour matches the new direction.
            updateCostDisplay();
        }

        /**
         * Fills a freshly bound dialog. Order matters: the adapter must exist before direction and
         * selection are applied, productDetails must be non-empty, and the selection must be set
         * before updateCostDisplay reads selectedDetail.
         */
        public void setupWindow() {
            AppUtils.setDinTypeface(txt_OrderWindows_Price, getActivity());


            // Hidden until a specification is selected in the list.
            mCommodityDetails.setVisibility(View.INVISIBLE);
            detailAdapter = new ProductDetailPopAdapter();
            mHListView.setAdapter(detailAdapter);
            if ("1".equals(direction)) {
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maidie);
                tempBar.setText("看跌");
                tipQuantityTv.setTextColor(getResources().getColor(R.color.main_green));

                customSeekbar.setProgressDrawable(R.drawable.seekbar_loss_bg);
            } else if ("2".equals(direction)) {
                tempBarLayout.setBackgroundResource(R.drawable.bg_gd_maizhang);
                tempBar.setText("看涨");
                tipQuantityTv.setTextColor(getResources().getColor(R.color.main_organe));

                customSeekbar.setProgressDrawable(R.drawable.seekbar_add_bg);

            }
            detailAdapter.setBuyType(direction);
            // Needs productDetails to be non-empty, because get(0) throws otherwise. Callers open
            // the dialog only after a successful details load.
            detailAdapter.setSelectedProduct(productDetails.get(0));
            // Both extra bars start full: progress 9 of 9 maps to 10 and 19 of 19 maps to 20,
            // matching the two fields set next.
            seekBarLess.setMax(9);
            seekBarLess.setProgress(9);
            seekBarAdd.setMax(19);
            seekBarAdd.setProgress(19);
            addQuantity = 20;
            lessQuantity = 10;
            seekBarAdd.setOnSeekBarChangeListener(seekChangeListener);
            seekBarLess.setOnSeekBarChangeListener(seekChangeListener);



            updateOrderPrice();
            // A zero cached balance shows the balance row in the muted colour also used for
            // unavailable coupons.
            if (0.0 == UserSession.UserInfoHolder.balance) {
                txt_Available_money.setTextColor(Color.parseColor("#959AA0"));
                mCheckboxAvailableBalance.setTextColor(Color.parseColor("#959AA0"));

                tvSymbol.setTextColor(Color.parseColor("#959AA0"));

            } else {
                int color2 = txt_Available_money.getResources().getColor(R.color.main_organe);
                txt_Available_money.setTextColor(color2);
                mCheckboxAvailableBalance.setTextColor(Color.parseColor("#2A2A2C"));

                tvSymbol.setTextColor(color2);
            }
            txt_Available_money.setText("" + UserSession.UserInfoHolder.balance);

            // Selecting a specification rebuilds coupon availability for it, which may check the
            // coupon box and force quantity 1, before cost and tip are refreshed.
            detailAdapter.setListener(new ProductDetailPopAdapter.OnProductSelectListener() {
                @Override
                public void onProductSelect(int position, Boolean selected) {
                    if (mCheckboxCoupon.isChecked()) {
                        quantity = 1;
                    }
                    if (selected) {
                        mCommodityDetails.setVisibility(View.VISIBLE);
                    } else {
                        mCommodityDetails.setVisibility(View.INVISIBLE);
                    }
                    updateCouponState();
                    // The selected item is read from the adapter by position, after the coupon
                    // state has been recomputed for the adapter's own selection.
                    selectedDetail = (ProductDetailBean) detailAdapter.getItems().get(position);
                    if (selectedDetail != null && !TextUtils.isEmpty(selectedDetail.productId)) {
                        selectedProductId = selectedDetail.productId;
                    }

                    customSeekbar.setProgress(quantity);
                    onLessChanged();
                    onAddChanged();
                    updateCostDisplay();

                    updateTipText();
                }
            });

            txtStartBuy.setEnabled(true);
            // Copies the up and down shares fetched by loadBuyRatio into the direction buttons,
            // with the 用户 (users) suffix.
            if (null != highLowBean && !TextUtils.isEmpty(highLowBean.getHigh())) {
                mTxtBuyUpNumPercentage.setText(String.format("%s用户", highLowBean.getHigh()));
            }
            if (null != highLowBean && !TextUtils.isEmpty(highLowBean.getLow())) {
                mTxtBuyLowNumPercentage.setText(String.format("%s用户", highLowBean.getLow()));
            }
            if (productDetails != null && productDetails.size() > 0) {
                // In pending mode each specification's price is compared with the first unused
                // coupon's face value. A match selects that specification and ends the loop, and
                // a mismatch selects the first one until a match is found.
                if (pendingBuyMode) {
                    for (int i = 0; i < productDetails.size(); i++) {
                        if (UserSession.UserInfoHolder.unusedCoupons!=null&&UserSession.UserInfoHolder.unusedCoupons.get(0).faceValue == productDetails.get(i).price) {
                            selectedDetail = productDetails.get(i);
                            detailAdapter.setSelectedPrice((productDetails.get(i).price));
                            selectedProductId = productDetails.get(i).productId;
                            break;
                        } else {
                            selectedDetail = productDetails.get(0);
                            detailAdapter.setSelectedPrice((productDetails.get(0).price));
                            selectedProductId = productDetails.get(0).productId;
                        }
                    }
                } else {
                    selectedDetail = productDetails.get(0);
                    detailAdapter.setSelectedPrice((productDetails.get(0).price));
                    selectedProductId = productDetails.get(0).productId;
                }
                // The adapter receives the outer productDetails list itself.
                detailAdapter.setItems(productDetails);
            }
            txt_hint_loss_profit.setText("默认止盈200% 100%；开启持有过夜(下单后可手动设置)");


            if (!TextUtils.isEmpty(productName)) {
                txt_product_name.setText(productName);
            }

            AppUtils.setDinTypeface(txt_allneed_money, getActivity());
            AppUtils.setDinTypeface(txt_Available_money, getActivity());
            // The balance box cannot be toggled directly; lin_use_balance switches it.
            mCheckboxAvailableBalance.setEnabled(false);

            // Toggling coupon use resets quantity to 1 and recolours the balance and coupon texts
            // to show which one pays.
            mCheckboxCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    quantity = 1;
                    customSeekbar.setProgress(quantity);
                    updateCostDisplay();
                    if (isChecked) {
                        int color, color3;
                        color = buttonView.getResources().getColor(R.color.color_959AA0);
                        color3 = buttonView.getResources().getColor(R.color.black);
                        mCheckboxAvailableBalance.setTextColor(color);
                        tvSymbol.setTextColor(color);
                        txt_Available_money.setTextColor(color);
                        mCheckboxCoupon.setTextColor(color3);
                    } else {
                        int color, color2, color3;
                        color = buttonView.getResources().getColor(R.color.black);
                        color2 = buttonView.getResources().getColor(R.color.main_organe);
                        color3 = buttonView.getResources().getColor(R.color.color_959AA0);
                        mCheckboxAvailableBalance.setTextColor(color);
                        tvSymbol.setTextColor(color2);
                        txt_Available_money.setTextColor(color2);
                        txt_coupon_size.setTextColor(color3);

                    }
                }
            });

            // In both branches the custom seek bar's enabled state is set to false here.
            // Direction, recharge and close stay usable only when buyPending is false.
            if (buyPending) {
                customSeekbar.setEnabled(false);
                txtGoRecharge.setClickable(false);
                imageClose.setClickable(false);
                mLinBuyUp.setEnabled(false);
                mLinBuyLow.setEnabled(false);
            } else {
                customSeekbar.setEnabled(false);

                txtGoRecharge.setClickable(true);
                imageClose.setClickable(true);
                mLinBuyUp.setEnabled(true);
                mLinBuyLow.setEnabled(true);
            }

            // Final refresh in a fixed order: styling, coupon state, cost, then tip, so the tip
            // reads the quantity the coupon logic may have reset.
            updateDirection(Integer.parseInt(direction));
            updateCouponState();
            updateCostDisplay();
            onAddChanged();
            onLessChanged();
            updateTipText();

            // Pending mode shows the step-two guide once layout is done and hides the balance row,
            // because such orders must use a coupon.
            if (pendingBuyMode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       showStep2Guide(getActivity(), lin_Bottom, imageClose);
                        rl_available_balance.setVisibility(View.GONE);
                    }
                }, 0);
            } else {
                rl_available_balance.setVisibility(View.VISIBLE);
            }

            // The dialog guides run at most once per flag. They show 400 ms after setup on main
            // tab position "1", and the flag is cleared afterwards.
            if (SpUtils.getString(getActivity(), "show_market_bullet_window_guide", "").equals("1")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("配置tab:", AppUtils.getCurrentMainPosition());
                        if (AppUtils.getCurrentMainPosition().equals("1")) {

                            // Fields are nulled so the checks below always create fresh guides.
                            amountGuidePopup = null;
                            numberGuidePopup = null;
                            fingerDialogGuidePopup = null;

                            if (null == amountGuidePopup) {
                                showAmountGuide(getActivity(), mHListView, tempBarLayout);
                            }
                            if (null == numberGuidePopup) {
                                showNumberGuide(getActivity(), customSeekbar, tempBarLayout, txtGoRecharge);
                            }
                            if (null == fingerDialogGuidePopup) {
                                showFingerDialogGuide(getActivity(), txtStartBuy, tempBarLayout);
                            }

                            SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "");
                        }

                    }
                }, 400);
            }

            // Refreshes the list once the selection and items are set.
            detailAdapter.notifyDataSetChanged();
        }

        public ProductDetailBean getSelectedDetail() {
            return selectedDetail;
        }

        /**
         * With a coupon the order is free, limited to one unit and the seek bar is locked.
         * Otherwise the total is (specification price + max late fee + fee) × quantity; for
         * example (100 + 5 + 2) × 3 = 321, and with a balance of 300 the button is disabled and
         * reads 余额不足 (insufficient balance).
         */
        private void updateCostDisplay() {
            // Forces quantity to 1 whatever the bar shows, so coupon orders are always one unit.
            if (mCheckboxCoupon.isChecked()) {
                quantity = 1;
                txt_construction_fee.setText("(手续费：0元)");
                txt_allneed_money.setText("0");
                txt_hold_fee.setText("代金券下单不支持持有过夜");
                txtStartBuy.setEnabled(true);
                if (TextUtils.equals("2", direction)) {
                    txtStartBuy.setText("下单");

                    txtStartBuy.setBackgroundResource(R.drawable.shape_main_orange_gradient);
                } else {
                    txtStartBuy.setText("下单");

                    txtStartBuy.setBackgroundResource(R.drawable.shape_main_green_gradient);
                }

                customSeekbar.setSeekBarEnable(false);
                customSeekbar.setThumb(R.drawable.ic_seekbar_profit);

            } else {
                customSeekbar.setSeekBarEnable(true);

                if ("1".equals(direction)) {
                    customSeekbar.setThumb(R.drawable.icon_slide_rect_loss);
                } else if ("2".equals(direction)) {
                    customSeekbar.setThumb(R.drawable.icon_slide_rect_profit);
                }
                if (detailAdapter != null) {
                    // The price comes from the adapter's selected price, while late fee and fee
                    // come from selectedDetail, so both must point at the same specification.
                    double totalCost = (detailAdapter.getSelectedPrice() + selectedDetail.maxLateFee + selectedDetail.fee) * quantity;

                    String text = NumberUtils.formatOptionalDecimals(totalCost);
                    txt_allneed_money.setText(text);
                    // Compared with the cached UserSession balance, which loadBalance keeps
                    // current.
                    if (totalCost > UserSession.UserInfoHolder.balance) {
                        txtStartBuy.setEnabled(false);
                        txtStartBuy.setText("余额不足");
                    } else {
                        txtStartBuy.setEnabled(true);
                        if (TextUtils.equals("1", direction)) {
                            txtStartBuy.setText("下单");

                            txtStartBuy.setBackgroundResource(R.drawable.shape_main_green_gradient);
                        } else {
                            txtStartBuy.setText("下单");
                            txtStartBuy.setBackgroundResource(R.drawable.shape_main_orange_gradient);
                        }
                    }
                    if (selectedDetail != null) {
                        // The frozen late fee is maxLateFee × quantity, for example 5 × 3 = 15,
                        // and the handling fee is fee × quantity, for example 2 × 3 = 6.
                        double persistenceValue = selectedDetail.maxLateFee * quantity;
                        txt_hold_fee.setText(String.format("下单冻结%s元用于延期费", TextViewUtils.formatDoubleTrimmed(persistenceValue)));
                        String fee = NumberUtils.formatOneDecimal(selectedDetail.fee * quantity);
                        txt_construction_fee.setText(String.format("(手续费：%s元)", fee));
                    }
                }
            }
        }

        /**
         * Keeps only unused coupons whose productId matches the adapter's selected specification.
         * Any match checks the coupon box and unchecks balance, and no match switches back to
         * balance. A change of checked state fires the coupon listener, which resets quantity to
         * 1.
         */
        private void updateCouponState() {
            couponList.clear();
            if (UserSession.UserInfoHolder.unusedCoupons != null && UserSession.UserInfoHolder.unusedCoupons.size() > 0) {
                for (UserBalanceBean.CouponBean bean : UserSession.UserInfoHolder.unusedCoupons) {
                    if (detailAdapter != null) {
                        // The selected specification is read inside the loop, so with no adapter
                        // no coupon is kept.
                        String selectedProduct = detailAdapter.getSelectedProduct().productId;
                        if (bean.productId.equals(selectedProduct)) {
                            couponList.add(bean);
                        }
                    }
                }
            }
            if (couponList != null && couponList.size() > 0) {
                // Shows how many coupons are usable for this specification.
                txt_coupon_size.setText(String.format("(%s张可用代金券)", Integer.valueOf(couponList.size())));
                txt_coupon_size.setTextColor(Color.parseColor("#2A2A2C"));
                mCheckboxCoupon.setTextColor(Color.parseColor("#2A2A2C"));
                mCheckboxCoupon.setChecked(true);
                mCheckboxAvailableBalance.setChecked(false);
                detailAdapter.setProfitMultiplier(quantity);
            } else {
                mCheckboxCoupon.setChecked(false);
                mCheckboxAvailableBalance.setChecked(true);
                txt_coupon_size.setText("无可用代金券");
                txt_coupon_size.setTextColor(Color.parseColor("#959AA0"));
                mCheckboxCoupon.setTextColor(Color.parseColor("#959AA0"));
            }
        }

        /**
         * Both extra bars map progress p to p + 1, so 0 to 9 gives 1 to 10 and 0 to 19 gives 1 to
         * 20. The bar is identified by view id.
         */
        private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.seekBar_less:

                        lessQuantity = progress + 1;
                        onLessChanged();
                        break;
                    case R.id.seekBar_add:
                        addQuantity = progress + 1;
                        onAddChanged();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        /**
         * Called on each tick while the dialog is open. It refreshes the price from latestPrice,
         * the colour and change text from the quote, and the product name.
         */
        public void bindMarketBean(HomeMarketBean marketBean) {
            this.updateOrderPrice();
            this.setPriceColor(marketBean.decline);
            this.setProfitLoss(marketBean.decline, marketBean.declinePercent);
            this.txt_product_name.setText(marketBean.name);
        }

        /**
         * A non-empty tip turns the recharge link into a small orange badge with 10sp white text.
         * An empty tip restores the plain 13sp orange link 去充值 (recharge).
         */
        public void setRechargeTip(String text) {
            if (!TextUtils.isEmpty(text)) {
                txtGoRecharge.setBackgroundResource(R.drawable.shape_main_orange_9dp);
                txtGoRecharge.setTextColor(Color.parseColor("#FFFFFF"));
                txtGoRecharge.setText(text);
                txtGoRecharge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            } else {
                txtGoRecharge.setTextColor(getResources().getColor(R.color.main_organe));
                txtGoRecharge.setText("去充值");
                txtGoRecharge.setBackground(null);
                txtGoRecharge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            }
        }

        public void setProfitLoss(String decline, String declinePercent) {
            if (null != priceRightTv) {
                int color = colorForChange(decline);
                // Change and percent are joined by two spaces and coloured by the sign of the
                // change.
                String profitLoss = decline + "  " + declinePercent;
                priceRightTv.setText(profitLoss);
                priceRightTv.setTextColor(color);
            }
        }
    }

    /**
     * Type 3 opens the pending-order popup. Other types (1 down, 2 up) open the buy dialog with
     * that direction.
     */
    public void openBuyWindow(int buyType) {
        if (buyType == 3) {
            showBuyOrderWindow();
        } else {
            showBuyPopup(buyType);
        }
    }

    @OnClick({
            R.id.lin_buy_up, R.id.lin_buy_low,
            R.id.iv_switch, R.id.lin_warehouse, R.id.txt_goto_pendingorder
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            // Closes the first-run guides, reports the tap and refreshes coupons. Then a
            // logged-out user gets the login dialog, a closed market gets a toast, loaded details
            // open the up dialog, and missing details are reloaded.
            case R.id.lin_buy_up:
                if (!ClickUtils.isFastClick()) {
                    dismissGuides();
                    trackBuyUp();
                    loadCouponBalance();
                    if (!AppUtils.isLoggedIn()) {
                        createLoadingPage();
                    } else {
                        if (TextUtils.equals("0", productFlag)) {
                            ToastHelper.showMessage("休市中，暂不支持交易");
                            return;
                        }
                        if (productDetails != null && productDetails.size() > 0) {

                            // Prevents a second dialog on top of one already showing.
                            if (null != buyDialog && buyDialog.isShowing()) return;

                            openBuyWindow(2);
                        } else {
                            loadProductDetails(contractCode);
                        }
                    }
                }
                break;
            // Same flow as buy-up with direction 1. The analytics event is recorded only after the
            // open or reload path, because the logged-out and closed-market paths return first.
            case R.id.lin_buy_low:
                if (!ClickUtils.isFastClick()) {
                    dismissGuides();
                    trackBuyLow();
                    loadCouponBalance();
                    if (!AppUtils.isLoggedIn()) {
                        createLoadingPage();
                        return;
                    } else {
                        if (TextUtils.equals("0", productFlag)) {
                            ToastHelper.showMessage("休市中，暂不支持交易");
                            return;
                        }
                        if (productDetails != null && productDetails.size() > 0) {
                            if (null != buyDialog && buyDialog.isShowing()) return;

                            openBuyWindow(1);
                        } else {
                            loadProductDetails(contractCode);
                        }
                    }
                    AnalyticsUtils.trackEvent(getContext(), UmengEnum.HOME_PRODUCT_DETAIL_BUY_DOWN);
                }
                break;
            case R.id.iv_switch:
                // Flips the chart class and replays a tap on tab 0, so the new class loads and the
                // tab selection moves to tab 0.
                switchIv.setSelected(!switchIv.isSelected());

                tabAdapter.getOnItemClickListener().onItemClick(tabAdapter, null, 0);

                break;
            // Fetches held orders fresh before opening the popup. Logged-out users get the login
            // dialog instead.
            case R.id.lin_warehouse:
                trackWarehouse();
                if (!AppUtils.isLoggedIn()) {
                    createLoadingPage();
                    return;
                }
                RetrofitClient.getInstance()
                        .getApiService()
                        .getOrderList()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onSuccess(List<HaveOderBean> result) {
                                if (result != null && result.size() > 0) {
                                    haveOrderList.clear();
                                    selectedOrderNos.clear();
                                    for (HaveOderBean bean : result) {
                                        // Orders are matched to the product by comparing
                                        // contractCode with the string form of typeId.
                                        if (contractCode.equals(String.valueOf(bean.typeId))) {
                                            haveOrderList.add(bean);
                                        }
                                    }
                                } else {
                                    haveOrderList.clear();
                                    selectedOrderNos.clear();
                                }
                                // With no orders for this product it shows the toast 当前种类无持有
                                // (nothing held for this product).
                                if (haveOrderList.size() > 0) {

                                    showHavedWarehousePopup();
                                } else {

                                    ToastHelper.showMessage("当前种类无持有");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                haveOrderList.clear();
                            }
                        });
                break;

            case R.id.txt_goto_pendingorder:
                if (ClickUtils.isFastClick()) {
                    return;
                } else {
                    dismissGuides();
                    trackPendingOrder();
                    loadCouponBalance();
                    // checkLogin runs the callback only for a logged-in user. The closed-market
                    // check happens inside it, after login is confirmed.
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess() {
                            if (TextUtils.equals("0", productFlag)) {
                                ToastHelper.showMessage("休市中，暂不支持交易");
                            } else {
                                openBuyWindow(3);
                            }
                        }
                    });
                }
                break;
        }
    }

    private void trackBuyLow() {
        TradeReportUtils.reportBuyFall(getContext(), contractCode, sessionTime);
    }

    private void trackBuyUp() {
        TradeReportUtils.reportBuyRise(getContext(), contractCode, sessionTime);
    }

    private void trackWarehouse() {
        TradeReportUtils.reportBuyHold(getContext(), contractCode, sessionTime);
    }

    private void trackPendingOrder() {
        TradeReportUtils.reportBuyReserve(getContext(), contractCode, sessionTime);
    }

    public void createLoadingPage() {
        // Shows the login and registration dialog through getFragmentManager under a fixed tag.
        FragmentManager fm = getFragmentManager();
        LoginRegisterDialog dialog = new LoginRegisterDialog();
        dialog.show(fm, "fragment_loginregister_dialog");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showHavedWarehousePopup() {
        // Does nothing while a held-orders popup is already open.
        if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) return;

        View popupV = LayoutInflater.from(getContext()).inflate(R.layout.popup_havedwarehouse, null);
        // The header is bound before the popup wraps the view, so the views that the
        // floating-profit updater reads exist first.
        loadDetailsHavedHeader(popupV);
        havedWarehousePopup = new PopupDialog.Builder(getContext())
                .setContentView(popupV)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true).setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .create();
        havedWarehousePopup.showAsPanel(getActivity());

    }

    /**
     * Works out take-profit and stop-loss points, builds the purchase body and sends it. Example:
     * price 100, plRatio 2 and time 5 give 10; surplusRate 200 then gives topPoint 20 and lossRate
     * 100 gives bottomPoint 10.
     */
    private void submitOrder(final CheckBox checkBox, final String selectedProductId, final String finalDirection, int quantity, String surplusRate, String lossRate) {
        // Needs an open dialog binder, because the selected specification comes from it.
        if (null == buyWindow) return;

        // Take-profit and stop-loss points are percentages of the price per point
        ProductDetailBean selectedProduct = buyWindow.getSelectedDetail();
        double selectPrice = (selectedProduct.price) / (selectedProduct.plRatio) / selectedProduct.getTime();
        double nowProfitValue = (Double.valueOf(surplusRate) / 100) * selectPrice;
        double nowLossValue = selectPrice * (Double.valueOf(lossRate) / 100);

        JSONObject params = new JSONObject();
        // couponFlag starts at 0. It becomes 1, with the first coupon's id, only when the coupon
        // box is checked and coupons exist.
        params.put("limitType", 2);
        params.put("couponFlag", 0);
        params.put("number", quantity);
        params.put("direction", finalDirection);
        params.put("topPoint", NumberUtils.formatOptionalDecimals(nowProfitValue));
        params.put("bottomPoint", NumberUtils.formatOptionalDecimals(nowLossValue));
        params.put("productId", selectedProductId);
        if (checkBox.isChecked() && couponList != null && couponList.size() > 0) {
            params.put("couponFlag", 1);
            params.put("couponId", couponList.get(0).couponId);

        } else if (pendingBuyMode) {
            // A pending-mode order without a coupon stops here with the toast 请用券下单 (order with a
            // coupon).
            ToastHelper.showMessage("请用券下单");
            return;
        }


        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            buyWindow.txtStartBuy.setEnabled(true);
            return;
        }
        String body = RequestEncryptor.encrypt(params.toString());
        RetrofitClient.getInstance()
                .getApiService()
                .lightningPlaceOrder(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<PurchaseBean>() {
                    @Override
                    public void onSuccess(PurchaseBean result) {
                        // Pending-mode purchases reload orders through reloadOrdersAfterBuy, which
                        // offers delivery of the first returned order, instead of showing the
                        // result popup.
                        if (pendingBuyMode) {
                            reloadOrdersAfterBuy();
                            loadBalance();
                            loadCouponBalance();
                            buyDialog.dismiss();
                        } else {
                            // The result popup needs all four fields to be non-empty. Otherwise a
                            // plain 下单成功 (order placed) toast is shown.
                            if (result != null && !TextUtils.isEmpty(result.getOpenPrice())
                                    && !TextUtils.isEmpty(result.getFluPrice())
                                    && !TextUtils.isEmpty(result.getFlag())
                                    && !TextUtils.isEmpty(result.getQuantity())) {
                                showPurchaseResult(result);
                            } else {

                                ToastHelper.showMessage("下单成功");

                            }
                            // After a normal purchase, held orders, balance and coupons are
                            // refreshed before the dialog closes.
                            loadHaveOrders();
                            loadBalance();
                            loadCouponBalance();
                            buyDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure also closes the dialog, and the server's message is shown.
                        buyDialog.dismiss();
                        ToastHelper.showMessage(msg);
                    }
                });
    }

    /**
     * Updates only the unused-coupon list in UserSession. An empty, missing or failed result
     * stores null, a failure also clears the coupon list, and logged-out users skip the request.
     */
    private void loadCouponBalance() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance()
                    .getApiService()
                    .getUnusedCoupon()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean result) {
                            if (result != null) {
                                if (result.coupon != null) {
                                    if (result.coupon.size() > 0) {
                                        UserSession.UserInfoHolder.setUnusedCoupons(result.coupon);
                                    } else {
                                        UserSession.UserInfoHolder.setUnusedCoupons(null);
                                    }
                                } else {
                                    UserSession.UserInfoHolder.setUnusedCoupons(null);
                                }

                            } else {
                                UserSession.UserInfoHolder.setUnusedCoupons(null);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            UserSession.UserInfoHolder.setCoupons(null);
                            UserSession.UserInfoHolder.setUnusedCoupons(null);
                        }
                    });
        }
    }

    /**
     * Stores balance and coupons in UserSession. A missing balance object keeps the old balance,
     * while the coupon list becomes null on any empty, missing or failed result.
     */
    private void loadBalance() {
        RetrofitClient.getInstance()
                .getApiService()
                .getUnusedCoupon()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean result) {
                        if (result != null) {
                            if (result.balance != null) {
                                UserSession.UserInfoHolder.setBalance(result.balance.balance);
                            }
                            if (result.coupon != null) {
                                if (result.coupon.size() > 0) {
                                    UserSession.UserInfoHolder.setCoupons(result.coupon);
                                } else {
                                    UserSession.UserInfoHolder.setCoupons(null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons(null);
                            }
                        } else {
                            UserSession.UserInfoHolder.setCoupons(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserSession.UserInfoHolder.setCoupons(null);
                    }
                });
    }

    /**
     * Same as loadBalance, plus it fires an armed automatic buy as soon as a balance is stored,
     * whatever that balance is.
     */
    private void loadBalanceAndBuy() {
        RetrofitClient.getInstance()
                .getApiService()
                .getUnusedCoupon()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean result) {
                        if (result != null) {
                            if (result.balance != null) {
                                UserSession.UserInfoHolder.setBalance(result.balance.balance);
                                if (autoBuyPending) {
                                    if (buyTypeValue.equals("1")) {
                                        mLinBuyLow.performClick();
                                    } else {
                                        mLinBuyUp.performClick();
                                    }
                                    autoBuyPending = false;
                                }
                            }
                            if (result.coupon != null) {
                                if (result.coupon.size() > 0) {
                                    UserSession.UserInfoHolder.setCoupons(result.coupon);

                                } else {
                                    UserSession.UserInfoHolder.setCoupons(null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons(null);
                            }
                        } else {
                            UserSession.UserInfoHolder.setCoupons(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserSession.UserInfoHolder.setCoupons(null);
                    }
                });
    }

    private void showPurchaseResult(PurchaseBean bean) {
        // Flag "2" labels the order up (看涨); any other flag labels it down (看跌).
        String buyType = bean.getFlag().equals("2") ? "看涨" : "看跌";
        // A single space keeps the row's height when no open price is shown.
        String openPrice = " ";
        if (!TextUtils.isEmpty(bean.getOpenPrice())) {
            if (!TextUtils.isEmpty(contractCode)) {
                openPrice = bean.getOpenPrice();
            }
        }


        // Profit per point is fluPrice × quantity, for example 10 × 2 = 20. Both fields must parse
        // as doubles.
        String profitMoney = TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.getFluPrice()) * Double.valueOf(bean.getQuantity()));
        if (!getActivity().isFinishing()) {
            // The buy dialog closes before the success popup opens.
            if (buyDialog != null) {
                buyDialog.dismiss();
            }

            // getAmount must parse as a double. A missing talent record is replaced by an empty
            // IsTalent.
            showOrderSuccessPopup(buyPending, 1, Double.valueOf(bean.getAmount()), !TextUtils.isEmpty(bean.getCouponId()),
                    productName, String.format("%s%s手", buyType, bean.getQuantity()),
                    openPrice, profitMoney,
                    String.valueOf(bean.getFlag()), talentInfo != null ? talentInfo : new IsTalent(), new ActionCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    });
        }
        // Runs whether or not the popup was shown.
        buyPending = false;
    }

    /**
     * Fills and shows the order-success popup at the bottom of the window with the window dimmed.
     * The talent opt-in box decides whether callback.onConfirm runs when the popup is dismissed.
     */
    public void showOrderSuccessPopup(boolean isOpenHolding, int action, double montage, boolean isCoupon, String productName,
                                      String productFromText, String buyOrderPrice, String buyOrderProfitPrice, String money,
                                      IsTalent talentInfo, ActionCallback callback) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_order_success, null);

        View tvSeeRemark = view.findViewById(R.id.tv_see_remark);
        TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        TextView tvProfitLoss = (TextView) view.findViewById(R.id.tv_profit_loss);
        TextView tvBuyPrice = (TextView) view.findViewById(R.id.tv_buy_price);
        TextView tvProfitMoney = (TextView) view.findViewById(R.id.tv_profit_money);

        LinearLayout llTalent = (LinearLayout) view.findViewById(R.id.lin_istalent);
        CheckBox checkBoxTalent = (CheckBox) view.findViewById(R.id.checkbox_istalent);
        // The talent opt-in shows only for status "1", amount / 100 ≥ 120 and non-coupon orders.
        // For example montage 12000 gives 120 and shows it, while 11999 gives 119.99 and hides it.
        if (talentInfo != null && !TextUtils.isEmpty(talentInfo.getIsStatus()) && TextUtils.equals(talentInfo.getIsStatus(), "1")
                && montage / 100 >= 120
                && !isCoupon) {
            llTalent.setVisibility(View.VISIBLE);
            checkBoxTalent.setChecked(true);
        } else {
            checkBoxTalent.setChecked(false);
            llTalent.setVisibility(View.GONE);
        }

        // Only action 1 fills these fields; otherwise the layout's defaults stay.
        if (action == 1) {
            if (!TextUtils.isEmpty(productName)) {
                tvProductName.setText(productName);
            } else {
                tvProductName.setText(" ");
            }
            if (!TextUtils.isEmpty(productFromText)) {
                tvProfitLoss.setText(productFromText);
            } else {
                tvProfitLoss.setText(" ");
            }
            if (!TextUtils.isEmpty(buyOrderPrice)) {
                tvBuyPrice.setText(buyOrderPrice);
            } else {
                tvBuyPrice.setText(" ");
            }
            if (!TextUtils.isEmpty(buyOrderProfitPrice)) {
                // money carries the order flag here: "2" fills the rise wording (涨) and anything
                // else the fall wording (跌).
                if (!TextUtils.isEmpty(money) && "2".equals(money)) {
                    tvProfitMoney.setText(Html.fromHtml(getResources().getString(R.string.str_profit, "涨", buyOrderProfitPrice)));
                } else {
                    tvProfitMoney.setText(Html.fromHtml(getResources().getString(R.string.str_profit, "跌", buyOrderProfitPrice)));
                }
            } else {
                tvProfitMoney.setText(" ");
            }
        }

        tvSeeRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSuccessPopup.dismiss();
            }
        });
        view.findViewById(R.id.tv_see_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra analytics event when isOpenHolding is true.
                if (isOpenHolding) {
                    AnalyticsUtils.trackEvent(getContext(), UmengEnum.REGISTER_SUCCESS_GUIDE_04_HOLD);
                }
                // Action 1 goes to the market view, opening the main screen when hosted by the
                // product detail activity. Other actions open the specialist tab of headlines and
                // notices.
                if (action == 1) {
                    EventTracker.post(133);
                    orderSuccessPopup.dismiss();
                    if (getActivity() instanceof ProductDetailActivity_KXGJJ) {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }

                } else {
                    final Intent intent = new Intent(getContext(), HeadlineAndNoticeActivity.class);
                    intent.putExtra("to_headline_notice", "to_specialist");
                    startActivity(intent);
                    orderSuccessPopup.dismiss();
                }
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderSuccessPopup.dismiss();
            }
        });

        orderSuccessPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        orderSuccessPopup.setFocusable(true);
        orderSuccessPopup.setOutsideTouchable(true);
        orderSuccessPopup.setAnimationStyle(R.style.popwin_anim_style);
        // A transparent background drawable lets outside touches dismiss this PopupWindow.
        orderSuccessPopup.setBackgroundDrawable(new ColorDrawable(0));

        // On any dismissal the callback fires if the opt-in box is still checked, and the window
        // alpha returns to 1.
        orderSuccessPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderSuccessPopup.dismiss();
                if (callback != null && checkBoxTalent.isChecked()) {
                    callback.onConfirm();
                }
                setWindowAlpha(1F);
            }
        });
        orderSuccessPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The window is dimmed after the popup is shown. The dismiss listener above undoes it.
        setWindowAlpha(dimAlpha);
    }

    /**
     * Changes the alpha of the whole activity window. Every popup that lowers it sets 1 again on
     * dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Like loadHaveOrders, but a non-empty result also offers delivery for the first order of the
     * unfiltered result.
     */
    private void reloadOrdersAfterBuy() {
        RetrofitClient.getInstance()
                .getApiService()
                .getOrderList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                    @Override
                    public void onSuccess(List<HaveOderBean> result) {
                        if (result != null && result.size() > 0) {
                            haveOrderList.clear();
                            showDeliveryPopup(getActivity(), result.get(0));
                            for (HaveOderBean bean : result) {
                                if (contractCode.equals(String.valueOf(bean.typeId))) {
                                    haveOrderList.add(bean);
                                }
                            }
                        } else {
                            haveOrderList.clear();
                        }
                        // Called with latestPrice, which stays null until the first market tick.
                        updateFloatingProfit(latestPrice);
                        if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) {
                            if (haveOrderList != null && haveOrderList.size() > 0) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        havedWarehouseAdapter.setItems(haveOrderList);
                                    }
                                });
                            } else {
                                havedWarehouseAdapter.clear();
                                havedWarehousePopup.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        haveOrderList.clear();
                        updateWarehouseSummary(haveOrderList, 0.0);
                    }
                });
    }

    private void loadHaveOrders() {
        // Cleared at once, so until the response arrives the popup and profit code see no orders.
        haveOrderList.clear();
        RetrofitClient.getInstance()
                .getApiService()
                .getOrderList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                    @Override
                    public void onSuccess(List<HaveOderBean> result) {
                        // Keeps only orders whose typeId string equals contractCode.
                        if (result != null && result.size() > 0) {
                            haveOrderList.clear();
                            for (HaveOderBean bean : result) {
                                if (contractCode.equals(String.valueOf(bean.typeId))) {
                                    haveOrderList.add(bean);
                                }
                            }
                        } else {
                            haveOrderList.clear();
                        }

                        // Profit is recomputed from the refilled list. This also refreshes or
                        // hides the held-orders bar.
                        updateFloatingProfit(latestPrice);
                        // An open popup either shows the new list or, when nothing is left, is
                        // cleared and closed.
                        if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) {
                            if (haveOrderList != null && haveOrderList.size() > 0) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        havedWarehouseAdapter.setItems(haveOrderList);
                                    }
                                });
                            } else {
                                havedWarehouseAdapter.clear();
                                havedWarehousePopup.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the empty-list branch of updateWarehouseSummary hides the
                        // held-orders bar.
                        haveOrderList.clear();
                        updateWarehouseSummary(haveOrderList, 0.0);
                    }
                });
    }

    /**
     * Colours the bar and count by the sign of the profit, grey at zero, and shows the count as
     * (3单) for three orders. The bar becomes visible only when the tag set by updateFloatingProfit
     * matches contractCode, so a summary from a previous product does not show.
     */
    private void updateWarehouseSummary(List<HaveOderBean> orders, double profit) {
        if (orders != null && orders.size() > 0) {
            if (null != havedWarehousePopup && havedWarehousePopup.isShowing() && havedWarehouseAdapter != null) {
                havedWarehouseAdapter.notifyDataSetChanged();
            }
            txtSelectNum.setText(String.format("(%s单)", "" + orders.size()));
            // Colour resource ids, resolved to colours with getResources below.
            int color = R.color.color_333333;
            if (profit > 0) {
                color = R.color.main_organe;
            }
            if (profit < 0) {
                color = R.color.main_green;
            }
            priceUnitTv.setTextColor(getResources().getColor(color));
            txtSelectNum.setTextColor(getResources().getColor(color));
            TextViewUtils.setSignedTwoDecimalDouble(getContext(), txtFloatingMoney, color, profit);
            if (linHavedWarehouse.getTag() != null && contractCode.equals(linHavedWarehouse.getTag())) {
                linHavedWarehouse.setVisibility(View.VISIBLE);
            }
        } else {
            linHavedWarehouse.setVisibility(View.GONE);
        }
    }

    // Recomputes the floating profit of the held orders off the main thread, then updates the views
    private void updateFloatingProfit(final Double price) {
        // Logged out: nothing is computed, and the bar keeps its current state.
        if (!AppUtils.isLoggedIn()) return;
        // The tag records which contract these figures belong to. updateWarehouseSummary
        // compares it with contractCode.
        if (currentMarketBean != null) {
            linHavedWarehouse.setTag(currentMarketBean.contract);
        } else {
            linHavedWarehouse.setTag(null);
        }
        // Works on a copy of haveOrderList, so refills on the main thread do not change
        // the list being looped over. The beans themselves are shared and updated in
        // place.
        final List<HaveOderBean> listT = new ArrayList<>(haveOrderList);
        Observable.create(new ObservableOnSubscribe<List<HaveOderBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HaveOderBean>> emitter) throws Exception {
                List<HaveOderBean> tempOrders = new ArrayList<>();


                if (listT != null && listT.size() > 0) {
                    for (HaveOderBean bean : listT) {
                        if (bean != null) {
                            String openPrice = TextUtils.isEmpty(bean.openPrice) ? String.valueOf(price) : bean.openPrice;
                            // Raw profit is (price − open) × fluPrice × quantity, rounded by
                            // parseTwoDecimalDouble. Only its size is kept and the sign comes from
                            // the order flag. Example: price 105, open 100, fluPrice 10 and
                            // quantity 2 give 100; flag 2 gives +100 and any other flag −100.
                            double floatingProfit = TextViewUtils.parseTwoDecimalDouble(Double.valueOf((price - Float.parseFloat(openPrice)) * bean.fluPrice * bean.quantity));

                            // flag 2 is a rise order: it gains when the price is above the open price
                            bean.strQuoteChange = bean.flag == 2 ? (price >= Float.parseFloat(openPrice) ? Math.abs(floatingProfit) : -Math.abs(floatingProfit)) : (price <= Float.parseFloat(openPrice) ? Math.abs(floatingProfit) : -Math.abs(floatingProfit));
                            // The current price is stored on each bean for the popup rows to
                            // display.
                            bean.mCurrentPrice = price;
                            tempOrders.add(bean);
                        }
                    }
                }
                // Results reach the subscriber on the Android main thread through observeOn, so
                // the view updates there.
                emitter.onNext(tempOrders);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HaveOderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HaveOderBean> value) {
                        handleQuoteChanges(value);
                    }

                    public void handleQuoteChanges(List<HaveOderBean> value) {
                        // Adds up the signed per-order profits. Example: +100 and −40 give 60, so
                        // the bar is coloured orange.
                        double profit = 0;
                        if (value != null) {
                            for (int i = 0; i < value.size(); i++) {
                                if (value.get(i) != null) {
                                    profit += value.get(i).strQuoteChange;
                                }
                            }
                            updateWarehouseSummary(value, profit);
                        }
                        // The popup header, rows and total are refreshed only while the
                        // held-orders popup is open.
                        if (null != havedWarehousePopup && havedWarehousePopup.isShowing()) {
                            if (productPriceTv != null) {
                                productPriceTv.setText(String.valueOf(TextViewUtils.formatDoubleTrimmed(price.doubleValue())));
                            }
                            if (havedWarehouseAdapter != null) {
                                havedWarehouseAdapter.notifyDataSetChanged();
                            }
                            if (allFloatingMoneyTv != null) {
                                if (profit > 0) {
                                    TextViewUtils.setSignedTwoDecimalDouble(getContext(), allFloatingMoneyTv, R.color.main_organe, profit);
                                } else if (profit < 0) {
                                    TextViewUtils.setSignedTwoDecimalDouble(getContext(), allFloatingMoneyTv, R.color.main_green, profit);
                                } else {
                                    TextViewUtils.setSignedTwoDecimalDouble(getContext(), allFloatingMoneyTv, R.color.color_494A4B, profit);
                                }
                            }
                        }
                    }

                    // Errors while computing are dropped, so that update leaves the views as they
                    // were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Without an id card on file, or with any verStatus other than "0", it opens the certification
     * screen after removing the cached verStatus. With "0" it opens the delivery screen with the
     * order's details. Any successful response also resets the buy mode and reloads details.
     */
    private void checkCertifiedAndDeliver(final HaveOderBean bean, final Activity activity) {
        if (!AppUtils.isLoggedIn()) return;
        RetrofitClient.getInstance()
                .getApiService()
                .findAuthMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean result) {
                        // A null result counts as not verified, and the toast 请先实名认证 (complete
                        // real-name verification first) is shown.
                        if (result == null || TextUtils.isEmpty(result.getIdCard())) {
                            ToastHelper.showMessage("请先实名认证");
                            SpUtils.removeKey(activity, "verStatus");
                            Intent intent = new Intent(activity, CertifiedActivity.class);
                            activity.startActivity(intent);
                        } else {
                            if ("0".equals(result.getVerStatus())) {
                                Intent intent = new Intent(activity, TakeDeliveryGoodsActivity.class);
                                intent.putExtra("product_id", String.valueOf(bean.orderNo));
                                intent.putExtra("productName", bean.productName);
                                intent.putExtra("productId", bean.productId);
                                intent.putExtra("quantity", bean.quantity);
                                intent.putExtra("productImg", bean.productImg);
                                intent.putExtra("isRelieve", true);
                                activity.startActivity(intent);
                            } else {
                                SpUtils.removeKey(activity, "verStatus");
                                Intent intent = new Intent(activity, CertifiedActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                        pendingBuyMode = false;
                        buyTypeCode = 10;
                        loadProductDetails(contractCode);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure also goes to certification, without resetting the buy mode.
                        SpUtils.removeKey(activity, "verStatus");
                        Intent intent = new Intent(activity, CertifiedActivity.class);
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * Offers delivery for one order. Tapping the action runs the certification check and closes
     * the popup.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDeliveryPopup(final Activity activity, final HaveOderBean bean) {
        final PopupDialog.Builder dialog = new PopupDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_preferential_volume_order, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_take_delivery_of_goods);
        final PopupDialog sureDialog = dialog.setContentView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true).setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setTouchable(true)
                .create();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced so that one tap starts only one certification request.
                if (ClickUtils.isFastClick()) return;
                checkCertifiedAndDeliver(bean, activity);
                sureDialog.dismiss();
            }
        });
        sureDialog.show(activity);
    }

    /**
     * Places the guide above step2 relative to buyUp: y = step2.y − buyUp.y − popupHeight and x =
     * step2.x + 17dp. Example: 1500 − 900 − 200 = 400.
     */
    public void showStep2Guide(Context context, View step2, View buyUp) {

        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_step2_guidance, null);

        PopupDialog guidePopupWindow = new PopupDialog.Builder(context)
                .setContentView(popupView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true).setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setTouchable(true)
                .create();


        // Measured without limits so its natural height is known before positioning.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        int[] location = new int[2];

        step2.getLocationOnScreen(location);
        int[] location2 = new int[2];
        buyUp.getLocationOnScreen(location2);

        int h = location[1] - location2[1] - popupHeight;


        // Gravity 0 means the x and y values are taken as offsets from the window's top-left.
        guidePopupWindow.showAtLocation(step2, 0, location[0] + dpToPx(getActivity(), 17), h);

    }

    /**
     * Centres the guide 21dp below the product strip with xOffset = strip width / 2 − popup width
     * / 2, for example 1080 / 2 − 400 / 2 = 340. Dismissing it ends the whole home guide.
     */
    @TargetApi(3)

    public void showProductGuide(Context context, View mRecyclerView) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_product_guidance, null);

        LinearLayout ll_bg = (LinearLayout) popView.findViewById(R.id.ll_bg);
        productGuidePopup = new PopupWindow(getActivity());
        productGuidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        productGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        productGuidePopup.setContentView(popView);
        // Non-focusable and not dismissed by outside touches, so only its own background tap or a
        // dismiss call closes it.
        productGuidePopup.setOutsideTouchable(false);
        productGuidePopup.setFocusable(false);
        productGuidePopup.setTouchable(true);
        productGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popView.measure(w, h);
        int popupWidth = popView.getMeasuredWidth();
        int popupHeight = popView.getMeasuredHeight();
        int[] location2 = new int[2];
        mRecyclerView.getLocationOnScreen(location2);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productGuidePopup.dismiss();
            }
        });


        int xOffset = mRecyclerView.getWidth() / 2 - popupWidth / 2;
        productGuidePopup.showAsDropDown(mRecyclerView, xOffset,AppUtils.dpToPx(getActivity(), 21));

        // Each guide's dismiss listener closes and nulls the other two, so dismissing any one of
        // the three clears all three fields.
        productGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (null != fingerGuidePopup) {
                    fingerGuidePopup.dismiss();
                    fingerGuidePopup = null;
                }
                if (null != businessGuidePopup) {
                    businessGuidePopup.dismiss();
                    businessGuidePopup = null;
                }
                if (null != productGuidePopup) {
                    productGuidePopup.dismiss();
                    productGuidePopup = null;
                }


                // Only this listener and dismissGuides remove the overlay and turn the spacer
                // white again.
                decorView.removeView(guideView);

                temp_view.setBackgroundColor(Color.WHITE);

                EventTracker.post(137);
                // Clearing the flag keeps the home guide from showing again on the next view
                // request.
                SpUtils.saveString(getActivity(), "display_quote_home_guide", "");

            }
        });
    }

    /**
     * Places the guide above and to the left of the buy-down button: x = button.x − popupWidth / 2
     * − 8dp and y = button.y − popupHeight − 5dp. For example x 540 with width 300 gives 390 −
     * 8dp.
     */
    @TargetApi(3)
    public void showBusinessGuide(Context context, View mLinBuyLow) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_business_guidance, null);
        LinearLayout ll_bg = (LinearLayout) popView.findViewById(R.id.ll_bg);
        businessGuidePopup = new PopupWindow(getActivity());
        businessGuidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        businessGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        businessGuidePopup.setContentView(popView);
        businessGuidePopup.setOutsideTouchable(false);
        businessGuidePopup.setFocusable(false);
        businessGuidePopup.setTouchable(true);
        businessGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popView.measure(w, h);
        int popupWidth = popView.getMeasuredWidth();
        int popupHeight = popView.getMeasuredHeight();
        int[] location = new int[2];


        mLinBuyLow.getLocationOnScreen(location);

        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessGuidePopup.dismiss();
            }
        });


        // Gravity 0 makes these absolute screen coordinates from the top-left.
        businessGuidePopup.showAtLocation(mLinBuyLow, 0, location[0] - popupWidth / 2 - AppUtils.dpToPx(getActivity(), 8), location[1] - popupHeight - AppUtils.dpToPx(getActivity(), 5));


        businessGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


                if (null != fingerGuidePopup) {
                    fingerGuidePopup.dismiss();
                    fingerGuidePopup = null;
                }
                if (null != businessGuidePopup) {
                    businessGuidePopup.dismiss();
                    businessGuidePopup = null;
                }
                if (null != productGuidePopup) {
                    productGuidePopup.dismiss();
                    productGuidePopup = null;
                }


            }
        });
    }

    /**
     * Plays the finger animation 40 px left of the button and 50 px above its bottom edge. These
     * offsets are raw pixels, not dp.
     */
    public void showFingerGuide(Context context, View mLinBuyLow) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_finger_animation_guide, null);
        ImageView iv_finger_animation_guide = (ImageView) popView.findViewById(R.id.iv_finger_animation_guide);
        fingerGuidePopup = new PopupWindow(getActivity());
        fingerGuidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fingerGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fingerGuidePopup.setContentView(popView);
        fingerGuidePopup.setOutsideTouchable(false);
        fingerGuidePopup.setFocusable(false);
        fingerGuidePopup.setTouchable(true);
        fingerGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        iv_finger_animation_guide.setImageResource(R.drawable.finger_guide_animation);
        // The drawable must be an AnimationDrawable, otherwise this cast throws. start begins the
        // frame loop.
        AnimationDrawable bacAware = (AnimationDrawable) iv_finger_animation_guide.getDrawable();
        bacAware.start();
        int[] location = new int[2];
        mLinBuyLow.getLocationOnScreen(location);
        fingerGuidePopup.showAtLocation(mLinBuyLow, 0, location[0] - 40, location[1] + mLinBuyLow.getMeasuredHeight() - 50);

        fingerGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != fingerGuidePopup) {
                    fingerGuidePopup.dismiss();
                    fingerGuidePopup = null;
                }
                if (null != businessGuidePopup) {
                    businessGuidePopup.dismiss();
                    businessGuidePopup = null;
                }
                if (null != productGuidePopup) {
                    productGuidePopup.dismiss();
                    productGuidePopup = null;
                }


            }
        });
    }

    /**
     * Places the animation at x = BuyNumber.x − 100 px and y = (BuyNumber.y − button.y −
     * popupHeight) − 90 px. Its dismiss listener closes the other dialog guides.
     */
    public void showFingerDialogGuide(Activity activity, View BuyNumber, View button) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_finger_animation_dialog_guide, null);
        ImageView iv_finger_animation_dialog_guide = (ImageView) popView.findViewById(R.id.iv_finger_animation_dialog_guide);
        fingerDialogGuidePopup = new PopupWindow(getActivity());
        fingerDialogGuidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fingerDialogGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        fingerDialogGuidePopup.setContentView(popView);
        // Unlike the other guides, outside touches dismiss this one.
        fingerDialogGuidePopup.setOutsideTouchable(true);
        fingerDialogGuidePopup.setFocusable(false);
        fingerDialogGuidePopup.setTouchable(true);
        fingerDialogGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popView.measure(w, h);
        int popupWidth = popView.getMeasuredWidth();
        int popupHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        BuyNumber.getLocationOnScreen(location);
        int[] location2 = new int[2];
        button.getLocationOnScreen(location2);
        int height = location[1] - location2[1] - popupHeight;


        iv_finger_animation_dialog_guide.setImageResource(R.drawable.finger_guide_dialog_animation);
        AnimationDrawable bacAware = (AnimationDrawable) iv_finger_animation_dialog_guide.getDrawable();
        bacAware.start();

        fingerDialogGuidePopup.showAtLocation(BuyNumber, 0, location[0] - 100, height - 90);


        fingerDialogGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (null != fingerDialogGuidePopup) {
                    fingerDialogGuidePopup.dismiss();
                    fingerDialogGuidePopup = null;
                }
                if (null != amountGuidePopup) {
                    amountGuidePopup.dismiss();
                    amountGuidePopup = null;
                }
                if (null != numberGuidePopup) {
                    numberGuidePopup.dismiss();
                    numberGuidePopup = null;
                }
                if (null != guidePopup) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }


            }
        });
    }

    /**
     * Closes the three home-screen guides. Only when the product guide is still open does it also
     * remove the overlay and report.
     */
    private void dismissGuides() {
        if (null != fingerGuidePopup) {
            fingerGuidePopup.dismiss();
            fingerGuidePopup = null;
        }
        if (null != businessGuidePopup) {
            businessGuidePopup.dismiss();
            businessGuidePopup = null;
        }
        if (null != productGuidePopup) {
            productGuidePopup.dismiss();
            productGuidePopup = null;
            decorView.removeView(guideView);
            temp_view.setBackgroundColor(Color.WHITE);

            EventTracker.post(137);
        }
    }

    /**
     * Calls dismissGuides first so the home guides never overlap the dialog guides. The full-width
     * guide sits at y = BuyNumber.y − button.y − popupHeight − 25dp.
     */
    public void showAmountGuide(Activity activity, View BuyNumber, View button) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_amount_guidance, null);
        LinearLayout lin = (LinearLayout) popView.findViewById(R.id.ll_bg);
        amountGuidePopup = new PopupWindow(getActivity());
        amountGuidePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        amountGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        amountGuidePopup.setContentView(popView);
        amountGuidePopup.setOutsideTouchable(false);
        amountGuidePopup.setFocusable(false);
        amountGuidePopup.setTouchable(true);
        amountGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popView.measure(w, h);
        int popupWidth = popView.getMeasuredWidth();
        int popupHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        BuyNumber.getLocationOnScreen(location);
        int[] location2 = new int[2];
        button.getLocationOnScreen(location2);
        int height = location[1] - location2[1];


        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountGuidePopup.dismiss();
            }
        });
        // Runs before this guide is shown, so a leftover home overlay is gone first.
        dismissGuides();


        amountGuidePopup.showAtLocation(BuyNumber, 0, 0, height - popupHeight - AppUtils.dpToPx(getActivity(), 25));


        amountGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (null != fingerDialogGuidePopup) {
                    fingerDialogGuidePopup.dismiss();
                    fingerDialogGuidePopup = null;
                }
                if (null != amountGuidePopup) {
                    amountGuidePopup.dismiss();
                    amountGuidePopup = null;
                }
                if (null != numberGuidePopup) {
                    numberGuidePopup.dismiss();
                    numberGuidePopup = null;
                }
                if (null != guidePopup) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }


            }
        });
    }

    /**
     * Places a guide under the quantity bar at y = BuyNumber.y − button.y + bar height + 10dp. Its
     * recharge link forwards a click to the dialog's recharge button, then closes the guide.
     */
    public void showNumberGuide(Activity activity, View BuyNumber, View button, TextView recharge) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_number_guidance, null);
        TextView to_recharge = (TextView) popView.findViewById(R.id.to_recharge_btn);
        numberGuidePopup = new PopupWindow(getActivity());
        numberGuidePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        numberGuidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        numberGuidePopup.setContentView(popView);
        numberGuidePopup.setOutsideTouchable(false);
        numberGuidePopup.setFocusable(false);
        // Touchable, so its recharge link receives taps.
        numberGuidePopup.setTouchable(true);
        numberGuidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popView.measure(w, h);
        int popupWidth = popView.getMeasuredWidth();
        int popupHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        BuyNumber.getLocationOnScreen(location);
        int[] location2 = new int[2];
        button.getLocationOnScreen(location2);
        int height = location[1] - location2[1];


        to_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge.performClick();
                numberGuidePopup.dismiss();
            }
        });


        numberGuidePopup.showAtLocation(BuyNumber, 0, 0, height + BuyNumber.getMeasuredHeight() + AppUtils.dpToPx(getActivity(), 10));


        numberGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (null != fingerDialogGuidePopup) {
                    fingerDialogGuidePopup.dismiss();
                    fingerDialogGuidePopup = null;
                }
                if (null != amountGuidePopup) {
                    amountGuidePopup.dismiss();
                    amountGuidePopup = null;
                }
                if (null != numberGuidePopup) {
                    numberGuidePopup.dismiss();
                    numberGuidePopup = null;
                }
                if (null != guidePopup) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }


            }
        });
    }

    /**
     * Stores the contract that the next market refresh jumps to.
     */
    public void setPendingContract(String productId) {
        pendingContract = productId;
    }

    /**
     * Returns orange for a positive change, grey for zero and green for a negative one. The final
     * else is reached only for NaN, because any other double passes one of the comparisons. The
     * input must parse as a double.
     */
    private int colorForChange(String change) {
        double value = Double.valueOf(change);
        int color;
        if (value > 0) {
            color = getResources().getColor(R.color.main_organe);
        } else if (value == 0) {
            color = Color.parseColor("#666666");
        } else if (value < 0) {
            color = getResources().getColor(R.color.main_green);
        } else {
            color = Color.parseColor("#666666");
        }
        return color;
    }
}
