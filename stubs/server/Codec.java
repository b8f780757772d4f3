/*
 * Turns JSON into Base64 of AES/ECB/PKCS5 ciphertext under a fixed key and back, and checks a
 * query's sign: HMAC-SHA256, in Base64, of the method followed by each other key and value in key
 * order.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the trading-server stand-in: the server's side of the app's encoding
 * (com.kx.taojin.request.RequestEncryptor: AES/ECB/PKCS5 under the shared key, then Base64)
 * and of the query signing of com.kx.taojin.data.RequestSigner.
 */
final class Codec {

    private static final byte[] KEY = "kx.taojin.api.16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SIGN_KEY = "kx.taojin.sign".getBytes(StandardCharsets.UTF_8);

    static String encrypt(String json) {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String data) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    /** Whether params carry a {@code sign} that matches the method and the other params. */
    static boolean signed(Map<String, String> params, String method) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder(method);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY, "HmacSHA256"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(sign);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] cipher(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
