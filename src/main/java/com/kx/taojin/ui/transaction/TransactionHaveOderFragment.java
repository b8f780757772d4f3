/*
 * Lists the logged-in user's open orders under a header that totals floating profit, equity,
 * balance and coupons, and shows promotional images. Each resume fetches the orders and matches
 * every order to a quote in the shared MarketState.marketList to set its color, floating profit
 * and equity. The orders are then sorted and grouped by typeId and given to the adapter, whose
 * items refreshAssetViews sums into the header. Recharge records decide whether the first-recharge
 * banner and image are requested. A close reported by the adapter leads either to an order-detail
 * query and profit dialog or to a fixed popup.
 */
package com.kx.taojin.ui.transaction;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TransactionHaveOderAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.entity.OrderDetailBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.views.CustomRoundAngleImageView;
import com.kx.taojin.views.PopupDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 挂单仓位View
 */
public class TransactionHaveOderFragment extends CommonFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView; it must be bound before initListView runs, because
     * that method configures this view first.
     */
    @BindView(R.id.mPullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Inflated once in initListView and added as the ListView header; the advertisement loaders
     * check it, together with the header count, before loading images into views inside it.
     */
    private View headerView;
    private ListView listView;
    private View rootView;
    private CustomRoundAngleImageView bannerImage;
    private TextView floatingMoneyText;
    private TextView allMoneyText;
    private TextView availableMoneyText;
    private TextView couponCountText;
    private TextView rechargeText;
    private ImageView firstRechargeImage;
    /**
     * Holds the order list currently shown; refreshAssetViews reads its items, so the header
     * totals always reflect whatever was last passed to setItems or clear.
     */
    private TransactionHaveOderAdapter transactionAdapter;
    /**
     * Lives inside the header rather than being the ListView's empty view, so it is shown and
     * hidden by hand after each order request.
     */
    private View emptyView;
    /**
     * Timestamp taken once when the root view is first built and sent with every click report from
     * this fragment.
     */
    private String sessionId;
    /**
     * Action key from the banner advertisement: "recharge", "register" and "order" are handled in
     * onClick, and an empty value makes a banner click only report the event.
     */
    private String bannerUrl = "";
    /**
     * The most recently built close popup; the click listeners set up in elsePopwindow read this
     * field at click time to dismiss it.
     */
    private PopupDialog popupDialog;
    /**
     * Cleared together with changeMap when the order request fails.
     */
    private Map<Integer, Float> priceMap = new HashMap<>();
    private Map<Integer, Float> changeMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across view re-creation, so inflation, binding and list setup
        // run only once per fragment instance and later calls return the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transaction_havedwarehouse, null);
            sessionId = ReportUtils.currentDateTime();
            ButterKnife.bind(this, rootView);
            initListView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again for the cached view after onDestroyView unregistered it, and
        // EventBus rejects a second registration of a subscriber that is already registered, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads orders and recharge state; refreshAssetViews first renders from the
        // previous adapter items, and runs again once the order response arrives.
        super.onResume();
        MobclickAgent.onPageStart("TransactionHaveOderFragment");
        loadHoldOrders();
        refreshAssetViews();
        loadRechargeRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*******************************************持仓(挂单) 数据及界面处理***********************************************************************/
    private void loadHoldOrders() {
        // When logged out nothing is requested, so the list and header keep their previous
        // contents.
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService()
                    .getOrderList()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                        @Override
                        public void onSuccess(List<HaveOderBean> haveOderList) {
                            // A null or empty list takes the else branch, which clears the adapter
                            // and shows the empty view.
                            if (haveOderList != null && haveOderList.size() > 0) {
                                mPullToRefreshListView.setVisibility(View.VISIBLE);
                                for (HaveOderBean data : haveOderList) {
                                    // With no market data, orders only get the neutral color;
                                    // their profit and equity fields stay as received from the
                                    // server.
                                    if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
                                        for (HomeMarketBean mHomeMarketBean : MarketState.marketList) {
                                            // An order is matched by its typeId equal to a quote's
                                            // contract; an order with no matching contract keeps
                                            // its received fields.
                                            if (mHomeMarketBean != null && TextUtils.equals(mHomeMarketBean.contract, data.typeId)) {
                                                double price = mHomeMarketBean.price;
                                                double close = mHomeMarketBean.close;
                                                // Color compares the latest price with the close
                                                // price: above close gets color_FF424A, below gets
                                                // color_00AA3B, equal gets color_333333.
                                                if (price > close) {
                                                    data.priceTextColor = R.color.color_FF424A;
                                                } else if (price < close) {
                                                    data.priceTextColor = R.color.color_00AA3B;
                                                } else {
                                                    data.priceTextColor = R.color.color_333333;
                                                }
                                                data.mCurrentPrice = price;
                                                //浮动盈亏：（买入： （最新价-开仓价）×合约规模×购买手数）（卖出： （开仓价-最新价）×合约规模×购买手数）
                                                float floatingProfit = 0.00f;
                                                float strQuoteChange = 0.00f;
                                                //计算浮动盈亏
                                                String openPrice = TextUtils.isEmpty(data.openPrice) ? String.valueOf(price) : data.openPrice;
                                                // Raw profit is (price − openPrice) × fluPrice ×
                                                // quantity; e.g. price 102.5, open 100, fluPrice 10,
                                                // quantity 2 gives 50.0.
                                                floatingProfit = (float) ((price - Float.parseFloat(openPrice)) * data.fluPrice * data.quantity);
                                                // After rounding, only the magnitude is kept and the
                                                // sign comes from flag: flag 2 is positive when
                                                // price ≥ open, any other flag is positive when
                                                // price ≤ open. E.g. a short with open 100, price
                                                // 98, fluPrice 10, quantity 1 has raw −20 and ends
                                                // as +20.
                                                floatingProfit = TextViewUtils.parseTwoDecimalFloat(Float.valueOf(floatingProfit));
                                                //根据做空做多计算
                                                if (data.flag == 2) {
                                                    //做多：（最新价-开仓价）×合约规模×购买手数=浮动盈亏
                                                    if (price >= Float.parseFloat(openPrice))
                                                        //做多时： (最新价-开仓价)×合约规模×购买手数>0 -->浮盈     <0 -->浮亏
                                                        strQuoteChange = Math.abs(floatingProfit);
                                                    else
                                                        //做多时：最新价<开仓价   -->浮亏 <0
                                                        strQuoteChange = -Math.abs(floatingProfit);
                                                } else {
                                                    //做空：（开仓价-最新价）×合约规模×购买手数=浮动盈亏
                                                    if (price <= Float.parseFloat(openPrice))
                                                        //做空时：(开仓价-最新价)×合约规模×购买手数>0 --> 浮盈   <0  -->  浮亏
                                                        strQuoteChange = Math.abs(floatingProfit);
                                                    else
                                                        //做空时：最新价>开仓价   -->浮亏 <0
                                                        strQuoteChange = -Math.abs(floatingProfit);
                                                }
                                                // Equity without a coupon is the signed profit plus
                                                // the rounded amount, e.g. −20 + 200 = 180; with a
                                                // coupon it is the profit alone, floored at 0, so
                                                // −20 becomes 0. A NaN profit also fails the ≥ 0
                                                // test and becomes 0.
                                                float totalGrossMargin = 0;
                                                if (TextUtils.isEmpty(data.couponId))
                                                    //当优惠券id为空，没有优惠券时：  浮动盈亏+预存保证金（扣除的）
                                                    totalGrossMargin = strQuoteChange + TextViewUtils.parseTwoDecimalFloat(Float.valueOf((float) data.amount));
                                                else {
                                                    //当优惠券Id不为空时 ：使用优惠券-->不操作，只是赋值
                                                    totalGrossMargin = strQuoteChange;
                                                    //使用优惠券且浮动盈亏为负时，总权益记为0
                                                    if (!(strQuoteChange >= 0))
                                                        totalGrossMargin = 0;
                                                }
                                                // These two fields are what refreshAssetViews sums
                                                // into the header's floating profit and total
                                                // equity.
                                                data.strQuoteChange = strQuoteChange;
                                                //总权益-->浮动盈亏 + 保证金
                                                data.strAllValue = totalGrossMargin;
                                                // 单价涨跌 -->growthSize  涨跌幅 --> quoteChange
                                                data.growthSize = price - close;
                                                // growthSize is the raw price − close difference,
                                                // while quoteChange is the formatted percentage
                                                // built by formatPercentChange from the same two
                                                // values.
                                                data.quoteChange = TextViewUtils.formatPercentChange(Float.valueOf((float) price), Float.valueOf((float) close));
                                                // Stops at the first matching quote, so a later
                                                // duplicate contract is ignored.
                                                break;
                                            }
                                        }
                                    } else {
                                        data.priceTextColor = R.color.color_333333;
                                    }
                                }
                                // Sorts by typeId in descending order, because o2 is compared to
                                // o1, using a Chinese-locale Collator. The "" + concatenation
                                // turns a null typeId into the text "null" for comparison.
                                Collections.sort(haveOderList, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HaveOderBean haveOderBean1 = (HaveOderBean) o1;
                                        HaveOderBean haveOderBean2 = (HaveOderBean) o2;
                                        Collator instance = Collator.getInstance(Locale.CHINA);
                                        return instance.compare("" + haveOderBean2.typeId, "" + haveOderBean1.typeId);
                                    }
                                });
                                // The sort makes equal typeIds adjacent, so the header flag marks
                                // the first order of each run and the divider flag marks the last
                                // order of each run except the final item, which this loop never
                                // assigns. E.g. typeIds B, B, A give headers true, false, true and
                                // dividers false, true, unset.
                                for (int i = 0; i < haveOderList.size(); i++) {
                                    //头部
                                    if (i == 0) {
                                        //等于0时，刚开始，默认加上
                                        haveOderList.get(0).isShowHeader = true;
                                        //判断当前一个跟前面一个有不相同的，如果相等，则去除
                                    } else if (haveOderList.get(i).typeId.equals(haveOderList.get(i - 1).typeId)) {
                                        haveOderList.get(i).isShowHeader = false;
                                    } else {
                                        haveOderList.get(i).isShowHeader = true;
                                    }
                                    //分割线
                                    if (i != 0) {
                                        if (haveOderList.get(i).typeId.equals(haveOderList.get(i - 1).typeId)) {
                                            haveOderList.get(i - 1).isShowDivide = false;
                                        } else {
                                            haveOderList.get(i - 1).isShowDivide = true;
                                        }
                                    }
                                }
                                // setItems must come before refreshAssetViews, because the totals
                                // are read back from the adapter's items.
                                transactionAdapter.setItems(haveOderList);
                                refreshAssetViews();
                                if (emptyView != null) {
                                    emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                // Clearing the adapter makes refreshAssetViews fall into its
                                // zero-totals branch.
                                transactionAdapter.clear();
                                refreshAssetViews();
                                if (emptyView != null) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the list is emptied and the header reset to zero before
                            // the empty view is shown, so stale orders and totals are not left on
                            // screen.
                            transactionAdapter.clear();
                            refreshAssetViews();
                            changeMap.clear();
                            priceMap.clear();
                            if (emptyView != null) {
                                if (emptyView.getVisibility() == View.GONE) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

        }
    }


    /**
     * 平仓后的处理：仓位正常且有订单号时查询订单详情，否则弹出提示弹窗
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void handleCloseWarehouse(DealCloseWareHouseNewEntity orderDetailExist, String orderId) {
        // Reached only through the adapter's onClosed callback; a null result entity also ends in
        // the popup, like a check value other than 1.
        if (orderDetailExist != null) {
            if (orderDetailExist.getCheckNormal() == 1) {
                //仓位正常
                if (!TextUtils.isEmpty(orderId)) {
                    //挂单  --->>    解约订单详情
                    queryOrderDetail(orderId);
                } else {
                    //默认
                    showCloseWarehouseDialog();
                }
            } else {
                //仓位有问题，处理为弹窗
                showCloseWarehouseDialog();
            }
        } else {
            //接口返回值null 默认弹窗
            showCloseWarehouseDialog();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showCloseWarehouseDialog() {
        // Listeners are attached before the dialog is built; they read popupDialog when clicked,
        // so they act on the dialog assigned right after. Each call builds a new dialog and
        // replaces the field.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_closearehouse, null);
        elsePopwindow(view);
        popupDialog = new PopupDialog.Builder(getActivity())
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .build();
        popupDialog.show(getActivity());
    }

    private void elsePopwindow(View view) {
        // Wires the four tappable parts of the close popup; each of them ends by dismissing
        // popupDialog.
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        String string = getResources().getString(R.string.str_order_close_out);
        // The content text comes from an HTML-formatted string resource, so its markup is rendered
        // rather than shown raw.
        txt_content.setText(Html.fromHtml(string));
        txt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an in-app scheme link through AppUtils, posts event 105 and dismisses the
                // popup.
                AppUtils.openUrl(v.getContext(), "demoapp://www.demoapp.example/native?name=home&index=2");
                EventTracker.post(105);
                popupDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_see_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity carrying the "to_testfragment_notice" extra, then
                // dismisses the popup if it is still showing.
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("to_testfragment_notice", "to_testfragment"));
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_see_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup and posts the same event 105 as the content link, without
                // opening any link.
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
                EventTracker.post(105);
            }
        });
        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the popup.
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });
    }

    //刷新界面数据
    @Override
    public void handleEvent(int event, Bundle params) {
        // The base class handles the event first; codes 2 and 4 always reload the orders, code 19
        // reloads only once initListView has created the adapter, and other codes are ignored.
        super.handleEvent(event, params);
        switch (event) {
            case 2:
                loadHoldOrders();
                break;
            case 4:
                loadHoldOrders();
                break;
            case 19:
                if (transactionAdapter != null) {
                    loadHoldOrders();
                }
                break;
            default:
                break;
        }
    }


    private void initListView() {
        // Pull-to-refresh is disabled, so orders reload only on resume, through handleEvent, or
        // from the adapter's limit callback.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_havewarehouse_list, null);
        //资产信息筛选条件HEAD布局
        bindHeaderViews(headerView);
        // The adapter reports back through this callback: a finished close goes to
        // handleCloseWarehouse, and a limit change reloads the order list.
        transactionAdapter = new TransactionHaveOderAdapter(getActivity(), new TransactionHaveOderAdapter.Callback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onClosed(DealCloseWareHouseNewEntity orderDetailExist, String orderId) {
                handleCloseWarehouse(orderDetailExist, orderId);
            }

            @Override
            public void onLimitUpdated() {
                loadHoldOrders();
            }
        });
        // The header is added to the inner ListView before the adapter is set, an order that older
        // ListView versions require.
        listView = (ListView) mPullToRefreshListView.getRefreshableView();
        listView.addHeaderView(headerView);
        mPullToRefreshListView.setAdapter(transactionAdapter);
    }

    private void bindHeaderViews(View headerView) {
        //资产信息筛选条件HEAD布局
        emptyView = headerView.findViewById(R.id.scroll_empty);
        bannerImage = (CustomRoundAngleImageView) headerView.findViewById(R.id.img_have_activity);
        floatingMoneyText = (TextView) headerView.findViewById(R.id.txt_all_floating_money);
        allMoneyText = (TextView) headerView.findViewById(R.id.txt_all_money);
        availableMoneyText = (TextView) headerView.findViewById(R.id.txt_available_money);
        couponCountText = (TextView) headerView.findViewById(R.id.txt_coupon_count);
        rechargeText = (TextView) headerView.findViewById(R.id.txt_transaction_recharge);
        firstRechargeImage = (ImageView) headerView.findViewById(R.id.iv_first_recharge);
        // Both clicks go to this fragment's onClick, which tells them apart by view id.
        rechargeText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        // Keeps a 345:41 width-to-height ratio over the screen width minus 16dp; e.g. a 1080-pixel
        // screen at density 3 gives (1080 − 48) × 41 / 345 ≈ 122 pixels.
        int Height = (int) ((ClickUtils.getScreenWidth(getActivity()) - ClickUtils.dp2px(getActivity(), 16.0F)) * 41f / 345f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ClickUtils.getScreenWidth(getActivity()), Height);
        //去开仓
        headerView.findViewById(R.id.txt_goto_fast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open-position shortcut only posts event 23 through EventTracker.
                EventTracker.post(23);
            }
        });
        //适配  dinpro的API
        AppUtils.setDinTypeface(floatingMoneyText, getContext());
        // Applies the DIN typeface to all four amount texts in the header.
        AppUtils.setDinTypeface(allMoneyText, getContext());
        AppUtils.setDinTypeface(availableMoneyText, getContext());
        AppUtils.setDinTypeface(couponCountText, getContext());
    }

    /**
     * @Desc:在挂单总权益  余额 优惠券个数 渲染
     */
    private void refreshAssetViews() {
        // Both sums take only items whose strAllValue is set, so an item with a null equity
        // contributes neither its profit nor its equity.
        double floatingProfits = 0.00;
        double cash = 0.00;
        if (transactionAdapter != null && transactionAdapter.getItems() != null && transactionAdapter.getItems().size() > 0) {
            for (HaveOderBean haveOderBean : transactionAdapter.getItems()) {
                if (haveOderBean != null && haveOderBean.strAllValue != null) {
                    floatingProfits += haveOderBean.strQuoteChange;
                    cash += haveOderBean.strAllValue;
                }
            }
            // Total equity is the two-decimal balance plus the summed equities; e.g. balance 500
            // with item equities 180 and 0 and profits −20 and −5 shows floating −25 and equity
            // 680.
            updateMoneyViews(floatingProfits, TextViewUtils.parseTwoDecimalDouble(Double.valueOf(UserSession.UserInfoHolder.balance)) + cash);
        } else {
            // With no orders both totals are zero, which makes updateMoneyViews show the balance
            // as the equity.
            updateMoneyViews(0.00, 0.00);
        }
        // The coupon count is the size of the session's coupon list, and a null or empty list
        // shows "0".
        if (UserSession.UserInfoHolder.coupons != null && UserSession.UserInfoHolder.coupons.size() > 0) {
            couponCountText.setText(String.valueOf(UserSession.UserInfoHolder.coupons.size()));
        } else {
            couponCountText.setText("0");
        }
        // The balance is shown as String.valueOf of the session value, without the two-decimal
        // rounding used in the totals.
        availableMoneyText.setText(String.valueOf(UserSession.UserInfoHolder.balance));
    }

    private void updateMoneyViews(double floatingProfits, double cash) {
        // When logged out the texts are left unchanged. The floating profit is shown signed, using
        // color_ff5050 when positive, color_00B928 when negative and color_222222 when zero.
        if (AppUtils.isLoggedIn()) {
            if (floatingProfits > 0) {
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), floatingMoneyText, R.color.color_ff5050, floatingProfits);
            } else if (floatingProfits < 0) {
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), floatingMoneyText, R.color.color_00B928, floatingProfits);
            } else {
                // An equity of exactly 0.00 is replaced by the session balance, so an empty order
                // list still shows the balance as total equity.
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), floatingMoneyText, R.color.color_222222, floatingProfits);
            }
            //总权益为0时显示余额
            if (cash == 0.00)
                TextViewUtils.setTwoDecimalFloat(getActivity(), allMoneyText, R.color.color_222222, Float.valueOf(Float.parseFloat(UserSession.UserInfoHolder.balance + "")));
            else
                TextViewUtils.setTwoDecimalDouble(getActivity(), allMoneyText, R.color.color_222222, cash);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated: unregistering here lets the cached root view register again on
        // the next onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        // Each handled click is reported with this fragment's sessionId and the current time
        // before navigating.
        switch (v.getId()) {
            case R.id.txt_transaction_recharge://充值
                ReportUtils.reportEventBasic(getActivity(), "deal", "click", "deal_hold_recharge", "用户点击充值按钮时", "充值按钮的单击事件",
                        sessionId, ReportUtils.currentDateTime());
                openActivity(RechargeActivity.class);
                break;
            case R.id.img_have_activity://跳转挂单页面活动
                ReportUtils.reportEventBasic(getActivity(), "deal", "click", "deal_hold_banner", "用户点击banner时", "banner的单击事件",
                        sessionId, ReportUtils.currentDateTime());
                // An empty bannerUrl means the banner click only reports the event.
                if (!TextUtils.isEmpty(bannerUrl)) {
                    //充值recharge,  默认开仓 order,  注册register
                    if ("recharge".equals(bannerUrl)) {
                        openActivity(RechargeActivity.class);
                    } else if ("register".equals(bannerUrl)) {
                        openActivity(LoginAndRegisterActivity.class);
                    } else if ("order".equals(bannerUrl)) {
                        // The "order" action walks the quote list and opens the order dialog for
                        // the first quote with a non-empty contract while the activity is alive,
                        // passing the session's selected coupon id.
                        List<HomeMarketBean> info = MarketState.marketList;
                        for (HomeMarketBean homeMarketBean : info) {
                            if (homeMarketBean != null && !TextUtils.isEmpty(homeMarketBean.contract)) {
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    DialogUtils.showOrderDialog(getActivity(), homeMarketBean.name, homeMarketBean.contract, UserSession.UserInfoHolder.selectedCouponId, new DialogUtils.DialogResultCallback() {
                                        @Override
                                        public void onResult(Dialog dialog) {
                                            EventTracker.post(102);
                                        }
                                    });
                                    // This break leaves the quote loop after one dialog; the
                                    // switch case ends at the break below.
                                    break;
                                }
                                // A quote without a contract, or a live quote met while the
                                // activity is missing or destroyed, sets MarketState.isPolling to
                                // false and the loop moves on to the next quote.
                                MarketState.isPolling = false;
                            } else {
                                MarketState.isPolling = false;
                            }
                        }
                    }
                }
                break;
        }
    }

    private void loadRechargeRecords() {
        if (AppUtils.isLoggedIn()) {
            // Asks for the first page of up to 10 capital-flow records with status "R"; the JSON
            // body is encrypted by RequestEncryptor before sending, and any record counts as
            // having recharged.
            JSONObject object = new JSONObject();
            try {
                object.put("pageNum", 1);
                object.put("status", "R");
                object.put("pageSize", 10);
                RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribeWith(
                        new ApiSubscriber<MyCapitalFlowBean>() {
                            @Override
                            public void onSuccess(MyCapitalFlowBean myCapitalFlowBean) {
                                // With records, the banner, the first-recharge image and the
                                // button text change only if the banner is currently visible; with
                                // no records, both advertisements are requested and the image is
                                // forced visible.
                                if (myCapitalFlowBean != null && myCapitalFlowBean.getList() != null && myCapitalFlowBean.getList().size() > 0) {
                                    //充值过
                                    //首冲活动（顶部banner） 是否显示
                                    if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                                        bannerImage.setVisibility(View.GONE);
                                        firstRechargeImage.setVisibility(View.INVISIBLE);
                                        rechargeText.setText("去充值");
                                    }
                                } else {
                                    //未充值过时显示首冲活动
                                    loadRechargeBanner();
                                    //快速交易图片 seatId=15
                                    loadFirstTradeImage();
                                    firstRechargeImage.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // On failure both advertisements are still requested, but the
                                // first-recharge image's visibility is not forced.
                                loadRechargeBanner();
                                loadFirstTradeImage();
                            }
                        }
                );
            } catch (JSONException e) {
                // Only JSONObject.put can raise this; the request is then not sent.
                e.printStackTrace();
            }
        }
    }

    private void loadRechargeBanner() {
        //页面顶部显示 首冲活动内容
        JSONObject object = new JSONObject();
        try {
            // Requests the advertisement for seat "9", whose images and url drive bannerImage and
            // bannerUrl.
            object.put("seatId", "9");
            RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onSuccess(AdvertisementBean advertisementBean) {
                    if (advertisementBean != null) {
                        // An empty image URL hides the banner, while bannerUrl is still taken from
                        // the response below.
                        if (TextUtils.isEmpty(advertisementBean.images)) {
                            //图片url 为null
                            if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                                bannerImage.setVisibility(View.GONE);
                            }
                        } else {
                            //图片url 不为null
                            if (headerView != null && listView.getHeaderViewsCount() != 0) {
                                // isDestroyed needs API 17, which is why these callbacks carry the
                                // JELLY_BEAN_MR1 annotation; Glide also refuses to load for a
                                // destroyed activity.
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    if (bannerImage != null && bannerImage.getVisibility() == View.GONE) {
                                        bannerImage.setVisibility(View.VISIBLE);
                                    }
                                    // DiskCacheStrategy.NONE keeps the image out of Glide's disk
                                    // cache, so each load fetches it again.
                                    Glide.with(getActivity()).load(advertisementBean.images).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(bannerImage);
                                }

                            } else {
                                if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                                    bannerImage.setVisibility(View.GONE);
                                }
                            }

                        }
                        //跳转链接 url
                        if (!TextUtils.isEmpty(advertisementBean.url)) {
                            //跳转url  不为null
                            bannerUrl = advertisementBean.url;
                        } else {
                            // A missing url clears bannerUrl, so later banner clicks do nothing
                            // beyond reporting.
                            bannerUrl = "";
                        }
                    } else {
                        //数据为null
                        bannerUrl = "";
                        if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                            bannerImage.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed request both clears the click action and hides the banner.
                    bannerUrl = "";
                    if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
                        bannerImage.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            // The broad catch covers JSON building and request setup; a failure here leaves the
            // banner and bannerUrl unchanged.
            e.printStackTrace();
        }
    }

    private void loadFirstTradeImage() {
        //页面顶部显示 快速交易（首笔交易）内容
        JSONObject object = new JSONObject();
        try {
            // Requests the advertisement for seat "15"; unlike the banner, this image is hidden
            // with INVISIBLE, so it keeps its layout space.
            object.put("seatId", "15");
            RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onSuccess(AdvertisementBean advertisementBean) {
                    if (advertisementBean != null) {
                        if (TextUtils.isEmpty(advertisementBean.images)) {
                            //图片url 为null
                            if (firstRechargeImage != null && firstRechargeImage.getVisibility() == View.VISIBLE) {
                                firstRechargeImage.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            //图片url 不为null

                            if (headerView != null && listView.getHeaderViewsCount() != 0) {
                                // Returns without touching the view when the activity is gone,
                                // because Glide cannot load for it.
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                // Only a GONE image is made visible here; in the no-record path,
                                // loadRechargeRecords has already set it visible.
                                if (firstRechargeImage != null && firstRechargeImage.getVisibility() == View.GONE) {
                                    firstRechargeImage.setVisibility(View.VISIBLE);
                                }
                                Glide.with(getActivity()).load(advertisementBean.images).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(firstRechargeImage);
                            } else {
                                if (firstRechargeImage != null && firstRechargeImage.getVisibility() == View.VISIBLE) {
                                    firstRechargeImage.setVisibility(View.INVISIBLE);
                                }
                            }

                        }
                    } else {
                        //数据为null
                        if (firstRechargeImage != null && firstRechargeImage.getVisibility() == View.VISIBLE) {
                            firstRechargeImage.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed request hides the image but leaves its space in the layout.
                    if (firstRechargeImage != null && firstRechargeImage.getVisibility() == View.VISIBLE) {
                        firstRechargeImage.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按订单号查询订单详情
     */
    private void queryOrderDetail(String orderId) {
        // This request body uses fastjson's JSONObject, which, unlike org.json, declares no
        // checked exception, so no try block is needed; the body is encrypted like the other
        // requests.
        com.alibaba.fastjson.JSONObject queryJSon = new com.alibaba.fastjson.JSONObject();
        queryJSon.put("orderId", orderId);
        RetrofitClient.getInstance().getApiService()
                .getOrderDetail(RequestEncryptor.encrypt(queryJSon.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<OrderDetailBean>() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        Log.e(getClass().getSimpleName(), "解约查询onSucc");
                        if (orderDetailBean != null) {
                            //平仓盈利大于0时显示盈利弹窗
                            BigDecimal openPrice = orderDetailBean.getOpenPrice();
                            BigDecimal close = orderDetailBean.getClosePrice();
                            BigDecimal buyNum = null;
                            // closeProfit arrives as a string and is parsed as a float. Only a
                            // positive value shows the profit dialog, with the same string in both
                            // text arguments; zero or negative shows nothing.
                            float sharePosition = Float.parseFloat(orderDetailBean.getCloseProfit());
                            buyNum = buyNum.valueOf(orderDetailBean.getFluPrice());
                            Double dv = Math.abs((openPrice.subtract(close)).doubleValue() * buyNum.doubleValue());
                            if (sharePosition > 0) {
                                DialogUtils.showProfitCloseDialog(getActivity(), orderDetailBean.getCloseProfit() + "", orderDetailBean.getCloseProfit() + "");
                            }
                        } else {
                            //挂单  平仓按钮-》详情 数据为null 默认弹窗
                            showCloseWarehouseDialog();
                        }
                    }

                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onFailure(int code, String msg) {
                        // Any failure of the detail query falls back to the same close popup used
                        // when the position check fails.
                        Log.e(getClass().getSimpleName(), "解约查询onError");
                        //默认弹窗
                        showCloseWarehouseDialog();
                    }
                });
    }
}
