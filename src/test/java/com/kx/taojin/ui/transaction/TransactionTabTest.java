/*
 * Drives the third tab of MainActivity (holdings, pending orders, deals) under Robolectric against
 * a TradeServer, and checks both the screens and the server's records read through ApiService.
 * setUp registers and logs in a member with an SMS code, deposits 1000, and builds SocketService
 * from its price intent so quotes flow before any order. Orders are placed straight through the
 * API by buy; openTab then shows the tab and the test drives it with tap. tap first advances the
 * main looper one second. Every wait goes through the local await, which alternates between
 * checking a condition and idling until a deadline.
 */
package com.kx.taojin.ui.transaction;

import static com.kx.taojin.Backend.encrypt;
import static com.kx.taojin.Backend.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.ChannelPayBean;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.PageData;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.TakeDeliveryGoodsActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.CustomSeekbarLayout;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ServiceController;

import server.TradeServer;

/** Tab 2 of MainActivity (holdings, pending orders, deals) against the backend stand-in and its quote feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TransactionTabTest {

    private static final String MOBILE = "13800138001";
    private TradeServer server;
    private ApiService api;
    private ServiceController<SocketService> quotes;
    /**
     * Set by openTab or by the test itself. tap(int), text, shown and tabTitle look views up
     * through it, so it must be set before they are used.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        // The last tap's time outlives the test's clock, which starts again: forget it.
        java.lang.reflect.Field last = com.app.commonlibrary.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong(null, …) works because the field is static.
        last.setLong(null, 0);
        api = RetrofitClient.getInstance().getApiService();
        value(api.sendSmsCode(encrypt("{'mobile':'" + MOBILE + "','type':'1'}")));
        // Registration needs the code the server issued for this number, read back with
        // server.smsCode.
        value(api.register(encrypt("{'userid':'" + MOBILE + "','smsCode':'" + server.smsCode(MOBILE)
                + "','password':'secret-1'}")));
        LoginEntity login = value(api.login(encrypt("{'userid':'" + MOBILE + "','password':'secret-1'}")));
        // The token and member are stored in UserSession so the screens' own requests run as this
        // member.
        UserSession.UserInfoHolder.setSecondaryToken(login.token);
        UserSession.UserInfoHolder.saveUserInfo(login.memberVo);
        // Every balance assertion below counts from this 1000.
        server.deposit(MOBILE, 1000);
        // Stored as "1" before any screen opens.
        com.kx.taojin.util.tools.SpUtils.saveString(RuntimeEnvironment.getApplication(), "is_first_lead_position", "1");
        // Built straight from createPriceIntent instead of the intent MainActivity records, so
        // quotes exist even in tests that open no screen.
        quotes = Robolectric.buildService(SocketService.class,
                SocketService.createPriceIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        quotes.destroy();
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void closingPaysTheProfitIntoTheBalanceAndListsTheDeal() throws Exception {
        buy("101", "2");
        openTab();
        await("holding listed", shown(R.id.sell_havedwarehouse));
        tap(R.id.sell_havedwarehouse);
        View dialog = popupWith(R.id.btn_negative);
        tap(dialog.findViewById(R.id.btn_negative));
        await("result dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View content = latestPopup();
                return content != null && content.findViewById(R.id.tv_makemoney_bt) != null;
            }
        });

        PageData<DealCloseWareHouseEntity> bill = value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}")));
        assertEquals(1, bill.list.size());
        final DealCloseWareHouseEntity deal = bill.list.get(0);
        // The expected balance is 1000 − 11 + max(0, 10 + plAmount). A loss of 3 gives 996, and
        // any loss of 10 or more gives 989, so the balance never gains less than zero back.
        assertEquals(1000 - 11 + Math.max(0, 10 + deal.plAmount), value(api.getUnusedCoupon()).balance.balance, 0.001);
        assertTrue(value(api.getOrderList()).isEmpty());

        tapTab(2);
        // Found by adapter class, because the pages share their views' ids.
        final RecyclerView deals = listOf(main.getWindow().getDecorView(), com.kx.taojin.adapter.TransactionDealAdapterXGJJ.class);
        await("deal listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The single deal is the second of two children, and that second child is tapped
                // next.
                return deals.getChildCount() == 2;
            }
        });
        tap(deals.getChildAt(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("白银", ((TextView) page.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("看涨", ((TextView) page.findViewById(R.id.txt_buy_type)).getText().toString());
        // A plus sign is expected only for a positive amount. Zero and losses show the number
        // unchanged.
        assertEquals((deal.plAmount > 0 ? "+" : "") + deal.plAmount, ((TextView) page.findViewById(R.id.txt_income)).getText().toString());
        assertEquals("手动退订", ((TextView) page.findViewById(R.id.tv_close_type)).getText().toString());
    }

    @Test
    public void moreDealsBringEachPageOnceAndAReturnStartsAgainAtTheFirst() {
        // Each order bought and then removed leaves one deal. 41 is two pages of 20 plus one, so
        // the third pull must bring exactly one more.
        for (int i = 0; i < 41; i++) {
            value(api.removeOrder(encrypt("{'orderNum':'" + buy("101", "2").getOrder_no() + "'}")));
        }
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_tabgroup)).getChildAt(2).performClick();
        idle();
        tapTab(2);
        final RecyclerView list = listOf(main.getWindow().getDecorView(), com.kx.taojin.adapter.TransactionDealAdapterXGJJ.class);
        await("page 1", () -> deals(list) == 20);
        pullUp(list);
        await("page 2", () -> deals(list) == 40);
        pullUp(list);
        await("page 3", () -> deals(list) == 41);
        // pause() then resume() must reload from the first page, dropping back from 41 to 20.
        screen.pause().resume();
        await("page 1 again", () -> deals(list) == 20);
    }

    /**
     * Counts only DealItem entries, so any other rows in the adapter's data are left out.
     */
    private static int deals(RecyclerView list) {
        int count = 0;
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof com.kx.taojin.adapter.TransactionDealAdapterXGJJ.DealItem) count++;
        }
        return count;
    }

    private static void pullUp(RecyclerView list) {
        // The list is scrolled to its last item first. The drag is then sent to the list's parent:
        // down at y 600, moves to 500 and 300, up at 300, all at x 100 and time t.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_UP, 300}}) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void closingAnOrderThatHasAlreadyEndedShowsTheRefusal() {
        PurchaseBean order = buy("101", "2");
        openTab();
        await("holding listed", shown(R.id.sell_havedwarehouse));
        tap(R.id.sell_havedwarehouse);
        View dialog = popupWith(R.id.btn_negative);
        // The order is ended on the server between opening the dialog and confirming, so the
        // confirmation targets an order that no longer exists.
        value(api.removeOrder(encrypt("{'orderNum':'" + order.getOrder_no() + "'}")));
        tap(dialog.findViewById(R.id.btn_negative));
        await("refusal shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null
                        && texts(ShadowToast.getLatestToast().getView()).equals("订单不存在或已平仓");
            }
        });
        // Still exactly one deal: the removal made one, and the refused close added none.
        assertEquals(1, value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}"))).list.size());
    }

    @Test
    public void takeProfitAndStopLossSetNearTheOpenPriceCloseTheOrder() {
        buy("101", "2");
        openTab();
        await("holding listed", shown(R.id.tv_reset));
        tap(R.id.tv_reset);
        View popup = popupWith(R.id.txt_determine);
        ((CustomSeekbarLayout) popup.findViewById(R.id.seekBar_less)).setProgress(0);
        ((CustomSeekbarLayout) popup.findViewById(R.id.seekBar_add)).setProgress(0);
        idle();
        tap(popup.findViewById(R.id.txt_determine));
        // Ten steps of 1 either way: the order ends on its own at the first tick reaching one of them.
        await("closed by its limits", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value(api.getOrderList()).isEmpty();
            }
        }, 60000);
        DealCloseWareHouseEntity deal = value(api.getOrderBill(encrypt("{'currentPage':1,'pageSize':'20'}"))).list.get(0);
        // The close may overshoot the limit within one tick, hence the delta of 5 around 10.
        assertEquals(10, Math.abs(deal.closePrice - deal.createPrice), 5);
        assertEquals(deal.createPrice + 10, Double.parseDouble(deal.profitLimitPrice), 0.001);
        assertEquals(deal.createPrice - 10, Double.parseDouble(deal.lossLimitPrice), 0.001);
    }

    @Test
    public void aPendingOrderIsCancelledAndItsMoneyReturned() {
        HomeMarketBean quote = awaitQuote("XAGUSD");
        // A price 5000 above the quote keeps the pending order from triggering during the test.
        value(api.suspendOrder(encrypt("{'productId':'101','flag':'2','quantity':'1','suspendPrice':'"
                + (quote.price + 5000) + "'}")));
        // 1000 − 11: the pending order holds 11 until it is cancelled.
        assertEquals(989, value(api.getUnusedCoupon()).balance.balance, 0.001);
        openTab();
        tapTab(1);
        await("pending order listed", shown(R.id.open_detail_layout));
        // The tab title carries the count of pending orders.
        assertEquals("挂单(1)", tabTitle(1));
        tap(R.id.open_detail_layout);
        await("details open", shown(R.id.remove_pengdin_order));
        tap(R.id.remove_pengdin_order);
        tap(popupWith(R.id.txt_left).findViewById(R.id.txt_left));
        await("cancelled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "挂单(0)".equals(tabTitle(1));
            }
        });
        assertTrue(value(api.getSuspendList()).isEmpty());
        List<PendingOrderInBean> history = value(api.getSuspendHistory(encrypt("{'page':1,'pageSize':10}")));
        assertEquals("3", history.get(0).getSuspendStatus());
        // Cancelling returns the 11, bringing the balance back to 1000.
        assertEquals(1000, value(api.getUnusedCoupon()).balance.balance, 0.001);
    }

    @Test
    public void theFirstRechargeOfferGoesOnceTheMemberHasRecharged() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        ((ViewGroup) main.findViewById(R.id.main_tabgroup)).getChildAt(2).performClick();
        // The deposit of setUp is no recharge: the tab offers the first one (seat 17's title).
        await("first-recharge offer", () -> "广告位17".equals(text(R.id.txt_transaction_recharge)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_first_recharge).getVisibility());

        ChannelPayBean order = value(api.getZxbPayment(encrypt("{'amount':'100'}")));
        new URL(order.getUrl()).openStream().close(); // the visit to the pay page pays it
        // pause() then resume() makes the tab reload the member's recharge state.
        screen.pause().resume();
        await("offer gone", () -> main.findViewById(R.id.iv_first_recharge).getVisibility() == View.GONE);
        assertEquals("去充值", text(R.id.txt_transaction_recharge));
    }

    @Test
    public void theBannerOpensItsTargetAndNothingAfterIt() {
        server.publishAd("9", "活动", "register");
        openTab();
        await("banner", () -> ((ImageView) main.findViewById(R.id.img_have_activity)).getDrawable() != null);
        // Clears earlier starts so the two reads below see only what the banner tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(R.id.img_have_activity);
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Null means the tap started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void takingDeliveryOfAHeldOrderPaysTheRestAndEndsTheOrder() throws Exception {
        // A member who recharged, verified with a card, with an address.
        new URL(value(api.getZxbPayment(encrypt("{'amount':'5000'}"))).getUrl()).openStream().close();
        value(api.sendSmsCode(encrypt("{'mobile':'13900139000','type':'2'}")));
        value(api.addAuthMember(encrypt("{'fullname':'张三','idCard':'11010519491231002X','bankCard':'6222020200112233445',"
                + "'mobile':'13900139000','smsCode':'" + server.smsCode("13900139000") + "'}")));
        value(api.insertAddress(encrypt("{'receivingName':'张三','receivingMobile':'13900139000',"
                + "'region':'浙江省杭州市西湖区','receivingAddress':'文三路1号','city':'杭州市'}")));
        buy("101", "2");
        openTab();
        await("holding listed", shown(R.id.tv_take_delivery_goods));
        tap(R.id.tv_take_delivery_goods);
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture an effectively final local.
        await("delivery screen", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("101", next[0].getStringExtra("productId"));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(next[0].getBooleanExtra("isRelieve", true));

        final Activity take = Robolectric.buildActivity(TakeDeliveryGoodsActivity.class, next[0]).setup().get();
        await("quote", () -> ((TextView) take.findViewById(R.id.tv_tail_money)).getText().toString().startsWith("¥"));
        // substring(1) drops the leading ¥ before parsing the tail money.
        double rest = Double.parseDouble(((TextView) take.findViewById(R.id.tv_tail_money)).getText().toString().substring(1));
        double before = value(api.getUnusedCoupon()).balance.balance;
        tap(take.findViewById(R.id.ll_immediate_payment));
        tap(popupWith(R.id.txt_content).findViewById(R.id.txt_content));
        await("order center", () -> shadowOf(take).getNextStartedActivity() != null);
        assertTrue(value(api.getOrderList()).isEmpty());
        // The balance falls by exactly the tail money shown on the delivery screen.
        assertEquals(before - rest, value(api.getUnusedCoupon()).balance.balance, 0.001);
    }

    /**
     * Waits for an XAGUSD quote whatever productId is passed. Orders one unit with couponFlag 0.
     */
    private PurchaseBean buy(String productId, String direction) {
        awaitQuote("XAGUSD");
        return value(api.lightningPlaceOrder(encrypt("{'productId':'" + productId + "','direction':'" + direction
                + "','number':'1','couponFlag':'0'}")));
    }

    private void openTab() {
        // Each call builds a new MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.main_tabgroup)).getChildAt(2).performClick();
        idle();
    }

    /** The list that the adapter of the class fills (the pages share their views' ids). */
    private static RecyclerView listOf(View view, Class<?> adapter) {
        // Searches depth-first and returns the first match, or null when no RecyclerView has such
        // an adapter.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String tabTitle(int position) {
        // The first child of tab_layout holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        return texts(tabs.getChildAt(position));
    }

    /**
     * Joins the text of every TextView below the view, depth-first. A view with no text yields "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private String text(int id) {
        View view = main.findViewById(id);
        // Returns "" when the view is missing, so a wait keeps polling instead of throwing.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private Callable<Boolean> shown(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = main.findViewById(id);
                // isShown also needs every ancestor to be visible.
                return view != null && view.isShown();
            }
        };
    }

    private static HomeMarketBean quote(String contract) {
        // Reads homeMarketList, not marketList. A null list is treated as no quote yet.
        List<HomeMarketBean> list = MarketState.homeMarketList;
        if (list == null) return null;
        for (HomeMarketBean bean : list) if (contract.equals(bean.contract)) return bean;
        return null;
    }

    private static HomeMarketBean awaitQuote(final String contract) {
        await("quotes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quote(contract) != null;
            }
        });
        return quote(contract);
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null unless the latest popup is still showing.
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    private static View popupWith(final int id) {
        await("popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View content = latestPopup();
                return content != null && content.findViewById(id) != null;
            }
        });
        return latestPopup();
    }

    private static void await(String what, Callable<Boolean> condition) {
        await(what, condition, 15000);
    }

    private static void await(String what, Callable<Boolean> condition, long ms) {
        // The deadline uses wall-clock time, so a condition that is true at once passes without
        // idling. The assertion error from a timeout is an Error, not an Exception, so the catch
        // below does not wrap it.
        long end = System.currentTimeMillis() + ms;
        try {
            while (!condition.call()) {
                assertTrue("timed out: " + what, System.currentTimeMillis() < end);
                idle();
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition, such as from reflection or parsing, become test
            // failures.
            throw new AssertionError(e);
        }
    }

    /** A tap a second after the last one (the screens ignore taps closer than that). */
    private static void tap(View view) {
        // Advancing the main looper's clock a second clears the minimum gap between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
    }

    private void tapTab(int position) {
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position));
    }

    private static void idle() {
        // Runs main-looper tasks due within 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // Sleeps 10 ms of real time so work on other threads can progress.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

}
