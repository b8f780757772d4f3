package com.kx.taojin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.exception.ApiException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseConverterTest {

    private final ResponseConverter<UserBalanceBean> converter = new ResponseConverter<>(UserBalanceBean.class);

    private UserBalanceBean parse(String json) throws IOException {
        return converter.parseBody(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /** Codes 0 and 200 both succeed; an envelope without data still gives an answer (RxJava takes no null). */
    @Test
    public void successWithoutDataGivesAnEmptyAnswer() throws IOException {
        assertNotNull(parse("{\"code\":\"200\",\"desc\":\"ok\"}"));
        assertNotNull(parse("{\"code\":\"0\",\"desc\":\"ok\",\"data\":null}"));
    }

    @Test
    public void aBodyThatIsNoEnvelopeFailsWithCodeZero() throws IOException {
        for (String body : new String[]{"<html>502</html>", "{\"code\":\"0\"}", "[1,2]"}) {
            try {
                parse(body);
                fail(body);
            } catch (ApiException e) {
                assertEquals(body, 0, e.getCode());
            }
        }
    }
}
