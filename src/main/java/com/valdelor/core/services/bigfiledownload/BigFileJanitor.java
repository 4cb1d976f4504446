/*
 * Keeps the download cache directory under a size limit by deleting tracked files once the cache
 * grows past three quarters of the configured maximum. run first checks a persisted last-run
 * timestamp so work happens at most once per five-minute cool-down. It then sums the sizes of all
 * files under the directory recursively and deletes tracked files, in the order the book keeper
 * returns them, until the total fits. Each run is registered with the service through startTask
 * and stopTask, and stopTask sits in a finally block so it happens even on an exception.
 */
package com.valdelor.core.services.bigfiledownload;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.core.utilities.TimeMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class BigFileJanitor implements Runnable {

    private   static final String TAG = "BigFileJanitor";
    private   final double HEADROOM = .25d;      // Of the max allowed download cache size, 25%
    private   final Minutes COOL_DOWN = Minutes.minutes(5);    // Run not more than once every 5 minutes

    private final File m_directoryToClean;
    private final long m_maxSizeB;
    private final SharedPreferences m_settings;
    private final BigFileBookKeeper m_bookKeeper;
    private final BigFileDownloadService m_service;
    private final DateTime m_lastRun;

    public BigFileJanitor(File directoryToClean, BigFileDownloadService service) {

        m_service = service;
        m_directoryToClean = directoryToClean;
        m_settings = PreferenceManager.getDefaultSharedPreferences(service);
        // The setting is in megabytes and stored as a string; the default "100" gives 100 * 1024 *
        // 1024 = 104857600 bytes.
        m_maxSizeB = Integer.parseInt(m_settings.getString("MaxDownloadCacheSize", "100")) * 1024L * 1024L; // MB to B
        // Read once at construction; with no stored value this is the epoch, so the first run
        // always passes the cool-down check.
        m_lastRun = new DateTime(m_settings.getLong("BfdJanitorLastRun", 0));
        m_bookKeeper = BigFileBookKeeper.getInstance(service);

    }

    @Override
    public void run() {

        m_service.startTask(this);
        try {

        // Inside the cool-down window the whole body is skipped, and the timestamp is not
        // rewritten.
        if (m_lastRun.plus(COOL_DOWN).isBeforeNow()) {

            Logger.i(TAG, "Big File Janitor running...");

            final TimeMarker timeMarker = new TimeMarker();
            timeMarker.markTime();

            // Grab the list of tracked files
            final File[] trackedFiles = m_bookKeeper.getTrackedFiles();
            final List<File> orderedFiles = new ArrayList<>(trackedFiles.length);
            Collections.addAll(orderedFiles, trackedFiles);

            // Only clean if the directory exists
            if (m_directoryToClean.exists() && m_directoryToClean.isDirectory()) {

                final List<File> collectedFiles = new ArrayList<>();
                // The total counts every file in the tree, including untracked ones, but only
                // tracked files can be deleted, so the result may stay above the target.
                final long collectedSizeB = collectFiles(m_directoryToClean, collectedFiles);

                final long newSizeB = trimToSize(collectedFiles, orderedFiles, collectedSizeB, getTrimToSize());

                Logger.d(TAG, "Janitor ran in " + timeMarker.elapsedTime() + " seconds");
                final String msg = "Cache: " + collectedFiles.size() + " files " + newSizeB + " bytes, trimmed down from " + collectedSizeB + " bytes";
                Logger.i(TAG, msg);

            }

            // Written whenever the cool-down check passed, even if the directory was missing and
            // nothing was cleaned.
            m_settings.edit().putLong("BfdJanitorLastRun", DateTime.now().getMillis()).apply();

            Logger.i(TAG, "Big File Janitor complete.");

        }

        } finally {
            m_service.stopTask(this);
        }

    }

    private long getTrimToSize() {
        // Target is max minus 25% headroom, e.g. 104857600 - 26214400 = 78643200 bytes for the
        // default 100 MB.
        return m_maxSizeB - (long)((double)m_maxSizeB * HEADROOM);
    }

    private long trimToSize(List<File> collectedFiles, List<File> orderedFiles, long collectedSizeB, long maxSizeB) {
        long trimmedSizeB = collectedSizeB;
        if (trimmedSizeB > maxSizeB) {

            for (final File file : orderedFiles) {

                // Size is checked before each deletion, so trimming stops as soon as the running
                // total reaches the target.
                if (trimmedSizeB <= maxSizeB) {
                    Logger.d(TAG, "Cache trim successful, new size: " + trimmedSizeB + " old size: " + collectedSizeB + " max allowed size: "  + maxSizeB);
                    break;
                } else {

                    // Length is read before delete because a deleted file reports length 0.
                    final long fileSize = file.length();

                    if (file.delete()) {
                        // Removal keeps the collected list consistent for the file count logged by
                        // run.
                        collectedFiles.remove(file);
                        m_bookKeeper.untrackFile(file);
                        trimmedSizeB -= fileSize;
                        Logger.w(TAG, "Deleted file: " + file.getName() + " of size " + fileSize + " cache: " + trimmedSizeB);
                    } else {
                        Logger.w(TAG, "Failed to delete file: " + file.getAbsolutePath());
                        if (!file.exists()) {
                            // A file that is already gone is untracked, but its size is not
                            // subtracted from the running total.
                            m_bookKeeper.untrackFile(file);
                            Logger.w(TAG, "Untracked already deleted file: " + file.getAbsolutePath());
                        } else {
                            Logger.w(TAG, "File does exist. But can't delete.");
                        }
                    }
                }
            }
        }
        return trimmedSizeB;
    }

    private long collectFiles(File directory, List<File> files) {
        long totalSizeB = 0;
        // listFiles returns null for an unreadable path or I/O error, which counts as an empty
        // directory of size 0.
        final File[] filesInDir = directory.listFiles();
        if (filesInDir != null) {
            for (final File file : filesInDir) {
                if (file.isDirectory()) {
                    totalSizeB += collectFiles(file, files);
                } else {
                    totalSizeB += file.length();
                    files.add(file);
                }
            }
        }
        return totalSizeB;
    }

}
