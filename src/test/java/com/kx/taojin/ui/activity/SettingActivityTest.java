/*
 * Checks SettingActivity's log-out confirmation and its trade-password row for a user who is
 * freshly registered and logged in before each test. The log-out button opens a dialog: its
 * positive button clears both the in-memory token and the stored one and closes the screen, while
 * its negative button leaves the session as it was. The reset-trade-password row is shown or
 * hidden by the stored "fund_password" flag, which is read when the activity is built.
 */
package com.kx.taojin.ui.activity;

import static com.kx.taojin.Backend.logIn;
import static com.kx.taojin.Backend.register;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.kx.taojin.R;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String MOBILE = "13600136000";

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = started();
        register(server, MOBILE, "123456");
        logIn(MOBILE, "123456");
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void confirmingLogOutClearsTheSession() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_positive).performClick();
        // Runs the work the click posted to the main looper, so the session is actually cleared
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppUtils.isLoggedIn());
        assertNull(UserSession.UserInfoHolder.token);
        // The default "" also covers the case where the key was removed instead of blanked.
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "token", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingKeepsTheSessionAndTheTradePasswordRowFollowsTheFlag() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A newly registered user has no trade password, so the row starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_reset_transaction_pwd).getVisibility());
        activity.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppUtils.isLoggedIn());
        assertFalse(activity.isFinishing());

        // The flag is saved before a second activity is built, because the first one read the flag
        // at creation and is not updated afterwards.
        SpUtils.saveInt(RuntimeEnvironment.getApplication(), "fund_password", 1);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_reset_transaction_pwd).getVisibility());
        again.findViewById(R.id.tv_reset_transaction_pwd).performClick();
        // The row starts the next screen with reset_pwd 1, the change-trade-password mode used in
        // ResetPwdActivityTest.
        assertEquals(1, shadowOf(again).getNextStartedActivity().getIntExtra("reset_pwd", 0));
    }
}
