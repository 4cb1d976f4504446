package com.valdelor.bungiemobile.platform.misc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A random id for this installation of the app, made on first use and kept in the app's files, so
 * it lasts until the app's data is cleared.
 */
public final class Installation {
    private static final String INSTALLATION_FILE = "INSTALLATION";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Null when the id can be neither read nor written.
     */
    public static synchronized String id(Context context) {
        String id = null;
        File installation = new File(context.getFilesDir(), INSTALLATION_FILE);
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            id = readInstallationFile(installation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return id;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile file = new RandomAccessFile(installation, "r");
        try {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return new String(bytes, UTF8);
        } finally {
            file.close();
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes(UTF8));
        } finally {
            out.close();
        }
    }
}
