/*
 * Builds and drives the trading home screen: it inflates one cached layout, wires a carousel,
 * column ads, a horizontal product strip, an article list and shortcut buttons, and on every
 * resume reloads banners, articles and the channel switch through encrypted server requests.
 * Market ticks arriving through handleEvent rebuild the product strip, marking products that match
 * the open orders a ten-second repeating task keeps in haveOrderList. For logged-in users
 * checkRechargeCoupon starts a chain: a server-approved coupon leads to matchCouponMarket or
 * showMarketDialog and an order dialog, and any other outcome leads to loadRechargeStatus and the
 * advertisement loaders. Profit and loss events are handed to a main-looper handler that shows the
 * matching dialog. Carousel and article lists are cached with Reservoir and read back when a
 * request fails.
 */
package com.kx.taojin.hide;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.JsonUtils;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshScrollView;
import com.app.commonlibrary.views.sticky.StickyScrollView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kx.taojin.R;
import com.kx.taojin.adapter.HomeProductAdapter;
import com.kx.taojin.adapter.HomeProductRvAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.DoingsCouponBean;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeBannerBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.banner.HomeBannerHolder;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.FirstRechargeDialog;
import com.kx.taojin.ui.trade.ArticleListBinder;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.AttachButton;
import com.kx.taojin.views.SpaceItemDecoration;
import com.kx.taojin.views.ToTopImageView;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.ms.banner.Banner;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 首页交易页面
 */
public class HomeTradeFragmentHide_XG extends CommonFragment implements View.OnClickListener, AdapterView.OnItemClickListener, HomeProductAdapter.OnProductClickListener {

    /**
     * Shows a login prompt when logged out or the session nickname when logged in; onResume sets
     * it on every resume.
     */
    private TextView loginAccountText;
    /**
     * Floating entry; clicking it sets both guide flags in SpUtils to "1".
     */
    private AttachButton noviceGuideButton;
    private LinearLayout onlineServiceLayout;
    /* 新手教程 */
    private LinearLayout newSchoolLayout;
    /* 品种列表 */
    private RecyclerView productRecyclerView;
    /* 充值 */
    private ImageView rechargeImage;
    /**
     * Three column-ad slots filled from bannerAdList; clicking slot N opens entry N-1 of that
     * list.
     */
    private ImageView bannerImage1;
    private ImageView bannerImage2;
    private ImageView bannerImage3;
    /**
     * Pull-to-refresh wrapper; its inner scroll view also drives the visibility of the to-top
     * button.
     */
    private PullToRefreshScrollView refreshScrollView;
    /* 置顶 */
    private ToTopImageView toTopImage;
    /* 查看更多 */
    private LinearLayout moreLayout;
    /* 大同通道 */
    private LinearLayout datongLayout;
    /* 西瓜通道 */
    private LinearLayout xiguaLayout;
    /**
     * Opens the web calendar with today's date appended as yyyyMMdd.
     */
    private LinearLayout calendarLayout;
    /**
     * Acts as a scroll indicator for the product strip: its max and progress are set from the
     * RecyclerView's horizontal scroll range, extent and offset.
     */
    private SeekBar slideIndicator;


    /**
     * True between onResume and onStop; market ticks (event 19) rebuild the product strip only
     * while it is set.
     */
    private boolean pageActive = false;
    /**
     * Inflated once in onCreateView and kept, so later calls return the same view tree without
     * binding the views again.
     */
    private View contentView;
    /**
     * Timestamp taken once when the view is first built and passed as the event id to every report
     * from this screen, tying click reports to that page view.
     */
    private String statEventId;
    /**
     * Container that ArticleListBinder fills with article rows, from server data and from the
     * cache.
     */
    private LinearLayout articleContainer;
    private Banner banner;
    /**
     * Holds one dot per carousel page; it is emptied and refilled on each carousel load.
     */
    private LinearLayout indicatorLayout;
    /**
     * Text marquee; its data is loaded only when the channel switch returns "1".
     */
    private TextBannerView textBanner;
    /**
     * Reads "登录" and opens the login dialog while logged out; onResume hides it once logged in.
     */
    private TextView rechargeText;

    /**
     * Set once the novice ad request succeeds; after that, onResume posts event 118 for logged-out
     * users.
     */
    private boolean hasLoadedPopup = false;

    /**
     * Adapter behind the product strip; handleEvent clears and refills it on every market tick.
     */
    private HomeProductRvAdapter productAdapter;

    /**
     * Next article page to request: reset to 1 on resume and refresh, advanced only when a page
     * comes back non-empty, and reused by the "more" button.
     */
    private int articlePage;
    /**
     * Article rows shown so far; cleared only when page 1 arrives and written to the Reservoir
     * cache after each successful page.
     */
    List<BBSArticleListBean> articleList = new ArrayList<>();
    // banner图
    private List<HomeBannerBean> bannerList = new ArrayList<>();
    // 栏目广告
    private List<HomeBannerBean> bannerAdList = new ArrayList<>();
    // 指示点容器
    private List<ImageView> indicatorViews = new ArrayList<>();
    // banner url
    List<String> bannerUrls = new ArrayList<String>();
    // 选中指示点图片
    private int selectedIndicatorRes = R.drawable.indicator_selected;
    // 普通指示点图片
    private int normalIndicatorRes = R.drawable.indicator_normal;
    // 当前轮播页
    private int currentBannerPosition = 0;
    /**
     * Runtime list type needed to read the cached article list back from Reservoir, because
     * generic types are erased at runtime.
     */
    Type dealListType = new JsonUtils.TypeToken<List<BBSArticleListBean>>() {
    }.getType();
    /**
     * Runtime list type for reading the cached carousel list in the failure path of loadBanners.
     */
    private Type bannerListType = new JsonUtils.TypeToken<List<HomeBannerBean>>() {
    }.getType();

    /* 收益弹窗的图片 */
    private String profitImage = "";
    /* 收益弹窗的链接 */
    private String profitJumpUrl = "";
    /* 收益金额 */
    private String profitMoney = "0";
    /* 亏损弹窗的图片 */
    private String image = "";
    /* 亏损弹窗的链接 */
    private String jumpUrl = "";
    /* 平仓盈亏 */
    private String closeProfit = "";
    /* 交易品种名称 */
    private String productName = "";
    /* 是否首次注册 */
    private boolean isFirstRegistered = false;
    /* 持仓订单列表 */
    private List<HaveOderBean> haveOrderList = new ArrayList<>();
    /* 文章列表每页条数 */
    private int pageSize = 8;

    /**
     * Makes the status bar translucent on every call but builds the view only the first time, so
     * inflation, the page-view report, view binding and the novice ad request happen once per
     * fragment instance. The novice ad is requested only when the session holds no secondary
     * token.
     */
    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 修改状态栏为全透明
        StatusBarUtils.setTranslucentStatus(true, getActivity());
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_tradehide_xg, null);
            // 生成事件Id
            statEventId = ReportUtils.currentDateTime();
            // 页面开始
            ReportUtils.reportEventBasic(getActivity(), "home", "view", "home_view_frequency", "首页的浏览次数", "首页的页面浏览事件", statEventId, ReportUtils.currentDateTime());
            createLoadingPage();
            // Novice ad (seat "2") only for sessions without a secondary token.
            if (TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken)) {
                loadNoviceAd();
            }
        }

        return contentView;
    }

    /**
     * Looks up and wires every view in contentView. It must run before onResume, because onResume,
     * the click handler and the network callbacks use these fields as already set.
     */
    private void createLoadingPage() {

        articleContainer = (LinearLayout) contentView.findViewById(R.id.tRecyclerView);
        banner = (Banner) contentView.findViewById(R.id.banner_normal);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.ll_indicator);
        textBanner = (TextBannerView) contentView.findViewById(R.id.tv_banner);
        rechargeText = (TextView) contentView.findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(this);
        loginAccountText = (TextView) contentView.findViewById(R.id.tv_login_account);
        noviceGuideButton = (AttachButton) contentView.findViewById(R.id.novice_guidance_entrance);
        noviceGuideButton.setOnClickListener(this);
        onlineServiceLayout = (LinearLayout) contentView.findViewById(R.id.iv_online_server);
        onlineServiceLayout.setOnClickListener(this);
        newSchoolLayout = (LinearLayout) contentView.findViewById(R.id.tv_new_school);
        newSchoolLayout.setOnClickListener(this);
        productRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Horizontal list; SpaceItemDecoration adds a 2dp gap on the right of each item.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration("right_decoration", AppUtils.dpToPx(getActivity(), 2));
        productRecyclerView.addItemDecoration(itemDecoration);

        // No item animator, so replacing every item on each market tick does not run change
        // animations.
        productRecyclerView.setItemAnimator(null);

        productAdapter = new HomeProductRvAdapter(getActivity(), new ArrayList<HomeMarketBean>());
        // Stable ids let RecyclerView keep item views matched to their items across the full
        // replace done in handleEvent.
        productAdapter.setHasStableIds(true);
        productRecyclerView.setAdapter(productAdapter);
        slideIndicator = (SeekBar) contentView.findViewById(R.id.slide_indicator_point);

        rechargeImage = (ImageView) contentView.findViewById(R.id.img_recharge);
        rechargeImage.setOnClickListener(this);
        /*栏目广告*/
        bannerImage1 = (ImageView) contentView.findViewById(R.id.iv_banner_1);
        bannerImage2 = (ImageView) contentView.findViewById(R.id.iv_banner_2);
        bannerImage3 = (ImageView) contentView.findViewById(R.id.iv_banner_3);
        bannerImage1.setOnClickListener(this);
        bannerImage2.setOnClickListener(this);
        bannerImage3.setOnClickListener(this);

        refreshScrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.home_trade_listview);
        // Ends the refresh spinner at once, then reloads both banner types, the channel switch and
        // page 1 of articles, posts event 6 and starts the price socket service. The results
        // arrive later through their own callbacks.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyScrollView> we) {
                if (refreshScrollView != null) {
                    // Completes before the reloads start, so the spinner never waits for the
                    // network.
                    refreshScrollView.onRefreshComplete();
                }
                loadBanners("0");
                loadBanners("1");
                loadDealTypeSwitch();
                Log.e("BannerModel", "刷新banner数据刷新监听");
                articlePage = 1;
                loadDealList(pageSize, articlePage);
                EventTracker.post(6);
                Intent priceIntent = SocketService.createPriceIntent(getContext());
                getContext().startService(priceIntent);
            }

        });
        // Move events on the inner scroll view update the to-top button. Returning false leaves
        // the touch to the scroll view, so scrolling still works. toTopImage is assigned just
        // below, before any touch can arrive.
        ScrollView scrollView = refreshScrollView.getRefreshableView();
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        toTopImage.updateVisibility(scrollView);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        toTopImage = (ToTopImageView) contentView.findViewById(R.id.iv_zhiding);
        toTopImage.setOnClickListener(this);

        moreLayout = (LinearLayout) contentView.findViewById(R.id.ll_more);
        moreLayout.setOnClickListener(this);

        datongLayout = (LinearLayout) contentView.findViewById(R.id.ll_datong);

        xiguaLayout = (LinearLayout) contentView.findViewById(R.id.ll_xigua);

        calendarLayout = (LinearLayout) contentView.findViewById(R.id.tv_calender);
        calendarLayout.setOnClickListener(this);
    }

    /**
     * Restarts open-order polling, sets the login-dependent UI, schedules the first-registration
     * ad 6 s later when its flag is set, and reloads page 1 of articles, both banner kinds and the
     * channel switch. Events 38 and 86 call it again directly, so each step here must tolerate
     * running more than once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single polling chain even when onResume runs repeatedly.
        handler.removeCallbacks(autoRefreshTask);
        handler.post(autoRefreshTask);
        // Logged-in users enter the coupon chain; logged-out users only have the recharge image
        // hidden.
        if (AppUtils.isLoggedIn()) {
            checkRechargeCoupon();
        } else {
            if (hasLoadedPopup) {
                EventTracker.post(118);
            }
            rechargeImage.setVisibility(View.GONE);
        }
        pageActive = true;
        // Read from SpUtils on each resume; loadFirstRegisterAd clears it unless it shows its
        // dialog.
        isFirstRegistered = SpUtils.getBoolean(getActivity(), "is_frist_registered", false);
        MobclickAgent.onPageStart("HomeTradeFragment_XG");
        EventTracker.post(6);
        if (isFirstRegistered) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirstRegisterAd();
                }
            }, 6000);
        }
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
        // Resumes the carousel and marquee that onStop paused.
        banner.startAutoPlay();
        textBanner.startViewAnimator();
        articlePage = 1;
        loadDealList(pageSize, articlePage);
        loadBanners("0");
        loadBanners("1");
        loadDealTypeSwitch();
        if (!AppUtils.isLoggedIn()) {
            rechargeText.setText("登录");
            loginAccountText.setText("请登录");

        } else {
            rechargeText.setVisibility(View.GONE);
            loginAccountText.setText(UserSession.UserInfoHolder.nickname);
        }




        /*新手指引展示判断*/
        SimpleDateFormat simpleDateFormat_bumber = new SimpleDateFormat("yyyy-MM-dd");
        // Account-age check: the stored creation date (a fixed default when none is stored) is
        // compared with now, and for logged-in accounts older than seven days both guide flags are
        // set to "0".
        Date begin1 = null;
        Date end1 = null;
        try {
            begin1 = simpleDateFormat_bumber.parse(SpUtils.getString(getActivity(), "user_create_time", "2018-02-05"));
            end1 = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (AppUtils.isLoggedIn()) {
            // daysBetween counts calendar days, so an account created 8 days ago gives 8 and turns
            // the guides off, while 7 keeps them.
            int between1 = daysBetween(begin1, end1);
            if (between1 > 7) {
                SpUtils.saveString(getActivity(), "display_quote_home_guide", "0");
                SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "0");

            }

        }


    }

    /**
     * Stops the polling only; onStop separately pauses the carousel and marquee and clears
     * pageActive.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoRefreshTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageActive = false;
        banner.stopAutoPlay();
        textBanner.stopViewAnimator();
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the to-top view before the fragment tears down.
        toTopImage.release();
        super.onDestroy();
    }

    /**
     * Every click first passes ClickUtils.isFastClick, and a tap it reports as fast is ignored.
     */
    @Override
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                // Recharge image: recharge screen when logged in, login activity otherwise.
                case R.id.img_recharge:
                    // 已登录
                    if (AppUtils.isLoggedIn()) {
                        Intent intent_recharge = new Intent();
                        intent_recharge.setClass(getActivity(), RechargeActivity.class);
                        startActivity(intent_recharge);
                    }
                    // 未登录
                    else {
                        openActivity(LoginAndRegisterActivity.class);
                    }
                    break;
                // The top text button shows the login dialog while logged out and opens recharge
                // otherwise.
                case R.id.tv_recharge:
                    //　未登录
                    if (!AppUtils.isLoggedIn()) {
                        removeLoadingPage();
                    } else {
                        Intent intent_recharge_other = new Intent(getActivity(), RechargeActivity.class);
                        getActivity().startActivity(intent_recharge_other);
                    }
                    break;
                case R.id.iv_online_server:
                    ReportUtils.reportEventBasic(getActivity(), "home", "click", "home_click_service", "用户点击在线客服时", "在线客服的单击点击事件", statEventId, ReportUtils.currentDateTime());
                    AppUtils.openCustomerService(getActivity());
                    break;
                case R.id.novice_guidance_entrance:

                    // Turns both guide flags on; the account-age check in onResume can turn them
                    // off again.
                    SpUtils.saveString(getActivity(), "display_quote_home_guide", "1");
                    SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "1");
                    EventTracker.post(23);

                    break;
                // Requests articlePage as already advanced by the last successful load, so the new
                // page is appended below the current rows.
                case R.id.ll_more:
                    loadDealList(pageSize, articlePage);
                    break;
                case R.id.iv_zhiding:
                    // Posted rather than run inline, so the scroll happens after the current click
                    // has been handled on this looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshScrollView.scrollToY(0);
                        }
                    });
                    break;
                // Slot 1 maps to bannerAdList index 0; an entry with an empty URL is not opened.
                case R.id.iv_banner_1:
                    if (bannerAdList != null) {
                        if (!TextUtils.isEmpty(bannerAdList.get(0).url)) {
                            openBanner(bannerAdList.get(0));
                        }
                    }
                    break;
                case R.id.iv_banner_2:
                    if (bannerAdList != null) {
                        if (!TextUtils.isEmpty(bannerAdList.get(1).url)) {
                            openBanner(bannerAdList.get(1));
                        }
                    }
                    break;
                case R.id.iv_banner_3:
                    if (bannerAdList != null) {
                        if (!TextUtils.isEmpty(bannerAdList.get(2).url)) {
                            openBanner(bannerAdList.get(2));
                        }
                    }
                    break;
                case R.id.tv_new_school:
                    ReportUtils.reportEventBasic(getActivity(), "home", "click", "home_click_school", "用户点击新手学堂时", "新手学堂的单击点击事件", statEventId, ReportUtils.currentDateTime());
                    // The session counts as logged in here when accountId is non-null, non-empty
                    // and not the text "null"; only then is the real token appended, otherwise a
                    // fixed literal token.
                    if (UserSession.UserInfoHolder.accountId != null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)) {
                        AppUtils.openUrl(getActivity(), WebUrls.getNewbieUrl() + "?token=" + UserSession.UserInfoHolder.token);
                    } else {
                        AppUtils.openUrl(getActivity(), WebUrls.getNewbieUrl() + "?token=" + "123456789");
                    }
                    AnalyticsUtils.trackEvent(getActivity(), UmengEnum.HOME_SCHOOL_CLICK);
                    break;
                case R.id.tv_calender:
                    // Today's date as eight digits, year then month then day, is appended to the
                    // calendar URL and passed to AppUtils.openUrlInNewBrowser.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    Date data = new Date(System.currentTimeMillis());
                    String timeDate = df.format(data);
                    AppUtils.openUrlInNewBrowser(getActivity(), WebUrls.calendarUrl + timeDate);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onProductClick(String typeId) {

    }

    /**
     * Handles app-wide event codes after the base class sees them. 19 rebuilds the product strip
     * from MarketState, 38 and 86 rerun onResume, 83 and 84 store dialog data and signal
     * messageHandler, 132 sets the bottom margin of the "more" row, and 103 reruns the coupon
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleEvent(int msgCode, Bundle bundle) {
        super.handleEvent(msgCode, bundle);

        switch (msgCode) {
            case 19:
                // Ticks are dropped while the page is inactive; the first tick after onResume
                // redraws the strip.
                if (pageActive) {

                    if (productAdapter != null) {
                        // The adapter gets its own list copied from MarketState.marketList, but
                        // the bean objects are shared, so the isHaveOder flag set below is also
                        // seen through MarketState.
                        List<HomeMarketBean> tempMarkList = new ArrayList<>();
                        tempMarkList.clear();
                        tempMarkList.addAll(MarketState.marketList);

                        if (tempMarkList != null && tempMarkList.size() > 0) {

                            // A product with a contract code is marked when an open order's typeId
                            // equals that code, and the inner loop stops at the first match.
                            // Example: orders with typeIds A and B mark only the products whose
                            // contract is A or B.
                            for (int i = 0; i < tempMarkList.size(); i++) {
                                if (tempMarkList.get(i) != null && !TextUtils.isEmpty(tempMarkList.get(i).contract)) {
                                    for (HaveOderBean oderBean : haveOrderList) {
                                        if (oderBean != null) {
                                            if (TextUtils.equals(oderBean.typeId, tempMarkList.get(i).contract)) {
                                                tempMarkList.get(i).isHaveOder = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        productAdapter.clearItems();
                        productAdapter.setItems(tempMarkList);
                        // Zero padding and zero thumb offset let the thumb run the full width of
                        // the bar.
                        slideIndicator.setPadding(0, 0, 0, 0);
                        slideIndicator.setThumbOffset(0);
                        // 由于RecyclerView可以横向滑动，可通过监听设置拖动条
                        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView view, int dx, int dy) {
                                super.onScrolled(view, dx, dy);
                                // 获取参数
                                int extent = productRecyclerView.computeHorizontalScrollExtent();
                                int range = productRecyclerView.computeHorizontalScrollRange();
                                int offset = productRecyclerView.computeHorizontalScrollOffset();
                                // 根据获取的参数设置视图
                                GradientDrawable thumb = (GradientDrawable) slideIndicator.getThumb();
                                // Thumb drawn 18dp wide and 5 px tall.
                                thumb.setSize(AppUtils.dpToPx(getActivity(), 18), 5);
                                slideIndicator.setMax(range - extent);
                                if (dx == 0) {
                                    slideIndicator.setProgress(0);
                                } else if (dx > 0) {
                                    slideIndicator.setProgress(offset);

                                } else if (dx < 0) {
                                    slideIndicator.setProgress(offset);

                                }
                            }

                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }
                        });

                    }
                }

                break;
            case 38:
                onResume();
                break;


            case 83:
                // Each key overwrites its field only when present, so a missing key keeps the
                // value from an earlier event. Message 2 then makes messageHandler show the profit
                // dialog on the main looper.
                if (bundle.containsKey("image_profit")) {
                    profitImage = bundle.getString("image_profit");
                }
                if (bundle.containsKey("jump_url_profit")) {
                    profitJumpUrl = bundle.getString("jump_url_profit");
                }
                if (bundle.containsKey("profit_money")) {
                    profitMoney = bundle.getString("profit_money");
                }
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
                break;
            case 84:
                // Same pattern for the loss dialog: present keys overwrite their fields, and
                // message 1 asks messageHandler to show it.
                if (bundle.containsKey("image")) {
                    image = bundle.getString("image");
                }
                if (bundle.containsKey("jump_url")) {
                    jumpUrl = bundle.getString("jump_url");
                }

                if (bundle.containsKey("close_Profit")) {
                    closeProfit = bundle.getString("close_Profit");
                }
                if (bundle.containsKey("product_name")) {
                    productName = bundle.getString("product_name");
                }
                Message message1 = new Message();
                message1.what = 1;
                messageHandler.sendMessage(message1);
                break;
            case 86:
                onResume();
                break;
            case 132:
                // Bottom margin in dp for the "more" row, applied through addLoadingView.
                int dp = bundle.getInt("set_home_more_bottom");
                addLoadingView(dp);
                break;
            case 103:
                checkRechargeCoupon();
                break;

            default:
                break;


        }
    }

    /**
     * Appends the token as a query parameter, using "&" when the URL already contains "?" and "?"
     * otherwise: "page?id=3" becomes "page?id=3&token=…", while a bare "page" becomes
     * "page?token=…". The session token is used when accountId is set, a fixed literal otherwise,
     * and the click is tracked afterwards.
     */
    private void openBanner(HomeBannerBean bean) {
        if (bean.url.contains("?")) {
            if (UserSession.UserInfoHolder.accountId != null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)) {
                AppUtils.openUrl(getActivity(), bean.url + "&token=" + UserSession.UserInfoHolder.token);
            } else {
                AppUtils.openUrl(getActivity(), bean.url + "&token=" + "123456789");
            }
        } else {
            if (UserSession.UserInfoHolder.accountId != null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)) {
                AppUtils.openUrl(getActivity(), bean.url + "?" + "token=" + UserSession.UserInfoHolder.token);
            } else {
                AppUtils.openUrl(getActivity(), bean.url + "?" + "token=" + "123456789");
            }
        }
        AnalyticsUtils.trackEvent(getActivity(), UmengEnum.HOME_BANNER_CLICK);
    }

    /**
     * 此方法用于计算两个日期之间的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        // Both dates are truncated to local midnight so only calendar days count. Example: 23:00
        // on one day and 01:00 two days later are 26 hours apart, but the truncated values are 48
        // hours apart, giving 2. The divisor 86,400,000 fits in an int, and the quotient is cast
        // to int.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(cal.HOUR_OF_DAY, 0);
        cal.set(cal.SECOND, 0);
        cal.set(cal.MINUTE, 0);
        cal.set(cal.MILLISECOND, 0);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bdate);
        cal1.set(cal1.HOUR_OF_DAY, 0);
        cal1.set(cal1.SECOND, 0);
        cal1.set(cal1.MINUTE, 0);
        cal1.set(cal1.MILLISECOND, 0);
        return (int) ((cal1.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
    }

    /**
     * 未登录时展示登陆注册弹框
     */
    public void removeLoadingPage() {
        // Shows LoginRegisterDialog through the fragment manager under a fixed tag. It is reached
        // from the top text button while logged out and from the novice ad's right button.
        FragmentManager fragmentManager = getFragmentManager();
        LoginRegisterDialog dialogFragment = new LoginRegisterDialog();
        dialogFragment.show(fragmentManager, "fragment_loginregister_dialog");
    }

    /**
     * 寻找可用优惠券
     */
    private void checkRechargeCoupon() {
        // Clears FirstRechargeDialog.sShowOnce, which is set true again only when a coupon order
        // dialog is shown. After a one-second delay it stops if SpUtils marks the user as already
        // recharged; otherwise it collects the non-empty coupon ids from the session and asks the
        // server which one to use. A returned id is stored in the session and passed to
        // matchCouponMarket. Every other outcome (no coupons, no usable id, empty reply, failure)
        // takes one fallback: events 118 and 113, loadRechargeStatus, and polling switched off.
        FirstRechargeDialog.sShowOnce = false;
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String rechargeFlag = SpUtils.getString(getActivity(), "is_recharge", "");
                // A stored flag equal to MarketState.alreadyRecharged means no coupon flow is
                // needed.
                if (!TextUtils.isEmpty(rechargeFlag) && TextUtils.equals(rechargeFlag, MarketState.alreadyRecharged)) {
                    MarketState.isPolling = false;
                    EventTracker.post(118);
                    return;
                }

                List<String> list = new ArrayList<>();
                if (UserSession.UserInfoHolder.coupons != null && UserSession.UserInfoHolder.coupons.size() > 0) {
                    for (UserBalanceBean.CouponBean couponBean : UserSession.UserInfoHolder.coupons) {
                        if (couponBean != null && !TextUtils.isEmpty(couponBean.couponId)) {
                            list.add(couponBean.couponId);
                        }
                    }

                    if (list.size() > 0) {
                        // The coupon ids are sent as a couponList array inside an encrypted JSON
                        // body.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("couponList", list);
                        RetrofitClient.getInstance().getApiService().checkCoupon(RequestEncryptor.encryptJson(jsonObject.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<DoingsCouponBean>() {
                            @Override
                            public void onSuccess(DoingsCouponBean couponDoBean) {
                                if (couponDoBean != null && !TextUtils.isEmpty(couponDoBean.couponId)) {
                                    UserSession.UserInfoHolder.selectedCouponId = couponDoBean.couponId;
                                    matchCouponMarket(couponDoBean.couponId);
                                } else {
                                    EventTracker.post(118);
                                    loadRechargeStatus();
                                    EventTracker.post(113);
                                    MarketState.isPolling = false;
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                EventTracker.post(118);
                                loadRechargeStatus();
                                EventTracker.post(113);
                                MarketState.isPolling = false;
                            }
                        });
                    } else {
                        EventTracker.post(118);
                        loadRechargeStatus();
                        EventTracker.post(113);
                        MarketState.isPolling = false;
                    }
                } else {
                    EventTracker.post(118);
                    loadRechargeStatus();
                    EventTracker.post(113);
                    MarketState.isPolling = false;
                }
            }
        }, 1000L);
    }

    /**
     * 根据优惠券去找匹配的品种
     *
     * @param couponId 优惠券Id
     */
    private void matchCouponMarket(final String couponId) {
        // After 200 ms, picks the first market whose hot field is "1". If that product has a
        // contract and a name and the market is not offline, it marks the dialog as shown and
        // opens the order dialog with the coupon, and the dialog's callback stops polling. With no
        // hot product it falls back to showMarketDialog over the whole list; every other case
        // posts event 118 and stops polling.
        contentView.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
                    boolean isHot = false;
                    HomeMarketBean bean = null;
                    for (HomeMarketBean marketBean : MarketState.marketList) {
                        if (marketBean != null && TextUtils.equals("1", marketBean.hot)) {
                            bean = marketBean;
                            isHot = true;
                            break;
                        } else {
                            // Each non-hot entry passed before the hot one also clears the polling
                            // flag.
                            MarketState.isPolling = false;
                        }
                    }
                    if (!isHot) {
                        showMarketDialog(MarketState.marketList, couponId);
                    } else {
                        if (!TextUtils.isEmpty(bean.contract) && !TextUtils.isEmpty(bean.name)) {
                            if (!MarketState.isOffline) {
                                FirstRechargeDialog.sShowOnce = true;
                                EventTracker.post(119);
                                EventTracker.post(129);
                                // 展示优惠券弹框
                                DialogUtils.showOrderDialog(getActivity(), bean.name, bean.contract, couponId, new DialogUtils.DialogResultCallback() {
                                    @Override
                                    public void onResult(Dialog dialog) {
                                        MarketState.isPolling = false;
                                        EventTracker.post(102);
                                    }
                                });
                            } else {
                                EventTracker.post(118);
                                MarketState.isPolling = false;
                            }
                        } else {
                            EventTracker.post(118);
                            MarketState.isPolling = false;
                        }
                    }
                } else {
                    EventTracker.post(118);
                    MarketState.isPolling = false;
                }
            }
        }, 200L);
    }

    /**
     * 从列表中获取第一个可以弹框的品种加载弹框
     *
     * @param marketDataList 品种列表
     * @param couponId       优惠券Id
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showMarketDialog(List<HomeMarketBean> marketDataList, final String couponId) {
        // Opens the order dialog for the first entry that has a contract code, provided the
        // activity exists and is not destroyed, then stops; each entry skipped on the way clears
        // the polling flag. When no dialog is shown, event 118 is posted. The dialog callback here
        // only posts event 102 and leaves the polling flag alone.
        boolean dialogShow = false;
        for (HomeMarketBean bean : marketDataList) {
            if (bean != null && !TextUtils.isEmpty(bean.contract)) {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    FirstRechargeDialog.sShowOnce = true;
                    EventTracker.post(119);
                    EventTracker.post(129);
                    // 展示优惠券弹框
                    DialogUtils.showOrderDialog(getActivity(), bean.name, bean.contract, couponId, new DialogUtils.DialogResultCallback() {
                        @Override
                        public void onResult(Dialog dialog) {
                            EventTracker.post(102);
                        }
                    });
                    dialogShow = true;
                    break;
                } else {
                    MarketState.isPolling = false;
                }
            }else {
                MarketState.isPolling = false;
            }
        }
        if (!dialogShow) {
            EventTracker.post(118);
        }
    }

    /**
     * 检测账户是否充值可弹窗
     */
    private void loadRechargeStatus() {
        // Logged-out callers are sent to the login activity instead of querying the server. A
        // "true" reply hides the recharge image and sets a 13dp bottom margin on the "more" row;
        // any other reply loads the first popup ad and uses 80dp. A failure only loads the popup
        // ad and leaves the margin unchanged.
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }
        RetrofitClient.getInstance().getApiService().checkMemberRecharge().compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String status) {
                if (status.equals("true")) {
                    rechargeImage.setVisibility(View.GONE);
                    addLoadingView(13);
                } else {
                    loadFirstPopupAd();
                    addLoadingView(80);
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                Log.e("msg------------", msg);
                loadFirstPopupAd();
            }
        });
    }

    /**
     * Converts the dp value to pixels and sets it as the bottom margin of the "more" row;
     * moreLayout must sit inside a LinearLayout, because its params are cast to
     * LinearLayout.LayoutParams.
     */
    private void addLoadingView(int i) {
        int bottomValue = i;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moreLayout.getLayoutParams();
        params.bottomMargin = AppUtils.dpToPx(getActivity(), bottomValue);
        moreLayout.setLayoutParams(params);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; it only carries autoRefreshTask.
     */
    private Handler handler = new Handler();


    // 每10秒刷新一次持仓订单
    private Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Fetches open orders and reposts itself 10 s later; the chain ends only when onPause
            // or onResume removes it.
            loadHaveOrders();
            handler.postDelayed(this, 10000L);
        }
    };

    /**
     * Requests the advertisement for seat "6". If the reply has images, status "0" and the market
     * is not open, a one-shot Timer waits one second and then calls loadFirstRedPacketAd on the
     * timer's own thread. Cancelling inside the task ends that timer thread after its single run.
     * Failures are only logged.
     */
    private void loadFirstPopupAd() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("seatId", "6");
            String content = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(content).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean advertisementBean) {
                    Log.e(this.getClass().getSimpleName(), "未首冲弹窗onSucc");
                    if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images) && TextUtils.equals("0", advertisementBean.status)) {

                        if (!MarketState.isMarketOpen) {
                            Log.e(this.getClass().getSimpleName(), "未首冲弹窗onSucc bean！=null");
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                public void run() {
                                    loadFirstRedPacketAd();
                                    timer.cancel();
                                }
                            };
                            timer.schedule(task, 1000);
                        }
                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(this.getClass().getSimpleName(), "未首冲弹窗onError");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the advertisement for seat "7". Status "0" starts a Glide bitmap load of its image;
     * any other reply, and any failure, hides the recharge image.
     */
    private void loadFirstRedPacketAd() {
        org.json.JSONObject object2 = new org.json.JSONObject();
        try {
            object2.put("seatId", "7");
            String content2 = RequestEncryptor.encrypt(object2.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(content2).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean advertisementBean) {
                    Log.e(this.getClass().getSimpleName(), "未首冲胶囊弹窗onSucc");
                    if (advertisementBean != null && advertisementBean.status != null && !(advertisementBean.status).equals("") && (advertisementBean.status).equals("0")) {
                        Log.e(this.getClass().getSimpleName(), "未首冲胶囊弹窗onSucc  bean!=null");
                        // Glide.with is given the activity, so the load follows that activity's
                        // lifecycle.
                        Glide.with(getActivity()).load(advertisementBean.images).asBitmap().into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                showBitmap((Bitmap) o, glideAnimation);
                            }

                            public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable resource1 = new BitmapDrawable(resource);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                }

                            }
                        });
                    } else {
                        Log.e(this.getClass().getSimpleName(), "未首冲胶囊弹窗onSucc  bean==null");

                        rechargeImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(this.getClass().getSimpleName(), "未首冲胶囊弹窗onError");
                    rechargeImage.setVisibility(View.GONE);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests seat "10" as fastjson through encryptJson. An ad with images opens the new-activity
     * dialog, whose result callback runs the coupon check, and the first-registration flag stays
     * set. An empty ad, a null reply or a failure clears the flag in SpUtils and in the field,
     * then runs the coupon check at once.
     */
    private void loadFirstRegisterAd() {
        JSONObject object = new JSONObject();
        object.put("seatId", "10");
        RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encryptJson(object.toJSONString())).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(AdvertisementBean bean) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.images)) {
                        EventTracker.post(119);
                        EventTracker.post(129);
                        DialogUtils.showNewActivityDialog(getActivity(), bean.images, bean, new DialogUtils.DialogResultCallback() {
                            @Override
                            public void onResult(Dialog dialog) {
                                checkRechargeCoupon();
                            }
                        });
                    } else {
                        SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                        isFirstRegistered = false;
                        checkRechargeCoupon();
                    }
                } else {
                    SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                    isFirstRegistered = false;
                    checkRechargeCoupon();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                isFirstRegistered = false;
                checkRechargeCoupon();
            }
        });
    }

    /**
     * Sends the current Date.toString() and reads back a switch value: "1" loads the marquee and
     * shows the xiguaLayout row, while any other value or null shows the datongLayout row instead.
     * A failure only shows the server message as a toast and leaves both rows as they were.
     */
    private void loadDealTypeSwitch() {
        JSONObject object = new JSONObject();
        object.put("dateType", new Date().toString());
        RetrofitClient.getInstance().getApiService().getChannelSwitch(RequestEncryptor.encryptJson(object.toJSONString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String type) {
                if (type != null) {
                    if (type.equals("1")) {
                        loadMarqueeData();
                        xiguaLayout.setVisibility(View.VISIBLE);
                        datongLayout.setVisibility(View.GONE);
                    } else {
                        xiguaLayout.setVisibility(View.GONE);
                        datongLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    xiguaLayout.setVisibility(View.GONE);
                    datongLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastHelper.showMessage(msg);
            }
        });
    }

    /**
     * Sends the current time as yyyy-MM-dd HH:mm:ss and feeds the returned strings to the text
     * banner. Failures keep the previous lines.
     */
    private void loadMarqueeData() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            //当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = new Date();
            String currentDate = sdf.format(currentTime);
            object.put("timeStamp", currentDate);
            String content = com.kx.taojin.request.RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getRotationInfo(content).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<List<String>>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(List<String> bean) {
                    // The banner's first child is a ViewFlipper; its old views are removed first,
                    // so a repeated load replaces the lines instead of adding to them.
                    ViewFlipper vf = (ViewFlipper) textBanner.getChildAt(0);
                    vf.removeAllViews();
                    textBanner.setDatas(bean);
                }

                @Override
                public void onFailure(int code, String msg) {


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes one request per type: type "0" fills the carousel, and any other type fills the
     * column-ad slots. Carousel results replace bannerList, rebuild the dots and the banner, and
     * are cached under reservoir_home_banner. An empty reply hides the carousel for type "0" and
     * all three slots otherwise. On failure, for either type, the cached carousel list is read
     * asynchronously and shown when present.
     */
    private void loadBanners(final String type) {

        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("position", "1");
            object.put("bannerType", type);
            String content = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getBannerList(content).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<List<HomeBannerBean>>() {
                @Override
                public void onSuccess(List<HomeBannerBean> bean) {
                    if (bean != null && bean.size() > 0) {
                        if (type.equals("0")) {
                            // Reverses in place, so the last item from the server becomes the
                            // first page.
                            Collections.reverse(bean);
                            banner.setVisibility(View.VISIBLE);
                            if (bannerList != null && bannerList.size() > 0) {
                                bannerList.clear();

                            }
                            bannerList.addAll(bean);
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerUrls.add(bannerList.get(i).url);

                            }
                            indicatorLayout.removeAllViews();
                            initBannerIndicators(bannerList.size());
                            setupBanner();

                            // 缓存数据
                            try {
                                com.anupcowkur.reservoir.Reservoir.put("reservoir_home_banner", bannerList);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            bannerAdList.clear();
                            bannerAdList.addAll(bean);

                            // The slot count follows the list size: three or more fill all three
                            // slots and later items are ignored, two hide the third slot, and one
                            // hides the last two. Each image loads as a bitmap and becomes its
                            // slot's background.
                            if (bean.size() >= 3) {
                                /*第一个图片*/
                                Glide.with(getActivity()).load(bean.get(0).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage1.setBackground(resource1);
                                        }
                                    }
                                });
                                /*第二个图片*/
                                Glide.with(getActivity()).load(bean.get(1).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage2.setBackground(resource1);
                                        }
                                    }
                                });
                                /*第三个图片*/
                                Glide.with(getActivity()).load(bean.get(2).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage3.setBackground(resource1);
                                        }
                                    }
                                });

                                bannerImage1.setVisibility(View.VISIBLE);
                                bannerImage2.setVisibility(View.VISIBLE);
                                bannerImage3.setVisibility(View.VISIBLE);
                            } else if (bean.size() == 2) {
                                /*第一个图片*/
                                Glide.with(getActivity()).load(bean.get(0).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage1.setBackground(resource1);
                                        }
                                    }
                                });
                                /*第二个图片*/
                                Glide.with(getActivity()).load(bean.get(1).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage2.setBackground(resource1);
                                        }
                                    }
                                });

                                bannerImage1.setVisibility(View.VISIBLE);
                                bannerImage2.setVisibility(View.VISIBLE);
                                bannerImage3.setVisibility(View.GONE);
                            } else if (bean.size() == 1) {
                                /*第一个图片*/
                                Glide.with(getActivity()).load(bean.get(0).images).asBitmap().into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                        showBitmap((Bitmap) o, glideAnimation);
                                    }

                                    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        BitmapDrawable resource1 = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            bannerImage1.setBackground(resource1);
                                        }
                                    }
                                });
                                bannerImage1.setVisibility(View.VISIBLE);
                                bannerImage2.setVisibility(View.GONE);
                                bannerImage3.setVisibility(View.GONE);
                            } else {
                                bannerImage1.setVisibility(View.GONE);
                                bannerImage2.setVisibility(View.GONE);
                                bannerImage3.setVisibility(View.GONE);
                            }
                        }
                    } else if (type.equals("0")) {
                        banner.setVisibility(View.GONE);
                    } else {
                        bannerImage1.setVisibility(View.GONE);
                        bannerImage2.setVisibility(View.GONE);
                        bannerImage3.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    try {
                        // Only the carousel has a cache; column ads are left as they were after a
                        // failure.
                        if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_home_banner")) {
                            com.anupcowkur.reservoir.Reservoir.getAsync("reservoir_home_banner", bannerListType, new com.anupcowkur.reservoir.ReservoirGetCallback<List<HomeBannerBean>>() {
                                @Override
                                public void onSuccess(List<HomeBannerBean> data) {
                                    bannerList.clear();
                                    bannerList.addAll(data);
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        bannerUrls.add(bannerList.get(i).url);
                                    }

                                    indicatorLayout.removeAllViews();
                                    initBannerIndicators(bannerList.size());
                                    setupBanner();
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    banner.setVisibility(View.GONE);
                                }
                            });

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        banner.setVisibility(View.GONE);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one dot per page with 4 px side margins (raw pixels, not dp), the first marked selected
     * to match page 0. indicatorViews is cleared first so its indexes line up with the pages;
     * callers empty indicatorLayout beforehand.
     */
    private void initBannerIndicators(int size) {
        indicatorViews.clear();
        for (int i = 0; i < size; i++) {
            ImageView indicatorView = new ImageView(getActivity());
            indicatorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            if (i == 0) {
                indicatorView.setImageResource(selectedIndicatorRes);
            } else {
                indicatorView.setImageResource(normalIndicatorRes);
            }
            indicatorViews.add(indicatorView);
            indicatorLayout.addView(indicatorView, params);
        }
    }

    private void setupBanner() {
        // Starts the carousel with autoplay over bannerList, creating a HomeBannerHolder for each
        // page, then listens for page changes to move the selected dot.
        Log.e("BannerModel", "刷新banner数据2");
        banner.setAutoPlay(true).setBannerAnimation(com.ms.banner.Transformer.n).setPages(bannerList, new com.ms.banner.holder.HolderCreator<com.ms.banner.holder.BannerViewHolder>() {
            @Override
            public com.ms.banner.holder.BannerViewHolder createViewHolder() {
                return new HomeBannerHolder(getActivity());
            }
        }).a(0).start();

        // Local count of carousel pages; it hides the article pageSize field, which stays 8.
        final int pageSize = bannerList.size();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Clears the previous dot and highlights the new one, folding position into
                // 0..pageSize-1 with (position + pageSize) % pageSize. With 3 pages, position 4
                // maps to dot 1 and position -1 to dot 2.
                indicatorViews.get((currentBannerPosition + pageSize)
                        % pageSize).setImageResource(normalIndicatorRes);
                indicatorViews.get((position + pageSize) % pageSize)
                        .setImageResource(selectedIndicatorRes);
                currentBannerPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void loadNoviceAd() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("seatId", "2");
            String content = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(content).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean bean) {
                    // Marks that the novice ad request succeeded, whether or not a dialog follows.
                    hasLoadedPopup = true;

                    // With images and status "0", and no chart loaded yet in MarketState, the
                    // register guide dialog is shown. Both buttons post event 112, and the right
                    // one also sets AppState.tradeMode to 0 and opens the login dialog. Failures
                    // are ignored.
                    if (bean != null && !TextUtils.isEmpty(bean.images) && !TextUtils.isEmpty(bean.status)) {
                        // 首页加载弹框情况
                        if ("0".equals(bean.status) && !MarketState.isChartLoaded) {
                            EventTracker.post(119);
                            EventTracker.post(129);
                            DialogUtils.showRegisterGuideDialog(getActivity(), bean.images, new DialogUtils.TwoButtonCallback() {
                                @Override
                                public void onLeftClick() {
                                    EventTracker.post(112);
                                }

                                @Override
                                public void onRightClick() {
                                    EventTracker.post(112);
                                    AppState.tradeMode = 0;
                                    removeLoadingPage();
                                }
                            });
                        }
                    }

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the dialogs are built there whichever thread delivered the
     * event. Message 1 shows the loss dialog from the fields set by event 84, and its left button
     * reruns the coupon check; message 2 shows the profit dialog from the fields set by event 83.
     * Removing pending messages with the same code afterwards drops duplicates queued meanwhile,
     * so a burst of events yields one dialog.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    EventTracker.post(119);
                    EventTracker.post(129);
                    DialogUtils.showNewbieLossDialog(getActivity(), image, jumpUrl, closeProfit, productName, new DialogUtils.TwoButtonCallback() {
                        @Override
                        public void onLeftClick() {
                            checkRechargeCoupon();
                        }

                        @Override
                        public void onRightClick() {
                        }
                    });
                    messageHandler.removeMessages(1);
                    break;
                case 2:
                    EventTracker.post(119);
                    EventTracker.post(129);
                    DialogUtils.showNewbieProfitDialog(getActivity(), profitImage, profitJumpUrl, profitMoney);
                    messageHandler.removeMessages(2);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests article type "9", with row as the page number and pageSize rows per page. A
     * non-empty page advances articlePage, replaces the list when row is 1 or appends to it
     * otherwise, caches the whole list under reservoir_deal and redraws the container. Example:
     * resume loads page 1 and articlePage becomes 2, so "more" then requests page 2 and appends
     * it.
     */
    private void loadDealList(int pageSize, final int row) {
        Map<String, String> param = new HashMap<>(3);
        try {
            param.put("type", "9");
            param.put("row", row + "");
            param.put("pageSize", pageSize + "");
            RetrofitClient.getInstance().getApiService().getArticleList(param).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                @Override
                public void onSuccess(List<BBSArticleListBean> children) {
                    // An empty page changes neither the list nor articlePage.
                    if (children != null && children.size() > 0) {
                        articlePage++;
                        if (row == 1) {
                            articleList.clear();
                        }
                        articleList.addAll(children);
                        // 缓存文章列表
                        try {
                            com.anupcowkur.reservoir.Reservoir.put("reservoir_deal", articleList);
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        ArticleListBinder.populateArticleList(articleList, articleContainer);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    try {
                        // On failure the cached list, if present, is read synchronously and drawn
                        // in place of the current rows.
                        if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_deal")) {
                            List<BBSArticleListBean> children = (List<BBSArticleListBean>) com.anupcowkur.reservoir.Reservoir.get("reservoir_deal", dealListType);
                            ArticleListBinder.populateArticleList(children, articleContainer);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for logged-in users. It replaces haveOrderList with the server's open orders and
     * empties it on an empty reply or a failure, so market ticks match only against the latest
     * reply.
     */
    private void loadHaveOrders() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().getOrderList().compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                @Override
                public void onSuccess(List<HaveOderBean> haveOderBeans) {
                    if (haveOderBeans != null && haveOderBeans.size() > 0) {
                        haveOrderList.clear();
                        haveOrderList.addAll(haveOderBeans);
                    } else {
                        haveOrderList.clear();
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    haveOrderList.clear();
                }
            });
        }
    }

}
