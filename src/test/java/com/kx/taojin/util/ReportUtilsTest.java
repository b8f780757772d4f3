/*
 * Sends one event through ReportUtils.reportEvent to a TradeServer started for the test and polls
 * until the server records it. It then checks the recorded event code, page id and end time, and
 * the format of currentDateTime.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEventReachesTheServerWithItsTimes() throws Exception {
        // The same value is used as both start and end time, so the recorded endTime can be
        // compared with it directly.
        String start = ReportUtils.currentDateTime();
        ReportUtils.reportEvent(RuntimeEnvironment.getApplication(), "home", "click", "product_details",
                "点击商品", "打开详情", "", start, start);
        // The request is sent off the main thread, so this loop idles the main looper and sleeps
        // until the server records something or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while (server.reportedEvents().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one event was recorded, so the report was not sent twice.
        assertEquals(1, server.reportedEvents().size());
        Map<String, String> event = server.reportedEvents().get(0);
        assertEquals("product_details", event.get("eventCode"));
        assertEquals("home", event.get("pageId"));
        assertEquals(start, event.get("endTime"));
        // currentDateTime is year-month-day hours:minutes:seconds, for example 2024-03-05
        // 09:30:00.
        assertTrue(start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
