package com.kx.taojin.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.e.b.f;
import com.kx.taojin.R;
import com.kx.taojin.TapGuards;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.service.SocketService;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragment;
import com.kx.taojin.ui.trade.minute_hour.fragment.MinuteHourFragmentNew;
import com.kx.taojin.ui.trade.minute_hour.views.CustomLineChart;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.dialog.BuyActivityDialog;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import server.TradeServer;

/** The quote tab's campaign popup and its second time-sharing chart, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTabTest {

    private TradeServer server;
    private ServiceController<SocketService> socket;
    private MainActivity activity;
    private TestFragment fragment;

    @Before
    public void setUp() throws Exception {
        TapGuards.reset();
        BuyActivityDialog.showing = false;
        server = TradeServer.start();
        socket = Robolectric.buildService(SocketService.class,
                SocketService.createPriceIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        socket.destroy();
        server.stop();
    }

    @Test
    public void aPublishedCampaignPopsUpOnTheQuoteTabAndOpensItsPage() throws Exception {
        server.publishKlineActivity("K线活动", "交易赢好礼", "下单即送<b>10元</b>券", "立即参与");
        openTradeTab();
        await(() -> ShadowDialog.getLatestDialog() instanceof BuyActivityDialog && ShadowDialog.getLatestDialog().isShowing());
        BuyActivityDialog dialog = (BuyActivityDialog) ShadowDialog.getLatestDialog();
        assertEquals("交易赢好礼", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("下单即送10元券", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        assertEquals("立即参与", ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://" + server.address() + "/newactivity/kline.html?token=" + UserSession.getSafeToken(),
                page.getStringExtra("url"));
    }

    @Test
    public void theSwitchDrawsTheServersTimeLineOnTheSecondChartAndBack() throws Exception {
        openTradeTab();
        fragment.getView().findViewById(R.id.iv_switch).performClick();
        await(() -> {
            MinuteHourFragmentNew chart = chart(MinuteHourFragmentNew.class);
            if (chart == null) return false;
            f line = lineOf(chart);
            return line != null && line.w() > 0;
        });
        MinuteHourFragmentNew chart = chart(MinuteHourFragmentNew.class);
        CustomLineChart lineChart = (CustomLineChart) field(field(chart, "chartLayout"), "mLineChar");
        assertTrue(lineChart.getWidth() > 0 && lineChart.getHeight() > 0);
        lineChart.draw(new Canvas(Bitmap.createBitmap(lineChart.getWidth(), lineChart.getHeight(), Bitmap.Config.ARGB_8888)));
        f line = lineChart.getLineData().a(0);
        OtherKlineBean last = (OtherKlineBean) line.f(line.w() - 1).h();
        assertEquals("XAGUSD", last.contract);
        assertEquals(Float.parseFloat(last.last), line.f(line.w() - 1).b(), 1e-3);

        TapGuards.reset();
        fragment.getView().findViewById(R.id.iv_switch).performClick();
        await(() -> chart(MinuteHourFragment.class) != null);
    }

    private <T> T chart(Class<T> type) {
        fragment.getChildFragmentManager().executePendingTransactions();
        return find(fragment.getChildFragmentManager().getFragments(), type);
    }

    private static f lineOf(MinuteHourFragmentNew chart) throws Exception {
        Object layout = field(chart, "chartLayout");
        if (layout == null) return null;
        CustomLineChart lineChart = (CustomLineChart) field(layout, "mLineChar");
        return lineChart.getLineData() == null ? null : lineChart.getLineData().a(0);
    }

    private void openTradeTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        ((ViewGroup) activity.findViewById(R.id.main_tabgroup)).getChildAt(1).performClick();
        await(() -> {
            for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
                fragment = find(host.getChildFragmentManager().getFragments(), TestFragment.class);
                if (fragment != null) return fragment.getView() != null;
            }
            return false;
        });
        // The product details have arrived and a product is selected.
        await(() -> !((List<?>) field(fragment, "productDetails")).isEmpty() && field(fragment, "selectedMarketBean") != null);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) if (type.isInstance(fragment)) return type.cast(fragment);
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
