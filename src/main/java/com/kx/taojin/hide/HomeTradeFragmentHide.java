/*
 * Builds the home trading screen. On first creation it inflates the layout once, wires the product
 * grid, recharge and login controls and pull-to-refresh, and shows any pending newbie profit or
 * loss dialog held in MarketState. While the fragment is resumed, a handler polls the logged-in
 * user's open orders every 3 seconds into haveOrders, and market event 19 flags grid items whose
 * contract matches an order's typeId. Events 84 and 83 copy dialog data from the bundle and hand
 * it to a main-looper handler that shows the dialog. Tapping a grid item reports a click and opens
 * the product detail screen.
 */
package com.kx.taojin.hide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.views.NoScrollGridView.NoScrollGridView;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshScrollView;
import com.app.commonlibrary.views.sticky.StickyScrollView;
import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.adapter.HomeProductAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.home.HomeBottomTab;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.ImageLoader;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PopupDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import com.kx.taojin.http.ServerAddress;

public class HomeTradeFragmentHide extends CommonFragment implements View.OnClickListener ,AdapterView.OnItemClickListener,HomeProductAdapter.OnProductClickListener {

    /**
     * Kept across onCreateView calls, so inflation, the view report and all wiring in
     * removeLoadingPage happen once per fragment instance; later calls return the same view.
     */
    private View rootView;
    /**
     * True between onResume and onPause; event 19 updates the grid only while this is set.
     */
    private boolean resumed ;
    private PullToRefreshScrollView scrollView;
    private NoScrollGridView gridView;
    private HomeProductAdapter productAdapter;

    private TextView loginAccountText; //  登陆账户姓名
    private ImageView rechargeImage;
    /**
     * Holds the popup last shown by onProductClick, so the close button wired in bindProductImage
     * can dismiss it.
     */
    private PopupDialog productPopup;
    /**
     * Timestamp taken at first view creation; the view, dwell-time and grid-click reports all
     * carry it so they can be grouped together.
     */
    private String viewSessionId;
    private boolean firstRegistered = false;

    /**
     * Rewritten by every order poll and read by event 19. An empty response or a failure empties
     * it, so no grid item gets flagged afterwards.
     */
    private List<HaveOderBean> haveOrders = new ArrayList<>();


    /**
     * Dialog fields filled from event bundles and read later by messageHandler; profitMoney starts
     * as "0".
     */
    private String image = "";
    private String jumpUrl = "";
    private String closeProfit = "";
    private String closeProfitText = "";
    private String imageProfit = "";
    private String jumpUrlProfit = "";
    private String profitMoney = "0";

    /**
     * Drives refreshRunnable. It is separate from messageHandler, which is bound to the main
     * looper.
     */
    private Handler handler = new Handler();
    // 每3秒刷新一次持仓列表
    private Runnable refreshRunnable = new Runnable() {
        // Each run requests orders and then reschedules itself 3000 ms later, so polling continues
        // until onPause removes the callback.
        @Override
        public void run() {
            loadHaveOrders();
            handler.postDelayed(this, 3000);
        }
    };





    /**
     * Dark status-bar text is applied on every call, but the layout is inflated and its views
     * wired only while rootView is still null.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDarkText(true, getActivity());
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home_trade_hide,null);
            viewSessionId = ReportUtils.currentDateTime();
            ReportUtils.reportEventBasic(getActivity(), "home" , "view" ,"home_view_frequency" ,"首页的浏览次数" ,"首页的页面浏览事件",viewSessionId,ReportUtils.currentDateTime());
            removeLoadingPage();
         }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single polling chain, even when onResume runs again for
        // events 38 and 86. post runs the first poll at once.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
        if(AppUtils.isLoggedIn()){
            refreshData();
        }else {
            // rechargeImage is assigned in removeLoadingPage, so this depends on onCreateView
            // having run first.
            rechargeImage.setVisibility(View.GONE);
        }
        resumed = true;
        //是否是首次注册
        firstRegistered = SpUtils.getBoolean(getActivity(), "is_frist_registered", false);
        MobclickAgent.onPageStart("HomeTradeFragment");
        // The loading page is created only when no secondary token is held and the home screen is
        // not marked visible.
        if (TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken) && !MarketState.isHomeVisible) {
            createLoadingPage();
        }
        // Posts tracker id 6, the same id that pull-to-refresh sends.
        EventTracker.post(6);
        if (firstRegistered){
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWelcomeTip();
                }
            }, 6000);

        }
        if (scrollView != null)
            scrollView.onRefreshComplete();
        // The header shows the nickname in dark text when logged in, and otherwise a login prompt
        // in the accent colour.
        if (AppUtils.isLoggedIn()) {
            loginAccountText.setText(UserSession.UserInfoHolder.nickname);
            loginAccountText.setTextColor(this.getResources().getColor(R.color.color_333333));
        }else {
            loginAccountText.setText("请登录");
            loginAccountText.setTextColor(this.getResources().getColor(R.color.color_E8C38E));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling so no order requests go out while the screen is hidden. Clearing resumed
        // below stops event-19 grid updates.
        handler.removeCallbacks(refreshRunnable);
        MobclickAgent.onPageEnd("HomeTradeFragment");
        resumed = false;
        if (scrollView != null)
            scrollView.onRefreshComplete();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleEvent(int eventId, Bundle bundle) {
        super.handleEvent(eventId, bundle);
        switch (eventId){
            case 19:
                if (resumed && productAdapter != null) {
                    // data holds the same bean objects as MarketState.marketList, so setting
                    // isHaveOder here also marks the beans the adapter receives below. For
                    // example, an order with typeId "ZS" and a bean with contract "ZS" leave that
                    // bean with isHaveOder true.
                    List<HomeMarketBean> data = new ArrayList<>();
                    data.clear();
                    data.addAll(MarketState.marketList);
                    if (data != null && data.size() > 0) {
                        for (int index = 0; index < data.size(); index++) {
                            if (data.get(index) != null && !TextUtils.isEmpty(data.get(index).contract)) {
                                for (HaveOderBean order : haveOrders) {
                                    if (order!=null && TextUtils.equals(order.typeId, data.get(index).contract)) {
                                        data.get(index).isHaveOder = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    productAdapter.setItems(MarketState.marketList);
                    productAdapter.notifyDataSetChanged();
                }
                break;
                // Events 38 and 86 rerun onResume, which restarts polling, refreshes data when
                // logged in and resets the header.
                case 38:
                case 86:
                onResume();
                break;
            // Each key replaces the stored value only when present, so missing keys keep the
            // previous dialog data. Message 1 then asks the main handler to show the loss dialog.
            case 84:
                if (bundle.containsKey("image")) {
                    image = bundle.getString("image");
                }
                if (bundle.containsKey("jump_url")) {
                    jumpUrl = bundle.getString("jump_url");
                }
                if (bundle.containsKey("close_Profit")) {
                    closeProfit = bundle.getString("close_Profit");
                }

                android.os.Message toMainMessage = new android.os.Message();
                toMainMessage.what = 1;
                messageHandler.sendMessage(toMainMessage);
                break;

            // Same pattern for the profit dialog, sent as message 2.
            case 83:
                if (bundle.containsKey("image_profit")) {
                    imageProfit = bundle.getString("image_profit");
                }
                if (bundle.containsKey("jump_url_profit")) {
                    jumpUrlProfit = bundle.getString("jump_url_profit");
                }
                if (bundle.containsKey("profit_money")) {
                    profitMoney = bundle.getString("profit_money");
                }
                android.os.Message toMainMessageProfit = new android.os.Message();
                toMainMessageProfit.what = 2;
                messageHandler.sendMessage(toMainMessageProfit);
                break;

            case 103:
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so dialogs are shown on the UI thread whatever thread sent the
     * event. Message 1 shows the loss dialog, whose left button calls refreshData, and message 2
     * shows the profit dialog. The dialog reads the fields at handling time.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    DialogUtils.showNewbieLossDialog(getActivity(), image, jumpUrl, closeProfit, closeProfitText, new DialogUtils.TwoButtonCallback() {
                        @Override
                        public void onLeftClick() {
                            refreshData();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    // Drops any further queued message 1, so a burst of events shows one dialog
                    // built from the latest fields.
                    messageHandler.removeMessages(1);
                    break;

                case 2:
                    DialogUtils.showNewbieProfitDialog(getActivity(), imageProfit, jumpUrlProfit, profitMoney);
                    messageHandler.removeMessages(2);
                    break;
            }
            super.handleMessage(msg);
        }
    };



    /**
     * Runs once, from onCreateView. It assigns rechargeImage, scrollView, loginAccountText and the
     * grid adapter that onResume and the events rely on.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void removeLoadingPage() {
        // 加载底部菜单栏
            HomeBottomTab homeBottomTab = new HomeBottomTab(getActivity());
            ((LinearLayout) rootView.findViewById(R.id.rootLayout)).addView(homeBottomTab.rootView);
        // 绑定gridview
            bindGridView(rootView);
        //充值按钮
            rechargeImage = (ImageView)rootView.findViewById(R.id.img_recharge);
            // Logged-out users go to login, and logged-in users go to the recharge screen.
            rechargeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isLoggedIn()){
                    openActivity(LoginAndRegisterActivity.class);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                }
            }
        });
            scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.home_trade_listview);
            loginAccountText = (TextView)rootView.findViewById(R.id.tv_login_account);
            loginAccountText.setOnClickListener(this);
            rootView.findViewById(R.id.tv_recharge).setOnClickListener(this);
            // Pull-to-refresh completes at once and only posts tracker id 6.
            scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
                if (scrollView != null)
                    scrollView.onRefreshComplete();
                EventTracker.post(6);
            }
        });
        // A pending profit dialog is shown once here, and its stored image, url and money are then
        // cleared.
        if (MarketState.hasPendingProfitDialog) {
            DialogUtils.showNewbieProfitDialog(getActivity(), MarketState.profitDialogImage, MarketState.profitDialogUrl, MarketState.profitDialogMoney);
            MarketState.profitDialogImage = "";
            MarketState.profitDialogUrl = "";
            MarketState.profitDialogMoney = "";
        }
        // The pending loss dialog is handled the same way; its left button calls refreshData, and
        // the stored image and url are cleared afterwards.
        if (MarketState.hasPendingLossDialog) {
            DialogUtils.showNewbieLossDialog(getActivity(), MarketState.lossDialogImage, MarketState.lossDialogUrl, MarketState.lossDialogMoney, closeProfitText, new DialogUtils.TwoButtonCallback() {
                @Override
                public void onLeftClick() {
                    refreshData();
                }

                @Override
                public void onRightClick() {

                }
            });
            MarketState.lossDialogImage = "";
            MarketState.lossDialogUrl = "";
        }
        // The app start time is read from preferences, defaulting to 0 when it was never stored.
        long startTime = SpUtils.getLong(getActivity(),"APP_START_TIME", 0L);
        if (AppUtils.isLoggedIn() && DateFormatter2.isWithinDay(startTime)){
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils reports as fast repeats are ignored. The account text opens login
        // only when logged out; the recharge text opens login or recharge depending on login
        // state.
        if(!ClickUtils.isFastClick()){
            switch (v.getId()){
                case R.id.tv_login_account:
                    if(!AppUtils.isLoggedIn()){
                        openActivity(LoginAndRegisterActivity.class);
                    }
                    break;
                case R.id.tv_recharge:
                    if(!AppUtils.isLoggedIn()){
                        openActivity(LoginAndRegisterActivity.class);
                    }else {
                        Intent intent = new Intent(getActivity(), RechargeActivity.class);
                        getActivity().startActivity(intent);
                    }
            }
        }
    }

    /**
     * The transparent selector hides the default press highlight. The fragment listens for both
     * whole-item clicks and product-image clicks.
     */
    private void bindGridView(View rootView){
        gridView = (NoScrollGridView)rootView.findViewById(R.id.noGridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        productAdapter = new HomeProductAdapter();
        gridView.setAdapter(productAdapter);
        gridView.setOnItemClickListener(this);
        productAdapter.setListener(this);
    }
    /**
     * Picks a product picture by substring of the given text. Each test is independent, so text
     * naming several products loads each in turn into the same view, and text matching none leaves
     * the view unset.
     */
    private void bindProductImage(View view, final String image){
        ImageView productImage = (ImageView) view.findViewById(R.id.image_poduct);
        if(image.contains("大豆")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraSoybean.png"), productImage, 0);
        }
        if(image.contains("镍")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraNickel.png"), productImage, 0);
        }
        if(image.contains("铜")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraCopper.png"), productImage, 0);
        }
        if(image.contains("银")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraSilver.png"), productImage, 0);
        }
        if(image.contains("小麦")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraWheat.png"), productImage, 0);

        }
        if(image.contains("玉米")){
            ImageLoader.loadImageWithActivity(getActivity(), ServerAddress.of("http://images.example/decFlofraCorn.png"), productImage, 0);
        }
        // The close button dismisses whichever popup onProductClick stored last.
        View closeImage = view.findViewById(R.id.image_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productPopup != null)
                    productPopup.dismiss();
            }
        });
    }

    private void createLoadingPage() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dwell-time report reuses the viewSessionId from the first view report, pairing a
        // start time with this end time.
        ReportUtils.reportEventBasic(getActivity(), "home" , "view" ,"home_view_time" ,"首页的停留时长" ,"首页的页面浏览事件",viewSessionId,ReportUtils.currentDateTime());
    }

    private void refreshData() {


    }
    private void showWelcomeTip(){

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!ClickUtils.isFastClick() && MarketState.marketList!=null && MarketState.marketList.size()>0 && !TextUtils.isEmpty(MarketState.marketList.get(position).contract)){
                if(MarketState.marketList.get(position).name.contains("镍")){
                    ReportUtils.reportEventBasic(getActivity(), "home" , "click" ,"home_click_situation_Ni" ,"用户点击首页镍的行情展示时" ,"用户点击首页镍的行情展示时" ,viewSessionId,ReportUtils.currentDateTime());
                }else if(MarketState.marketList.get(position).name.contains("铜")){
                    ReportUtils.reportEventBasic(getActivity(), "home" , "click" ,"home_click_situation_Cu" ,"用户点击首铜的行情展示时" ,"首页铜的行情展示的单击点击事件" ,viewSessionId,ReportUtils.currentDateTime());
                }else if(MarketState.marketList.get(position).name.contains("银")){
                    ReportUtils.reportEventBasic(getActivity(), "home" , "click" ,"home_click_situation_Ag" ,"用户点击首页银的行情展示时" ,"首页银的行情展示的单击点击事件" ,viewSessionId,ReportUtils.currentDateTime());
                }else if(MarketState.marketList.get(position).name.contains("锌")){
                    ReportUtils.reportEventBasic(getActivity(), "home" , "click" ,"home_click_situation_Zn" ,"用户点击首页锌的行情展示时" ,"首页锌的行情展示的单击点击事件" ,viewSessionId,ReportUtils.currentDateTime());
                }else if(MarketState.marketList.get(position).name.contains("铂")){
                    ReportUtils.reportEventBasic(getActivity(), "home" , "click" ,"home_click_situation_Pt" ,"用户点击首页铂金的行情展示时" ,"首页铂金的行情展示的单击点击事件" ,viewSessionId,ReportUtils.currentDateTime());
                }
            startActivity(ProductDetailActivity_KXGJJ.createIntent(getContext(), MarketState.marketList.get(position).contract));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onProductClick(String image) {
        // Builds a new full-width, wrap-height popup on each tap. It is focusable and closes on an
        // outside touch, and it is stored in productPopup so its close button can dismiss it.
        View popServiceView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_productdetails, null);
        bindProductImage(popServiceView, image);
        productPopup = new PopupDialog.Builder(getActivity())
                .setContentView(popServiceView)
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .build();
        productPopup.show(getActivity());
    }




    /**
     * When logged out, no request is made and haveOrders keeps its previous contents. A successful
     * call replaces the list with the response; a null or empty response or any failure clears it.
     */
    private void loadHaveOrders() {
        if(AppUtils.isLoggedIn()){
            RetrofitClient.getInstance().getApiService().getOrderList()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<HaveOderBean>>(){
                        @Override
                        public void onSuccess(List<HaveOderBean> bean) {
                            if(bean!=null && bean.size()>0){
                                haveOrders.clear();
                                haveOrders.addAll(bean);
                            }else{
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
