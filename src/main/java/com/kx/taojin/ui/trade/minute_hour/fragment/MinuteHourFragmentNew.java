/*
 * Shows the one-minute timeline through a CustomLineChartLayout that holds the contract and bars.
 * The product id comes from arguments or the saved preference and is normalised with
 * Product.wrapValueOf; initViews then gives it to the layout as its contract and fetches
 * ONE_MINUTE bars, which are passed on with setBeans and then updateData. A handler repeats the
 * fetch every 10 seconds between onResume and onPause. handleEvent patches the last price from
 * MarketState.marketList, or switches product and refetches.
 */
package com.kx.taojin.ui.trade.minute_hour.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RequestParamsBuilder;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.trade.minute_hour.views.CustomLineChartLayout;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PagerFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MinuteHourFragmentNew extends PagerFragment {

    private String productId = "";

    private Handler handler = new Handler();
    private ProgressBar loadingProgress;
    /**
     * Holds the contract and the bars; event 19 matches market beans against this contract rather
     * than productId.
     */
    CustomLineChartLayout chartLayout;

    /**
     * Self-reposting fetch loop with a 10 000 ms period, started in onResume and removed in
     * onPause.
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            requestData();
            handler.postDelayed(this, 10000);
        }
    };

    public static MinuteHourFragmentNew newInstance(Bundle bundle) {
        MinuteHourFragmentNew minuteHourFragment = new MinuteHourFragmentNew();
        minuteHourFragment.setArguments(bundle);
        return minuteHourFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minute_line_new;
    }

    @Override
    protected void initView(View view) {
        initViews();
    }

    /**
     * Reads product_id from the arguments or the product_activity_id preference; an empty id stays
     * empty, and no request is sent for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getString("product_id");
        } else {
            productId = SpUtils.getString(getActivity(), "product_activity_id", "");
        }
        if (!TextUtils.isEmpty(productId)) {
            productId = Product.wrapValueOf(productId).toString();
        }
    }

    /**
     * Sets the layout's contract before the first fetch, so price patches from event 19 can find
     * the product straight away.
     */
    private void initViews() {

        loadingProgress = (ProgressBar) getContentView().findViewById(R.id.loading_progress);
        chartLayout = (CustomLineChartLayout) getContentView().findViewById(R.id.chart_layout);
        chartLayout.setContract(productId);
        requestData();
    }

    /**
     * Registers for bus events once and shows the spinner each time the page becomes visible; a
     * successful reply hides it.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if(loadingProgress!=null){
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fetches ONE_MINUTE bars for productId and skips the call while the id is empty; the id
     * captured at send time is compared with productId when the reply arrives.
     */
    private void requestData() {

        if (!TextUtils.isEmpty(productId)) {
            try {
                final String requestedProductId = productId;
                Map<String, Object> params = new HashMap<>();
                params.put("type", "ONE_MINUTE");
                params.put("contract", productId);
                RetrofitClient.getInstance().getApiService().getTimeline(RequestParamsBuilder.buildParams(params)).compose(RxSchedulers
                        .applySchedulers()).subscribe(new ApiSubscriber<List<OtherKlineBean>>() {
                    @Override
                    public void onSuccess(List<OtherKlineBean> otherKlineBeen) {
                        if (otherKlineBeen != null && otherKlineBeen.size() > 0) {
                            // ignore responses for a product that is no longer selected
                            if (!requestedProductId.equals(productId)) {
                                return;
                            }

                            // Stores the bars in the layout, then calls updateData.
                            chartLayout.setBeans(otherKlineBeen);
                            chartLayout.updateData();
                        }
                        // An empty reply still hides the spinner, but a stale reply returns early
                        // and leaves it showing.
                        if(loadingProgress!=null){
                            loadingProgress.setVisibility(View.INVISIBLE);
                        }
                    }

                    // On failure, the spinner stays visible and the server message is shown; the
                    // next timed run tries again.
                    @Override
                    public void onFailure(int code, String msg) {
                        if(loadingProgress!=null){
                            loadingProgress.setVisibility(View.VISIBLE);
                        }
                        ToastHelper.showMessage(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same analytics page name as MinuteHourFragment and cancels pending refresh
        // runs.
        MobclickAgent.onPageEnd("MinuteHourFragment");

        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refreshTask);
        MobclickAgent.onPageStart("MinuteHourFragment");
    }


    /**
     * Event 19 scans MarketState.marketList for the first bean whose contract equals the layout's
     * and passes it to updateLastPrice. Event 68 switches product, resets the layout's contract
     * and refetches.
     */
    @Override
    public void handleEvent(int what, Bundle data) {
        super.handleEvent(what, data);
        switch (what) {
            case 19:
                if(MarketState.marketList != null && MarketState.marketList.size() > 0) {
                    for (HomeMarketBean bean : MarketState.marketList) {
                        if(bean.contract.equals(chartLayout.getContract())) {
                            chartLayout.updateLastPrice(bean);
                            break;
                        }
                    }
                }
                break;
            case 68:
                if (data.containsKey("product_id")) {
                    productId = data.getString("product_id");
                    productId = Product.wrapValueOf(productId).toString();
                }

                if(loadingProgress!=null){
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                // The contract is changed before the fetch, so price patches follow the new
                // product even before its bars arrive.
                chartLayout.setContract(productId);
                requestData();
                break;
        }
    }

    /**
     * Stores the id without normalisation and without updating the layout; the next timed fetch
     * uses it, while event 19 still matches the layout's previous contract.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
