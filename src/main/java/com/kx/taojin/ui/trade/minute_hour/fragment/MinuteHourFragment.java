/*
 * Shows a one-minute timeline chart for one product and briefly overlays a marker on its latest
 * point when matching bus messages arrive. requestData fetches ONE_MINUTE bars for productId into
 * klineBeans, and updateChart passes them with the latest market close through
 * MinuteHourDataHolder into MinuteHourView. A handler repeats the fetch every 10 seconds between
 * onResume and onPause, while bus events are received only between onVisible and onInvisible.
 * handleEvent reacts to numbered page events by patching the last price, switching night mode, or
 * switching product and refetching.
 */
package com.kx.taojin.ui.trade.minute_hour.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.LightRestEvent;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.event.BoltEvent;
import com.kx.taojin.http.RequestParamsBuilder;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.trade.minute_hour.entity.MinuteHourBean;
import com.kx.taojin.ui.trade.minute_hour.support.MinuteHourDataHolder;
import com.kx.taojin.ui.trade.minute_hour.views.CrossView;
import com.kx.taojin.ui.trade.minute_hour.views.LightSpotMarkerView;
import com.kx.taojin.ui.trade.minute_hour.views.MinuteHourView;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PagerFragment;
import com.kx.taojin.views.lightning.LightningView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MinuteHourFragment extends PagerFragment {

    /**
     * Holds the temporary markers; a new marker is added only while this layout has no children,
     * and onVisible empties it.
     */
    private RelativeLayout lightSpotLayout;

    private MinuteHourView minuteHourView;

    /**
     * Turns raw bars into the minute list and periods that the chart view draws; created in
     * initViews.
     */
    private MinuteHourDataHolder chartHelper;

    /**
     * Latest close read from MarketState on each full rebuild; it is also handed to the chart view
     * parsed as a double.
     */
    private String lastPrice = "";

    /**
     * Normalised through Product.wrapValueOf when it comes from arguments, preferences or event
     * 68; while it is empty, requestData sends nothing.
     */
    private String productId = "";

    private Handler     handler     = new Handler();
    private boolean nightMode;

    /**
     * Stays false until the first price list arrives; until then, BoltEvent prices are not
     * appended to the lightning view.
     */
    private boolean priceListReceived;

    /**
     * Fetches at once and re-posts itself after 10 000 ms; onResume starts the loop and onPause
     * removes pending runs.
     */
    private Runnable    refreshTask = new Runnable() {

        @Override
        public void run() {
            requestData();
            handler.postDelayed(this, 10000);
        }
    };
    private LightningView lightningView;
    private ProgressBar loadingProgress;
    private CrossView crossView;
    private RelativeLayout disconnectionLayout;

    public static MinuteHourFragment newInstance(Bundle bundle) {
        MinuteHourFragment minuteHourFragment = new MinuteHourFragment();
        minuteHourFragment.setArguments(bundle);
        return minuteHourFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minute_line;
    }

    @Override
    protected void initView(View view) {
        initViews();
    }

    /**
     * Chart type code from arguments, falling back to AppState.defaultTypeCode when missing or
     * empty; marker events also use it to choose which message key to read.
     */
    private String typeCode;

    /**
     * Reads the arguments before any view exists: first typeCode and nightMode, then the product
     * id from the product_id argument or, failing that, the saved product_activity_id preference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeCode = getArguments().getString("typeCode");
            nightMode = getArguments().getBoolean("nightMode", false);
        }
        if (TextUtils.isEmpty(typeCode)) {
            typeCode = AppState.defaultTypeCode;
        }

        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getString("product_id");
        } else {
            productId = SpUtils.getString(getActivity(), "product_activity_id", "");
        }
        // An empty id is left as it is, which keeps every later fetch from firing.
        if (!TextUtils.isEmpty(productId)) {
            productId = Product.wrapValueOf(productId).toString();
        }
    }

    /**
     * Connects the chart to the lightning and cross views, applies night mode and turns the
     * disconnection layout into tap-to-retry, then starts the first fetch. chartHelper is created
     * here, so the bus and page handlers that read it depend on this having run.
     */
    private void initViews() {

        chartHelper = new MinuteHourDataHolder();
        minuteHourView = (MinuteHourView) getContentView().findViewById(R.id.minute_hour_view);
        lightningView = (LightningView) getContentView().findViewById(R.id.anim_line_view);
        lightningView.setTypeCode(typeCode);
        minuteHourView.setLightingView(lightningView);
        crossView = (CrossView) getContentView().findViewById(R.id.cross_view);
        minuteHourView.bindCrossView(crossView, typeCode);
        minuteHourView.setNightMode(nightMode);
        lightSpotLayout = (RelativeLayout) getContentView().findViewById(R.id.light_spot_ly);
        disconnectionLayout = (RelativeLayout) getContentView().findViewById(R.id.rl_internet_disconnection);
        loadingProgress = (ProgressBar) getContentView().findViewById(R.id.loading_progress);
        TextView netErrorText = (TextView) getContentView().findViewById(R.id.tv_net_error);
        netErrorText.setText("网络无法连接,点击重新加载");
        disconnectionLayout.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });



        requestData();
    }

    /**
     * Registers for bus events, clears any leftover marker and shows the spinner, which the next
     * fetch result hides; the isRegistered check avoids a second registration, which EventBus
     * rejects.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        if(lightSpotLayout!=null){
            lightSpotLayout.removeAllViews();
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
     * Last fetched bars; event 68 sets this to null, and event 19 then does nothing until bars for
     * the new product arrive.
     */
    private List<OtherKlineBean> klineBeans = new ArrayList<>();

    private int  loadState;
    /**
     * Requests ONE_MINUTE bars for the current contract through getTimeline and does nothing while
     * productId is empty. The id is copied into finalProductId at send time so that it can be
     * compared with productId when the reply comes back.
     */
    private void requestData() {

        if (!TextUtils.isEmpty(productId)) {
            final String finalProductId  = productId;
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "ONE_MINUTE");
                params.put("contract", productId);
                RetrofitClient.getInstance().getApiService().getTimeline(RequestParamsBuilder.buildParams(params)).compose(RxSchedulers
                        .applySchedulers()).subscribe(new ApiSubscriber<List<OtherKlineBean>>() {
                    @Override
                    public void onSuccess(List<OtherKlineBean> otherKlineBeen) {
                        if(loadingProgress!=null){
                            loadingProgress.setVisibility(View.GONE);
                        }
                        // A null or empty reply leaves klineBeans and the chart as they were.
                        if (otherKlineBeen == null || otherKlineBeen.size() <= 0) {
                            if(loadingProgress!=null){
                                loadingProgress.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // ignore responses for a product that is no longer selected
                        if(finalProductId.equals(productId)){
                            loadState = 1;

                            // Replacing the list and rebuilding with true refreshes both the
                            // points and the last close.
                            klineBeans = otherKlineBeen;
                            updateChart(true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure only hides the spinner and shows the server message; the next
                        // timed run tries again.
                        if(loadingProgress!=null){
                            loadingProgress.setVisibility(View.GONE);
                        }
                        ToastHelper.showMessage(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-entrancy guard: a rebuild is skipped while another is in progress, and every path that
     * sets it clears it again.
     */
    private boolean updating = false;

    /**
     * Rebuilds the chart from klineBeans only when needRefreshLastPointPrice is true; with false,
     * it just clears the guard. The holder receives the bars, type code, close and product, and
     * the view receives the holder's minute list and periods plus the close as a double.
     */
    private void updateChart(boolean needRefreshLastPointPrice) {

        if (klineBeans == null || klineBeans.size() == 0) {
            updating = false;
            return;
        }

        if (updating) {
            return;
        }
        updating = true;

        if (needRefreshLastPointPrice) {
            try {
                lastPrice = MarketState.getMarketClose(productId);
                chartHelper.updateData(klineBeans, typeCode, lastPrice, productId);


                // A close that is not numeric makes parseDouble throw after the holder has already
                // been updated; the catch then only hides the spinner, and the view keeps its
                // previous data.
                minuteHourView.setData(chartHelper.getMinuteHours(), typeCode, chartHelper.getPeriods(),
                        Double.parseDouble(lastPrice));

                disconnectionLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                loadingProgress.setVisibility(View.GONE);
            }
        }
        updating = false;
    }


    /**
     * Shows a marker next to the chart's last point when a JSON message carries an amount for this
     * type code, and removes it 4000 ms later. The marker is skipped when there is no chart data,
     * when the view is detached, when a marker is already showing, or when any chart dimension is
     * still zero. Any exception, including a missing direction key, silently drops the message.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(JSONObject jsonObject) {
        try{
            if (jsonObject == null) {
                return;
            }
            String amount = "";
            // A non-empty plain msg key counts only for XAG1; if it is present for another type
            // code, the prefixed key is never checked, and amount stays empty.
            if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                if (TextUtils.equals("XAG1", typeCode)) {
                    amount = jsonObject.getString("msg");
                }
            } else if (jsonObject.has(typeCode + "msg")) {
                amount = jsonObject.getString(typeCode + "msg");
            }
            if (TextUtils.isEmpty(amount)) {
                return;
            }
            if (chartHelper.getMinuteHours() == null || chartHelper.getMinuteHours().size() <= 0) {
                return;
            }
            if (minuteHourView == null) {
                return;
            }
            // isAttachedToWindow exists only from API 19, so older devices skip the attach check.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!minuteHourView.isAttachedToWindow()) {
                    return;
                }
            }
            if (lightSpotLayout.getChildCount() != 0) {
                return;
            }
            if (getContentView() == null) {
                return;
            }
            // trueHeight actually holds the view's usable width and priceHeight its height without
            // the time axis; halving each gives the chart center used to choose a quadrant.
            float trueHeight = minuteHourView.getTrueWidth();
            float priceHeight = minuteHourView.getExcludeTimeHeight();
            float scaleX = minuteHourView.getxUnit();
            if (scaleX == 0 || trueHeight == 0 || priceHeight == 0) {
                return;
            }
            float centerX = trueHeight / 2;
            float centerY = priceHeight / 2;
            float minuteTotal = chartHelper.getMinuteHours().size();
            // The last point's x is the number of minutes times xUnit, and its y is the view's
            // mapping of the last bean's price.
            float lineX = minuteTotal * scaleX;
            float lineY = (float) minuteHourView.priceToY(((MinuteHourBean) chartHelper.getMinuteHours().get(chartHelper
                    .getMinuteHours().size() - 1)).getPrice());
            final LightSpotMarkerView lightMarkerView = new LightSpotMarkerView(getContentView().getContext(), amount);
            // place the marker in the quadrant facing the chart center
            if (lineX >= centerX && lineY <= centerY) {
                // Top-right. Example: width 600 and price height 400 give a center of (300, 200);
                // 120 minutes at xUnit 3 give lineX 360, and lineY 150 lands here. The marker then
                // shifts left by its width minus half its height (>> 1 halves it) and up by half
                // its height.
                lightMarkerView.setScaleType(1);
                lineX = lineX - lightMarkerView.getMeasuredWidth() + (lightMarkerView.getMeasuredHeight() >> 1);
                lineY = lineY - (lightMarkerView.getMeasuredHeight() >> 1);
            } else if (lineX < centerX && lineY <= centerY) {
                // Top-left: the marker starts half its height left of the point and extends to the
                // right.
                lightMarkerView.setScaleType(2);
                lineX = lineX - (lightMarkerView.getMeasuredHeight() >> 1);
                lineY = lineY - (lightMarkerView.getMeasuredHeight() >> 1);
            } else if (lineX <= centerX && lineY > centerY) {
                // Bottom-left, which also takes a point exactly on the vertical center line when
                // it is below center; the marker extends to the right.
                lightMarkerView.setScaleType(3);
                lineX = lineX - (lightMarkerView.getMeasuredHeight() >> 1);
                lineY = lineY - lightMarkerView.getMeasuredHeight() + (lightMarkerView.getMeasuredHeight() >> 1);
            } else if (lineX >= centerX && lineY > centerY) {
                // Bottom-right: like top-right horizontally, so the marker extends to the left of
                // the point.
                lightMarkerView.setScaleType(4);
                lineX = lineX - lightMarkerView.getMeasuredWidth() + (lightMarkerView.getMeasuredHeight() >> 1);
                lineY = lineY - lightMarkerView.getMeasuredHeight() + (lightMarkerView.getMeasuredHeight() >> 1);
            }

            lineX = lineX + minuteHourView.getmLeftPriceTextWidth();// offset the left price text
            lightMarkerView.updateMarker(amount, jsonObject.getString("direction"));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The computed position becomes the top-left margin of a wrap-content marker inside
            // lightSpotLayout.
            layoutParams.setMargins((int) lineX, (int) lineY, 0, 0);
            lightSpotLayout.addView(lightMarkerView, layoutParams);
            // Removing the marker empties the layout again, and only then can the next message add
            // one.
            lightSpotLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lightSpotLayout.removeView(lightMarkerView);
                }
            }, 4000);
        }catch(Exception e){

        }

    }

    /**
     * Passes the rest flag straight to the chart view.
     */
    public void onEventMainThread(LightRestEvent event){
        if(minuteHourView!=null && event!=null){
            minuteHourView.setIsRest(event.isRest());
        }
    }

    /**
     * Passes the rest flag to the chart and hides a visible lightning view while resting; the
     * current price is appended to the lightning line only once a price list has been received.
     */
    public void onEventMainThread(BoltEvent event) {
        if (minuteHourView != null && event != null) {
            minuteHourView.setIsRest(event.isRest());
            if(event.isRest() && lightningView != null && lightningView.getVisibility() == View.VISIBLE){
                lightningView.setVisibility(View.GONE);
            }
        }

        if (priceListReceived && event != null) {
            if (lightningView != null) {
                lightningView.addValue(event.getCurrentPrice());
            }
        }
    }

    /**
     * Marks that a price list arrived, even an empty one, which enables BoltEvent appends; the
     * lightning values are replaced only when the list is non-empty.
     */
    public void onEventMainThread(List<String> values) {
        priceListReceived = true;
        if (values != null && values.size() > 0) {
            if (lightningView != null) {
                lightningView.setValues(values);
            }
        }
    }

    /**
     * Dispatches page events by number. 19 refetches when the home and chart market flags for the
     * product differ, and otherwise patches the last point's price. 33 calls updateChart(false),
     * 34 applies an IS_NIGHT flag, and 68 drops the bars, switches product and refetches.
     */
    @Override
    public void handleEvent(int what, Bundle data) {
        super.handleEvent(what, data);
        switch (what) {
            case 19:
                if (klineBeans == null) {
                    return;
                }
                if (!MarketState.getHomeMarketFlag(productId).equals(MarketState.getMarketFlag(productId))) {
                    requestData();
                    return;
                }
                HomeMarketBean marketBean = MarketState.findMarketBean(productId);
                updateLastPrice(marketBean);
                break;
            case 33:
                updateChart(false);
                break;
            case 34:
                if (data.containsKey("IS_NIGHT")) {
                    Boolean IS_NIGHT = data.getBoolean("IS_NIGHT");
                    minuteHourView.setNightMode(IS_NIGHT);
                }
                break;
            case 68:
                // Clearing the bars makes event 19 return early until the new product's reply is
                // stored.
                klineBeans = null;
                if (data.containsKey("product_id")) {
                    productId = data.getString("product_id");
                    productId = Product.wrapValueOf(productId).toString();
                }

                if(loadingProgress!=null){
                    loadingProgress.setVisibility(View.VISIBLE);
                }

                requestData();
                break;
        }
    }

    /**
     * Sets the price text of the last bean in the view's list to the formatted market price and
     * requests a redraw; postInvalidate may be called from any thread.
     */
    private void updateLastPrice(HomeMarketBean marketBean) {
        if (minuteHourView == null || marketBean == null) {
            return;
        }
        List<MinuteHourBean> minuteHourBeens = minuteHourView.getmMinuteHourBeans();
        if (minuteHourBeens == null || minuteHourBeens.size() == 0) {
            return;
        }
        minuteHourBeens.get(minuteHourBeens.size() - 1).price = NumberUtils
                .formatOptionalDecimals(marketBean.price);
        minuteHourView.postInvalidate();
    }

    /**
     * Ends page analytics and cancels pending refresh runs, so no fetch happens while paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MinuteHourFragment");

        handler.removeCallbacks(refreshTask);
    }

    /**
     * Posting rather than calling runs the first refresh on the next message-loop pass; the task
     * then re-posts itself every 10 seconds.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.post(refreshTask);
        MobclickAgent.onPageStart("MinuteHourFragment");
    }

    /**
     * Stores the id as given, without wrapValueOf normalisation, and starts no fetch; the next
     * timed refresh requests data for it.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
