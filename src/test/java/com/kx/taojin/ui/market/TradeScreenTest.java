/*
 * Runs MainActivity's quote and trading tab against a TradeServer and a SocketService started with
 * the price intent, which together supply MarketState quotes, chart bars and order data. Most
 * tests begin with openTradeTab, which opens the second bottom tab, finds TestFragment among the
 * child fragments and waits until product details and an XAGUSD quote have arrived. Server-side
 * effects are checked through the app's own ApiService, with request bodies wrapped by encrypt and
 * responses unwrapped by value, or by failure for the error message. Private fragment state is
 * read by reflection through field. Tap guards, the campaign-popup flag and the user session are
 * reset around each test so that no state leaks between tests.
 */
package com.kx.taojin.ui.market;

import static com.kx.taojin.Backend.await;
import static com.kx.taojin.Backend.encrypt;
import static com.kx.taojin.Backend.failure;
import static com.kx.taojin.Backend.idle;
import static com.kx.taojin.Backend.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.kx.taojin.Backend;
import com.kx.taojin.R;
import com.kx.taojin.TapGuards;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.entity.PageData;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.CommodityDetailsActivity;
import com.kx.taojin.ui.trade.KLineFragment;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragment;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragmentNew;
import com.kx.taojin.ui.trade.minute_hour.views.CustomLineChart;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.ckchart.KChartAdapter;
import com.kx.taojin.views.ckchart.KLinePoint;
import com.kx.taojin.views.dialog.BuyActivityDialog;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TradeServer;

/** The quote and trading tab (TestFragment) against the backend stand-in, fed by SocketService. */
@RunWith(RobolectricTestRunner.class)
public class TradeScreenTest {

    /**
     * The mobile that logIn registers and funds; each test uses a fresh server, so it is always a
     * new account.
     */
    private static final String MOBILE = "13900139000";

    private TradeServer server;
    private ServiceController<SocketService> socket;
    private ApiService api;
    private MainActivity activity;
    /**
     * Set by openTradeTab or by the novice test's wait; view, chart and most assertions use it, so
     * it must be set before they run.
     */
    private TestFragment fragment;

    @Before
    public void setUp() throws Exception {
        TapGuards.reset();
        // The campaign popup shows once a process; each test is a new start.
        BuyActivityDialog.showing = false;
        server = TradeServer.start();
        api = RetrofitClient.getInstance().getApiService();
        // startCommand runs onStartCommand with flags 0 and start id 1, so the price feed is
        // already running before any screen opens.
        socket = Robolectric.buildService(SocketService.class,
                SocketService.createPriceIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        // The socket service is destroyed before the server stops, so the feed is torn down while
        // the server is still up.
        socket.destroy();
        server.stop();
    }

    @Test
    public void theQuoteScreenFollowsTheFeed() throws Exception {
        openTradeTab();
        final TextView price = (TextView) view(R.id.txt_product_price);
        // The first shown price is recorded and the wait requires a change, so the test proves the
        // screen follows live ticks rather than only the initial load.
        final String first = price.getText().toString();
        await(() -> !price.getText().toString().equals(first)
                && Double.parseDouble(price.getText().toString()) == quote("XAGUSD"));
    }

    @Test
    public void theMinuteChartAndAKLinePeriodDrawTheServersBars() throws Exception {
        openTradeTab();
        final Object minuteView = view(R.id.minute_hour_view);
        // The minute view's private beans list is empty until the server's minute bars have been
        // loaded.
        await(() -> field(minuteView, "beans") != null && !((List<?>) field(minuteView, "beans")).isEmpty());

        ((ViewGroup) view(R.id.recycleView_market_tab)).getChildAt(1).performClick();
        await(() -> {
            KLineFragment kline = find(fragment.getChildFragmentManager().getFragments(), KLineFragment.class);
            return kline != null && ((KChartAdapter) field(kline, "chartAdapter")).getCount() > 0;
        });
        KLineFragment kline = find(fragment.getChildFragmentManager().getFragments(), KLineFragment.class);
        KLinePoint bar = ((KChartAdapter) field(kline, "chartAdapter")).getItem(0);
        // Every bar must keep low ≤ open, close ≤ high; the check uses the first bar.
        assertTrue(bar.low <= bar.open && bar.open <= bar.high && bar.low <= bar.close && bar.close <= bar.high);
    }

    @Test
    public void aMarketOrderLowersTheBalanceAndShowsInHoldings() throws Exception {
        Dialog dialog = openBuyWindow();
        dialog.findViewById(R.id.txt_start_buy).performClick();
        // The success popup field stays null until an order has gone through, so waiting on it
        // avoids a fixed delay.
        await(() -> field(fragment, "orderSuccessPopup") != null);
        PopupWindow success = (PopupWindow) field(fragment, "orderSuccessPopup");
        assertTrue(success.isShowing());
        assertEquals("看涨1手", ((TextView) success.getContentView().findViewById(R.id.tv_profit_loss)).getText().toString());
        assertFalse(dialog.isShowing());

        HaveOderBean order = value(api.getOrderList()).get(0);
        assertEquals("XAGUSD", order.typeId);
        // The order is for XAGUSD with flag 2, matching the up button used in openBuyWindow.
        assertEquals(2, order.flag);
        // A one-lot order here takes 11 from the 1000 deposited, leaving 989.
        assertEquals(1000 - 11, value(api.getUnusedCoupon()).balance.balance, 1e-9);
        await(() -> view(R.id.lin_warehouse).getVisibility() == View.VISIBLE);

        // The held-orders popup closes it: select all, then close.
        idle(600);
        view(R.id.lin_warehouse).performClick();
        await(() -> field(fragment, "closeOrderTv") != null);
        // Gives the popup time to finish showing before its select-all box and close button are
        // clicked.
        idle(600);
        ((View) field(fragment, "haveAllCheckBox")).performClick();
        ((View) field(fragment, "closeOrderTv")).performClick();
        await(() -> value(api.getOrderList()).isEmpty());
        // Closing the only held order writes exactly one bill.
        assertEquals(1, value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}"))).total);
    }

    @Test
    public void theBuyWindowsBarsSetTheTakeProfitAndStopLossTheOrderIsSentWith() throws Exception {
        Dialog dialog = openBuyWindow();
        // From 200 % and 100 % to 50 % each: the two limits lie as far from the open price.
        ((SeekBar) dialog.findViewById(R.id.seekBar_add)).setProgress(4);
        ((SeekBar) dialog.findViewById(R.id.seekBar_less)).setProgress(4);
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.txt_seekBar_add_position)).getText().toString());
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.txt_seekBar_less_position)).getText().toString());
        idle(600);
        dialog.findViewById(R.id.txt_start_buy).performClick();
        // A one-element array holds the order, because the lambda can only capture effectively
        // final locals.
        final HaveOderBean[] sent = new HaveOderBean[1];
        await(() -> {
            List<HaveOderBean> orders = value(api.getOrderList());
            if (!orders.isEmpty()) sent[0] = orders.get(0);
            return sent[0] != null;
        });
        HaveOderBean order = sent[0];
        double open = Double.parseDouble(order.openPrice);
        // With both bars at 50 %, the take-profit price lies as far above the open price as the
        // stop-loss lies below it; for example, an open of 100 with limits of 105 and 95 gives 5
        // on each side.
        assertEquals(Double.parseDouble(order.profitLimitPrice) - open, open - Double.parseDouble(order.lossLimitPrice), 1e-6);
    }

    @Test
    public void aCouponForTheChosenProductPaysForTheOrderInsteadOfTheBalance() throws Exception {
        logIn(100);
        // The coupon is for XAGUSD and expires one day from now (86400000 ms); its returned id is
        // later matched against the order.
        String coupon = server.me.grantCoupon(MOBILE, 10, "XAGUSD", "白银", "新手礼包", System.currentTimeMillis() + 86400000L);
        openTradeTab();
        view(R.id.lin_buy_up).performClick();
        // The dialog pre-checks the coupon box only once it has loaded a usable coupon for the
        // chosen product, so the wait covers that request.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_coupon)).isChecked());
        idle(600); // past the double-tap guard
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_start_buy).performClick();
        await(() -> !value(api.getOrderList()).isEmpty());
        assertEquals(coupon, value(api.getOrderList()).get(0).couponId);
        // The balance stays at the 100 deposited, because the coupon paid for the order.
        assertEquals(100, value(api.getUnusedCoupon()).balance.balance, 1e-9);
    }

    @Test
    public void anOrderClosesByItselfAtItsTakeProfitOrStopLoss() throws Exception {
        logIn(1000);
        openTradeTab();
        // Places an up order for product 101 directly through the API, bypassing the dialog, with
        // take-profit 200 and stop-loss 100.
        value(api.lightningPlaceOrder(encrypt("{'limitType':2,'couponFlag':0,'number':1,'direction':'2','topPoint':'200','bottomPoint':'100','productId':'101'}")));
        String orderNo = value(api.getOrderList()).get(0).orderNo;
        // One price step each way: the next tick that moves ends it.
        value(api.setLossProfit(encrypt("{'orderNum':'" + orderNo + "','limitType':2,'topPoint':'1','bottomPoint':'1'}")));
        await(() -> value(api.getOrderList()).isEmpty());
        DealCloseWareHouseEntity bill = value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}"))).list.get(0);
        // The bill is typed 4 when the order closed above its open price and 5 otherwise, and it
        // must have moved at least one price step.
        assertEquals(bill.closePrice > bill.createPrice ? 4 : 5, bill.orderType);
        assertTrue(Math.abs(bill.closePrice - bill.createPrice) >= 1);
        // Profit is 0.1 per price step for this one-unit order; for example, closing 3 steps above
        // the open price gives 0.3.
        assertEquals((bill.closePrice - bill.createPrice) * 0.1, bill.plAmount, 1e-6);
    }

    /** PendingOrderPopup cannot open (its colours are blanked literals), so its request is sent as it builds it. */
    @Test
    public void aPendingOrderIsPaidListedFilledAtItsPriceOrCancelledWithARefund() throws Exception {
        logIn(1000);
        openTradeTab();
        double now = quote("XAGUSD");
        // The first pending order is priced 100000 above the quote, so it cannot be reached during
        // the test.
        value(api.suspendOrder(encrypt(suspend("2", now + 100000))));
        // The second order's floatPoint is raised to 1000, so a price just above the quote is
        // within range and it fills.
        value(api.suspendOrder(encrypt(suspend("1", now + 1).replace("'floatPoint':'0'", "'floatPoint':'1000'"))));
        // Each pending order is paid for when it is placed: 1000 - 2 × 11 = 978.
        assertEquals(1000 - 2 * 11, value(api.getUnusedCoupon()).balance.balance, 1e-9);

        // The far one waits; the near one opens as a held order once the quote comes within its float points.
        await(() -> value(api.getSuspendList()).size() == 1 && value(api.getOrderList()).size() == 1);
        PendingOrderInBean waiting = value(api.getSuspendList()).get(0);
        assertEquals("0", waiting.getSuspendStatus());
        // The suspend price is stored truncated to a whole number, just as suspend built it.
        assertEquals(String.valueOf((long) (now + 100000)), waiting.getSuspendPrice());
        // The filled order becomes a held order with the pending order's flag 1.
        assertEquals(1, value(api.getOrderList()).get(0).flag);

        value(api.revokeOrder(encrypt("{'suspendOrderId':'" + waiting.getSuspendOrder() + "'}")));
        assertTrue(value(api.getSuspendList()).isEmpty());
        List<PendingOrderInBean> history = value(api.getSuspendHistory(encrypt("{'page':1,'pageSize':10}")));
        // The history lists both pending orders, with statuses 1 and 3 in that order.
        assertEquals("1", history.get(0).getSuspendStatus());
        assertEquals("3", history.get(1).getSuspendStatus());
        // Revoking refunds the waiting order's 11, so only the filled order's cost remains: 1000 -
        // 11 = 989.
        assertEquals(1000 - 11, value(api.getUnusedCoupon()).balance.balance, 1e-9);
        // A second revoke of the same pending order is refused with the server's message instead
        // of refunding twice.
        assertEquals("该挂单已结束", failure(api.revokeOrder(encrypt("{'suspendOrderId':'" + waiting.getSuspendOrder() + "'}"))));
    }

    @Test
    public void closingPaysThePriceAndTheProfitOrLossBackAndBillsIt() throws Exception {
        logIn(1000);
        openTradeTab();
        String order = "{'limitType':2,'couponFlag':0,'number':2,'direction':'2','topPoint':'200','bottomPoint':'100','productId':'102'}";
        value(api.lightningPlaceOrder(encrypt(order)));
        value(api.lightningPlaceOrder(encrypt(order)));
        // Two orders of 2 units at 110 each take 440, leaving 560.
        assertEquals(1000 - 2 * 2 * 110, value(api.getUnusedCoupon()).balance.balance, 1e-9);
        List<HaveOderBean> held = value(api.getOrderList());

        DealCloseWareHouseNewEntity closed = value(api.removeOrder(encrypt("{'orderNum':'" + held.get(0).orderNo + "'}")));
        double pl = Double.parseDouble(closed.getCloseProfit());
        // 100 yuan a unit gains 1 yuan a price step: (close - open) x 1 x 2 units.
        assertEquals((closed.getClosePrice().doubleValue() - closed.getOpenPrice().doubleValue()) * 2, pl, 1e-6);
        // Closing the same order again fails, so the payout cannot happen twice.
        assertEquals("订单不存在或已平仓", failure(api.removeOrder(encrypt("{'orderNum':'" + held.get(0).orderNo + "'}"))));
        // Closing returns 200 for the two units plus the profit or loss: 1000 - 440 + 200 + pl.
        double balance = 1000 - 440 + 200 + pl;
        assertEquals(balance, value(api.getUnusedCoupon()).balance.balance, 1e-6);

        // The batch endpoint takes its order numbers as a bracketed list inside a string.
        value(api.batchRemoveOrders(encrypt("{'orderNum':'[" + held.get(1).orderNo + "]'}")));
        assertTrue(value(api.getOrderList()).isEmpty());
        PageData<DealCloseWareHouseEntity> bill = value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}")));
        assertEquals(2, bill.total);
        // The newest bill comes first, so the batch-closed order is at index 0.
        assertEquals(held.get(1).orderNo, bill.list.get(0).orderNum);
        assertEquals(balance + 200 + bill.list.get(0).plAmount, value(api.getUnusedCoupon()).balance.balance, 1e-6);
    }

    @Test
    public void theHeldOrdersBarOpensNoOrderClosedMeanwhile() throws Exception {
        logIn(1000);
        value(api.lightningPlaceOrder(encrypt("{'limitType':2,'couponFlag':0,'number':1,'direction':'2','topPoint':'200','bottomPoint':'100','productId':'101'}")));
        openTradeTab();
        await(() -> view(R.id.lin_warehouse).getVisibility() == View.VISIBLE);
        // The order is closed through the API after the bar has appeared, so the fragment still
        // shows the bar for an order that no longer exists.
        value(api.removeOrder(encrypt("{'orderNum':'" + value(api.getOrderList()).get(0).orderNo + "'}")));
        idle(600);
        // Clears earlier toasts so that any toast seen next comes from this tap.
        ShadowToast.reset();
        view(R.id.lin_warehouse).performClick();
        // Waits for either outcome, a toast or the popup, then requires that the popup was never
        // built.
        await(() -> ShadowToast.getLatestToast() != null || field(fragment, "havedWarehousePopup") != null);
        assertNull(field(fragment, "havedWarehousePopup"));
    }

    /**
     * Builds a pending-order request body for product 101 with floatPoint 0; the price is
     * truncated to a whole number, so 123.9 becomes "123".
     */
    private static String suspend(String flag, double price) {
        return "{'suspendPrice':'" + (long) price + "','floatPoint':'0','flag':'" + flag + "','quantity':1,'productId':'101',"
                + "'productName':'白银','profitLimit':'200','lossLimit':'100','profitPoint':'200','lossPoint':'100','typeId':'XAGUSD'}";
    }

    @Test
    public void anOrderIsRefusedForWantOfBalance() throws Exception {
        logIn(5);
        openTradeTab();
        view(R.id.lin_buy_low).performClick();
        // Gives the buy dialog time to open and check the balance before its button is read.
        idle(300);
        TextView start = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_start_buy);
        assertEquals("余额不足", start.getText().toString());
        // With a balance of 5, the start button shows the insufficient-balance text and is
        // disabled, so the order cannot be sent from the dialog.
        assertFalse(start.isEnabled());

        // The server refuses it as well, and keeps the balance.
        String order = "{'limitType':2,'couponFlag':0,'number':1,'direction':'1','topPoint':'200','bottomPoint':'100','productId':'101'}";
        assertEquals("余额不足", failure(api.lightningPlaceOrder(encrypt(order))));
        assertEquals(5, value(api.getUnusedCoupon()).balance.balance, 1e-9);
        assertTrue(value(api.getOrderList()).isEmpty());
    }

    @Test
    public void productDetailsListTheContractsDeliveryGoods() throws Exception {
        openTradeTab();
        view(R.id.tv_hq_details).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("XAGUSD", intent.getStringExtra("ProductId"));
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        final RecyclerView list = details.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The RecyclerView creates no children until it has a size, so it is measured and laid out
        // at 1080 × 1920 by hand before a row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("白银10元提货装", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cd_name)).getText().toString());
    }

    @Test
    public void theNoviceEntryOpensTheQuoteTabWithItsGuides() throws Exception {
        logIn(1000);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity finish its startup work before the novice entry is tapped.
        idle(500);
        activity.findViewById(R.id.novice_guidance_entrance).performClick();
        await(() -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                fragment = find(host.getChildFragmentManager().getFragments(), TestFragment.class);
                // The novice entry should open the quote tab, so the wait only ends once
                // TestFragment exists and has built its product guide popup.
                if (fragment != null) return field(fragment, "productGuidePopup") != null;
            }
            return false;
        });
        assertTrue(((PopupWindow) field(fragment, "productGuidePopup")).isShowing());
        assertTrue(((PopupWindow) field(fragment, "fingerGuidePopup")).isShowing());
        // The buy window then shows its own guides once.
        await(() -> !((List<?>) field(fragment, "productDetails")).isEmpty() && quote("XAGUSD") > 0);
        idle(1000);
        view(R.id.lin_buy_up).performClick();
        // The dialog guide popup is built once the buy window opens; the amount guide is then
        // expected to be showing as well.
        await(() -> field(fragment, "fingerDialogGuidePopup") != null);
        assertTrue(((PopupWindow) field(fragment, "amountGuidePopup")).isShowing());
    }

    @Test
    public void aPublishedCampaignPopsUpOnTheQuoteTabAndOpensItsPage() throws Exception {
        server.publishKlineActivity("K线活动", "交易赢好礼", "下单即送<b>10元</b>券", "立即参与");
        openTradeTab();
        // Waits for the latest dialog to be a BuyActivityDialog and showing, since other dialogs
        // can become the latest in the meantime.
        await(() -> ShadowDialog.getLatestDialog() instanceof BuyActivityDialog && ShadowDialog.getLatestDialog().isShowing());
        BuyActivityDialog dialog = (BuyActivityDialog) ShadowDialog.getLatestDialog();
        assertEquals("交易赢好礼", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The tip's <b> markup is rendered rather than shown, so only the plain text remains.
        assertEquals("下单即送10元券", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        assertEquals("立即参与", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The page URL is built from the server's address and the session's safe token.
        assertEquals("http://" + server.address() + "/newactivity/kline.html?token=" + UserSession.getSafeToken(),
                page.getStringExtra("url"));
    }

    @Test
    public void theSwitchDrawsTheServersTimeLineOnTheSecondChartAndBack() throws Exception {
        openTradeTab();
        // The switch replaces the minute chart with MinuteHourFragmentNew, which draws the
        // server's time line.
        fragment.getView().findViewById(R.id.iv_switch).performClick();
        await(() -> {
            MinuteHourFragmentNew chart = chart(MinuteHourFragmentNew.class);
            if (chart == null) return false;
            ILineDataSet line = lineOf(chart);
            return line != null && line.getEntryCount() > 0;
        });
        MinuteHourFragmentNew chart = chart(MinuteHourFragmentNew.class);
        CustomLineChart lineChart = (CustomLineChart) field(field(chart, "chartLayout"), "mLineChar");
        assertTrue(lineChart.getWidth() > 0 && lineChart.getHeight() > 0);
        // Drawing into a bitmap of the chart's own size makes the chart run its real drawing code
        // with the loaded data.
        lineChart.draw(new Canvas(Bitmap.createBitmap(lineChart.getWidth(), lineChart.getHeight(), Bitmap.Config.ARGB_8888)));
        ILineDataSet line = lineChart.getLineData().getDataSetByIndex(0);
        OtherKlineBean last = (OtherKlineBean) line.getEntryForIndex(line.getEntryCount() - 1).getData();
        assertEquals("XAGUSD", last.contract);
        // The last point's y value equals the last price of the bar it carries, so the line is
        // drawn from the server's bars.
        assertEquals(Float.parseFloat(last.last), line.getEntryForIndex(line.getEntryCount() - 1).getY(), 1e-3);

        // Resets the guards so that the second switch tap is not dropped as a double tap.
        TapGuards.reset();
        fragment.getView().findViewById(R.id.iv_switch).performClick();
        await(() -> chart(MinuteHourFragment.class) != null);
    }

    private <T> T chart(Class<T> type) {
        // Runs pending transactions first, because a fragment added by commit is not listed until
        // they have run.
        fragment.getChildFragmentManager().executePendingTransactions();
        return find(fragment.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Returns null until the chart layout and its line data both exist, so the wait in the switch
     * test can poll it safely.
     */
    private static ILineDataSet lineOf(MinuteHourFragmentNew chart) throws Exception {
        Object layout = field(chart, "chartLayout");
        if (layout == null) return null;
        CustomLineChart lineChart = (CustomLineChart) field(layout, "mLineChar");
        return lineChart.getLineData() == null ? null : lineChart.getLineData().getDataSetByIndex(0);
    }

    private void openTradeTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity finish its startup work before the tab is tapped.
        idle(500);
        ((ViewGroup) activity.findViewById(R.id.main_tabgroup)).getChildAt(1).performClick();
        // TestFragment sits inside another fragment's child manager, so each top-level fragment's
        // children are searched until it is found with a view.
        await(() -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                fragment = find(host.getChildFragmentManager().getFragments(), TestFragment.class);
                if (fragment != null) return fragment.getView() != null;
            }
            return false;
        });
        // The product details and the first quotes have arrived.
        await(() -> !((List<?>) field(fragment, "productDetails")).isEmpty() && quote("XAGUSD") > 0);
        // A further idle so that pending work and the double-tap guard are past before a test
        // clicks anything.
        idle(1000);
    }

    /** Logs in with 1000 on the balance and opens the quote tab's buy window (up). */
    private Dialog openBuyWindow() throws Exception {
        logIn(1000);
        openTradeTab();
        view(R.id.lin_buy_up).performClick();
        // Gives the dialog time to show before it is fetched as the latest dialog.
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Returns 0 when the market list has not loaded or lacks the contract, so tests use a quote
     * above 0 as the sign that quotes have arrived.
     */
    private static double quote(String contract) {
        if (MarketState.marketList != null) {
            for (HomeMarketBean bean : MarketState.marketList) if (contract.equals(bean.contract)) return bean.price;
        }
        return 0;
    }

    /**
     * Returns the first fragment of the requested type, or null when there is none.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) if (type.isInstance(fragment)) return type.cast(fragment);
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Registers and logs in through the app's own API, then funds the account. */
    private void logIn(double balance) {
        // Registers and logs in through Backend, then deposits the balance on the server for this
        // mobile.
        Backend.logIn(server, MOBILE);
        server.deposit(MOBILE, balance);
    }

}
