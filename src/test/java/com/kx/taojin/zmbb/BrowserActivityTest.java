/*
 * Opens BrowserActivity against a local TradeServer and drives its WebView and JavaScript bridge
 * by hand, because under Robolectric the WebView only records what it is asked to load. Covers
 * page URLs resolved against the server and the page title shown in the title bar. Also covers
 * bridge calls that start app screens or finish the activity, and the share sheet with a link
 * carrying the member's masked phone number. The rest covers the app's own URL scheme for sharing
 * and opening screens, and the reload with a new token after login.
 */
package com.kx.taojin.zmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.dialog.ShareBottomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * A new server is started for each test and stopped in tearDown, which also clears the member
     * data the tests set.
     */
    private TradeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    /**
     * openUrl starts BrowserActivity through the application. The recorded intent is then used to
     * create, start and resume the activity, and the looper is idled so posted work has run.
     */
    private BrowserActivity open(String url) {
        AppUtils.openUrl(app, url);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The browser fragment is found by the tag single_pane and exposes its WebView.
     */
    private static WebView webView(BrowserActivity activity) {
        return ((BaseBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("single_pane")).getWebView();
    }

    @Test
    public void opensAPageOfTheServerAndShowsItsTitle() throws Exception {
        BrowserActivity activity = open(WebUrls.getAboutUrl());
        WebView webView = webView(activity);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The about page's URL is built from the test server's address.
        assertEquals("http://" + server.address() + "/h5/about.html", loaded);

        // The page is fetched over real HTTP to show that the URL given to the WebView exists on
        // the server and carries the expected title.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("<title>关于我们</title>"));
        }
        // The title callback is called by hand, as a real page load would call it; the activity
        // shows the title in its title view.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "关于我们");
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theBridgeOpensTheAppScreensThePageAsksFor() {
        BrowserActivity activity = open(WebUrls.getNewbieUrl());
        // The page reaches the app through the object registered under the name Android.
        BaseBrowserFragment.JsBridge bridge =
                (BaseBrowserFragment.JsBridge) shadowOf(webView(activity)).getJavascriptInterface("Android");

        // Each call gets an empty string. Each of the first three starts an activity, and
        // activityFinish finishes the browser.
        bridge.goMain("");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.recharge("");
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.startPlaceAnOrder("");
        // The order screen is reached through an intent whose extra to_place_an_order carries its
        // own key as the value.
        assertEquals("to_place_an_order", shadowOf(activity).getNextStartedActivity().getStringExtra("to_place_an_order"));
        bridge.activityFinish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageSharesItsLinkWithTheMember() {
        // The member's phone number and id go into the shared link, so they are set before the
        // page opens.
        UserSession.UserInfoHolder.mobile = "13900139000";
        UserSession.UserInfoHolder.accountId = "42";
        BrowserActivity activity = open(WebUrls.introductionUrl);
        BaseBrowserFragment.JsBridge bridge =
                (BaseBrowserFragment.JsBridge) shadowOf(webView(activity)).getJavascriptInterface("Android");
        bridge.htmlShare("http://backend.example:8853/h5/introduction.html");
        shadowOf(Looper.getMainLooper()).idle();

        // The share sheet opens as a PopupWindow on the application.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.ll_share_weixin).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // A second share opens a new sheet, this time to copy the link.
        bridge.htmlShare("http://backend.example:8853/h5/introduction.html");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link gets telephone with the middle four digits masked (13900139000 becomes
        // 139****9000) and memberId 42.
        assertEquals("http://backend.example:8853/h5/introduction.html?telephone=139****9000&memberId=42",
                clipboard.getText().toString());
    }

    @Test
    public void aServiceLinkOnAPageOffersTheShareSheet() {
        UserSession.UserInfoHolder.accountId = "42";
        BrowserActivity activity = open(WebUrls.getNewbieUrl());
        WebView webView = webView(activity);
        // A kaixin share link is taken over by the WebView client, which returns true and opens a
        // ShareBottomDialog instead of loading the link.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "kaixin://www.kaixin.com/share?title=T&content=C&share_url=http://backend.example:8853/h5/newbie.html?a=1"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareBottomDialog && sheet.isShowing());
        sheet.findViewById(R.id.text_wx).performClick();
        assertFalse(sheet.isShowing()); // no WeChat client here
    }

    @Test
    public void aNativeLinkOnAPageOpensTheScreenItNames() {
        BrowserActivity activity = open(WebUrls.getNewbieUrl());
        WebView webView = webView(activity);
        // Each pair maps the name parameter of a kaixin native link to the activity class it must
        // start.
        String[][] routes = {{"certified", CertifiedActivity.class.getName()}, {"certified_success", CertifiedSuccessActivity.class.getName()}};
        for (String[] route : routes) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "kaixin://www.kaixin.com/native?name=" + route[0]);
            assertEquals(route[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggingInReloadsThePageWithTheNewToken() {
        // The page opens with an old token and one other parameter, so the reload can be checked
        // to replace only the token.
        BrowserActivity activity = open(WebUrls.getNewbieUrl() + "?token=123456789&from=home");
        WebView webView = webView(activity);
        // onPageStarted is called by hand, as a real load would call it, before the login event.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        UserSession.UserInfoHolder.token = "t-1";
        // The token is set first, then event 38 is posted. The page must reload with token=t-1 in
        // place of 123456789, while from=home stays.
        EventTracker.post(38);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://" + server.address() + "/h5/newbie.html?token=t-1&from=home", shadowOf(webView).getLastLoadedUrl());
    }
}
