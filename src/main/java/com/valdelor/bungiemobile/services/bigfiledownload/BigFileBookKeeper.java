/*
 * Keeps one shared instance over a DatabaseHandler that records which downloaded files are tracked
 * and when they are accessed, with every instance method synchronized. writeFile moves a finished
 * temp file into place and tracks it only when the rename succeeds. trackOrAccessFile tracks an
 * unknown file or records an access for a known one. Accesses are recorded only for files under
 * the download service's cache temp directory.
 */
package com.valdelor.bungiemobile.services.bigfiledownload;

import android.content.Context;

import com.valdelor.bungiemobile.services.bigfiledownload.bookkeeper.DatabaseHandler;

import java.io.File;

public class BigFileBookKeeper {
    private static BigFileBookKeeper  s_instance;

    private final DatabaseHandler     m_dbHandler;

    public static BigFileBookKeeper getInstance(Context context) {
        if (s_instance == null) {
            // The application context is stored so the long-lived instance holds no Activity or
            // Service context.
            s_instance = new BigFileBookKeeper(context.getApplicationContext());
        }

        return s_instance;
    }

    public synchronized File[] getTrackedFiles() {
        return m_dbHandler.getTrackedFiles();
    }

    public synchronized boolean writeFile(File fileTemp, File fileDest) {
        boolean successful;
        // The checks short-circuit: a null or missing temp file is never renamed, and a failed
        // rename leaves nothing tracked.
        successful = fileTemp != null && fileTemp.exists();
        successful = successful && fileTemp.renameTo(fileDest);

        if (successful) {
            trackFile(fileDest);
        }

        return successful;
    }

    public synchronized void trackFile(File file) {
        m_dbHandler.trackFile(file);
    }

    public synchronized boolean isFileTracked(File file) {
        return m_dbHandler.isFileTracked(file);
    }

    public synchronized void untrackFile(File file) {
        m_dbHandler.untrackFile(file);
    }

    public synchronized void accessFile(File file, Context context) {
        if (this.shouldTrack(file, context)) {
            m_dbHandler.accessFile(file);
        }
    }

    public synchronized void trackOrAccessFile(File file, Context context) {
        // A newly tracked file gets no access record here; only already tracked files go through
        // accessFile and its path check.
        if (!this.isFileTracked(file)) {
            this.trackFile(file);
        } else {
            this.accessFile(file, context);
        }
    }


    protected BigFileBookKeeper(Context context) {
        m_dbHandler = DatabaseHandler.getInstance(context);
    }


    private boolean shouldTrack(File file, Context context) {
        File cacheTmp = BigFileDownloadService.getCacheTempDir(context);
        String cacheTmpPath = cacheTmp.getAbsolutePath();
        String filePath = file.getAbsolutePath();

        // Plain string prefix test on absolute paths, e.g. temp dir "/c/tmp" and file
        // "/c/tmp/a.bin" give true.
        return filePath.startsWith(cacheTmpPath);
    }
}
