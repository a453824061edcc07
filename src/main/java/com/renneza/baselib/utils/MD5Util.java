/*
 * Hashes the UTF-8 bytes of the text with MD5 and returns the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.renneza.baselib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Util {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xff turns the signed byte into 0 to 255, so byte -1 prints as "ff", and
                // %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
