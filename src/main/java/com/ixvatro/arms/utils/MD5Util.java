/*
 * Hashes a string's UTF-8 bytes with MD5 and encodes the 16-byte digest as lowercase hex, two
 * characters per byte.
 */
package com.ixvatro.arms.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具类
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * Returns the 32-char lowercase hex MD5 of the UTF-8 bytes of str; null is treated as "".
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((str == null ? "" : str).getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so the shift sign-extends, and the mask keeps only the
                // high nibble: byte 0xAB is -85, >> 4 gives -6, and & 0x0f gives 10, which maps to
                // 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime ships MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
