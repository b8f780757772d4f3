/*
 * Robolectric tests of the message center against a TradeServer, with MOBILE logged in through
 * Backend.logIn before each test. Messages are posted on the server with a recipient number or
 * null, a type, a title, a body and an optional link. The expectations show type "8" messages on
 * the system tab (index 1) and type "9" on the activity tab (index 0), each member seeing only
 * messages addressed to them or posted with a null recipient. tearDown calls ClickUtils.onPause,
 * clears the session and stops the server.
 */
package com.kx.taojin.ui.activity;

import com.kx.taojin.TapGuards;

import static com.kx.taojin.Backend.await;
import static com.kx.taojin.Backend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TradeServer;

/** The message center (MessageCenterActivity, MessageSystemFragment, SystemMessageDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    private static final String MOBILE = "13800138002";

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        logIn(server, MOBILE);
        ClickUtils.onPause(null); // as when the previous test's screens were left (also in tearDown, for later tests)
    }

    @After
    public void tearDown() {
        ClickUtils.onPause(null);
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void systemMessageOpensItsDetail() {
        server.me.postMessage(null, "8", "系统维护", "今晚停机维护", null);
        server.me.postMessage(MOBILE, "8", "出金到账", "您的提现已到账", null);
        server.me.postMessage(null, "9", "新春活动", "活动说明", "http://127.0.0.1/act");

        // This extra opens the center on the system tab, which is why the pager must start at
        // index 1.
        Intent intent = new Intent().putExtra("to_message_center_system", "to_message_center_system");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        ViewPager pager = center.findViewById(R.id.content_vp);
        assertEquals(1, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.recycleView);
        // Two of the three messages count: the public and the personal type 8 ones; the type 9
        // message belongs to the other tab.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand at 480 by 1600; until then the layout manager
        // has no item views and findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View newest = list.getLayoutManager().findViewByPosition(0);
        // The personal message was posted last, and the newest is expected at position 0.
        assertEquals("出金到账", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());

        newest.performClick();
        // The tap only records the intent, so the detail screen is built from it by hand.
        Intent detail = shadowOf(center).getNextStartedActivity();
        SystemMessageDetailActivity shown = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        assertEquals("您的提现已到账", ((TextView) shown.findViewById(R.id.message_content)).getText().toString());
    }

    @Test
    public void membersSeeOnlyTheirOwnAndPublicMessagesOfTheTab() {
        server.me.postMessage(null, "9", "新春活动", "活动说明", "http://127.0.0.1/act");
        server.me.postMessage(MOBILE, "8", "出金到账", "您的提现已到账", null);
        // A second member logs in after MOBILE's messages are posted; the screen is expected to
        // show this member's view.
        logIn(server, "13800138003");
        server.me.postMessage("13800138003", "9", "专属活动", "只给新用户", "http://127.0.0.1/new");

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ViewPager pager = center.findViewById(R.id.content_vp);
        RecyclerView activities = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycleView);
        // The activity tab holds the public type 9 message and the second member's own one.
        await(() -> activities.getAdapter().getItemCount() == 2);
        pager.setCurrentItem(1);
        View system = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The only type 8 message is addressed to MOBILE, so for this member the system tab must
        // show its empty view with no items.
        await(() -> system.findViewById(R.id.empty_root).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) system.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 0);
    }
}
