/*
 * Checks both customer-service routes: the online chat is opened with the signed-in member's
 * identity, and the hotline dialog's call button starts a dial intent.
 */
package com.kx.taojin.util.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.kx.taojin.R;
import com.kx.taojin.util.UserSession;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @After
    public void tearDown() {
        // The holder's fields are static, so they are cleared after each test to keep one test's
        // member from leaking into the next.
        UserSession.UserInfoHolder.clearUserInfo();
    }

    @Test
    public void onlineServiceIsOpenedForTheMember() throws Exception {
        UserSession.UserInfoHolder.accountId = "42";
        UserSession.UserInfoHolder.mobile = "13900139000";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openCustomerService(activity);
        // The member handed to the chat library is read back by reflection from its private
        // userInfo field; get(null) works because that field is static.
        Field field = Unicorn.class.getDeclaredField("userInfo");
        field.setAccessible(true);
        YSFUserInfo info = (YSFUserInfo) field.get(null);
        assertEquals("42", info.userId);
        assertTrue(info.data.contains("13900139000"));
    }

    @Test
    public void theHotlineDialogDials() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showTelephoneServiceDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_call_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
