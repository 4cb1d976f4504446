/*
 * Downloads one file for BigFileDownloadService. run broadcasts the start, resolves the
 * destination, and stops early if that file already exists. Otherwise it streams the URL into a
 * file under the cache temp directory, optionally passes it through a PostDownloadTask, and moves
 * it to the destination. Destinations under the cache's "downloads" folder go through
 * BigFileBookKeeper so they are tracked, while others are renamed, or copied and then deleted. A
 * static lock serialises the destination checks and the final move across all instances, while the
 * network transfer runs outside it.
 */
package com.valdelor.bungiemobile.services.bigfiledownload;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.utilities.TimeMarker;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class BigFileDownloadRunnable implements Runnable {
    private static final String TAG = BigFileDownloadRunnable.class.getSimpleName();
    private static final int BUFFER_SIZE = 1024;
    private final BigFileDownloadService m_service;
    private final String m_absoluteUrl;
    private final String m_relativePath;
    private final String m_saveToPath;
    private final String m_notificationMessage;
    /**
     * Instantiated reflectively with newInstance, so the class needs an accessible no-argument
     * constructor.
     */
    private final Class<PostDownloadTask> m_runPostDownloadTask;
    private final File m_baseDirectory;
    private final File m_managedDirectory;
    private final File m_tempDirectory;
    private final BigFileBookKeeper m_bookKeeper;

    /**
     * Cleared by cancel and read once per loop iteration in run.
     */
    private boolean m_running;
    /**
     * Stays null until run finishes, and remains null after a failed or cancelled download.
     */
    private File m_destinationFile;
    /**
     * Static, so one lock is shared by every runnable in the process.
     */
    private static Lock s_fileLock = new ReentrantLock();

    public File getDestinationFile() {
        return m_destinationFile;
    }

    public BigFileDownloadRunnable(String notificationMessage, String path, String saveToPath, Class<PostDownloadTask> postDownloadTaskClass, BigFileDownloadService service) {
        m_service = service;
        m_notificationMessage = notificationMessage;
        m_runPostDownloadTask = postDownloadTaskClass;
        m_relativePath = path;
        m_saveToPath = saveToPath;
        m_absoluteUrl = TorrinoNetSettings.getFinalUrl(m_relativePath, true, m_service);
        m_baseDirectory = Utilities.getBestCacheDir(service);
        //noinspection ResultOfMethodCallIgnored
        m_baseDirectory.mkdirs();
        // Must match the "downloads" prefix that constructDestinationFile uses when no saveToPath
        // is given, or managed files would bypass the bookkeeper.
        m_managedDirectory = new File(m_baseDirectory, "downloads");
        m_tempDirectory = BigFileDownloadService.getCacheTempDir(service);
        m_bookKeeper = BigFileBookKeeper.getInstance(service);
        m_running = true;
    }

    /** Resolves the destination file of a download relative to the best cache directory. */
    public static File constructDestinationFile(String urlPath, String saveToPath, Context context) {
        return constructDestinationFile(urlPath, saveToPath, Utilities.getBestCacheDir(context));
    }

    /**
     * With urlPath "maps/a.bin" and base "/cache": a null saveToPath gives
     * "/cache/downloads/maps/a.bin", "/sdcard/x" gives "/sdcard/x/a.bin", and "img" gives
     * "/cache/img/a.bin". Only the last segment of urlPath is kept when saveToPath is set.
     */
    private static File constructDestinationFile(String urlPath, String saveToPath, File baseDir) {
        File destinationFile;

        if (saveToPath == null) {
            destinationFile = constructFile("downloads" + File.separator + urlPath, baseDir);
        } else {
            Uri saveToUri = Uri.parse(urlPath);
            String filename = saveToUri.getLastPathSegment();

            File saveToFile = new File(saveToPath);
            if (saveToFile.isAbsolute()) {
                destinationFile = constructFile(filename, saveToFile);
            } else {
                destinationFile = constructFile(saveToPath + File.separator + filename, baseDir);
            }
        }

        return destinationFile;
    }

    private static File constructFile(String relativePath, File baseDir) {
        return new File(baseDir, relativePath);
    }

    /** Ensures that a file can safely be written to */
    private File safeCreateFile(String filepath) {
        return safeCreateFile(new File(filepath));
    }

    /** Ensures that a file can safely be written to */
    private File safeCreateFile(File file) {
        // Only the parent directories are created, not the file itself. A failed mkdirs shows up
        // later as an IOException or a failed rename.
        File parentDir = file.getParentFile();
        if (parentDir != null) {
            //noinspection ResultOfMethodCallIgnored
            parentDir.mkdirs();
        }

        return file;
    }

    @Override
    public void run() {
        int BYTES_PER_SECOND_NOTIFICATION_THRESHOLD = 1;

        // The start is broadcast before any check, so listeners see it even when the file already
        // exists. No absolute path is attached.
        BigFileDownloadService.dispatchIntentWithAction(m_service, BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED, m_relativePath, null);

        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        boolean writeToBaseDestinationFile = false; // Whether the downloaded file was moved to its destination
        File destinationFile;
        File tempFile;
        try {
            // The existence check and the temp cleanup run under the shared lock, so another
            // runnable's final move cannot happen in between.
            s_fileLock.lock();

            // The destination is based on the destination path parameter and/or the path parameter in the url, if those can be found.
            destinationFile = constructDestinationFile(m_relativePath, m_saveToPath, m_baseDirectory);
            if (destinationFile.exists()) {
                // The important file already exists, do nothing.

                m_destinationFile = destinationFile;

                // Returning early skips the download entirely, and the finally block still
                // releases the lock.
                return;
            }

            safeCreateFile(destinationFile);
            // The temp path mirrors the relative URL path, e.g. "<tmp>/maps/a.bin". A leftover
            // file from an earlier attempt is deleted first.
            tempFile = safeCreateFile(m_tempDirectory.getAbsolutePath() + File.separator + m_relativePath);
            if (tempFile.exists())
                //noinspection ResultOfMethodCallIgnored
                tempFile.delete();

        } finally {
            s_fileLock.unlock();
        }

        try {
            URL url = new URL(m_absoluteUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // HttpURLConnection throws an IOException here for an error status, which ends up in
            // the failure path below.
            inputStream = new BufferedInputStream(urlConnection.getInputStream());

            fileOutputStream = new FileOutputStream(tempFile);

            final int length = urlConnection.getContentLength();
            if (length <= 0) {

            }

            byte data[] = new byte[BUFFER_SIZE];

            int count = 0;
            int total = 0;

            TimeMarker timeMarker = new TimeMarker();
            timeMarker.markTime();

            // Stops at end of stream or after cancel. A cancel takes effect only between reads and
            // leaves the partial temp file in place.
            while ((count = inputStream.read(data)) > 0 && m_running) {
                // Write the data to disk
                fileOutputStream.write(data, 0, count);

                total += count;

                if (timeMarker.isAfterLastMarkSeconds(BYTES_PER_SECOND_NOTIFICATION_THRESHOLD)) {
                    timeMarker.markTime();
                }
            }

            // A cancelled download is left unmoved and counts as failed.
            if (m_running) {
                // Apply any post-download tasks.
                tempFile = runPostDownloadTask(m_runPostDownloadTask, tempFile);

                // Locking before the try means unlock runs only after the lock was actually taken.
                s_fileLock.lock();
                try {
                    // For example, "/cache/downloads/maps/a.bin" starts with "/cache/downloads"
                    // and is handed to the bookkeeper.
                    if (destinationFile.getAbsolutePath().startsWith(m_managedDirectory.getAbsolutePath())) {
                        // Files in the download cache are managed.
                        writeToBaseDestinationFile = m_bookKeeper.writeFile(tempFile, destinationFile);
                    } else {
                        // Move the file to the original destination.
                        writeToBaseDestinationFile = tempFile != null && tempFile.exists();
                        // renameTo can fail when source and destination are on different
                        // filesystems, so a byte copy is tried as the fallback.
                        writeToBaseDestinationFile = writeToBaseDestinationFile && (tempFile.renameTo(destinationFile) || copyAndDelete(tempFile, destinationFile));
                    }
                } finally {
                    s_fileLock.unlock();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();

            // Mark the download as failed.
            writeToBaseDestinationFile = false;
        } finally {
            // Each close has its own try so that a failure closing one stream does not skip the
            // other or the disconnect.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // run broadcasts only the start; the outcome is exposed through m_destinationFile, which
        // is null for a failed or cancelled download.
        if (!writeToBaseDestinationFile) {
            destinationFile = null;
        }

        // This indicates to other threads that the file exists and is the proper way to access it
        m_destinationFile = destinationFile;
    }

    public void cancel() {
        m_running = false;
    }

    /** Copies source to destination, then removes source; a partial destination is removed on failure. */
    private static boolean copyAndDelete(File source, File destination) {
        InputStream in = null;
        FileOutputStream out = null;
        boolean copied = false;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(destination);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Closing inside the try makes a close error count as a failed copy. Nulling out keeps
            // the finally block from closing it twice.
            out.close();
            out = null;
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The source is removed only after a complete copy. On failure the partial destination is
        // removed and the source is kept.
        if (copied) {
            //noinspection ResultOfMethodCallIgnored
            source.delete();
        } else {
            //noinspection ResultOfMethodCallIgnored
            destination.delete();
        }
        return copied;
    }

    /**
     * With a null class the temp file comes back unchanged. The task may return a different file,
     * which then becomes the file that is moved. An instantiation failure returns null, so the
     * later move reports failure.
     */
    private File runPostDownloadTask(Class<PostDownloadTask> postDownloadTask, File tempFile) {
        if (postDownloadTask != null) {
            PostDownloadTask task;
            try {
                task = postDownloadTask.newInstance();
                File returnTmp = task.processDownload(tempFile);
                tempFile = returnTmp;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                tempFile = null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                tempFile = null;
            }

        }
        return tempFile;
    }
}
