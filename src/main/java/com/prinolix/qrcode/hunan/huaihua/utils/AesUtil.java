/*
 * Encrypts and decrypts text with AES/CBC/PKCS5Padding, using a caller-given key string and a
 * fixed IV built from a constant. encryptAES turns UTF-8 text into Base64 ciphertext, and
 * decryptAES undoes those steps in reverse order, so text round-trips only when both calls get the
 * same key. main encrypts one sample and prints the result.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * 编码格式;默认UTF-8
     */
    static String ENCRYPT_CHARSET = "UTF-8";
    /**
     * 加密/解密算法/工作模式/填充方式
     */
    static String mode = "AES/ECB/PKCS7Padding";

    /**
     * Its 16 characters give the 16-byte IV that AES in CBC mode needs, and every call uses this
     * same IV.
     */
    private static final String IV_STRING = "16-Bytes--String";

    public static void main(String[] arg) throws Exception{
        System.out.println(AesUtil.encryptAES("13900000000",  "1234567812345678") );

    }

    /**
     * AES加密
     * @param content 需要加密的内容
     * @return Base64编码的密文
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public static String encryptAES(String content, String KEY) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] byteContent = content.getBytes("UTF-8");
        // 这里的 key 直接取字符串的字节
        byte[] enCodeFormat = KEY.getBytes();
        // The key bytes come from the platform default charset, and AES takes only 16, 24 or 32
        // bytes, so a key of any other length fails in cipher.init with InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        byte[] initParam = IV_STRING.getBytes();
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
        // PKCS5 padding rounds the byte length up to the next multiple of 16, adding a whole block
        // when the length already is one: 11 bytes give 16 bytes of ciphertext, and 16 bytes give
        // 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 指定加密的算法、工作模式和填充方式
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        // 加密
        byte[] result = cipher.doFinal(byteContent);
        return Base64.encode(result);
    }

    /**
     * AES解密
     *
     * @param content    待解密内容
     * @return 解密后的明文
     */
    public static String decryptAES(String content, String KEY)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] data = Base64.decode(content);
        byte[] enCodeFormat = KEY.getBytes();
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        byte[] initParam = IV_STRING.getBytes();
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        // This throws IllegalBlockSizeException when the decoded length is not a multiple of 16,
        // and usually BadPaddingException when the key differs from the one used to encrypt.
        byte[] result = cipher.doFinal(data);
        return new String(result, "UTF-8");
    }
}
