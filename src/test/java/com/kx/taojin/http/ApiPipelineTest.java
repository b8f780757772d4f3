/*
 * Sends real requests through RetrofitClient's ApiService to a TradeServer started before each
 * test. Bodies are encrypted and answers read with Backend's helpers, so ResponseConverter and the
 * app's failure handling both run. After each test the stored user session is cleared and the
 * server stopped, since UserSession holds the login in static fields.
 */
package com.kx.taojin.http;

import static com.kx.taojin.Backend.answer;
import static com.kx.taojin.Backend.encrypt;
import static com.kx.taojin.Backend.logIn;
import static com.kx.taojin.Backend.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kx.taojin.Backend.Answer;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TradeServer;

/** Requests through RetrofitClient, ApiService and ResponseConverter to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiPipelineTest {

    /**
     * One mobile number serves every test; a new server for each test lets it register each time.
     */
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
        // Before registering, isRegister must answer the string "false".
        assertEquals("false", value(api.isRegister(encrypt("{'userid':'" + MOBILE + "'}"))));
        LoginEntity login = logIn(server, MOBILE);
        assertEquals(MOBILE, login.memberVo.mobile);
        // A new account has no fund password, and its balance read below is zero with no coupons.
        assertEquals(0, login.data.hasFundPassword);

        UserBalanceBean balance = value(api.getUnusedCoupon());
        assertEquals(0.0, balance.balance.balance, 0);
        assertTrue(balance.coupon.isEmpty());
    }

    @Test
    public void errorEnvelopesReachOnFailureWithTheirCode() {
        logIn(server, MOBILE);
        // After a real login, a wrong password must come back through onFailure with code 500 and
        // the server's message.
        Answer<LoginEntity> refused = answer(api.login(encrypt("{'userid':'" + MOBILE + "','password':'wrong-1'}")));
        assertEquals(Integer.valueOf(500), refused.code);
        assertEquals("密码错误", refused.message);

        // Logging in on another device takes the session over: code 5, and the app logs out.
        assertTrue(AppUtils.isLoggedIn());
        // This login goes through value() rather than Backend.logIn, so the test itself stores
        // nothing from it in UserSession.
        value(api.login(encrypt("{'userid':'" + MOBILE + "','password':'secret-1'}")));
        Answer<UserBalanceBean> takenOver = answer(api.getUnusedCoupon());
        assertEquals(Integer.valueOf(5), takenOver.code);
        assertFalse(AppUtils.isLoggedIn());
        // The token is cleared as well, not only the logged-in state.
        assertNull(UserSession.UserInfoHolder.token);
    }

    @Test
    public void aSeatWithNoAdAnswersAnAdvertisementWithNoImage() {
        // Seat 10 has no ad on the server, yet the request succeeds with a bean whose images are
        // null.
        AdvertisementBean seat = value(api.getAdvertisement(encrypt("{'seatId':'10'}")));
        assertNull(seat.images);
    }
}
