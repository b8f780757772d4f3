/*
 * Shows a candlestick chart for one product and period, taken from the fragment arguments, the
 * activity intent and later events. initView sets up the chart and its adapter, and loadData makes
 * the first request. requestKline fetches the series into klineData, and showKline turns each
 * record into a KLinePoint, stretches high and low to cover the close, then hands the list to the
 * adapter. While resumed, refreshTask runs every second and refreshIfDue asks for new data only in
 * short windows after a period boundary. handleEvent switches the night background, changes the
 * product or redraws.
 */
package com.kx.taojin.ui.trade;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.JsonUtils;
import com.kx.taojin.R;
import com.kx.taojin.data.AppState;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RequestParamsBuilder;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.Logger;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.views.PagerFragment;
import com.kx.taojin.views.ckchart.ChartDataUtils;
import com.kx.taojin.views.ckchart.KChartAdapter;
import com.kx.taojin.views.ckchart.KChartView;
import com.kx.taojin.views.ckchart.KLinePoint;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线图界面
 */
public class KLineFragment extends PagerFragment {

    private ProgressBar progressBar;
    private KChartView chartView;
    private List<OtherKlineBean> klineData;
    private KChartAdapter chartAdapter;
    private String periodType;//K线界面的周期类型
    private boolean isNight;
    private String productId;

    /**
     * The bundle may carry "type", "is_night", "product_id" and "typeCode", all read in onCreate.
     */
    public static KLineFragment newInstance(Bundle bundle) {
        KLineFragment fragment = new KLineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("type")) {
            periodType = getArguments().getString("type");
        }
        if (getArguments() != null && getArguments().containsKey("is_night")) {
            isNight = getArguments().getBoolean("is_night");
        }
        // A product id in the activity intent wins over the arguments. The intent value is mapped
        // through Product.valueOf, while an argument value is used as given.
        if (getActivity().getIntent().getStringExtra("product_id") != null) {
            productId = getActivity().getIntent().getStringExtra("product_id");
            productId = Product.valueOf(productId).toString();
        } else if (getArguments() != null) {
            productId = getArguments().getString("product_id");
        }
        // A missing or empty typeCode falls back to AppState.defaultTypeCode. If getArguments() is
        // null, the exception is swallowed and typeCode stays null.
        try {
            typeCode = getArguments().getString("typeCode");
            if (TextUtils.isEmpty(typeCode)) {
                typeCode = AppState.defaultTypeCode;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaced in initView with a random value from 11 to 19, so devices spread their requests
     * across the second.
     */
    private int secondOffset = 1;

    /**
     * Called once a second by refreshTask, and picks a rule by periodType. M5, M15 and M30 (and
     * their long names) request only in the first two minutes of each period, when the second mod
     * 20 equals secondOffset. For example, with offset 13 and M15, requests fire at 0:13, 0:33,
     * 0:53, 1:13, 1:33 and 1:53 after each quarter hour, six in all. A period type not listed here
     * is never refreshed by this method.
     */
    private void refreshIfDue() {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(periodType)) {
            return;
        }
        if (TextUtils.equals(periodType, "M1")) {
            int second = calendar.get(Calendar.SECOND);
            Logger.logError("second == " + second);
            // Uses the fixed remainder 2 rather than secondOffset, so M1 requests at seconds 2, 22
            // and 42 of every minute.
            if (second % 20 == 2) {
                requestKline();
            }
        } else if (TextUtils.equals(periodType, "M5")
                || "FIVE_MINUTE".equals(periodType)) {
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            if (minute % 5 == 0 || minute % 5 == 1) {
                if (second % 20 == secondOffset) {
                    requestKline();
                }
            }
        } else if (TextUtils.equals(periodType, "M15")
                || "FIFTEEN_MINUTE".equals(periodType)) {
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            if (minute % 15 == 0 || minute % 15 == 1) {
                if (second % 20 == secondOffset) {
                    requestKline();
                }
            }
            lastMinute = minute;
        } else if (TextUtils.equals(periodType, "M30")
                || "THIRTY_MINUTE".equals(periodType)) {
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            if (minute % 30 == 0 || minute % 30 == 1) {
                if (second % 20 == secondOffset) {
                    requestKline();
                }
            }
        } else if (TextUtils.equals(periodType, "H1")
                || TextUtils.equals(periodType, "ONE_HOUR")
                || TextUtils.equals(periodType, "FOUR_HOUR")) {
            // Hourly types request in minutes 0 to 5 when the second mod 30 equals secondOffset.
            // With offset 13 that matches seconds 13 and 43, so twelve requests in that window.
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            if (minute >= 0 && minute <= 5) {
                if (second % 30 == secondOffset) {
                    requestKline();
                }
            }
        }
    }

    private String typeCode;

    int lastMinute;
    /**
     * Created with no looper argument, so it posts to the thread that built the fragment, normally
     * the main thread where the views are touched.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshIfDue();
            // Reposts itself, so the one-second loop keeps going until onPause removes the pending
            // callback.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_professional_kline;
    }

    @Override
    protected void initView(View rootView) {
        // (int)(11 + Math.random() * 9) yields 11 to 19 inclusive, always below 20 and 30, so the
        // remainder tests in refreshIfDue can match.
        secondOffset = (int) (11 + Math.random() * 9);
        progressBar = (ProgressBar) getContentView().findViewById(R.id.loading_progress);
        chartView = (KChartView) getContentView().findViewById(R.id.ly_professional_kline);
        chartView.setPeriod(periodType, typeCode);
        chartAdapter = new KChartAdapter();
        chartView.setAdapter(chartAdapter);
        chartView.setOverScrollRange(ClickUtils.dp2px(getContext(), 100));
        if (chartView != null) {
            chartView.setTabBackground(isNight);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestKline();
    }

    Type listType = new JsonUtils.TypeToken<List<OtherKlineBean>>() {
    }.getType();

    /**
     * 请求K线数据
     */
    private void requestKline() {
        // The spinner is shown for every request, including the timed refreshes. On success it is
        // hidden only when showKline receives a non-empty list.
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the request; a failed request restores the previous data.
        final List<OtherKlineBean> previousData = klineData;
        klineData = null;
        Map<String, Object> params = new HashMap<>();
        params.put("type", periodType); // period
        params.put("contract", productId);
        try {
            RetrofitClient.getInstance().getApiService().getTimeline(RequestParamsBuilder.buildParams(params))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<OtherKlineBean>>() {
                               @Override
                               public void onSuccess(List<OtherKlineBean> data) {
                                   // A null or empty response leaves the adapter's previous points
                                   // on screen and keeps the spinner visible.
                                   klineData = data;
                                   showKline();
                               }

                               @Override
                               public void onFailure(int errorCode, String msg) {
                                   // Restores and redraws the earlier data, then hides the spinner
                                   // even when nothing was ever loaded; showKline alone would have
                                   // left it visible.
                                   klineData = previousData;
                                   showKline();
                                   progressBar.setVisibility(View.GONE);
                               }
                           }
                    );
        } catch (Exception e) {
            // An exception while building or subscribing is only printed, which leaves the spinner
            // visible and klineData null.
            e.printStackTrace();
        }
    }

    private void showKline() {
        // Null or empty data shows the spinner and leaves the chart's current points unchanged.
        if (klineData != null && klineData.size() > 0) {
            List<KLinePoint> kLineDatas = new ArrayList<KLinePoint>();
            for (int i = 0; i < klineData.size(); i++) {
                KLinePoint item = new KLinePoint();
                OtherKlineBean entity = klineData.get(i);
                // Null records are skipped. A field that arrives empty leaves the matching
                // KLinePoint field at its initial value.
                if (entity == null) {
                    continue;
                }
                item.time = entity.convertUptimeToPeriodWithDate();
                if (!TextUtils.isEmpty(entity.open)) {
                    item.open = Float.valueOf(entity.open);
                }
                if (!TextUtils.isEmpty(entity.last)) {
                    item.close = Float.valueOf(entity.last);
                }
                if (!TextUtils.isEmpty(entity.low)) {
                    item.low = Float.valueOf(entity.low);
                }
                if (!TextUtils.isEmpty(entity.high)) {
                    item.high = Float.valueOf(entity.high);
                }
                // Widens low and high to include the close, and writes the change back into the
                // bean so klineData matches the chart. For example, low "10.5" with last "10.2"
                // becomes low 10.2, and high "11" with last "11.3" becomes 11.3. The high check
                // runs even when last is empty.
                if (!TextUtils.isEmpty(entity.last) && item.low > item.close) {
                    item.low = item.close;
                    if (!TextUtils.isEmpty(entity.last)) {
                        entity.low = String.valueOf(item.close);
                    }
                }
                if (item.high < item.close) {
                    item.high = item.close;
                    if (!TextUtils.isEmpty(entity.last)) {
                        entity.high = String.valueOf(item.close);
                    }
                }
                kLineDatas.add(item);
            }
            ChartDataUtils.normalizeData(kLineDatas);
            chartAdapter.setData(kLineDatas);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleEvent(int what, Bundle data) {
        super.handleEvent(what, data);
        switch (what) {
            // The local isNight hides the field, so the field keeps the value read in onCreate and
            // only the chart background changes.
            case 34: // 切换日夜间背景
                if (data.containsKey("IS_NIGHT")) {
                    Boolean isNight = data.getBoolean("IS_NIGHT");
                    if (chartView != null) {
                        chartView.setTabBackground(isNight);
                    }
                }
                break;

            // Maps the new id through Product.wrapValueOf and fetches again. Without a
            // "product_id" key, it fetches the same product again.
            case 68: // 切换产品后重新请求
                progressBar.setVisibility(View.VISIBLE);
                if (data.containsKey("product_id")) {
                    productId = data.getString("product_id");
                    productId = Product.wrapValueOf(productId).toString();
                }
                requestKline();
                break;
            // Redraws from the stored klineData without making a network request.
            case 82:
                showKline();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("KLineFragment");
        // Guarded by isRegistered, so repeated onResume calls do not register the fragment twice
        // with EventBus.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KLineFragment");
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacks(refreshTask);
    }
}
