/*
 * Drives the first tab of MainActivity under Robolectric against a TradeServer that setUp starts
 * and tearDown stops for each test. Tests that need live quotes take the SocketService intent that
 * MainActivity recorded, build the service from it by hand, and keep its controller in socket so
 * tearDown can destroy it. Each check that depends on server or feed data first polls through
 * Backend.await until the screen reaches the expected state. It then asserts on views, dialogs,
 * started intents or the server's records read back through ApiService. TapGuards is reset before
 * every test.
 */
package com.kx.taojin.ui.trade;

import com.kx.taojin.Backend;
import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.kx.taojin.Backend.await;
import static com.kx.taojin.Backend.value;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.SplashActivityNew;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.market.TestFragment;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.zmbb.BrowserActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import server.TradeServer;

/** Tab 0 of MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTradeFragmentTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    /**
     * A fresh server for every test. Its me member is what grants coupons in the quick-order test.
     */
    private TradeServer server;
    /**
     * Set only by tests that build the quote service. The calendar test leaves it null, which is
     * why tearDown checks it.
     */
    private ServiceController<SocketService> socket;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed before the server it reads from is stopped.
        if (socket != null) socket.destroy();
        server.stop();
    }

    @Test
    public void showsBannersTickerArticlesAndQuotesThatFollowTheFeed() throws Exception {
        // setup() takes the activity through create, start and resume, and SocketService is
        // started during that. Robolectric only records a started service without running it, so
        // the test has to build it from the recorded intent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) hands the recorded intent to onStartCommand with flags 0 and start id
        // 1.
        socket = Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);

        final LinearLayout articles = (LinearLayout) main.findViewById(R.id.tRecyclerView);
        // The wait ends only at exactly six article rows. Reading row 0 before the rows are
        // inflated would find no title.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return articles.getChildCount() == 6;
            }
        });
        TextView title = (TextView) articles.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("铂金跟随贵金属", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_normal).getVisibility());
        // The indicator row must hold exactly three children.
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_indicator)).getChildCount());
        // The ticker row (channel switch on) tells the latest wins of the profit square.
        final ViewGroup ticker = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tv_banner)).getChildAt(0);
        // The ticker row fills asynchronously, so its three entries are awaited before the first
        // one is read.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ticker.getChildCount() == 3;
            }
        });
        assertEquals("恭喜小***麦买涨玉米盈利47.50元", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_xigua).getVisibility());

        final RecyclerView strip = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Both conditions are needed. The adapter must hold all eight quotes, and the RecyclerView
        // must have laid out at least one child, or getChildAt(0) below would return null.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return strip.getAdapter().getItemCount() == 8 && strip.getChildCount() > 0;
            }
        });
        final TextView price = (TextView) strip.getChildAt(0).findViewById(R.id.txt_product_price);
        // The first price text is kept so the test can wait for a later tick to change it. This
        // shows that the row follows the feed and not only the first load.
        final String first = price.getText().toString();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !price.getText().toString().equals(first);
            }
        });
        // Once the text has changed, it must parse to exactly the price of the first entry in
        // MarketState.marketList (delta 0).
        assertEquals(MarketState.marketList.get(0).price, Double.parseDouble(price.getText().toString()), 0);
    }

    @Test
    public void aCouponOffersTheQuickOrderDialogWhichOrdersWithIt() throws Exception {
        // The client is used after the UI flow to read the coupon list and the orders straight
        // from the server, as the logged-in member.
        ApiService api = RetrofitClient.getInstance().getApiService();
        Backend.logIn(server, "13900139000");
        // The coupon is worth 100 for XAGUSD and expires one day later: 86400000 ms is 24 × 60 ×
        // 60 × 1000.
        server.me.grantCoupon("13900139000", 100, "XAGUSD", "白银", "新手礼包", System.currentTimeMillis() + 86400000L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        socket = Robolectric.buildService(SocketService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The home tab asks which coupon may be used and offers it on a quote of the feed.
        await(new Callable<Boolean>() {
            public Boolean call() {
                // getLatestDialog can still return an earlier or dismissed dialog. So the wait
                // also requires that it is showing and contains the buy button.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.img_oder_buy) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.img_oder_buy).performClick();
        // The order counts as placed once the latest showing dialog holds img_to_havedwarehous.
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && dialog.findViewById(R.id.img_to_havedwarehous) != null;
            }
        });
        // The coupon paid for the unit it names (100元 of silver, 1元 a point); its rates of 100 % put
        // the take-profit and the stop-loss 100 points from the open price.
        assertTrue(value(api.getUnusedCoupon()).coupon.isEmpty());
        HaveOderBean order = value(api.getOrderList()).get(0);
        assertEquals(100, order.amount, 0);
        assertEquals("100", order.profitLimit);
        double open = Double.parseDouble(order.openPrice);
        // Math.abs lets these checks hold whichever side of the open price each limit lies on.
        // Only the distance of 100 is checked.
        assertEquals(100, Math.abs(Double.parseDouble(order.profitLimitPrice) - open), 1e-6);
        assertEquals(100, Math.abs(open - Double.parseDouble(order.lossLimitPrice)), 1e-6);
        // tearDown does not clear the session, so the login made in this test is cleared here.
        UserSession.UserInfoHolder.clearUserInfo();
        main.finish();
    }

    @Test
    public void theCalendarEntryOpensTodaysCalendarInTheNewBrowser() {
        // No quote service is built here, so socket stays null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_calender).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivityNew.class.getName(), next.getComponent().getClassName());
        // The expected URL is calendarUrl followed by the current date as eight digits: year,
        // month, day. It is formatted again at assert time, so a run that crossed midnight between
        // the click and this line would fail.
        assertEquals(WebUrls.calendarUrl + new SimpleDateFormat("yyyyMMdd").format(new Date()), next.getStringExtra("url"));
        // Building the browser from the intent checks that it can start with that url extra.
        Robolectric.buildActivity(BrowserActivityNew.class, next).setup();
    }

    @Test
    public void aHomeQuoteTapSwitchesTheMainScreenToTheQuoteTabOnThatProduct() throws Exception {
        Robolectric.buildActivity(SplashActivityNew.class).setup(); // the start stores the shell's IS_HIDE
        // Clears what the splash screen started, so the intents read below come only from the home
        // screen's taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        socket = Robolectric.buildService(SocketService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        final RecyclerView strip = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Waits until both the strip and MarketState.marketList hold a third entry. The test
        // treats row 2 and list entry 2 as the same product.
        await(() -> strip.getChildCount() > 2 && MarketState.marketList != null);
        final String contract = MarketState.marketList.get(2).contract;
        strip.getChildAt(2).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity_KXGJJ.class.getName(), detail.getComponent().getClassName());
        // Only create() is run on the detail screen. The intent it starts back to MainActivity is
        // read next.
        Robolectric.buildActivity(ProductDetailActivity_KXGJJ.class, detail).create();
        Intent back = shadowOf(main).getNextStartedActivity();
        // The one MainActivity gets the intent: the quote tab shows, on the tapped product.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // newIntent delivers the intent to the existing activity, as a singleTask launch would,
        // instead of building a second MainActivity.
        controller.newIntent(back);
        // Walks the child fragments of each top-level fragment for a visible TestFragment and
        // reads its private selectedMarketBean by reflection. A renamed field would make
        // getDeclaredField throw inside the wait, and the wait would fail.
        await(() -> {
            for (Fragment host : main.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    if (tab instanceof TestFragment && tab.isVisible()) {
                        Field selected = TestFragment.class.getDeclaredField("selectedMarketBean");
                        selected.setAccessible(true);
                        HomeMarketBean bean = (HomeMarketBean) selected.get(tab);
                        return bean != null && contract.equals(bean.contract);
                    }
                }
            }
            // No visible TestFragment yet, so the wait keeps polling.
            return false;
        });
    }

}
