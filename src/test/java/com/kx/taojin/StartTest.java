/*
 * Drives the start of the app under Robolectric, with a new TradeServer for each test. Each test
 * builds the launcher through launch(), opens the intent that it starts, and idles the main looper
 * after each tap so that posted work runs. The first launch goes to the guide and later ones go to
 * MainActivity, so tests that need main call launch() twice. Tap guards are reset before each test
 * and RxJava's plugins after it, because both are static and would carry over into the next test.
 */
package com.kx.taojin;

import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.hide.HomeTradeFragmentHide_XG;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.BusinessDialog;
import com.kx.taojin.ui.market.TestFragment;
import com.kx.taojin.ui.trade.GuideActivity;
import com.kx.taojin.ui.trade.HomeTradeFragment_XG;
import com.kx.taojin.ui.transaction.HomeTransactionFragmentXGJJ;
import com.kx.taojin.ui.usercenter.UserMeFragmentYYZT;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TradeServer;

/** The start: launcher, first-run guide, main shell with its bottom tabs, and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void resetTapGuards() throws Exception {
        // Without this, a tap could fall inside the double-tap window left by an earlier test and
        // be ignored.
        TapGuards.reset();
    }

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
    }

    @After
    public void tearDown() {
        // Puts back RxJava's default error handler, which
        // aHeldBackHomePopupIsDroppedWhenMainCloses replaces with a collecting one.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void firstLaunchLeadsThroughTheGuidePagesToLogin() {
        Intent guideIntent = launch();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        // Three guide pages: each tap moves the pager on by one, and the tap on the last page
        // starts login instead.
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // every page's view reports the tap; the guide acts on the page shown
            pager.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoginAndRegisterActivity.class, login).setup().get());
    }

    @Test
    public void laterLaunchesOpenMainWhoseBottomTabsSwitchTheScreens() {
        // The first launch opens the guide, as the first test shows; only a later launch returns
        // MainActivity.
        launch();
        Intent mainIntent = launch();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeTradeFragment_XG);
        // The shown tab must be HomeTradeFragment_XG but not an instance of
        // HomeTradeFragmentHide_XG.
        assertFalse(shown(main) instanceof HomeTradeFragmentHide_XG);

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabgroup);
        // screens[i] is the fragment expected after tapping tab order[i]: tabs 1, 2, 3 and then 0,
        // so the loop ends back on the home tab and also checks that switching back works.
        Class<?>[] screens = {TestFragment.class, HomeTransactionFragmentXGJJ.class, UserMeFragmentYYZT.class, HomeTradeFragment_XG.class};
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    @Test
    public void aSessionTakenOverShowsTheTokenPopupAndLogsOut() {
        launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // Fills in a session by hand so that AppUtils.isLoggedIn() holds without a login request.
        UserSession.UserInfoHolder.accountId = "1";
        UserSession.UserInfoHolder.secondaryToken = "token";
        assertTrue(AppUtils.isLoggedIn());

        // After event 48 is posted and the looper idled, the session must be gone and a popup with
        // the expected text in txt_content must be showing.
        EventTracker.post(48);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppUtils.isLoggedIn());
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView text = (TextView) popup.getContentView().findViewById(R.id.txt_content);
        assertTrue(text.getText().toString().contains("其他设备"));
    }

    /** A home popup held back for five minutes is dropped when main closes first, so it never opens on a closed screen. */
    @Test
    public void aHeldBackHomePopupIsDroppedWhenMainCloses() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava passes to its plugin handler land in this list instead of being
        // thrown, so any error from the late popup is counted.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The server holds a HOME popup before launch, so it is there to be fetched when main
        // starts.
        server.publishPopup("HOME", null);
        launch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        // the start's own requests answer first, so only the held-back popup can reach a closed screen
        Backend.idle(1000);
        // With sShowOnStart set and event 119 posted, main is paused, stopped and destroyed before
        // the held-back popup is due.
        BusinessDialog.sShowOnStart = true;
        EventTracker.post(119);
        main.pause().stop().destroy();

        // Moves the looper clock past the five-minute hold, then gives background threads a second
        // of real time; the error list must still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Backend.idle(1000);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Starts the launcher and returns the screen it opens. */
    private static Intent launch() {
        // Each call builds a new launcher activity, so each call counts as one more launch of the
        // app.
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Returns the first visible fragment one level down: each of main's fragments hosts the tab
     * fragments in its child manager. It returns null when none is visible, so the getClass()
     * calls above would throw.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                if (tab.isVisible()) {
                    return tab;
                }
            }
        }
        return null;
    }
}
