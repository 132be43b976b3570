package com.yd.saas.config.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts outgoing payloads: AES/ECB/PKCS5 with the SDK key, then URL-safe Base64 without
 * padding or line breaks, so the result can stand in a query string.
 */
public class AesUtils {
    private static final String KEY = "yd-saas-aes-key1";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            LogcatUtil.e("AesUtils", "encrypt: " + e);
            return "";
        }
    }
}
