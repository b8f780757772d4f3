package com.kx.taojin.data;

import android.util.Base64;

import com.kx.taojin.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the plain query of a request: every parameter as text, plus {@code sign}, the
 * Base64 HmacSHA256 of the method followed by each key and value in key order.
 */
public class RequestSigner {

    private static final String KEY = "kx.taojin.sign";

    public static Map<String, String> sign(Map<String, Object> params, String method) {
        TreeMap<String, String> signed = new TreeMap<>();
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            String value = String.valueOf(entry.getValue());
            signed.put(entry.getKey(), value);
            text.append(entry.getKey()).append(value);
        }
        signed.put("sign", Base64.encodeToString(SignUtil.hmacSha256(text.toString(), KEY), Base64.NO_WRAP));
        return signed;
    }
}
