/*
 * Robolectric tests that start a local TradeServer, run SocketService through a ServiceController
 * and watch the static MarketState lists for each quote push. Both tests put a fresh empty list
 * into MarketState.marketList before the service starts, because awaitNewList spots a push only by
 * the field pointing at a different list object. The service is destroyed and the server stopped
 * in finally blocks, so a failed assertion does not leave them running for the next test.
 */
package com.kx.taojin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    @Test
    public void movingQuotesFromTheSocketReachMarketState() throws Exception {
        TradeServer server = TradeServer.start();
        // A list left by an earlier test would already differ from nothing; this fresh object is
        // the reference the first awaitNewList call compares against.
        MarketState.marketList = new ArrayList<>();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class,
                SocketService.createPriceIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1);
        try {
            final List<HomeMarketBean> first = awaitNewList(MarketState.marketList);
            // The server's feed is expected to carry eight contracts, with XAGUSD first and
            // already priced.
            assertEquals(8, first.size());
            assertEquals("XAGUSD", first.get(0).contract);
            assertTrue(first.get(0).price > 0);

            // Later pushes replace the list and keep one before it; the ticks move the prices.
            do {
                // Each pass hands in the current list, so it waits for the next replacement; the
                // loop ends at the first push whose prices differ in any position from the first
                // snapshot.
                awaitNewList(MarketState.marketList);
            } while (prices(MarketState.marketList).equals(prices(first)));
            List<HomeMarketBean> kept = MarketState.homeMarketList;
            assertEquals(8, kept.size());
            assertTrue(kept != MarketState.marketList);
        } finally {
            service.destroy();
            server.stop();
        }
    }

    @Test
    public void quotesComeBackAfterTheServerDropsTheConnection() throws Exception {
        TradeServer server = TradeServer.start();
        MarketState.marketList = new ArrayList<>();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class,
                SocketService.createPriceIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1);
        try {
            awaitNewList(MarketState.marketList);
            // Any quote already read still lands, so the field is replaced with a new empty list
            // inside the assertion; only a push over a new connection can replace that one.
            server.dropQuoteConnections();
            // Every quote read before the drop has landed; only a new connection brings more.
            // The reconnect waits 5 s of the main looper's clock, which the wait moves on.
            assertEquals(8, awaitNewList(MarketState.marketList = new ArrayList<>()).size());
        } finally {
            service.destroy();
            server.stop();
        }
    }

    /**
     * Copies the prices in list order, so two snapshots compare element by element with
     * List.equals; lists of different length never compare equal.
     */
    private static List<Double> prices(List<HomeMarketBean> quotes) {
        List<Double> prices = new ArrayList<>();
        for (HomeMarketBean quote : quotes) prices.add(quote.price);
        return prices;
    }

    /**
     * Polls until MarketState.marketList no longer points at old, or until 10 s of wall time pass,
     * then asserts the change. Each pass moves the main looper's clock 100 ms but sleeps only 10
     * ms, so the 5 s reconnect delay is reached after about 50 passes, roughly half a second of
     * real sleep.
     */
    private static List<HomeMarketBean> awaitNewList(List<HomeMarketBean> old) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (MarketState.marketList == old && System.currentTimeMillis() < end) {
            // Runs main-looper tasks due within the next 100 ms of virtual time, including delayed
            // ones; the real sleep gives the socket's own threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("no quotes", MarketState.marketList != old);
        return MarketState.marketList;
    }
}
