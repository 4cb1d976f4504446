package com.valdelor.core.services.bigfiledownload;

import android.content.Context;

import com.valdelor.core.services.bigfiledownload.bookkeeper.DatabaseHandler;
import com.valdelor.core.utilities.CacheUtilities;

import java.io.File;

/**
 * Keeps track of downloaded files. In addition, keeps track on how frequently certain files have been accessed.
 */
public class BigFileBookKeeper {
    // - STATIC MEMBERS -

    /** Use reference to keep track of the same instance of this object. */
    private static BigFileBookKeeper s_instance;

    // - STATIC ACCESS METHODS -

    /**
     * Returns the instance of the {@link BigFileBookKeeper}.
     * @param context {@link Context}
     * @return {@link BigFileBookKeeper}
     */
    public static BigFileBookKeeper getInstance(Context context) {
        // Created on first call only; later calls return the same instance whatever context they
        // pass.
        if (s_instance == null) {
            // Keeps the application context rather than the caller's, so the singleton does not
            // hold on to an activity.
            s_instance = new BigFileBookKeeper(context.getApplicationContext());
        }
        return s_instance;
    }

    // - MEMBERS -

    /** Class that handles data base access. */
    private final DatabaseHandler m_dbHandler;

    // - CONSTRUCTORS -

    /**
     * This prevents obvious instantiation of this class. You can instead init the instance through
     * {@link #getInstance(Context context)}
     */
    protected BigFileBookKeeper(Context context) {
        // Uses the shared DatabaseHandler singleton, so every caller reads and writes the same
        // database file.
        m_dbHandler = DatabaseHandler.getInstance(context);
    }

    // - METHODS -

    /** The tracked files, least recently accessed first. */
    public synchronized File[] getTrackedFiles() {
        return m_dbHandler.getTrackedFiles();
    }

    /**
     * Moves a finished download into place and tracks it. Returns false when fileTemp is null or
     * missing, or when the rename fails; the destination is tracked only after a successful rename.
     */
    public synchronized boolean writeFile(File fileTemp, File fileDest) {
        boolean successful;
        successful = fileTemp != null && fileTemp.exists();
        successful = successful && fileTemp.renameTo(fileDest);

        if (successful) {
            trackFile(fileDest);
        }

        return successful;
    }

    /** Stops keeping track of this file. */
    public synchronized void untrackFile(File file) {
        m_dbHandler.untrackFile(file);
    }

    /** Start keeping the track of this file. */
    public synchronized void trackFile(File file) {
        m_dbHandler.trackFile(file);
    }

    /** Return whether or not given file is tracked.  */
    public synchronized boolean isFileTracked(File file) {
        return m_dbHandler.isFileTracked(file);
    }

    /** Log that file was accessed. Only does so if the file should be tracked. Does nothing, if not. */
    public synchronized void accessFile(File file, Context context) {
        // Needs to be smart about tracking the file since the DB access is quite expensive
        if (shouldTrack(file, context)) {
            m_dbHandler.accessFile(file);
        }
    }

    /**
     * Track or log that the file was accessed. This is a more expensive operation compared to
     * accessing a file since it has to check whether or not the file is tracked first.
     */
    public synchronized void trackOrAccessFile(File file, Context context) {

        // Costs at least one query. A new file gets a row without the cache folder check. An
        // already tracked file only has its access time updated, and only if it lies under the
        // cache folder.
        if (!isFileTracked(file)) {
            trackFile(file);
        } else {
            accessFile(file, context);
        }
    }

    /** Smart method to determine whether or not given file should be tracked. */
    private boolean shouldTrack(File file, Context context) {

        // Only track files that are under our cache folder
        return file.getAbsolutePath().startsWith(CacheUtilities.getBestCacheDir(context).getAbsolutePath());
    }

}
