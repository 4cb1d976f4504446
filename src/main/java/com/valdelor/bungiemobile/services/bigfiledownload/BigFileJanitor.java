package com.valdelor.bungiemobile.services.bigfiledownload;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.valdelor.bungiemobile.utilities.TimeMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Trims the managed download directory to 75% of the configured maximum by deleting tracked files
 * in book-keeper order. The last run time lives in SharedPreferences, so the 5-minute cool-down
 * spans service instances.
 */
public class BigFileJanitor implements Runnable {
    private static final String TAG = BigFileJanitor.class.getSimpleName();

    // Garbage collect until there is space for an additional 25%
    private final double HEADROOM = 0.25;

    // Time must elapse between Janitor runs
    private final Minutes COOL_DOWN = Minutes.minutes(5);

    private final BigFileBookKeeper m_bookKeeper;
    private final File m_directoryToClean;
    private final BigFileDownloadService m_service;

    private final SharedPreferences m_settings;

    /**
     * Default 100 MB gives 104,857,600 bytes, and the trim target is 78,643,200 bytes.
     */
    private final long m_maxSizeB;

    private final DateTime m_lastRun;

    public BigFileJanitor(File dirToClean, BigFileDownloadService service) {
        m_service = service;

        m_directoryToClean = dirToClean;
        m_settings = PreferenceManager.getDefaultSharedPreferences(m_service);

        // The setting is stored as a string of megabytes; a non-numeric value throws here. The
        // long cast precedes the multiply so values above 2047 MB do not overflow int.
        int maxSizeMB = Integer.parseInt(m_settings.getString("MaxDownloadCacheSize", "100"));
        m_maxSizeB = (long) maxSizeMB * 1024L * 1024L;

        // A default of 0 puts the last run at the epoch, so the first run always passes the
        // cool-down.
        m_lastRun = new DateTime(m_settings.getLong("BfdJanitorLastRun", 0));

        m_bookKeeper = BigFileBookKeeper.getInstance(m_service);
    }

    @Override
    public void run() {
        // Paired with stopTask at the end, which must run so waiting downloads are released.
        m_service.startTask(this);
        try {

        // If it is ok to run
        if (m_lastRun.plus(COOL_DOWN).isBeforeNow()) {
            Log.i(TAG, "Big File Janitor running...");

            // Timer
            TimeMarker timer = new TimeMarker();
            timer.markTime();

            // Collect files in book keeper
            File[] array = m_bookKeeper.getTrackedFiles();
            List<File> trackedFiles = new ArrayList<>(array.length);
            Collections.addAll(trackedFiles, array);

            if (m_directoryToClean.exists() && m_directoryToClean.isDirectory()) {
                // Untracked files count toward the size but are never deleted, so the result can
                // stay above the target.
                List<File> fileList = new ArrayList<>();

                // Collect all files and their total size
                long totalCacheSizeB = collectFiles(m_directoryToClean, fileList);

                // Trim the cache to size
                long trimmedCacheSizeB = trimToSize(fileList, trackedFiles, totalCacheSizeB, getTrimToSize());

                Log.d(TAG, "Janitor ran in " + timer.elapsedTime() + " seconds");
                Log.i(TAG, "Cache: " + fileList.size() + " files " + trimmedCacheSizeB + " bytes, trimmed down from " + totalCacheSizeB + " bytes");
            }

            // Update our last run time
            m_settings.edit().putLong("BfdJanitorLastRun", DateTime.now().getMillis()).apply();

            Log.i(TAG, "Big File Janitor complete.");
        }

        } finally {
            m_service.stopTask(this);
        }
    }

    /**
     * @return Desired max size of the cache
     */
    private long getTrimToSize() {
        // i.e. resulting in trimming the disk cache to 75% of max size
        return m_maxSizeB - (long)(m_maxSizeB * HEADROOM);
    }

    /**
     * Delete tracked files, in order, until the cache is no larger than trimToSize
     * @param fileList All files found in the cache directory
     * @param sortedFileList Files tracked by the book keeper
     * @param startingSize Current size of the cache in bytes
     * @param trimToSize Desired size of the cache in bytes
     * @return Size of the cache after trimming
     */
    private long trimToSize(List<File> fileList, List<File> sortedFileList, long startingSize, long trimToSize) {
        // Stops once size is at or below the target. Files that exist but cannot be deleted are
        // skipped without changing the size.
        long size = startingSize;

        // If we are above size
        if (size > trimToSize) {
            for (File f : sortedFileList) {
                // If we aren't below the required max size
                if (size > trimToSize) {

                    // Read before deleting, since length() of a missing file is 0.
                    long fileLen = f.length();

                    // Attempt deletion
                    if (f.delete()) {
                        // Remove from lists
                        fileList.remove(f);
                        m_bookKeeper.untrackFile(f);

                        // Subtract size from total
                        size -= fileLen;
                        Log.w(TAG, "Deleted file: " + f.getName() + " of size " + fileLen + " cache: " + size);
                    } else {
                        Log.w(TAG, "Failed to delete file: " + f.getAbsolutePath());
                        // Do bookkeeping
                        if (!f.exists()) {
                            // Untracked but not subtracted, because the file was not in the
                            // collected size.
                            m_bookKeeper.untrackFile(f);
                            Log.w(TAG, "Untracked already deleted file: " + f.getAbsolutePath());
                        } else {
                            Log.w(TAG, "File does exist. But can't delete.");
                        }
                    }

                } else {
                    // Below the required size, no need to continue iterating
                    Log.d(TAG, "Cache trim successful, new size: " + size + " old size: " + startingSize + " max allowed size: " + trimToSize);
                    break;
                }
            }
        }

        return size;
    }

    /**
     * Collect a list of all files
     * @param directory Directory to search recursively
     * @param fileList List that receives every file found
     * @return Total size of the collected files in bytes
     */
    private long collectFiles(File directory, List<File> fileList) {
        // Recurses into subdirectories; directories themselves add no size.
        long totalSize = 0;

        for (File f : directory.listFiles()) {
            if (f.isDirectory()) {
                totalSize += collectFiles(f, fileList);
            } else {
                totalSize += f.length();
                fileList.add(f);
            }
        }

        return totalSize;
    }
}
