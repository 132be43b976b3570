/*
 * Encrypts strings with DES or 3DES in ECB mode with PKCS5 padding and returns uppercase hex;
 * decode reverses only the DES form. All three public methods go through crypt, which builds the
 * cipher and fits the key to the algorithm's size. The two encoders pass crypt's output bytes to
 * hex, and decode first turns its hex input back into bytes.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES and 3DES (ECB, PKCS5 padding) with uppercase hex text. A key string shorter than the cipher's
 * key size is padded with zero bytes, a longer one is cut.
 */
public class DESUtils {

    public static String encode(String src, String key) {
        return hex(crypt(Cipher.ENCRYPT_MODE, "DES", 8, key, src.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(String hex, String key) {
        // Each pair of hex digits becomes one byte, so "0AFF" yields the bytes 10 and -1. With an
        // odd length, the last digit is not read.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(crypt(Cipher.DECRYPT_MODE, "DES", 8, key, data), StandardCharsets.UTF_8);
    }

    public static String encode3Des(String data, String key) {
        return hex(crypt(Cipher.ENCRYPT_MODE, "DESede", 24, key, data.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] crypt(int mode, String algorithm, int keySize, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
            // Arrays.copyOf fits the key's UTF-8 bytes to keySize. For DES, "abc" becomes those 3
            // bytes followed by 5 zero bytes; for 3DES, a 30-byte key keeps its first 24.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), keySize), algorithm));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any cipher failure becomes unchecked, such as bad padding when decrypting with a
            // different key.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff keeps a negative byte positive, so -1 prints as "FF" and every
            // byte gives two digits.
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
