/*
 * Downloads one file for the download service. The constructor resolves the full URL and the cache
 * directories. run then fetches the URL into a temp file, optionally passes it through a
 * post-download task, and places the result at its destination. A static lock shared by every
 * instance serializes the existence check, directory creation and final placement, while the
 * network transfer runs outside the lock so several downloads can stream at once. cancel clears a
 * flag the copy loop checks. getDestinationFile reports the placed or already existing file, or
 * null while running or after failure or cancellation.
 */
package com.valdelor.core.services.bigfiledownload;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.core.utilities.CacheUtilities;
import com.valdelor.core.utilities.TimeMarker;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** handles the downloading of a large file from a given relative path **/
class BigFileDownloadRunnable implements Runnable {
    private static final String TAG = "BigFileDownloadRunnable";

    /**
     * Static, so all instances share one lock; it covers only the short filesystem steps in run,
     * not the transfer.
     */
    private static Lock s_fileLock = new ReentrantLock();

    private final BigFileDownloadService m_service;
    private final String m_notificationMessage;
    private final String m_relativePath;
    private final String m_saveToPath;
    private final String m_absoluteUrl;
    private final File m_baseDirectory;
    private final File m_managedDirectory;
    private final File m_tempDirectory;
    private final BigFileBookKeeper m_bookKeeper;
    /**
     * Optional class instantiated after a complete download to transform the temp file; null keeps
     * the temp file as it is.
     */
    private final Class<PostDownloadTask> m_runPostDownloadTask;
    private final IConnectionMutator m_connectionMutator;

    /**
     * True from construction and cleared only by cancel; run checks it after each buffer and again
     * before placing the file.
     */
    private boolean m_running;
    /**
     * Written only at the end of run or on its early return, so it stays null while a download is
     * in progress.
     */
    private File m_destinationFile;

    public BigFileDownloadRunnable(String notificationMessage, String relativePath, String saveToPath, Class<PostDownloadTask> runPostDownloadTask, IConnectionMutator connectionMutator, BigFileDownloadService bfds) {
        m_connectionMutator = connectionMutator;
        m_service = bfds;
        m_notificationMessage = notificationMessage;
        m_runPostDownloadTask = runPostDownloadTask;
        m_relativePath = relativePath;
        m_saveToPath = saveToPath;
        m_absoluteUrl = TorrinoNetSettings.getFinalUrl(relativePath, true, bfds);
        Logger.d(TAG, "absolute URL = " + m_absoluteUrl);

        m_baseDirectory = CacheUtilities.getBestCacheDir(bfds);
        m_baseDirectory.mkdirs();

        // Prefix run uses to route a destination to the book keeper; it matches the "downloads"
        // segment constructDestinationFile uses when saveToPath is null.
        m_managedDirectory  = new File(m_baseDirectory, "downloads");

        m_tempDirectory = BigFileDownloadService.getCacheTempDir(bfds);
        m_bookKeeper    = BigFileBookKeeper.getInstance(bfds);
        m_running = true;
    }

    public File getDestinationFile() {
        return m_destinationFile;
    }

    /**
     * The service calls this to check for an existing file before queuing, so it must yield the
     * same path run computes from the same arguments.
     */
    public static File constructDestinationFile(String relativePath, String saveToPath, final Context context) {
        return constructDestinationFile(relativePath, saveToPath, CacheUtilities.getBestCacheDir(context));
    }

    /**
     * With relativePath "maps/world.bin": a null saveToPath gives <base>/downloads/maps/world.bin;
     * an absolute saveToPath "/data/out" gives /data/out/world.bin; a relative saveToPath "assets"
     * gives <base>/assets/world.bin, keeping only the last segment.
     */
    private static File constructDestinationFile(String relativePath, String saveToPath, File baseDirectory) {
        File destination;
        if (saveToPath == null) {
            destination = constructFile("downloads" + File.separator + relativePath, baseDirectory);
        } else {
            String lastPathSegment = Uri.parse(relativePath).getLastPathSegment();
            File saveTo = new File(saveToPath);
            if (saveTo.isAbsolute()) {
                destination = BigFileDownloadRunnable.constructFile(lastPathSegment, saveTo);
            } else {
                destination = constructFile(saveToPath + File.separator + lastPathSegment, baseDirectory);
            }
        }

        return destination;
    }

    private static File constructFile(String subPath, File baseDirectory) {
        return new File(baseDirectory, subPath);
    }

    private File safeCreateFile(String filePath) {
        return safeCreateFile(new File(filePath));
    }

    /**
     * Creates the parent directories only, not the file itself, so exists() stays false until data
     * is written; returns the same File.
     */
    private File safeCreateFile(File path) {
        File dirPath = path.getParentFile();
        if (dirPath != null) {
            dirPath.mkdirs();
        }
        return path;
    }

    public void run() {
        // The start broadcast is sent before waiting on the lock, so listeners hear of the start
        // even while another download holds the lock.
        BigFileDownloadService.dispatchIntentWithAction(m_service, BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED, m_relativePath, null);
        s_fileLock.lock(); // acquire the file lock
        HttpURLConnection c = null;
        BufferedInputStream input = null;
        FileOutputStream outputStream = null;
        File destination = null;
        boolean success = false;
        File temp = null;
        try {
            destination = constructDestinationFile(m_relativePath, m_saveToPath, m_baseDirectory);
            // An existing destination ends the run here with that file as the result; the finally
            // block still releases the lock and no connection is opened.
            if (destination.exists()) {
                m_destinationFile = destination;
                return;
            }
            safeCreateFile(destination);
            // The temp path mirrors the relative path under the temp directory, e.g.
            // <base>/downloads_temp/maps/world.bin, so different relative paths never share a temp
            // file.
            temp = safeCreateFile(m_tempDirectory.getAbsolutePath() + File.separator + m_relativePath);
            if (temp.exists()) {
                // A leftover temp file from an earlier attempt is removed; if the delete fails it
                // is only logged, and FileOutputStream truncates the file when it opens it.
                if (!temp.delete()) {
                    Logger.w(TAG, "unable to delete temp file: " + temp.getAbsolutePath());
                }
            }
        } finally {
            s_fileLock.unlock(); // release the file lock
        }

        try {
            URL url = new URL(m_absoluteUrl);
            c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            if (m_connectionMutator != null) {
                // The mutator can adjust the connection before getInputStream sends the request.
                m_connectionMutator.mutate(c);
            }

            // download the file
            input = new BufferedInputStream(c.getInputStream());
            outputStream = new FileOutputStream(temp);

            c.getContentLength();
            byte data[] = new byte[1024];

            int count;
            TimeMarker progressMarker = new TimeMarker();
            progressMarker.markTime();

            // read returns -1 at end of stream, which ends the loop; a cancel stops it after the
            // current buffer and leaves a partial temp file that is not placed.
            while ((count = input.read(data)) > 0 && m_running) {
                outputStream.write(data, 0, count);
                if (progressMarker.isAfterLastMarkSeconds(1)) {
                    progressMarker.markTime();
                }
            }

            if (m_running) {
                // Runs outside the lock because processing may be slow; a null result, from a task
                // class that could not be created, skips the move on the non-managed path.
                File processed = runPostDownloadTask(m_runPostDownloadTask, temp);
                // The lock is taken again so placement cannot interleave with another instance's
                // existence check.
                s_fileLock.lock();
                try {
                    // Destinations under the managed "downloads" directory go to the book keeper.
                    // Any other destination, such as an absolute saveToPath, is moved with
                    // renameTo, or copied when the rename fails (as across storage volumes).
                    if (destination.getAbsolutePath().startsWith(m_managedDirectory.getAbsolutePath())) {
                        success = m_bookKeeper.writeFile(processed, destination);
                    } else if (processed != null && processed.exists()) {
                        if (processed.renameTo(destination) || copyAndDelete(processed, destination)) {
                            success = true;
                        }
                    }
                } finally {
                    s_fileLock.unlock();
                }
            }
        } catch (Throwable t) {
            // Any failure, including one thrown by the post-download task, leaves success false.
            t.printStackTrace();
        } finally {
            if (input != null) {
                try { input.close(); } catch (IOException e) { TorrinoLog.exception(e); }
            }
            if (outputStream != null) {
                try { outputStream.close(); } catch (IOException e) { TorrinoLog.exception(e); }
            }
            if (c != null) {
                c.disconnect();
            }
        }

        // A cancelled or failed download yields null; only a successful placement exposes the
        // destination.
        m_destinationFile = success ? destination : null;
    }

    /** Copies source to destination, then removes source; a partial destination is removed on failure. */
    private static boolean copyAndDelete(File source, File destination) {
        // try-with-resources closes both streams before the catch block runs, so the partial
        // destination can then be deleted.
        try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(destination)) {
            byte[] data = new byte[1024];
            int count;
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
        } catch (IOException e) {
            TorrinoLog.exception(e);
            //noinspection ResultOfMethodCallIgnored
            destination.delete();
            return false;
        }
        //noinspection ResultOfMethodCallIgnored
        source.delete();
        return true;
    }

    public void cancel() {
        // Only stops the loop in run; it does not close the connection, so a blocked read
        // completes first.
        m_running = false;
    }

    private File runPostDownloadTask(Class<PostDownloadTask> cls, File temp) {
        File processed = temp;
        if (cls != null) {
            try {
                // newInstance needs an accessible no-argument constructor; failure here is logged
                // and returned as null rather than thrown.
                PostDownloadTask runner = cls.newInstance();
                processed = runner.processDownload(temp);
            } catch (IllegalAccessException | InstantiationException e) {
                processed = null;
                TorrinoLog.exception(e);
            }
        }
        return processed;
    }
}
