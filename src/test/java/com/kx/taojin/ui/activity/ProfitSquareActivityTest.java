/*
 * Drives ProfitSquareActivity under Robolectric against a TradeServer that is started fresh for
 * each test and stopped after it. The test checks that the winners list fills with three rows
 * showing each winner's masked name, amount, percentage and direction, and that a row's order
 * button starts the product detail screen for that row's product. Tap guards are reset before each
 * test so that a click from an earlier test cannot swallow this one.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.TapGuards;

import static com.kx.taojin.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kx.taojin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class ProfitSquareActivityTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listsTheWinnersNewestFirstAndOpensTheirProduct() throws Exception {
        ProfitSquareActivity square = Robolectric.buildActivity(ProfitSquareActivity.class).setup().get();
        final ListView list = ((com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView)
                square.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Waits for both counts because the rows are read through getChildAt, which only sees
        // children the ListView has laid out, and the adapter can fill before layout happens.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 3 && list.getChildCount() == 3;
            }
        });
        // The empty-state root is hidden only once data has arrived, so this also shows that the
        // list was not treated as empty.
        assertEquals(View.GONE, square.findViewById(R.id.empty_root).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("小***麦", text(first, R.id.tv_name));
        assertEquals("47.50", text(first, R.id.tv_desc));
        assertEquals("9.50%", text(first, R.id.tv_profit));
        assertEquals("看涨", text(first, R.id.tv_flag));
        // The second row shows the opposite direction, so the flag text comes from each row's own
        // data rather than being fixed.
        assertEquals("看跌", text(list.getChildAt(1), R.id.tv_flag));

        first.findViewById(R.id.tv_home_place_order).performClick();
        // Robolectric records the intent instead of launching the activity, so the target class
        // and extras can be read from it.
        Intent next = shadowOf(square).getNextStartedActivity();
        assertEquals(ProductDetailActivity_KXGJJ.class.getName(), next.getComponent().getClassName());
        assertEquals("ZC", next.getStringExtra("PRODUCT_ID"));
    }

    /**
     * Casts to TextView, so an id that is missing or points at another view type fails the test
     * with an exception instead of a failed assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
