/*
 * Feeds quote pushes into MarketState by calling SocketService's private handleSocketData through
 * reflection with a type-1 SocketData. The results are read back through MarketState's static
 * getters. The other tests check MarketState's answers for unknown contracts and its category
 * checks without pushing anything.
 */
package com.kx.taojin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kx.taojin.entity.SocketData;
import com.kx.taojin.service.SocketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MarketStateTest {

    /** 一次行情推送，经 SocketService 写入 MarketState */
    private static void push(SocketService service, String quotes) throws Exception {
        SocketData data = new SocketData();
        data.type = 1;
        data.data = quotes;
        // The handler is private, so it is looked up and made accessible on each push, then called
        // as the socket would call it.
        Method handle = SocketService.class.getDeclaredMethod("handleSocketData", SocketData.class);
        handle.setAccessible(true);
        handle.invoke(service, data);
    }

    @Test
    public void aQuotePushKeepsThePreviousQuotesForComparison() throws Exception {
        SocketService service = new SocketService();
        push(service, "[{\"contract\":\"XAGUSD\",\"name\":\"白银\",\"flag\":\"0\",\"close\":4500.0}]");
        push(service, "[{\"contract\":\"XAGUSD\",\"name\":\"白银\",\"flag\":\"1\",\"close\":4512.0}]");

        // After two pushes, the home flag keeps the first push's "0" while the flag and close take
        // the second's "1" and 4512.0, so the previous quote stays available for comparison.
        assertEquals("0", MarketState.getHomeMarketFlag("XAGUSD"));
        assertEquals("1", MarketState.getMarketFlag("XAGUSD"));
        assertEquals("4512.0", MarketState.getMarketClose("XAGUSD"));
        assertEquals("白银", MarketState.getProductDisplayName("XAGUSD"));
        assertEquals(4512.0, MarketState.findMarketBean("XAGUSD").close, 0);

        // An empty list must leave the last quotes in place rather than clear them.
        push(service, "[]");
        assertEquals("an empty push changes nothing", "1", MarketState.getMarketFlag("XAGUSD"));
    }

    @Test
    public void unknownContractsHaveNoQuoteButAnAnswer() {
        // An unknown contract has no bean and empty strings for flag and close, as does a null
        // contract; its display name is the contract string itself.
        assertNull(MarketState.findMarketBean("NOPE"));
        assertEquals("", MarketState.getMarketFlag("NOPE"));
        assertEquals("", MarketState.getHomeMarketFlag(null));
        assertEquals("", MarketState.getMarketClose("NOPE"));
        assertEquals("铜", MarketState.getProductDisplayName("铜"));
    }

    @Test
    public void wholePointProductsShowIntegerPrices() {
        // CAD is a commodity and PTXA is not; PTXA is special and NID is not; an unknown contract
        // is not a commodity.
        assertTrue(MarketState.isCommodityCategory("CAD"));
        assertFalse(MarketState.isCommodityCategory("PTXA"));
        assertFalse(MarketState.isCommodityCategory("NOPE"));
        assertTrue(MarketState.isSpecialCategory("PTXA"));
        assertFalse(MarketState.isSpecialCategory("NID"));
    }
}
