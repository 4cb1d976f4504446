/*
 * Gives one random UUID string per app install. The first call in a process reads it from the
 * INSTALLATION file in the app's files directory. If that file is missing, a new UUID is written
 * there first. Later calls return the cached copy.
 */
package com.valdelor.bungienet.platform.misc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made once per install and kept in the app's files as INSTALLATION, so it lasts until
 * the app's data is cleared.
 */
public final class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String s_id = null;

    private Installation() {
    }

    /**
     * Synchronized so that two first calls cannot write or read the file at the same time.
     */
    public static synchronized String id(final Context context) {
        if (s_id == null) {
            final File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    try (FileOutputStream out = new FileOutputStream(installation)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (RandomAccessFile in = new RandomAccessFile(installation, "r")) {
                    final byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    s_id = new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (final IOException e) {
                // An I/O failure is rethrown unchecked and leaves the cache null, so the next call
                // tries the file again.
                throw new RuntimeException(e);
            }
        }
        return s_id;
    }
}
