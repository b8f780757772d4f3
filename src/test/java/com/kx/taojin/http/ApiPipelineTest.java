package com.kx.taojin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import io.reactivex.Flowable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TradeServer;

/** Requests through RetrofitClient, ApiService and ResponseConverter to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiPipelineTest {

    private static final String MOBILE = "13800138000";

    private TradeServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        api = RetrofitClient.getInstance().getApiService();
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void registersLogsInAndReadsTheBalance() {
        assertEquals("false", value(api.isRegister(encrypt("{'userid':'" + MOBILE + "'}"))));
        LoginEntity login = registerAndLogIn();
        assertEquals(MOBILE, login.memberVo.mobile);
        assertEquals(0, login.data.hasFundPassword);

        UserBalanceBean balance = value(api.getUnusedCoupon());
        assertEquals(0.0, balance.balance.balance, 0);
        assertTrue(balance.coupon.isEmpty());
    }

    @Test
    public void errorEnvelopesReachOnFailureWithTheirCode() {
        registerAndLogIn();
        Answer<LoginEntity> refused = answer(api.login(encrypt("{'userid':'" + MOBILE + "','password':'wrong-1'}")));
        assertEquals(Integer.valueOf(500), refused.code);
        assertEquals("密码错误", refused.message);

        // Logging in on another device takes the session over: code 5, and the app logs out.
        assertTrue(AppUtils.isLoggedIn());
        value(api.login(encrypt("{'userid':'" + MOBILE + "','password':'secret-1'}")));
        Answer<UserBalanceBean> takenOver = answer(api.getUnusedCoupon());
        assertEquals(Integer.valueOf(5), takenOver.code);
        assertFalse(AppUtils.isLoggedIn());
        assertNull(UserSession.UserInfoHolder.token);
    }

    /** Registers with the SMS code the stand-in sent, then logs in and keeps the session as LoginFragment does. */
    private LoginEntity registerAndLogIn() {
        value(api.sendSmsCode(encrypt("{'mobile':'" + MOBILE + "','type':'1'}")));
        value(api.register(encrypt("{'userid':'" + MOBILE + "','smsCode':'" + server.smsCode(MOBILE)
                + "','password':'secret-1'}")));
        LoginEntity login = value(api.login(encrypt("{'userid':'" + MOBILE + "','password':'secret-1'}")));
        UserSession.UserInfoHolder.setSecondaryToken(login.token);
        UserSession.UserInfoHolder.saveUserInfo(login.memberVo);
        return login;
    }

    private static String encrypt(String json) {
        return RequestEncryptor.encrypt(json.replace('\'', '"'));
    }

    static class Answer<T> {
        boolean done;
        T value;
        Integer code;
        String message;
    }

    private static <T> T value(Flowable<T> request) {
        Answer<T> answer = answer(request);
        assertNull("failed: " + answer.message, answer.code);
        return answer.value;
    }

    /** Subscribes as the screens do and runs the main looper until the answer arrives. */
    static <T> Answer<T> answer(Flowable<T> request) {
        final Answer<T> answer = new Answer<>();
        request.compose(RxSchedulers.<T>applySchedulers()).subscribe(new ApiSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                answer.value = value;
                answer.done = true;
            }

            @Override
            public void onFailure(int code, String message) {
                answer.code = code;
                answer.message = message;
                answer.done = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
