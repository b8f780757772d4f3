/*
 * Builds the home trading screen: a banner carousel with page indicators, a scrolling text ticker,
 * a horizontal quote list, an article feed with paging, and a chain of promotional popups. Views
 * are found and wired once in onCreateView, and every onResume, pull-to-refresh or refresh event
 * reloads articles, banners, ticker visibility, coupons and the greeting. While the page is
 * resumed, a repeating runnable polls the user's holdings every ten seconds, and quote events (id
 * 19) use those holdings to flag held contracts before the list is redrawn. The popup chain runs
 * through checkFirstRecharge, which picks a coupon order dialog or the recharge checks and ads,
 * reading and writing shared static state in MarketState, UserSession and FirstRechargeDialog.
 */
package com.kx.taojin.ui.trade;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.kx.taojin.banner.HomeBannerHolder;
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
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.FirstRechargeDialog;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.ToTopImageView;
import com.kx.taojin.views.SpaceItemDecoration;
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
 * 首页
 */
public class HomeTradeFragment_XG extends CommonFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, HomeProductAdapter.OnProductClickListener {

    /**
     * Inflated only on the first onCreateView and kept afterwards, so a recreated view hierarchy
     * reuses the same views, listeners and tracking id.
     */
    private View rootView;
    private LinearLayout recyclerView;
    private Banner banner;
    private LinearLayout ll_indicator, ll_recharge;
    private TextBannerView textBannerView;
    private TextView tv_login_account;
    private ImageView novice_guidance_entrance, iv_online_server;
    private LinearLayout tv_new_school;
    private RecyclerView rv_product;
    private ImageView img_recharge;
    private PullToRefreshScrollView home_trade_listview;
    private ToTopImageView iv_zhiding;
    private LinearLayout ll_more, ll_datong, ll_xigua;
    private LinearLayout tv_calender;
    private RelativeLayout ll_coupon;
    private TextView tv_coupon_number;

    /**
     * Set true as soon as the startup advert request succeeds, whatever it returned; onResume
     * reads it for logged-out users to decide whether to post event 118.
     */
    private boolean adLoaded = false;

    /***************
     * 文章广播相关
     ***************************/
    List<BBSArticleListBean> articleList = new ArrayList<>();

    /*************
     * banner 轮播图相关
     **********************/
    private List<HomeBannerBean> bannerList = new ArrayList<>();
    private List<HomeBannerBean> pendingBannerList = new ArrayList<>();
    /**
     * One ImageView per banner page, in page order; onPageSelected indexes into this list, so it
     * must be rebuilt (addIndicators) whenever bannerList changes size.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    List<String> bannerUrls = new ArrayList<>();
    private int indicatorSelectedRes = R.drawable.indicator_selected;
    private int indicatorNormalRes = R.drawable.indicator_normal;
    /**
     * Last page position passed to onPageSelected; it is not reset when the banners reload, and
     * the modulo in onPageSelected keeps it inside the new indicator list.
     */
    private int currentBannerIndex = 0;

    Type articleListType = new JsonUtils.TypeToken<List<BBSArticleListBean>>() {
    }.getType();
    /**
     * Element type handed to the failure-path read in loadBanners, so the stored banner list can
     * be read back as List<HomeBannerBean>.
     */
    private Type bannerListType = new JsonUtils.TypeToken<List<HomeBannerBean>>() {
    }.getType();
    /*******
     * 盈利弹窗
     *********/
    private String profitImageUrl = "", profitJumpUrl = "", profitMoney = "0";
    /**
     * Filled from event 84's bundle and read when messageHandler handles message 1; values missing
     * from a bundle keep whatever the previous event set.
     */
    private String popupImageUrl = "", popupJumpUrl = "", closeProfit = "", productName = "";

    /********
     * 是否首次注册
     *********/
    private boolean isFirstRegistered = false;

    /**
     * False between onStop and the next onResume, during which quote updates (event 19) are
     * dropped instead of redrawing the list.
     */
    private boolean isPageActive; // 页面是否处于显示状态

    private HomeProductRvAdapter productAdapter; // 首页行情数据适配器
    /**
     * Next article page to request; reset to 1 on resume and refresh, and advanced only after a
     * non-empty page arrives, so the "more" button always asks for the page after the last one
     * shown.
     */
    private int articleRow; // 请求第几页
    /**
     * 持仓列表
     **/
    private List<HaveOderBean> haveOrders = new ArrayList<>();
    /**
     * Timestamp made once when the view is first inflated and sent with every report event from
     * this screen, tying the view event and later clicks together.
     */
    private String trackingId;
    private int articlePageSize = 6; // 每页的大小

    /**
     * Returns the cached root view when one exists; on first creation it inflates the layout,
     * reports one home view event, wires all views, and shows the startup advert only when
     * UserSession holds no secondaryToken. The status bar mode is set on every call, including
     * those that reuse the cached view.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDarkText(true, getActivity());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_trade_xg, null);
            trackingId = ReportUtils.currentDateTime();
            ReportUtils.reportEventBasic(
                    getActivity(),
                    "home",
                    "view",
                    "home_view_frequency",
                    "首页的浏览次数",
                    "首页的页面浏览事件",
                    trackingId,
                    ReportUtils.currentDateTime());
            // Must run before anything touches the view fields, since onResume and the click
            // handler assume they are all assigned.
            createLoadingPage();
            String secondaryToken = UserSession.UserInfoHolder.secondaryToken;
            // The startup advert request is made only here, so it happens at most once per
            // inflated view.
            if (TextUtils.isEmpty(secondaryToken)) {
                loadStartupAd();
            }
        }

        return rootView;
    }

    /**
     * Finds every view, attaches this fragment as click listener, and prepares the horizontal
     * quote RecyclerView with an empty HomeProductRvAdapter that event 19 fills later. ll_datong
     * and ll_xigua get no listener and are only toggled by refreshTickerVisibility.
     */
    private void createLoadingPage() {
        recyclerView =(LinearLayout) rootView.findViewById(R.id.tRecyclerView); // 文章列表显示
        banner =(Banner) rootView.findViewById(R.id.banner_normal);
        ll_indicator =(LinearLayout) rootView.findViewById(R.id.ll_indicator);
        textBannerView =(TextBannerView) rootView.findViewById(R.id.tv_banner);
        ll_recharge =(LinearLayout) rootView.findViewById(R.id.ll_recharge);
        ll_recharge.setOnClickListener(this);
        tv_login_account =(TextView) rootView.findViewById(R.id.tv_login_account);
        tv_login_account.setOnClickListener(this);
        novice_guidance_entrance =(ImageView) rootView.findViewById(R.id.novice_guidance_entrance);
        novice_guidance_entrance.setOnClickListener(this);
        iv_online_server =(ImageView) rootView.findViewById(R.id.iv_online_server);
        iv_online_server.setOnClickListener(this);
        tv_new_school =(LinearLayout) rootView.findViewById(R.id.tv_new_school);
        tv_new_school.setOnClickListener(this);
        rv_product =(RecyclerView) rootView.findViewById(R.id.recyclerView);
        rv_product.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_product.addItemDecoration(new SpaceItemDecoration("right_decoration", AppUtils.dpToPx(getActivity(), 2.0F)));
        // With no item animator and stable ids, the frequent full replacements of quote items from
        // event 19 redraw in place rather than animating.
        rv_product.setItemAnimator(null);
        productAdapter = new HomeProductRvAdapter(getActivity(), new ArrayList<HomeMarketBean>());
        productAdapter.setHasStableIds(true);
        rv_product.setAdapter(productAdapter);
        img_recharge =(ImageView) rootView.findViewById(R.id.img_recharge);
        img_recharge.setOnClickListener(this);
        home_trade_listview =(PullToRefreshScrollView) rootView.findViewById(R.id.home_trade_listview);
        home_trade_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyScrollView>() {
            // The refresh indicator is closed at once, and the reloads below then run on their
            // own; articles go back to page 1, and the price service is started again through
            // SocketService.createPriceIntent before coupons are reloaded.
            @Override
            public void onRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
                if (home_trade_listview != null) {
                    home_trade_listview.onRefreshComplete();
                }
                loadBanners("0");
                loadBanners("1");
                refreshTickerVisibility();
                Log.e("BannerModel","刷新banner数据刷新监听");
                articleRow = 1;
                loadArticles(articlePageSize, articleRow); // 刷新page=1的文章列表
                EventTracker.post(6);
                Intent priceIntent = SocketService.createPriceIntent(getContext());
                getContext().startService(priceIntent); // 启动服务
                loadUserBalance();
            }
        });

        ScrollView scrollView = home_trade_listview.getRefreshableView();
        // Touch is only observed: on each move the to-top button decides its own visibility from
        // the scroll view, and returning false leaves the scroll itself to the view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        iv_zhiding.updateVisibility(scrollView);
                        break;
                }
                return false;
            }

        });
        // iv_zhiding is assigned after the touch listener is attached; this is fine because the
        // listener only reads it when a move event arrives, which is after this method has
        // finished.
        iv_zhiding =(ToTopImageView) rootView.findViewById(R.id.iv_zhiding);
        iv_zhiding.setOnClickListener(this);
        ll_more =(LinearLayout) rootView.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);
        ll_datong =(LinearLayout) rootView.findViewById(R.id.ll_datong);
        ll_xigua =(LinearLayout) rootView.findViewById(R.id.ll_xigua);
        tv_calender = (LinearLayout)rootView.findViewById(R.id.tv_calender);
        tv_calender.setOnClickListener(this);
        ll_coupon = (RelativeLayout)rootView.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);
        tv_coupon_number = (TextView)rootView.findViewById(R.id.tv_coupon_number);

    }

    /**
     * 页面恢复时 判断是否登录，刷新轮播图、文章等数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs the holdings refresh at once and then every ten seconds until onPause removes the
        // runnable.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.post(refreshRunnable);

        if (AppUtils.isLoggedIn()) {
            checkFirstRecharge();
            img_recharge.setVisibility(View.GONE);
        } else {
            if (adLoaded) {
                EventTracker.post(118);
            }
            img_recharge.setVisibility(View.GONE);
        }
        isPageActive = true;
        // The persisted flag, under the key spelled "is_frist_registered", is re-read on every
        // resume, and showFirstRegisterDialog clears it in its fallback paths.
        isFirstRegistered = SpUtils.getBoolean(getActivity(), "is_frist_registered", false);
        // 统计页面
        MobclickAgent.onPageStart("HomeTradeFragment_XG");
        EventTracker.post(6); // 更新行情

        // The popup request is sent six seconds after resume, and posting on rootView ties it to
        // the view's message queue.
        if (isFirstRegistered) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFirstRegisterDialog(); // 显示首次注册弹窗
                }
            }, 6000);
        }
        if (home_trade_listview != null) {
            home_trade_listview.onRefreshComplete();
        }
        banner.startAutoPlay();
        textBannerView.startViewAnimator();
        articleRow = 1;
        loadArticles(articlePageSize, articleRow); // 刷新page=1的文章列表
        loadBanners("0");
        loadBanners("1");
        refreshTickerVisibility();
        if (!AppUtils.isLoggedIn()) {
            tv_login_account.setText("请登录");
        } else {
            tv_login_account.setText(UserSession.UserInfoHolder.nickname);
        }

        // 如果注册时间不超过7天显示新手指引按钮
        Date strdate = null;
        Date d = null;
        //注册时间
        SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            strdate = dformat.parse(SpUtils.getString(getActivity(), "user_create_time", "2018-02-05"));
            d = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (AppUtils.isLoggedIn()) {
            int i = daysBetween(strdate, d);
            if (i > 7) {
                // When the entry is hidden, both guide flags are reset to "0" so the quote screen
                // stops showing its first-time hints; the novice button click sets them back to
                // "1".
                novice_guidance_entrance.setVisibility(View.GONE);
                //是否第一次进入行情界面提示标志
                SpUtils.saveString(getActivity(), "display_quote_home_guide", "0");
                //顶部行情弹窗 是否显示
                SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "0");
            } else {
                novice_guidance_entrance.setVisibility(View.VISIBLE);
            }
        } else {
            novice_guidance_entrance.setVisibility(View.VISIBLE);
        }
        // The coupon badge is hidden first and shown again only if loadUserBalance finds coupons.
        tv_coupon_number.setVisibility(View.GONE);
        loadUserBalance();
    }

    @Override
    public void onPause() {
        // Removing the runnable ends the self-reposting chain, so holdings are not polled while
        // the page is paused.
        super.onPause();
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here rather than in onPause, so quote updates keep redrawing while the fragment
        // is paused but still started.
        isPageActive = false;
        banner.stopAutoPlay();
        textBannerView.stopViewAnimator();
        if (home_trade_listview != null) {
            home_trade_listview.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clicks are ignored entirely whenever ClickUtils.isFastClick() returns true. Logged-out taps
     * on the account name or the recharge row open the LoginRegisterDialog through
     * removeLoadingPage, while the recharge image opens LoginAndRegisterActivity instead.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.img_recharge:
                    if (!AppUtils.isLoggedIn()) {
                        openActivity(LoginAndRegisterActivity.class);
                    } else {
                        Intent rechargeActIntent = new Intent();
                        rechargeActIntent.setClass(getActivity(), RechargeActivity.class);
                        startActivity(rechargeActIntent);
                    }
                    break;
                case R.id.tv_login_account:
                    if (!AppUtils.isLoggedIn()) {
                        removeLoadingPage();
                    }
                    break;
                case R.id.iv_online_server: // 在线客服
                    ReportUtils.reportEventBasic(getActivity(), "home", "click", "home_click_service", "用户点击在线客服时", "在线客服的单击点击事件", trackingId, ReportUtils.currentDateTime());
                    AppUtils.openCustomerService(getActivity());
                    break;
                // Sets both guide flags to "1" so the quote screen shows its first-time hints
                // again, then posts event 23.
                case R.id.novice_guidance_entrance:
                    //是否第一次进入行情界面提示标志
                    SpUtils.saveString(getActivity(), "display_quote_home_guide", "1");
                    //顶部行情弹窗 是否显示
                    SpUtils.saveString(getActivity(), "show_market_bullet_window_guide", "1");
                    EventTracker.post(23);
                    break;
                case R.id.ll_more: // 更多数据
                    // Uses articleRow as it stands, which after a successful load already points
                    // at the next page; for example after page 1 loads, articleRow is 2 and this
                    // tap requests items 7 to 12.
                    loadArticles(articlePageSize, articleRow);
                    break;
                case R.id.iv_zhiding: // 返回顶部
                    // Posting through a new Handler defers the scroll to the top until after the
                    // current click has been handled.
                    new Handler().post(new Runnable() {
                        public void run() {
                            home_trade_listview.scrollToY(0);
                        }
                    });
                    break;
                case R.id.tv_new_school:
                    ReportUtils.reportEventBasic(getActivity(), "home", "click", "home_click_school", "用户点击新手学堂时", "新手学堂的单击点击事件", trackingId, ReportUtils.currentDateTime());
                    // The token is appended only when accountId is non-null, non-empty and not the
                    // literal text "null"; otherwise the fixed value in the else branch is sent.
                    if (UserSession.UserInfoHolder.accountId != null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)) {
                        AppUtils.openUrl(getActivity(), WebUrls.getNewbieUrl() + "?token=" + UserSession.UserInfoHolder.token);
                    } else {
                        AppUtils.openUrl(getActivity(), WebUrls.getNewbieUrl() + "?token=123456789");
                    }
                    AnalyticsUtils.trackEvent(getActivity(), UmengEnum.HOME_SCHOOL_CLICK);
                    break;
                case R.id.ll_recharge:
                    if (!AppUtils.isLoggedIn()) {
                        removeLoadingPage();
                    } else {
                        Intent rechargeActIntent = new Intent(getActivity(), RechargeActivity.class);
                        getActivity().startActivity(rechargeActIntent);
                    }
                    break;
                case R.id.ll_coupon:
                    // The coupon screen opens only from the login callback's onSuccess.
                    AppUtils.checkLogin(getContext(), new AppUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = CouponActivity.createIntent(getContext());
                            startActivity(intent);
                        }
                    });

                    break;
                case R.id.tv_calender:
                    // Today's date as yyyyMMdd is appended directly to WebUrls.calendarUrl and the
                    // page opens in a separate browser.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = sdf.format(curDate);
                    AppUtils.openUrlInNewBrowser(getActivity(),WebUrls.calendarUrl+str);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private Handler refreshHandler = new Handler();
    /**
     * Re-posts itself after each run, so one post starts a poll every ten seconds; posting it
     * again without removing it first would start a second, parallel chain.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            refreshOrders();
            refreshHandler.postDelayed(this, 10 * 1000);
        }

    };

    @Override
    public void onProductClick(String productId) {

    }

    /**
     * Routes messages from the shared event bus. 19 redraws quotes, 38 and 86 rerun onResume, 83
     * and 84 store popup data and pass a message to messageHandler, 103 restarts the recharge
     * chain, and 132 sets the bottom margin of the "more" button.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleEvent(int messageId, Bundle args) {
        super.handleEvent(messageId, args);
        switch (messageId) {
            case 19:
                // 更新行情数据
                if (isPageActive) {
                    if (productAdapter != null) {
                        // MarketState.marketList is copied into a new list, but the beans are
                        // shared, so setting isHaveOder below changes the shared market entries
                        // too.
                        List<HomeMarketBean> datas = new ArrayList<>();
                        datas.clear();
                        datas.addAll(MarketState.marketList);
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                // Entries with no contract are skipped; an entry is flagged when
                                // any holding's typeId equals its contract, so with holdings for
                                // contracts A and C, of entries A, B and C only A and C get
                                // isHaveOder = true.
                                if (datas.get(i) == null || TextUtils.isEmpty(datas.get(i).contract))
                                    continue;
                                for (HaveOderBean haveOderBean : haveOrders) {
                                    if (haveOderBean == null) continue;
                                    if (TextUtils.equals(haveOderBean.typeId, datas.get(i).contract)) {
                                        datas.get(i).isHaveOder = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The adapter's items are fully replaced on every update instead of being
                        // merged, which the stable ids and disabled animator set up in
                        // createLoadingPage allow.
                        productAdapter.clearItems();
                        productAdapter.setItems(datas);
                    }
                }

                break;
            case 38: // 刷新首页
                onResume();
                break;
            case 83:
                if (args.containsKey("image_profit")) {
                    profitImageUrl = args.getString("image_profit");
                }
                if (args.containsKey("jump_url_profit")) {
                    profitJumpUrl = args.getString("jump_url_profit");
                }
                if (args.containsKey("profit_money")) {
                    profitMoney = args.getString("profit_money");
                }
                // The profit popup is not shown here; message 2 makes messageHandler show it on
                // the main looper using the fields just stored.
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
                break;
            case 84:
                if (args.containsKey("image")) {
                    popupImageUrl = args.getString("image");
                }
                if (args.containsKey("jump_url")) {
                    popupJumpUrl = args.getString("jump_url");
                }
                if (args.containsKey("close_Profit")) {
                    closeProfit = args.getString("close_Profit");
                }
                if (args.containsKey("product_name")) {
                    productName = args.getString("product_name");
                }
                // Message 1 makes messageHandler show the loss popup with the popup fields stored
                // above.
                Message message2 = new Message();
                message2.what = 1;
                messageHandler.sendMessage(message2);
                break;
            case 103:
                checkFirstRecharge();
                break;
            case 132:
                int size = args.getInt("set_home_more_bottom");
                // The bundle value is in dp and converted by addLoadingView; a missing key makes
                // getInt return 0, which removes the margin.
                addLoadingView(size);
                break;
            case 86:
                onResume();
                break;
        }
    }
    /**
     * Runs only for logged-in users. A non-empty coupon list shows its size on the badge and
     * stores it in UserSession, while an empty or null list, a null body or a failure hides the
     * badge and clears the stored coupons. checkFirstRecharge reads these stored coupons a second
     * after it is called.
     */
    private void loadUserBalance(){
        if (AppUtils.isLoggedIn()){
            addDisposable(RetrofitClient.getInstance().getApiService().getUnusedCoupon().compose(RxSchedulers.<UserBalanceBean>applySchedulers()).subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                @Override
                public void onSuccess(UserBalanceBean data) {
                   if (data != null){
                       if (data.coupon != null){
                           if (data.coupon.size()>0){
                               tv_coupon_number.setVisibility(View.VISIBLE);
                               tv_coupon_number.setText(String.format("%s",data.coupon.size()));
                               UserSession.UserInfoHolder.setCoupons(data.coupon);
                           }else{
                               tv_coupon_number.setVisibility(View.GONE);
                               UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                           }
                       }else{
                           tv_coupon_number.setVisibility(View.GONE);
                           UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                       }
                   }else{
                       tv_coupon_number.setVisibility(View.GONE);
                       UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                   }
                }

                @Override
                public void onFailure(int code, String msg) {
                    tv_coupon_number.setVisibility(View.GONE);
                    UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                }
            }));
        }
    }
    /**
     * Bound to the main looper, so the dialogs are built on the UI thread whichever thread posted
     * the message. After each dialog, queued messages with the same what are removed, so a burst
     * of identical events shows one popup.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    EventTracker.post(119);
                    EventTracker.post(129);
                    DialogUtils.showNewbieLossDialog(getActivity(), popupImageUrl, popupJumpUrl, closeProfit, productName, new DialogUtils.TwoButtonCallback() {
                        @Override
                        public void onLeftClick() {
                            // The loss popup's left button continues into the recharge chain,
                            // which can lead to a coupon order dialog or the recharge ads.
                            checkFirstRecharge();  // 开启充值弹窗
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
                    DialogUtils.showNewbieProfitDialog(getActivity(), profitImageUrl, profitJumpUrl, profitMoney);
                    messageHandler.removeMessages(2);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 计算两个日期相差的天数
     *
     * @param d1 注册时间
     * @param d2 当前时间
     * @return
     */
    public static int daysBetween(Date d1, Date d2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        d1 = cal.getTime();
        cal.setTime(d2);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        d2 = cal.getTime();
        long daysBetween = (d2.getTime() - d1.getTime()) / 86400000;
        return (int) daysBetween;
    }

    /*** 用户未登录时显示登录注册弹窗 ***/
    public void removeLoadingPage() {
        FragmentManager fm = getFragmentManager();
        LoginRegisterDialog loginRegisterDialogFragment = new LoginRegisterDialog();
        loginRegisterDialogFragment.show(fm, "fragment_loginregister_dialog");
    }

    /**
     * 检查首充状态，有可用优惠券时弹出下单弹窗
     */
    private void checkFirstRecharge() {
        FirstRechargeDialog.sShowOnce = false;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String status = SpUtils.getString(getActivity(), "is_recharge", "");
                if (!TextUtils.isEmpty(status) && TextUtils.equals(status, MarketState.alreadyRecharged)) {
                    MarketState.isPolling = false;
                    EventTracker.post(118);
                } else {
                    // Only non-null coupons with a non-empty couponId are sent; for example stored
                    // coupons [null, id "", id "a7"] send just ["a7"], and an all-invalid list
                    // takes the fallback without a request.
                    List<String> couponLis = new ArrayList<>();
                    if (UserSession.UserInfoHolder.coupons == null || UserSession.UserInfoHolder.coupons.size() <= 0) {
                        EventTracker.post(118);
                        checkRechargeEntrance();
                        EventTracker.post(113);
                        MarketState.isPolling = false;
                    } else {
                        for (UserBalanceBean.CouponBean couponBean : UserSession.UserInfoHolder.coupons) {
                            if (couponBean == null || TextUtils.isEmpty(couponBean.couponId))
                                continue;
                            couponLis.add(couponBean.couponId);
                        }
                        if (couponLis.size() > 0) {
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("couponList", couponLis);
                            RetrofitClient.getInstance().getApiService().checkCoupon(RequestEncryptor.encryptJson(dataObject.toString())).compose(RxSchedulers.<DoingsCouponBean>applySchedulers()).subscribe(new ApiSubscriber<DoingsCouponBean>() {
                                @Override
                                public void onSuccess(DoingsCouponBean bean) {
                                    if (bean == null || TextUtils.isEmpty(bean.couponId)) {
                                        EventTracker.post(118);
                                        checkRechargeEntrance();
                                        EventTracker.post(113);
                                        MarketState.isPolling = false;
                                        return;
                                    }
                                    // The coupon chosen by the server is stored in UserSession
                                    // before the dialog, so it can be read after the dialog has
                                    // been shown.
                                    UserSession.UserInfoHolder.selectedCouponId = bean.couponId;
                                    showHotContractDialog(bean.couponId);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    EventTracker.post(118);
                                    checkRechargeEntrance();
                                    EventTracker.post(113);
                                    MarketState.isPolling = false;
                                }
                            });
                        } else {
                            EventTracker.post(118);
                            checkRechargeEntrance();
                            EventTracker.post(113);
                            MarketState.isPolling = false;
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * 显示弹窗
     */
    private void showHotContractDialog(final String bonusId) {
        rootView.postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                if (MarketState.marketList == null || MarketState.marketList.size() <= 0) {
                    EventTracker.post(118);
                    MarketState.isPolling = false;
                    return;
                }
                HomeMarketBean bean = null;
                boolean flag = false;
                for (HomeMarketBean homeMarketBean : MarketState.marketList) {
                    if (homeMarketBean != null && TextUtils.equals("1", homeMarketBean.hot)) {
                        bean = homeMarketBean;
                        flag = true;
                        break;
                    }
                    // Reached only for entries that are not hot, so polling is turned off as soon
                    // as any non-hot entry comes before the hot one.
                    MarketState.isPolling = false;
                }
                if (!flag) {
                    showContractDialog(MarketState.marketList, bonusId);
                    return;
                }
                if (TextUtils.isEmpty(bean.contract) || TextUtils.isEmpty(bean.name)) {
                    EventTracker.post(118);
                    MarketState.isPolling = false;
                    return;
                }
                if (!MarketState.isOffline) {
                    FirstRechargeDialog.sShowOnce = true;
                    EventTracker.post(119);
                    EventTracker.post(129);
                    DialogUtils.showOrderDialog(getActivity(), bean.name, bean.contract, bonusId, new DialogUtils.DialogResultCallback() {
                        @Override
                        public void onResult(Dialog dialog) {
                            MarketState.isPolling = false;
                            EventTracker.post(102);
                        }
                    });
                } else {
                    EventTracker.post(118);
                    MarketState.isPolling = false;
                    return;
                }
            }
        }, 200);
    }

    /**
     * Offers the first entry that has a contract while the activity is still alive, sets sShowOnce
     * and shows its order dialog; if no entry qualifies, the loop ends with flag false and event
     * 118 is posted instead.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showContractDialog(List<HomeMarketBean> contractList, String bonusId) {
        boolean flag = false;
        for (HomeMarketBean contractAbstract : contractList) {
            if (contractAbstract == null || TextUtils.isEmpty(contractAbstract.contract)) {
                MarketState.isPolling = false;
                continue;
            }
            if (getActivity() == null || getActivity().isDestroyed()) {
                MarketState.isPolling = false;
                continue;
            }
            FirstRechargeDialog.sShowOnce = true;
            EventTracker.post(119);
            EventTracker.post(129);
            DialogUtils.showOrderDialog(getActivity(), contractAbstract.name, contractAbstract.contract, bonusId, new DialogUtils.DialogResultCallback() {
                @Override
                public void onResult(Dialog dialog) {
                    EventTracker.post(102);
                }
            });
            flag = true;
            break;
        }
        if (!flag) {
            EventTracker.post(118);
        }
    }

    /***
     * 判断是否显示充值按钮
     */
    private void checkRechargeEntrance() {
        if (!AppUtils.isLoggedIn()) { // 未登录
            openActivity(LoginAndRegisterActivity.class); // 跳转登录
            return;
        }
        RetrofitClient.getInstance().getApiService().checkMemberRecharge().compose(RxSchedulers.<String>applySchedulers()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                if (data.equals("true")) {
                    img_recharge.setVisibility(View.GONE);
                    addLoadingView(13);
                } else {
                    loadFirstPopupAd();    // 加载首充弹窗显示
                    addLoadingView(80);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("msg------------", msg); // 错误日志
                loadFirstPopupAd();
            }
        });
    }

    // 动态设置底部间距
    private void addLoadingView(int size) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_more.getLayoutParams();
        layoutParams.bottomMargin = AppUtils.dpToPx(getActivity(), size);
        ll_more.setLayoutParams(layoutParams);
    }

    /*** 首次充值弹窗 ***/
    private void loadFirstPopupAd() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("seatId", "6");
            String data = RequestEncryptor.encryptParams(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean bean) {
                    Log.e(getClass().getSimpleName(), "未首冲弹窗onSucc");
                    if (bean != null && !TextUtils.isEmpty(bean.images) && TextUtils.equals("0", bean.status)){
                        if (!MarketState.isLoginRequired){
                            Log.e(getClass().getSimpleName(), "未首冲弹窗onSucc bean！=null");
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    loadRedPacketPopup();
                                    timer.cancel();
                                }
                            };
                            // A new Timer with zero delay runs loadRedPacketPopup on the timer's
                            // own thread rather than inside this callback.
                            timer.schedule(task, 0);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(getClass().getSimpleName(), "未首冲弹窗onError");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*** 首页胶囊弹窗 ***/
    private void loadRedPacketPopup() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("seatId", "7");
            String data = RequestEncryptor.encryptParams(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean bean) {
                    Log.e(getClass().getSimpleName(), "未首冲胶囊弹窗onSucc");
                    if (bean != null && bean.status != null && !bean.status.equals("") && (bean.status.equals("0"))) {
                        Log.e(getClass().getSimpleName(), "未首冲胶囊弹窗onSucc  bean!=null");
                        img_recharge.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(bean.images)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                        applyBitmap(resource, glideAnimation); //加载图片至控件
                                    }

                                    // The bitmap is set as the view's background, not its image,
                                    // and only on API 16 and above, where setBackground exists.
                                    public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            img_recharge.setBackground(bitmapDrawable);
                                        }
                                    }
                                });
                    } else {
                        Log.e(getClass().getSimpleName(), "未首冲胶囊弹窗onSucc  bean==null");
                        img_recharge.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(getClass().getSimpleName(), "未首冲胶囊弹窗onError");
                    img_recharge.setVisibility(View.GONE);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the fastjson JSONObject, so params are encrypted with encryptJson and no JSONException
     * needs catching. An advert with images shows the new-activity dialog and continues the
     * recharge chain from its result; no advert, no images or a failure clears the
     * first-registration flag in preferences and in the field, then continues the chain at once.
     */
    private void showFirstRegisterDialog() {
        JSONObject params = new JSONObject();
        params.put("seatId", "10");
        String dataParam = RequestEncryptor.encryptJson(params.toJSONString());
        RetrofitClient.getInstance().getApiService().getAdvertisement(dataParam)
                .compose(RxSchedulers.<AdvertisementBean>applySchedulers())
                .subscribeWith(new ApiSubscriber<AdvertisementBean>() {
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
                                        checkFirstRecharge();
                                    }
                                });
                            } else {
                                SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                                isFirstRegistered = false;
                                checkFirstRecharge();
                            }
                        } else {
                            SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                            isFirstRegistered = false;
                            checkFirstRecharge();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SpUtils.saveBoolean(getActivity(), "is_frist_registered", false);
                        isFirstRegistered = false;
                        checkFirstRecharge();
                    }
                });

    }

    // 刷新日历
    private void refreshTickerVisibility() {
        final JSONObject dataObject = new JSONObject();
        //field 组装成 json
        dataObject.put("dateType", new Date().toString());
        RetrofitClient.getInstance().getApiService().getChannelSwitch(RequestEncryptor.encryptJson(dataObject.toJSONString())).compose(RxSchedulers.<String>applySchedulers()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && data.equals("1")) {
                    loadTickerData();//更新日历
                    ll_xigua.setVisibility(View.VISIBLE);
                    ll_datong.setVisibility(View.GONE);
                } else {
                    ll_xigua.setVisibility(View.GONE);
                    ll_datong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastHelper.showMessage(msg);
            }
        });
    }

    //加载日历数据
    private void loadTickerData() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStamp = simpleDateFormat.format(new Date());
            params.put("timeStamp", timeStamp);
            String dataParam = RequestEncryptor.encryptParams(params.toString());
            RetrofitClient.getInstance().getApiService().getRotationInfo(dataParam).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<List<String>>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(List<String> value) {
                    ViewFlipper view = (ViewFlipper)textBannerView.getChildAt(0);
                    view.removeAllViews();
                    textBannerView.setDatas(value);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载轮播图
    private void loadBanners(final String bannerType) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("position", "1");
            params.put("bannerType", bannerType);
            String dataParam = RequestEncryptor.encryptParams(params.toString());
            RetrofitClient.getInstance().getApiService().getBannerList(dataParam).compose(RxSchedulers.<List<HomeBannerBean>>applySchedulers()).subscribe(new ApiSubscriber<List<HomeBannerBean>>() {
                @Override
                public void onSuccess(List<HomeBannerBean> value) {
                    if (value != null && value.size() > 0) {
                        if (bannerType.equals("0")) {  // 轮播图
                            Collections.reverse(value);
                            banner.setVisibility(View.VISIBLE);
                            if (bannerList != null && bannerList.size() > 0) {
                                bannerList.clear();
                            }
                            bannerList.addAll(value);
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerUrls.add(bannerList.get(i).url);
                            }
                            ll_indicator.removeAllViews();
                            addIndicators(bannerList.size());
                            setupBannerView();
                            // The list is also handed, under the key "reservoir_home_banner", to
                            // the same helper that the failure path below reads from with that
                            // key.
                            try {
                                com.anupcowkur.reservoir.Reservoir.put("reservoir_home_banner", bannerList);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (bannerType.equals("0")) {
                        banner.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    try {
                        // On a failed request the carousel is rebuilt from whatever is returned
                        // for the same key, the same way as on success, when the helper reports
                        // the key present; an error there or an IOException hides the banner.
                        if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_home_banner")) {
                            com.anupcowkur.reservoir.Reservoir.getAsync("reservoir_home_banner", bannerListType, new
                                    com.anupcowkur.reservoir.ReservoirGetCallback<List<HomeBannerBean>>() {
                                        @Override
                                        public void onSuccess(List<HomeBannerBean> data) {
                                            bannerList.clear();
                                            bannerList.addAll(data);
                                            for (int i = 0; i < bannerList.size(); i++) {
                                                bannerUrls.add(bannerList.get(i).url);
                                            }
                                            ll_indicator.removeAllViews();
                                            addIndicators(bannerList.size());
                                            setupBannerView();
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
     * The first indicator starts selected, matching the carousel starting at page 0. Margins of 4
     * are raw pixels, not dp, since LayoutParams margins are in pixels.
     */
    private void addIndicators(int count) {
        indicatorViews.clear();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = 4;
            params.rightMargin = 4;
            if (i == 0) {
                imageView.setImageResource(indicatorSelectedRes);
            } else {
                imageView.setImageResource(indicatorNormalRes);
            }
            indicatorViews.add(imageView);
            ll_indicator.addView(imageView, params);
        }
    }

    private void setupBannerView() {
        Log.e("BannerModel","刷新banner数据2");
        banner.setAutoPlay(true)
                .setBannerAnimation(com.ms.banner.Transformer.n)
                .setPages(bannerList, new com.ms.banner.holder.HolderCreator<com.ms.banner.holder.BannerViewHolder>() {
                    @Override
                    public com.ms.banner.holder.BannerViewHolder createViewHolder() {
                        // Each banner page is drawn by a new HomeBannerHolder.
                        return new HomeBannerHolder(getActivity());
                    }
                })
                .a(0)
                .start();
        // size is captured when the listener is made, so it matches the indicator list built just
        // before for this bannerList.
        final int size = bannerList.size();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps any reported position within the indicator list: with 3
                // banners, position 4 maps to indicator 1, and a stale currentBannerIndex of 5
                // maps to indicator 2.
                indicatorViews.get((currentBannerIndex + size) % size).setImageResource(indicatorNormalRes);
                indicatorViews.get((position + size) % size).setImageResource(indicatorSelectedRes);
                currentBannerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /*** 广告位2的弹窗，可引导进入登录注册 ***/
    private void loadStartupAd() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("seatId", "2");
            String data = RequestEncryptor.encryptParams(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<AdvertisementBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(AdvertisementBean bean) {
                    adLoaded = true;
                    if (bean != null && !TextUtils.isEmpty(bean.images) && !TextUtils.isEmpty(bean.status) && "0".equals(bean.status) && !MarketState.isChartLoaded) {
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

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*** 根据页码和每页条数获取文章列表 type = 9 表示文章列表 ***/
    private void loadArticles(final int pageSize, final int row) {
        Map<String, String> articleParams = new HashMap<>(3);
        try {
            articleParams.put("type", 9 + ""); // 获取文章 type
            articleParams.put("row", row + ""); // 第几页
            articleParams.put("pageSize", pageSize + ""); // 每页几条
            RetrofitClient.getInstance().getApiService().getArticleList(articleParams).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                @Override
                public void onSuccess(List<BBSArticleListBean> articles) {
                    if (articles != null && articles.size() > 0) {
                        articleRow++;
                        if (row == 1) {
                            articleList.clear();
                        }
                        articleList.addAll(articles);
                        // The whole accumulated list, not just the new page, is passed to the
                        // binder each time, so page 2's 6 items are drawn together with page 1's
                        // 6.
                        ArticleListBinder.populateArticleList(articleList, recyclerView);
                    } else {
                        if (articleRow == 1) {
                            ArticleListBinder.populateArticleList(null, recyclerView);
                        } else {
                            ToastHelper.showMessage("无更多数据");
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ArticleListBinder.populateArticleList(null, recyclerView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only for logged-in users and replaces haveOrders with the current holdings; an empty
     * reply or a failure empties it, so the next quote update flags no new contracts as held.
     */
    private void refreshOrders() {
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().getOrderList().compose(RxSchedulers.<List<HaveOderBean>>applySchedulers()).subscribe(new ApiSubscriber<List<HaveOderBean>>() {
                @Override
                public void onSuccess(List<HaveOderBean> data) {
                    if (data != null && data.size() > 0) {
                        haveOrders.clear();
                        haveOrders.addAll(data);
                    } else {
                        haveOrders.clear();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    haveOrders.clear();
                }
            });
        }
    }
}
