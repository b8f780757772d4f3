/*
 * Registers an account before each test, logs in, opens MainActivity and then replaces the stored
 * token with one the server does not know. The next request is refused as an expired session. The
 * test checks that the app logs out, that MainActivity's popup shows, and that its button leads to
 * login. The server and the api come from LoginRegisterTest's helpers.
 */
package com.kx.taojin.http;

import static com.kx.taojin.Backend.logIn;
import static com.kx.taojin.Backend.register;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.api;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kx.taojin.Backend;
import com.kx.taojin.R;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private static final String MOBILE = "13500135000";

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        // started() comes from LoginRegisterTest and returns the running server, which must be
        // stopped in tearDown.
        server = started();
        register(server, MOBILE, "123456");
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void anExpiredSessionLogsOutAndOffersToLogIn() throws Exception {
        logIn(MOBILE, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The token is swapped only after main is up and idle, so only requests sent after this
        // point carry the unknown token.
        UserSession.UserInfoHolder.token = "a-session-the-server-no-longer-knows";

        Backend.Answer<?> answer = Backend.answer(api().getUnusedCoupon());
        // Code 6 is the server's answer for an unknown token, unlike the code 5 for a session
        // taken over in ApiPipelineTest.
        assertEquals(Integer.valueOf(6), answer.code);
        // Idles again so the logout and the popup posted to the main thread run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isLoggedIn());

        PopupWindow popup = popup(main);
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.txt_content)).getText().toString().contains("失效"));
        // Tapping btn_update must start LoginAndRegisterActivity from main.
        popup.getContentView().findViewById(R.id.btn_update).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the popup main keeps in its private popupDialog field by reflection; if main has shown
     * none, the result is null and isShowing() throws.
     */
    private static PopupWindow popup(MainActivity main) throws Exception {
        Field field = MainActivity.class.getDeclaredField("popupDialog");
        field.setAccessible(true);
        return (PopupWindow) field.get(main);
    }
}
