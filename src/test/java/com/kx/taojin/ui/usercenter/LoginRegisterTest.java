/*
 * Drives the register page, the login page, the login dialog and the agreement link with
 * Robolectric, against a TradeServer started in setUp and stopped in tearDown. Each flow types
 * into fragment views and clicks buttons. waitFor then runs the main looper until network answers
 * land and a condition holds. started() resets the tap guards and the default EventBus before the
 * server starts. tearDown logs out and drops the IS_HIDE flag, so every test opens logged out with
 * the ad shown. The static helpers are public and take no instance state.
 */
package com.kx.taojin.ui.usercenter;

import static com.kx.taojin.Backend.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.TapGuards;
import com.kx.taojin.R;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.ui.activity.WebActivity;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TradeServer;

/** Register and log in on LoginAndRegisterActivity's two pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * The number the tests register and log in with;
     * aRegisteredPhoneGetsNoCodeAndAWrongCodeRegistersNothing uses a second, unregistered number
     * next to it.
     */
    static final String MOBILE = "13900139000";

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        // Goes through started() rather than TradeServer.start() so the tap guards and the event
        // bus are reset before each test.
        server = started();
    }

    @After
    public void tearDown() {
        // Session fields are static, so a login left here would make the next test start logged
        // in.
        UserSession.UserInfoHolder.clearUserInfo();
        // Only theLoginDialogLogsInAndCloses sets this flag, but it lives in shared preferences
        // and would hide the ad on later screens.
        SpUtils.removeKey(RuntimeEnvironment.getApplication(), "IS_HIDE");
        server.stop();
    }

    @Test
    public void registeringWithTheSmsCodeLandsLoggedInOnMainWithTheFirstRegisterPopup() {
        // Seat 10 is published before any screen opens, so it is already there when the home tab
        // asks for it after registering.
        server.publishAd("10", "注册有礼", "/newactivity/gift.html");
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        View page = page(activity, RegisterFragment.class);
        type(page, R.id.edit_mobile, MOBILE);
        // The server records the code it issues, so the test reads the code from the server
        // instead of an SMS.
        page.findViewById(R.id.test_sendVoice).performClick();
        waitFor(() -> server.smsCode(MOBILE) != null);
        // Waiting for the button to disable makes sure the app has handled the send answer before
        // the form is filled in.
        waitFor(() -> !page.findViewById(R.id.test_sendVoice).isEnabled());
        type(page, R.id.edit_code, server.smsCode(MOBILE));
        type(page, R.id.edit_password, "123456");
        page.findViewById(R.id.btn_next).performClick();

        // The login state is set only once the register answer reaches the main looper, so a plain
        // assert here would run too early.
        waitFor(AppUtils::isLoggedIn);
        assertEquals(MOBILE, UserSession.UserInfoHolder.mobile);
        // The activity only records the intent; building MainActivity from it runs the screen a
        // real start would open.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertTrue(AppUtils.isLoggedIn());

        // Six seconds on, the home tab shows the new member seat 10's ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Any dialog could be the latest one, so the register popup is recognised by its
        // img_register view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_register) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Closing it goes on to the first-recharge check, which shows the recharge capsule (seats 6, 7).
        server.publishAd("6", "首充", "recharge");
        server.publishAd("7", "首充胶囊", "recharge");
        popup.findViewById(R.id.img_close).performClick();
        // Dismissal happens at once on the click; only the capsule below needs the looper and the
        // network.
        assertFalse(popup.isShowing());
        // Moves the paused main looper's clock on a second so the delayed first-recharge check can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.findViewById(R.id.img_recharge).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggingInRefusesAWrongPasswordThenOpensMain() {
        // The account is registered through the Backend helper, so only the login goes through the
        // UI.
        register(server, MOBILE, "123456");
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        View page = page(activity, LoginFragment.class);
        type(page, R.id.edit_mobile, MOBILE);
        type(page, R.id.edit_password, "654321");
        page.findViewById(R.id.btn_next).performClick();
        // A wrong password shows only the error toast: the session stays logged out and the
        // activity stays open.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(AppUtils.isLoggedIn());
        assertFalse(activity.isFinishing());

        // Advances the looper clock a second before the second tap on the same button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(page, R.id.edit_password, "123456");
        page.findViewById(R.id.btn_next).performClick();
        waitFor(AppUtils::isLoggedIn);
        // The password is kept in the in-memory session, while the user_pwd preference stays at
        // its empty default.
        assertEquals("123456", UserSession.UserInfoHolder.password);
        assertEquals("", SpUtils.getString(activity, "user_pwd", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoginDialogLogsInAndCloses() {
        register(server, MOBILE, "123456");
        // Seat 19 gives the dialog an ad that the hide flag can then keep out of sight.
        server.publishAd("19", "新人福利", "register");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Saved before the dialog opens, so the dialog reads it when it builds its ad view.
        SpUtils.saveBoolean(main, "IS_HIDE", true);
        AppUtils.checkLoginWithDialog(main, null);
        // Lets the dialog's fragment transaction commit, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        LoginRegisterDialog dialog = (LoginRegisterDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_loginregister_dialog");
        View page = null;
        // The dialog keeps its pages in its child fragment manager, which page() does not search;
        // if no LoginFragment is found, page stays null and type() fails.
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) page = fragment.getView();
        }
        // The dialog's ad is hidden while the hide flag is set.
        waitFor(() -> dialog.getView().findViewById(R.id.img_activity).getVisibility() == View.GONE);
        type(page, R.id.edit_mobile, MOBILE);
        type(page, R.id.edit_password, "123456");
        page.findViewById(R.id.btn_next).performClick();
        waitFor(AppUtils::isLoggedIn);
        // A successful login removes the dialog from MainActivity's fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anAdPublishedOnItsSeatShowsOnTheLoginScreen() {
        server.publishAd("1", "新人福利", "register");
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // The ad view sits on the activity itself, not inside either page.
        ImageView ad = activity.findViewById(R.id.img_activity);
        // Shown, with the stand-in's placeholder image loaded into it.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && ad.getDrawable() != null);
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // The click only records a WebActivity intent; building WebActivity from it checks that
        // the WebView loads the agreement URL.
        page(activity, RegisterFragment.class).findViewById(R.id.tv_agreement).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(WebUrls.getUserAgreementUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndAWrongCodeRegistersNothing() {
        // Whatever code the server holds for the number now, possibly none, must be unchanged
        // after the send tap below.
        register(server, MOBILE, "123456");
        String code = server.smsCode(MOBILE);
        LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        View page = page(activity, RegisterFragment.class);
        type(page, R.id.edit_mobile, MOBILE);
        page.findViewById(R.id.test_sendVoice).performClick();
        // Nothing should happen here, so there is no condition to wait on; this keeps the looper
        // running for 300 ms of real time instead.
        idleFor(300);
        // The button staying enabled shows that the app did not treat the refused request as a
        // send.
        assertTrue(page.findViewById(R.id.test_sendVoice).isEnabled());
        assertEquals(code, server.smsCode(MOBILE));

        String other = "13900139001";
        type(page, R.id.edit_mobile, other);
        page.findViewById(R.id.test_sendVoice).performClick();
        waitFor(() -> server.smsCode(other) != null);
        // wrong() always differs from the issued code, so the server must refuse it.
        type(page, R.id.edit_code, wrong(server.smsCode(other)));
        type(page, R.id.edit_password, "123456");
        page.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(AppUtils.isLoggedIn());
        // Asks the server directly, with the same encrypted body the app sends; "false" means the
        // second number never got an account.
        assertEquals("false", api().isRegister(RequestEncryptor.encrypt("{\"userid\":\"" + other + "\"}")).blockingFirst());
    }

    /**
     * Starts the backend stand-in. Also lets ButterKnife take clicks again: its debouncing flag is
     * static and comes back through a post to a main looper that an earlier test may have ended.
     * Likewise ClickUtils' last click time, which a paused screen resets. Screens that earlier tests
     * left open stay on the static event bus and would answer this test's events (event 38 resumes
     * every home tab), so the test gets a new bus.
     */
    public static TradeServer started() throws Exception {
        // The guard state is static, so clicks would stay blocked by a previous test's last tap.
        TapGuards.reset();
        // EventBus.getDefault() builds a new bus when defaultInstance is null, so clearing the
        // field leaves earlier subscribers on the old bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return TradeServer.start();
    }

    public static String wrong(String code) {
        // Returns a six-digit code that can never match the given one: 123456 gives 000000, and
        // 000000 gives 111111. The code must not be null.
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * The app's own Retrofit service, so requests go to the same server the app itself uses.
     */
    public static ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    /**
     * Searches only the activity's top-level support fragments and returns the first view whose
     * fragment is an instance of type. If no such fragment is attached, it fails with an
     * AssertionError naming the class.
     */
    public static View page(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The view is null if the fragment has not created its view yet.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // AssertionError makes a missing page fail the test instead of giving a
        // NullPointerException later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and a NullPointerException if the
     * page has no such id.
     */
    public static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Reads the text from toast_text in the toast's custom view, and gives null when no toast has
     * been shown yet; waitFor puts this value in its timeout message.
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    public static void idleFor(long millis) {
        // Each waitFor(() -> true) idles the looper once and sleeps 10 ms twice, so 300 ms is
        // about 15 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    /**
     * Lets tests pass lambdas and method references such as AppUtils::isLoggedIn to waitFor.
     */
    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), for at most 10 s. */
    public static void waitFor(Condition condition) {
        // The deadline is real wall time, because network answers come from other threads and not
        // from the paused clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            // The failure message carries the last toast, because the flows here show server
            // errors as toasts.
            assertTrue("timed out; last toast: " + lastToast(), System.currentTimeMillis() < end);
            // Network callbacks are posted to the main looper from other threads; idle runs
            // whatever has arrived so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the server and network threads time to answer between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted right after it runs before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
