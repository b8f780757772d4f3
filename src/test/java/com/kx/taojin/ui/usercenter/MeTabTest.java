/*
 * Opens MainActivity's fourth tab and the coupon screens (CouponActivity and VouchersActivity)
 * with Robolectric. Before each test a TradeServer is started and MOBILE is logged in through
 * Backend.logIn. Each test puts coupons or a newer version on the server's me side before building
 * the screen. It then uses Backend.await until the loaded labels or lists show. rows() selects a
 * pager page and counts its list rows, giving 0 when the empty tip is shown. tearDown clears
 * ClickUtils, the static market list and the session.
 */
package com.kx.taojin.ui.usercenter;

import static com.kx.taojin.Backend.await;
import static com.kx.taojin.Backend.logIn;
import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.CouponActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tab.FragmentHostTabGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TradeServer;

/** The Me tab (UserMeFragmentYYZT) and the coupon screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void resetTapGuards() throws Exception {
        // Both @Before methods run before each test, in an order JUnit does not fix.
        TapGuards.reset();
    }

    static final String MOBILE = "13800138001";
    /**
     * 86,400,000 ms; coupon expiries are set one DAY after or before now, which makes them unused
     * or expired.
     */
    static final long DAY = 24 * 3600 * 1000L;

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        // The account exists and is logged in before any screen opens, so the screens load its
        // data.
        logIn(server, MOBILE);
        ClickUtils.onPause(null); // as when the previous test's screens were left (also in tearDown, for later tests)
    }

    @After
    public void tearDown() {
        ClickUtils.onPause(null);
        // The coupon test adds a quoted CU entry to this static list, and it would stay there for
        // later tests.
        MarketState.marketList.clear();
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void meTabShowsNicknameBalanceAndUnusedCouponCount() {
        long now = System.currentTimeMillis();
        // Two coupons expire a day from now and one expired a day ago, so the unused count shown
        // should be 2.
        server.me.grantCoupon(MOBILE, 10, "CU", "铜", "新手礼包", now + DAY);
        server.me.grantCoupon(MOBILE, 20, "AG", "银", "新手礼包", now + DAY);
        server.me.grantCoupon(MOBILE, 30, "AG", "银", "活动", now - DAY);
        // Publishes a version one above the installed versionCode, so the Me tab must show the
        // update tip.
        server.me.publishVersion(AppUtils.getVersionCode(RuntimeEnvironment.getApplication()) + 1, "2.0.0", "", false, new byte[1]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentHostTabGroup) main.findViewById(R.id.main_tabgroup)).setCurrentTab(3);
        // The tab's views exist only after its fragment inflates, so the null checks come first;
        // waiting for the money text ensures the account answer has arrived.
        await(() -> main.findViewById(R.id.tv_coupon_count) != null
                && main.findViewById(R.id.tv_coupon_count).getVisibility() == View.VISIBLE
                && ((TextView) main.findViewById(R.id.tv_money)).getText().length() > 0);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_coupon_count)).getText().toString());
        // The new account's balance is shown with two decimals.
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(MOBILE, ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        // The tip is looked up inside the version row, because other menu rows may share the same
        // id.
        View versionTip = main.findViewById(R.id.ly_check_version).findViewById(R.id.mine_menu_version_tip);
        await(() -> versionTip.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_Vouchers).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheNicknameEntryShowsAndOpensTheLoginDialog() {
        // Cleared before MainActivity is built, so the tab renders the logged-out state.
        UserSession.UserInfoHolder.clearUserInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentHostTabGroup) main.findViewById(R.id.main_tabgroup)).setCurrentTab(3);
        await(() -> main.findViewById(R.id.tv_nickname) != null
                && "请登录/注册".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        assertTrue(main.findViewById(R.id.tv_nickname).isShown());
        main.findViewById(R.id.tv_nickname).performClick();
        // The login dialog is recognised by its tab_layout view, since another dialog could be the
        // latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tab_layout) != null);
    }

    @Test
    public void couponScreenListsUnusedUsedAndExpiredCoupons() {
        long now = System.currentTimeMillis();
        server.me.grantCoupon(MOBILE, 10, "CU", "铜", "新手礼包", now + DAY);
        // grantCoupon's return value identifies the coupon for useCoupon, so this coupon is used
        // straight away.
        server.me.useCoupon(MOBILE, server.me.grantCoupon(MOBILE, 20, "AG", "银", "新手礼包", now + DAY));
        server.me.grantCoupon(MOBILE, 30, "AG", "银", "活动", now - DAY);
        // One unused, one used and two expired coupons, so the three pages should count 1, 1 and
        // 2.
        server.me.grantCoupon(MOBILE, 40, "AG", "银", "活动", now - DAY);

        Activity coupons = Robolectric.buildActivity(CouponActivity.class, CouponActivity.createIntent(
                RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = coupons.findViewById(R.id.content_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, rows(pager, 0));
        assertEquals(1, rows(pager, 1));
        assertEquals(2, rows(pager, 2));

        // "use": a coupon whose contract is quoted opens that product's page
        HomeMarketBean quoted = new HomeMarketBean();
        // Listing CU in the static market list makes the CU coupon's contract count as quoted;
        // tearDown clears it again.
        quoted.contract = "CU";
        MarketState.marketList.add(quoted);
        pager.setCurrentItem(0);
        // Taken from the adapter so the same page fragment that rows() loaded is used.
        RecyclerView unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycleView);
        // A RecyclerView adds no child views until it has been measured and laid out, so
        // findViewByPosition would give null without these two steps.
        unused.measure(0, 0);
        unused.layout(0, 0, 480, 1600);
        // Tapping use on the unused CU coupon should open the product page for CU.
        unused.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_go_to_order).performClick();
        Intent product = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ProductDetailActivity_KXGJJ.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void vouchersActivityShowsTheEmptyTipWithoutCoupons() {
        // No coupons are granted in this test, so the first page shows the empty tip.
        Activity vouchers = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        ViewPager pager = vouchers.findViewById(R.id.content_vp);
        assertEquals(0, rows(pager, 0));
    }

    @Test
    public void vouchersForNoNamedProductShowNoNullOnTheirCards() {
        long now = System.currentTimeMillis();
        // The product name is null on both coupons; one is left unused and one is used at once.
        server.me.grantCoupon(MOBILE, 10, "CU", null, "活动", now + DAY);
        server.me.useCoupon(MOBILE, server.me.grantCoupon(MOBILE, 20, "AG", null, "活动", now + DAY));
        Activity vouchers = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        ViewPager pager = vouchers.findViewById(R.id.content_vp);
        // Checks the first two pages, unused and used, which hold one card each.
        for (int page = 0; page < 2; page++) {
            assertEquals(1, rows(pager, page));
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycleView);
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            // With no product name, the description is only the coupon's unit text, with no "null"
            // before it.
            assertEquals("元券", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.desc)).getText().toString());
        }
    }

    /** The number of rows the pager's page shows once its list has loaded (0 when it shows the empty tip). */
    private static int rows(ViewPager pager, int index) {
        // Selecting the page makes the pager create its fragment, so getView() below is not null.
        pager.setCurrentItem(index);
        final View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        final RecyclerView list = page.findViewById(R.id.recycleView);
        final View empty = page.findViewById(R.id.empty_root);
        // The page shows either the empty tip or rows once its answer arrives; either one ends the
        // wait.
        await(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() > 0);
        return empty.getVisibility() == View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

}
