/*
 * Decodes a Base64 X.509 public key, encrypts the UTF-8 bytes of the text with RSA and PKCS#1 v1.5
 * padding, and returns single-line Base64. The key is parsed again on every call. Any failure,
 * such as a bad key or text that is too long, is printed and gives null instead of an exception.
 */
package com.ixvatro.commonsdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：用 Base64 的 X.509 公钥加密文本，结果为 Base64 文本（无换行）
 */
public class RSAEncoder {

    /**
     * PKCS#1 padding takes 11 bytes, so a 2048-bit key encrypts at most 256 - 11 = 245 bytes of
     * UTF-8; longer text fails and returns null.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAEncoder() {
    }

    /**
     * 用公钥加密；null 文本或加密失败时返回 null
     *
     * @param data      明文
     * @param publicKey Base64 编码的 X.509 公钥
     */
    public static String encryptByPublic(String data, String publicKey) {
        if (data == null) {
            return null;
        }
        try {
            // DEFAULT decoding accepts keys that contain line breaks.
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the ciphertext on one line so it can go in a header or form field.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
