package com.kx.taojin.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class SignUtil {

    public static byte[] hmacSha256(String text, String key) {
        byte[] bytes = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            mac.init(secretKeySpec);
            bytes = mac.doFinal(text.getBytes());
        } catch (Exception e) {
            System.out.println("Error HmacSHA256 ===========" + e.getMessage());
        }
        return bytes;
    }

    public static String urlEncode(String value) {
        String result = "";
        if (value == null) {
            return "";
        } else {
            try {
                result = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    public static String buildSign(String url, String appSecret, Map<String, Object> params) {
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.putAll(params);
        Iterator<String> iterator = treeMap.keySet().iterator();
        StringBuilder sstr = new StringBuilder();
        for (; iterator.hasNext(); ) {
            String key = iterator.next();
            sstr.append(key).append(params.get(key));
        }
        sstr = sstr.insert(0, url).append(appSecret);

        String sign = Base64.encodeToString(hmacSha256(sstr.toString(), appSecret), Base64.NO_WRAP);
        return urlEncode(sign);
    }
}
