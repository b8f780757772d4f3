/*
 * Calls ResponseConverter.parseBody directly on hand-built OkHttp bodies, with no server, to check
 * how an envelope's code, desc and data become a value or an ApiException.
 */
package com.kx.taojin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.exception.ApiException;
import com.kx.taojin.request.RequestEncryptor;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResponseConverterTest {

    /**
     * One converter for UserBalanceBean serves most cases; the text and list cases build their own
     * converters for String and List<String>.
     */
    private final ResponseConverter<UserBalanceBean> converter = new ResponseConverter<>(UserBalanceBean.class, new Gson());

    private UserBalanceBean parse(String json) throws IOException {
        return converter.parseBody(body(json));
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /** Codes 0 and 200 both succeed; an envelope without data still gives an answer (RxJava takes no null), a text or list one too. */
    @Test
    public void successWithoutDataGivesAnEmptyAnswer() throws IOException {
        // Code "200" without data and code "0" with null data both yield a non-null bean.
        assertNotNull(parse("{\"code\":\"200\",\"desc\":\"ok\"}"));
        assertNotNull(parse("{\"code\":\"0\",\"desc\":\"ok\",\"data\":null}"));
        String noData = "{\"code\":\"200\",\"desc\":\"ok\"}";
        // With no data, a String answer is the empty string and a list answer is an empty list,
        // never null.
        assertEquals("", new ResponseConverter<String>(String.class, new Gson()).parseBody(body(noData)));
        assertEquals(0, new ResponseConverter<List<String>>(new TypeToken<List<String>>() {}.getType(), new Gson()).parseBody(body(noData)).size());
    }

    /** The decrypted answer, a balance here, is parsed but never written to the device log. */
    @Test
    public void aDecryptedAnswerIsNotLogged() throws IOException {
        // The data field carries the payload encrypted the way requests are, so the converter must
        // decrypt it before 88.5 can be read. The log check after it catches any line that shows
        // the decrypted text.
        String data = RequestEncryptor.encrypt("{\"balance\":{\"balance\":88.5}}");
        assertEquals(88.5, parse("{\"code\":\"200\",\"desc\":\"ok\",\"data\":\"" + data + "\"}").balance.balance, 0);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("88.5"));
        }
    }

    @Test
    public void aBodyThatIsNoEnvelopeFailsWithCodeZero() throws IOException {
        // An HTML page, an object with only a code and a bare JSON array are each not an envelope,
        // and each must fail with code 0.
        for (String body : new String[]{"<html>502</html>", "{\"code\":\"0\"}", "[1,2]"}) {
            try {
                parse(body);
                // Reaching fail means the body parsed; the body string is the message, so the
                // output names the case.
                fail(body);
            } catch (ApiException e) {
                assertEquals(body, 0, e.getCode());
            }
        }
    }
}
