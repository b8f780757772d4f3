/*
 * Exercises ResetPwdActivity in the modes chosen by its "reset_pwd" int extra, against a
 * TradeServer on which a known mobile is registered with password 123456 before each test. Every
 * successful flow requests a code, reads the code the server issued for that mobile, types it with
 * the new password and confirms. Success is then proved by logging in through the backend with the
 * new credentials, or by reading the fund password the server reports. Teardown clears the
 * in-memory user info and stops the server so that sessions never carry over between tests.
 */
package com.kx.taojin.ui.activity;

import static com.kx.taojin.Backend.logIn;
import static com.kx.taojin.Backend.register;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.api;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.lastToast;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.started;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.type;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.waitFor;
import static com.kx.taojin.ui.usercenter.LoginRegisterTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.kx.taojin.R;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TradeServer;

/** ResetPwdActivity's modes: 3 forgot password, 2 reset the login password, 1245 set and 1 reset the trade password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    /**
     * The number registered in setUp; the unknown-phone test uses a different number so the server
     * has no account for it.
     */
    private static final String MOBILE = "13700137000";

    private TradeServer server;

    @Before
    public void setUp() throws Exception {
        server = started();
        register(server, MOBILE, "123456");
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void forgotPasswordResetsTheLoginPassword() {
        // Mode 3 runs without a prior login, whereas mode 2 and both trade-password modes log in
        // first.
        ResetPwdActivity activity = open(3);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.tv_phone_num, MOBILE);
        confirmWithCode(activity, "654321");
        assertEquals(MOBILE, logIn(MOBILE, "654321").memberVo.mobile);
    }

    @Test
    public void aWrongCodeKeepsTheOldPasswordAndTheScreen() {
        ResetPwdActivity activity = open(3);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.tv_phone_num, MOBILE);
        root.findViewById(R.id.tv_obtain_verify_code).performClick();
        waitFor(() -> "发送成功".equals(lastToast()));
        // The code typed is derived from the real one by wrong(...), so the server rejects it
        // while the rest of the form stays valid.
        type(root, R.id.et_verify_code, wrong(server.smsCode(MOBILE)));
        type(root, R.id.et_password, "654321");
        root.findViewById(R.id.btn_confirm_changed).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        // A rejected code leaves the screen open, and the old password 123456 still logs in
        // afterwards.
        assertFalse(activity.isFinishing());
        assertEquals(MOBILE, logIn(MOBILE, "123456").memberVo.mobile);
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        ResetPwdActivity activity = open(3);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.tv_phone_num, "13700137009");
        root.findViewById(R.id.tv_obtain_verify_code).performClick();
        waitFor(() -> "用户不存在".equals(lastToast()));
        // A null code shows that the server never issued one for the unregistered number, not only
        // that the app displayed an error.
        assertEquals(null, server.smsCode("13700137009"));
    }

    @Test
    public void resettingTheLoginPasswordKeepsTheSessionUsable() {
        logIn(MOBILE, "123456");
        confirmWithCode(open(2), "654321");
        // After the login password changes, the app still counts as logged in, and a balance
        // request made with its current token succeeds; the balance is 0 because this user never
        // received a deposit.
        assertTrue(AppUtils.isLoggedIn());
        // The session of the re-login is the one the app now sends: an authenticated call succeeds.
        assertEquals(0.0, api().getUnusedCoupon().blockingFirst().balance.balance, 0);
    }

    @Test
    public void theTradePasswordIsSetThenChanged() {
        logIn(MOBILE, "123456");
        // Setting a trade password leaves the login password at 123456, so the next login can
        // report hasFundPassword 1 together with the new fund password.
        confirmWithCode(open(1245), "111111");
        LoginEntity login = logIn(MOBILE, "123456");
        assertEquals(1, login.data.hasFundPassword);
        assertEquals("111111", login.memberVo.fundPassword);

        // Mode 1 changes the existing trade password, and the next login reports the new value.
        confirmWithCode(open(1), "222222");
        assertEquals("222222", logIn(MOBILE, "123456").memberVo.fundPassword);
    }

    private ResetPwdActivity open(int mode) {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks as soon as it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class).putExtra("reset_pwd", mode);
        return Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
    }

    /** Asks for a code, enters it with the new password and confirms; the screen closes on success. */
    private void confirmWithCode(ResetPwdActivity activity, String password) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.tv_obtain_verify_code).performClick();
        waitFor(() -> "发送成功".equals(lastToast()));
        // The code is read only after the success toast, because the server has no code for the
        // mobile until the request has gone through.
        type(root, R.id.et_verify_code, server.smsCode(MOBILE));
        type(root, R.id.et_password, password);
        root.findViewById(R.id.btn_confirm_changed).performClick();
        // Success closes the screen, so the activity finishing is the signal; the toast is checked
        // afterwards because it is shown along with the close.
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", lastToast());
    }
}
