/*
 * Checks how MinuteHourDataHolder turns minute bars into chart points and a period axis. setUp
 * seeds MarketState.marketList with one XAGUSD quote at 103 and clears closeTimeList; tearDown
 * clears both again, because that static state is shared across tests. The expected values show
 * the live quote replacing the last bar's close.
 */
package com.kx.taojin.ui.trade.minute_hour.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.CloseTimeBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.ui.trade.minute_hour.entity.MinuteHourBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinuteHourDataHolderTest {

    /**
     * JUnit makes a new test object for each method, so every test starts with an empty holder.
     */
    private final MinuteHourDataHolder holder = new MinuteHourDataHolder();

    @Before
    public void setUp() {
        HomeMarketBean quote = new HomeMarketBean();
        quote.contract = "XAGUSD";
        quote.flag = "1";
        quote.price = 103.0;
        MarketState.marketList.clear();
        MarketState.marketList.add(quote);
        MarketState.closeTimeList = null; // a started MainActivity keeps the stand-in's closing times
    }

    @After
    public void tearDown() {
        MarketState.marketList.clear();
        MarketState.closeTimeList = null;
    }

    /**
     * Builds a bar for one minute. periodWithDate prefixes a fixed day to that minute, and last
     * holds the close as text.
     */
    private static OtherKlineBean bar(String minute, String last) {
        OtherKlineBean bar = new OtherKlineBean();
        bar.period = minute;
        bar.periodWithDate = "2024-01-05 " + minute;
        bar.last = last;
        return bar;
    }

    private static List<OtherKlineBean> bars() {
        return Arrays.asList(bar("09:30", "100"), bar("09:31", "102"), bar("09:32", "101.5"));
    }

    /** While the market trades the last minute takes the live price; each point keeps its change and the mean so far. */
    @Test
    public void pointsCarryTheirChangeFromTheOpenAndTheRunningAverage() {
        // Percents are measured from the third argument, 100. For example, 102 gives (102 − 100) /
        // 100 = 0.02. The last close, 101.5, is replaced by the live 103, giving 0.03 and running
        // averages of 100, then (100 + 102) / 2 = 101, then (100 + 102 + 103) / 3 = 101.666…,
        // which rounds to 101.67. With 101.5 the third average would be 101.17.
        holder.updateData(bars(), "", "100", "XAGUSD");

        List<MinuteHourBean> points = holder.getMinuteHours();
        assertEquals(Arrays.asList("09:30", "09:31", "09:32"), holder.getPeriods());
        assertEquals("103", points.get(2).price);
        assertEquals(0.02, points.get(1).percent, 1e-9);
        assertEquals(0.03, points.get(2).percent, 1e-9);
        assertEquals(100, points.get(0).average, 0);
        assertEquals(101, points.get(1).average, 0);
        assertEquals(101.67, points.get(2).average, 0);
    }

    @Test
    public void periodsRunOnMinuteByMinuteUntilTheClose() {
        CloseTimeBean close = new CloseTimeBean();
        close.contract = "XAGUSD";
        close.close = "09:34";
        MarketState.closeTimeList = Collections.singletonList(close);

        // With a close of 09:34 after the last bar at 09:32, the periods go on through 09:33 and
        // 09:34, while the points stay at the three bars.
        holder.updateData(bars(), "", "100", "XAGUSD");

        List<String> periods = holder.getPeriods();
        assertTrue(periods.contains("09:33"));
        assertEquals("09:34", periods.get(periods.size() - 1));
        assertEquals(3, holder.getMinuteHours().size());
    }
}
