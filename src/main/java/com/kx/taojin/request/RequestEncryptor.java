package com.kx.taojin.request;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of request bodies and of the {@code data} field of responses that the trading
 * server speaks: AES (ECB, PKCS#5 padding) under the shared key, then Base64 without line breaks.
 * The other names are the forms the callers use; they all encode the same way.
 */
public class RequestEncryptor {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "kx.taojin.api.16".getBytes(UTF_8);

    public static String encrypt(String json) {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, json.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String data) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP)), UTF_8);
    }

    public static String encode(String json) {
        return encrypt(json);
    }

    public static String encryptJson(String json) {
        return encrypt(json);
    }

    public static String encryptParams(String json) {
        return encrypt(json);
    }

    public static String encryptBody(String json) {
        return encrypt(json);
    }

    public static String encryptRequest(String json) {
        return encrypt(json);
    }

    public static String encryptSigned(String json) {
        return encrypt(json);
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
