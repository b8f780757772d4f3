/*
 * Delivers JPush messages in two ways: as package broadcasts through broadcast(), and as direct
 * calls on KXJPushMessageReceiver's callbacks with a NotificationMessage from message(). Both
 * carry the same JSON under extMessage, built by extras(), and its type field decides what
 * happens. The tests check the dialogs shown over MainActivity, the screens started when a
 * notification is opened, and the alias set after login. A TradeServer runs for each test, and the
 * session is cleared after each one.
 */
package com.kx.taojin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.taojin.Backend;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.usercenter.VouchersActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.dialog.RiskWarningDialog;
import com.kx.taojin.zmbb.BrowserActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import server.TradeServer;

/** Push messages through MyReceiver (broadcasts) and KXJPushMessageReceiver (SDK callbacks), and the alias. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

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
     * Puts a message's JSON, as one string, under the extMessage key; for example {"type":"3"}
     * becomes {"extMessage":"{\"type\":\"3\"}"}.
     */
    private static String extras(String ext) throws Exception {
        return new JSONObject().put("extMessage", ext).toString();
    }

    private void broadcast(String action, String ext) throws Exception {
        // The intent is limited to the app's package, so only the app's receivers get it, and it
        // carries notification id 7 and the extras under JPush's keys. The looper is idled after
        // sending so the receiver's work runs before the asserts.
        Intent intent = new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras(ext));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationMessage message(String ext) throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras(ext);
        return message;
    }

    /**
     * Depth-first search for a TextView whose text contains the given text; unlike StartScreen's
     * walk, it does not skip hidden views.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anEmergencyNoticeShowsTheRiskWarningOverMain() throws Exception {
        // MainActivity is set up first so a screen is there for the dialog; type 4 must show a
        // RiskWarningDialog with the notice text in it.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"4\",\"title\":\"紧急通知\",\"content\":\"今日休市\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RiskWarningDialog);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "今日休市"));
    }

    @Test
    public void aClosedOrderMessageShowsTheOrderDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Type 6 carries a product name and a close price; the dialog must show the price 5123
        // after its label.
        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"6\",\"productName\":\"白银\",\"closePrice\":\"5123\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "退订价：5123"));
    }

    @Test
    public void openingALinkNotificationOpensMainThenThePage() throws Exception {
        // No activity is set up first. The next two started intents must be BrowserActivity and
        // MainActivity, read in that order. The page URL gains a memberId query parameter.
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"url\":\"http://backend.example:8853/h5/newbie.html\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://backend.example:8853/h5/newbie.html?memberId="));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sdkNotificationsOpenTheirScreensOnlyWhenTapped() throws Exception {
        // A push broadcast to the receiver reaches its callback, as the SDK hands it on.
        String link = "{\"type\":\"1\",\"url\":\"http://backend.example:8853/h5/about.html\"}";
        // Sent to KXJPushMessageReceiver by class name as an explicit broadcast; arrival alone
        // must start no activity.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setClassName(app, KXJPushMessageReceiver.class.getName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras(link)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the opened callback starts BrowserActivity, and its URL stays unchanged, unlike the
        // broadcast path, which appends memberId.
        new KXJPushMessageReceiver().onNotifyMessageOpened(app, message(link));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://backend.example:8853/h5/about.html", page.getStringExtra("url"));

        // Type 3 likewise starts nothing when it arrives, and starts VouchersActivity when it is
        // opened.
        new KXJPushMessageReceiver().onNotifyMessageArrived(app, message("{\"type\":\"3\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        new KXJPushMessageReceiver().onNotifyMessageOpened(app, message("{\"type\":\"3\"}"));
        assertEquals(VouchersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingInSetsThePushAlias() throws Exception {
        String mobile = "13900139000";
        LoginEntity login = Backend.logIn(server, "13900139000");
        // Called after Backend.logIn has stored the session; the alias must be "0_" followed by
        // the member id from the login answer.
        JPushManager.getInstance().updateAlias();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0_" + login.memberVo.id, alias());
    }

    /**
     * Reads JPushInterface's static alias field by reflection; a missing field fails the test with
     * an AssertionError.
     */
    private static String alias() {
        try {
            Field field = JPushInterface.class.getDeclaredField("alias");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
