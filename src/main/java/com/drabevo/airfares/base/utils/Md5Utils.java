/*
 * Hashes text as its UTF-8 bytes with MD5 and prints the 16-byte digest as 32 lower-case hex
 * characters; both checked exceptions become IllegalStateException.
 */
package com.drabevo.airfares.base.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String text) {
        try {
            // A null text throws NullPointerException here.
            return md5(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex of the MD5 digest.
     */
    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff keeps each byte in 0..255, so -1 prints as "ff"; %02x pads 10
                // to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
