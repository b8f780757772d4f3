package com.kx.taojin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import server.TradeServer;

/** Requests to the backend stand-in through the app's own ApiService, as the screens send them, for tests. */
public final class Backend {

    /** A request's value (null while none came) and, when it was refused, the refusal's message. */
    public static class Answer<T> {
        public boolean done;
        public T value;
        public Integer code;
        public String message;
    }

    /** Registers with the SMS code the stand-in sent, then logs in and keeps the session as LoginFragment does. */
    public static LoginEntity logIn(TradeServer server, String mobile) {
        register(server, mobile, "secret-1");
        return logIn(mobile, "secret-1");
    }

    /** Registers with the SMS code the stand-in sent. */
    public static void register(TradeServer server, String mobile, String password) {
        ApiService api = RetrofitClient.getInstance().getApiService();
        value(api.sendSmsCode(encrypt("{'mobile':'" + mobile + "','type':'1'}")));
        value(api.register(encrypt("{'userid':'" + mobile + "','smsCode':'" + server.smsCode(mobile)
                + "','password':'" + password + "'}")));
    }

    /** Logs in and keeps the session as LoginFragment does. */
    public static LoginEntity logIn(String mobile, String password) {
        LoginEntity login = value(RetrofitClient.getInstance().getApiService()
                .login(encrypt("{'userid':'" + mobile + "','password':'" + password + "'}")));
        UserSession.UserInfoHolder.setSecondaryToken(login.token);
        UserSession.UserInfoHolder.setFundPassword(login.data.hasFundPassword);
        UserSession.UserInfoHolder.saveUserInfo(login.memberVo);
        return login;
    }

    /** A request body as the screens encrypt it, written with ' for ". */
    public static String encrypt(String json) {
        return RequestEncryptor.encrypt(json.replace('\'', '"'));
    }

    /** The value of a request that must succeed. */
    public static <T> T value(Flowable<T> request) {
        Answer<T> answer = answer(request);
        assertTrue("failed: " + answer.message, answer.code == null);
        return answer.value;
    }

    /** The message of a request that must be refused. */
    public static String failure(Flowable<?> request) {
        Answer<?> answer = answer(request);
        assertTrue("succeeded", answer.code != null);
        return answer.message;
    }

    /** Subscribes as the screens do and runs the main looper until the answer arrives. */
    public static <T> Answer<T> answer(Flowable<T> request) {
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
        await(() -> answer.done);
        return answer;
    }

    /** Runs the main looper and its clock until the condition holds (answers arrive on OkHttp threads), for at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and its clock for about {@code ms} of real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private Backend() {
    }
}
