package com.valdelor.bungienet.platform;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Small helpers shared by the platform client: query values and request keys.
 */
public final class PlatformUtilities {

    private PlatformUtilities() {
    }

    /**
     * Joins the items' text with commas, the form the platform takes for a list-valued query
     * parameter (for example components=100,200). Null items are left out.
     */
    public static String listToString(final List<?> list) {
        final StringBuilder builder = new StringBuilder();
        for (final Object item : list) {
            if (item == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * The SHA-1 of the text's UTF-8 bytes as upper-case hex.
     */
    public static String sha1Hash(final String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
