/*
 * Shows the trading home screen: a three-tab pager of position, pending-order and deal pages, a
 * balance and coupon summary, and a recharge button with an optional promotional banner. The view
 * is inflated and the tabs are built once in onCreateView, then the view is rebound on each view
 * creation. onResume applies tab requests carried in the hosting activity's intent or in
 * MarketState flags, and it sends guests back to the first tab. handleEvent switches tabs or
 * resets counts on app events, and the public updateMoneyDisplay and updateTabTitle refresh the
 * header. A recharge check for logged-in users decides whether two advertisement requests fill the
 * banner and the button label, and the stored banner target later steers the banner click.
 */
package com.kx.taojin.ui.transaction;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.commonlibrary.utils.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.adapter.TransactionHaveOderAdapterXGJJ;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.resource.ResourceUtils;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.kx.taojin.views.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeTransactionFragmentXGJJ extends CommonFragment {

    /**
     * Kept across view destruction, so onCreateView reuses the same view and tab fragments instead
     * of inflating again.
     */
    View rootView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPagerEx mViewPager;

    /**
     * Pager pages in tab order: index 0 is the position list, 1 is pending orders and 2 is deals.
     * updateTabTitle and the tab switches in handleEvent and onResume index into this order.
     */
    List<PagerBean> pagerItems = new ArrayList<>();

    /**
     * Holds the binding from the latest bind in onCreateView. onDestroyView releases it, which
     * sets the bound view fields to null, so asynchronous callbacks check those fields before use.
     */
    Unbinder unbinder;
    /**
     * Re-entry flag for onPageScrolled: 1 while it is forcing the first tab, 0 otherwise.
     */
    int tabSwitching = 0;

    @BindView(R.id.txt_all_floating_money)
    TextView txtAllFloatingMoney;
    @BindView(R.id.txt_all_money)
    TextView txtAllMoney;
    @BindView(R.id.txt_available_money)
    TextView txtAvailableMoney;
    @BindView(R.id.txt_coupon_count)
    TextView txtCouponCount;
    @BindView(R.id.txt_transaction_recharge)
    TextView txtRecharge;
    @BindView(R.id.iv_first_recharge)
    ImageView iv_first_recharge;
    @BindView(R.id.img_have_activity)
    ImageView mImgHaveActivity;
    /**
     * Banner destination taken from the seat "9" advertisement's url. It is empty when no response
     * arrived or the request failed. onClick matches it against "recharge", "register" and
     * "order".
     */
    String activityTarget = "";
    /**
     * Timestamp taken once, when the view is first inflated, and sent with every click report from
     * this screen.
     */
    String sessionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The layout is inflated without a parent. Tabs are set up only on this first
            // creation, so later calls return the same view with its existing child fragments.
            rootView = inflater.inflate(R.layout.fragment_home_transaction_new_xgjj, null);
            ButterKnife.bind(this, rootView);
            setupTabs();
            sessionId = ReportUtils.currentDateTime();
        }

        // The view is bound again on each call because onDestroyView unbinds and clears the
        // fields, even when rootView is reused.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Intent extras act as one-shot requests: each is removed after it is read, so a later
        // resume does not switch tabs again. This one opens the deals page (index 2), and the next
        // one opens positions (index 0).
        if (getActivity().getIntent().getStringExtra("to_home_transaction_deal") != null && getActivity().getIntent().getStringExtra("to_home_transaction_deal").equals("to_home_transaction_deal")) {
            getActivity().getIntent().removeExtra("to_home_transaction_deal");
            mViewPager.setCurrentItem(2);
        }

        if (getActivity().getIntent().getStringExtra("to_home_transaction_hold") != null && getActivity().getIntent().getStringExtra("to_home_transaction_hold").equals("to_home_transaction_hold")) {
            getActivity().getIntent().removeExtra("to_home_transaction_hold");
            mViewPager.setCurrentItem(0);
        }


        EventTracker.post(4);
        // Guests are sent back to the first tab on every resume.
        createLoadingPage();
        // A pending notice flag shows the cancel-success dialog once, and removeLoadingPage clears
        // the flag.
        if (MarketState.pendingNoticeDialog) {
            removeLoadingPage();
        }
        // The reset request is consumed here. The tab change is posted 100 ms later, and
        // mTabLayout is checked again because the view may be unbound by then.
        if (MarketState.resetToFirstTab) {
            MarketState.resetToFirstTab = false;
            if (rootView != null) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout != null) {
                            mTabLayout.setCurrentTab(0);
                        }
                    }
                }, 100);
            }
        }
        // Refreshes the recharge button and banner on each resume. It does nothing for guests.
        checkFirstRecharge();
    }

    /**
     * Shows the cancel-success dialog and clears MarketState.pendingNoticeDialog, so each time the
     * flag is set the dialog appears only once. Confirming posts event 64.
     */
    private void removeLoadingPage() {
        DialogUtils.showCancelSuccessDialog(getActivity(), new DialogUtils.ActionCallback() {
            @Override
            public void onConfirm() {
                EventTracker.post(64);
            }
        });
        MarketState.pendingNoticeDialog = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Moves a guest off any tab past the first. Logged-in users and an unbound tab layout are left
     * unchanged.
     */
    private void createLoadingPage() {
        if (!AppUtils.isLoggedIn()&&mTabLayout!=null && mTabLayout.getCurrentTab()>0){
            mTabLayout.setCurrentTab(0);
        }
    }

    /**
     * Builds the three pages and links the pager to the tab strip. It runs once per fragment
     * because rootView is cached. Swiping is turned off, so tabs change only through the tab strip
     * or through code.
     */
    private void setupTabs() {
        mViewPager.setScrollable(false);
        ResourceUtils.getStringArray(R.array.transaction_arrays_new);
        TransactionHaveOderFragmentXGJJ tradingFragment = new TransactionHaveOderFragmentXGJJ();
        PendingOrderFragmentXGJJ pendingFragment = new PendingOrderFragmentXGJJ();
        TransactionDealFragmentXGJJ tradeFragment = new TransactionDealFragmentXGJJ();

        pagerItems.add(new PagerBean("持仓(0)", tradingFragment));
        pagerItems.add(new PagerBean("挂单(0)", pendingFragment));
        pagerItems.add(new PagerBean("成交", tradeFragment));
        // A limit of 3 keeps all three pages alive once they are created, so their state survives
        // tab changes.
        mViewPager.setOffscreenPageLimit(3);
        TabAdapter adapter = new TabAdapter(getActivity(), getChildFragmentManager(), pagerItems);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        // The selected index is stored as a string in preferences. It is reset to "0" here and
        // rewritten on every tab selection.
        SpUtils.saveString(getActivity(), "get_home_transaction_position", "0");
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                SpUtils.saveString(getActivity(), "get_home_transaction_position", position + "");
                // only the first tab is available without login
                if (position != 0) {
                    if (!AppUtils.isLoggedInWithContext(getContext())) {
                        mTabLayout.setCurrentTab(0);
                        openActivity(LoginAndRegisterActivity.class);
                    }
                }
                EventTracker.post(2);
            }

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabUnselected(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // guard against re-entry while forcing guests back to the first tab
                if (position == 0 && tabSwitching == 0) {
                    tabSwitching = 1;
                    if (!AppUtils.isLoggedIn()) {
                        mTabLayout.setCurrentTab(0);
                    }
                    tabSwitching = 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings when the view is destroyed. The bound fields stay null until the
        // next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void handleEvent(int event, Bundle bundle) {
        super.handleEvent(event, bundle);
        switch (event) {
            case 73:
                updateTabTitle(0, 0);
                updateTabTitle(1, 0);
                break;
            case 99:
                // mTabLayout is checked inside the delayed task because the view may have been
                // unbound during the delay.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout != null) {
                            mTabLayout.setCurrentTab(0);
                        }
                    }
                }, 100);
                break;
            case 101:
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout != null) {
                            mTabLayout.setCurrentTab(1);
                            TransactionHaveOderAdapterXGJJ.guidanceEnabled=false;
                        }
                    }
                }, 100);
                break;
            case 105:
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTabLayout != null) {
                            mTabLayout.setCurrentTab(2);
                        }
                    }
                }, 100);
                break;
        }
    }

    /**
     * The coupon count is the size of the session's coupon list, or 0 when the list is null or
     * empty. The available balance is shown with two decimals. Nothing is updated while the views
     * are unbound.
     */
    private void updateBalanceDisplay() {
        if (txtCouponCount != null) {
            if (UserSession.UserInfoHolder.coupons != null && UserSession.UserInfoHolder.coupons.size() > 0) {
                txtCouponCount.setText(String.valueOf(UserSession.UserInfoHolder.coupons.size()));
            } else {
                txtCouponCount.setText("0");
            }
            txtAvailableMoney.setText(NumberUtils.formatTwoDecimals(UserSession.UserInfoHolder.balance));
        }
    }

    /**
     * Colours the floating profit by sign: positive values use main_organe, negative values
     * main_green and zero color_222222. For example, -12.5 is shown signed in green. Guests get
     * only the coupon and balance refresh at the end.
     */
    public void updateMoneyDisplay(double total_float, double total_marginf) {
        if (AppUtils.isLoggedIn()) {
            if (total_float > 0) {
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), txtAllFloatingMoney, R.color.main_organe, total_float);
            } else if (total_float < 0) {
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), txtAllFloatingMoney, R.color.main_green, total_float);
            } else {
                TextViewUtils.setSignedTwoDecimalDouble(getActivity(), txtAllFloatingMoney, R.color.color_222222, total_float);
            }
            // This is an exact zero comparison: any nonzero margin, however small, is shown
            // instead. At zero the session balance is converted to float and shown as the total.
            if (total_marginf == 0.00)
                TextViewUtils.setTwoDecimalFloat(getActivity(), txtAllMoney, R.color.color_222222, Float.parseFloat("" + UserSession.UserInfoHolder.balance));
            else {
                TextViewUtils.setTwoDecimalDouble(getActivity(), txtAllMoney, R.color.color_222222, total_marginf);
            }
        }
        updateBalanceDisplay();
    }

    /**
     * Keeps the first two characters of the current title and appends the count, so a count of 3
     * turns 挂单(0) into 挂单(3). The position must be 0 to 2. Nothing happens while the view is
     * unbound.
     */
    public void updateTabTitle(int position, int count) {
        if (mTabLayout != null) {
            String txt = pagerItems.get(position).title.subSequence(0, 2) + "(" + count + ")";
            pagerItems.get(position).title = txt;
            mTabLayout.notifyDataSetChanged();
        }
    }

    /**
     * Runs only for logged-in users. A "true" response hides the first-recharge badge and the
     * banner and sets the default label. Any other response, or a failed request, loads the banner
     * and the button title instead. iv_first_recharge is checked because the callback can arrive
     * after the view was unbound.
     */
    private void checkFirstRecharge() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().checkMemberRecharge()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<String>() {
                        @Override
                        public void onSuccess(String response) {
                            if (iv_first_recharge != null) {
                                if ("true".equals(response)) {
                                    iv_first_recharge.setVisibility(View.GONE);
                                    mImgHaveActivity.setVisibility(View.GONE);
                                    txtRecharge.setText("去充值");
                                } else {
                                    loadActivityBanner();
                                    loadRechargeTitle();
                                }
                                updateBalanceDisplay();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (iv_first_recharge != null) {
                                loadActivityBanner();
                                loadRechargeTitle();
                            }
                        }
                    });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @OnClick({R.id.txt_transaction_recharge, R.id.layout_coupon, R.id.img_have_activity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_transaction_recharge:
                // Breaks out to the report and the recharge screen after the switch.
                break;
            case R.id.layout_coupon:
                Intent toSwitchCoupon = new Intent(getContext(), CouponActivity.class);
                startActivity(toSwitchCoupon);
                return;
            case R.id.img_have_activity:
                ReportUtils.reportEventBasic(getActivity(), "deal", "click", "deal_hold_banner",
                        "用户点击banner时", "banner的单击事件",
                        sessionId,
                        ReportUtils.currentDateTime());
                if (!TextUtils.isEmpty(activityTarget)) {
                    if ("recharge".equals(activityTarget))
                        openActivity(RechargeActivity.class);
                    else if ("register".equals(activityTarget))
                        openActivity(LoginAndRegisterActivity.class);
                    else if ("order".equals(activityTarget)) {
                        // Opens the order dialog for the first market entry with a non-empty
                        // contract, and the inner break leaves only the loop. Entries skipped
                        // before it clear MarketState.orderPending, and so does every entry with a
                        // contract while the activity is gone. For example, with [null, A] the
                        // null entry clears the flag and A's dialog opens.
                        List<HomeMarketBean> mList = MarketState.marketList;
                        for (HomeMarketBean bean : mList) {
                            if (bean != null && !TextUtils.isEmpty(bean.contract)) {
                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                    DialogUtils.showOrderDialog(getActivity(), bean.name, bean.contract, UserSession.UserInfoHolder.selectedCouponId, new DialogUtils.DialogResultCallback() {

                                        @Override
                                        public void onResult(Dialog dialog) {
                                            EventTracker.post(102);
                                        }
                                    });
                                    break;
                                } else {
                                    MarketState.orderPending = false;
                                }
                            } else {
                                MarketState.orderPending = false;
                            }
                        }
                    } else break;
                    // Handled targets return here, so the recharge report below is not sent.
                    return;
                }
                break;
            default:
                return;
        }
        ReportUtils.reportEventBasic(getActivity(), "deal", "click", "deal_hold_recharge",
                "用户点击充值按钮时", "充值按钮的单击事件",
                sessionId,
                ReportUtils.currentDateTime());
        openActivity(RechargeActivity.class);

    }

    /**
     * Requests the advertisement for seat "9" with an encrypted JSON body. It then shows the
     * returned image and stores its url as activityTarget. A null response, an empty image or a
     * failure hides the banner. The image is loaded without disk caching.
     */
    private void loadActivityBanner() {
        JSONObject js = new JSONObject();
        try {
            js.put("seatId", "9");
            RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encrypt(js.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean response) {

                            if (mImgHaveActivity != null) {
                                if (response != null) {
                                    // The target is stored even when there is no image, but the
                                    // banner is then hidden and cannot be clicked.
                                    activityTarget = response.url;
                                    if (!TextUtils.isEmpty(response.images)) {
                                        mImgHaveActivity.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity())
                                                .load(response.images)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .dontAnimate()
                                                .into(mImgHaveActivity);
                                    } else {
                                        mImgHaveActivity.setVisibility(View.GONE);
                                    }
                                } else {
                                    activityTarget = "";
                                    mImgHaveActivity.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            activityTarget = "";

                            if (mImgHaveActivity != null) {
                                mImgHaveActivity.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests seat "17". A non-empty title shows the first-recharge badge and becomes the button
     * label; otherwise the default label is set. On failure the badge is hidden.
     */
    private void loadRechargeTitle() {
        JSONObject object = new JSONObject();
        try {
            object.put("seatId", "17");
            RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encrypt(object.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean response) {
                            if (iv_first_recharge != null) {
                                String btnTxt = response.title;
                                if (!TextUtils.isEmpty(btnTxt)) {
                                    iv_first_recharge.setVisibility(View.VISIBLE);
                                    txtRecharge.setText(btnTxt);
                                } else {
                                    txtRecharge.setText("去充值");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (iv_first_recharge != null) {
                                iv_first_recharge.setVisibility(View.GONE);
                                txtRecharge.setText("去充值");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
