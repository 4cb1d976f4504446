package com.valdelor.bungiemobile.platform;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Small helpers shared by the service calls and the caches.
 */
public final class PlatformUtilities {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Joins the items' toString() with commas, the form the platform reads a list query parameter
     * in: [1, 4] gives "1,4".
     */
    public static String listToString(List list) {
        StringBuilder builder = new StringBuilder();
        for (Object item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * SHA-1 of the UTF-8 bytes of value, as 40 upper case hex digits.
     */
    public static String sha1Hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(value.getBytes(Charset.forName("UTF-8")));
            char[] hex = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                hex[i * 2] = HEX_DIGITS[(hash[i] >> 4) & 0xF];
                hex[i * 2 + 1] = HEX_DIGITS[hash[i] & 0xF];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
