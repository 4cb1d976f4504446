/*
 * Downloads one file from the platform base URL plus a relative path into the app's external cache
 * directory, doing the network work on an AsyncTask background thread. doInBackground returns an
 * already cached copy if there is one. Otherwise it streams the response into a file under a
 * "temp" subdirectory and renames it to the final path, so a partly written file never sits at the
 * destination. Byte counts reach the registered listeners through onProgressUpdate, and
 * onPostExecute reports either success with the file or failure. A static lock shared by all
 * instances serializes the existence check and the final rename.
 */
package com.valdelor.bungiemobile.assetmanager.request;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelor.bungiemobile.assetmanager.AssetManager.BigFileAssetListener;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.servicerequest.WeakListeners;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A class to request a big file.
 */
public class AssetManagerBigFileAssetRequest extends AsyncTask<Void, Integer, File> {
    /**
     * Read chunk size; each read moves at most this many bytes and triggers one progress update.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Static, so it is shared by every request instance rather than held per download.
     */
    private static final Object LOCK = new Object();

    private final WeakListeners<BigFileAssetListener> m_listeners = new WeakListeners<BigFileAssetListener>();
    /**
     * Stays null when no context or no external cache directory is available, which makes
     * doInBackground fail at once.
     */
    private File m_baseDirectory;
    private String m_baseUrlPath;
    private String m_relativePath;

    public AssetManagerBigFileAssetRequest(String relativePath, BigFileAssetListener listener, Context context) {
        m_relativePath = relativePath;

        // The download URL is this value with the relative path appended directly, with no
        // separator added between them.
        m_baseUrlPath = TorrinoNetSettings.getBaseURL(context);
        if (context != null ) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                String baseDirectoryPath = cacheDir.getAbsolutePath();
                m_baseDirectory = new File(baseDirectoryPath);
                m_baseDirectory.mkdirs();
            }
        }

        addListener(listener);
    }

    public void addListener(BigFileAssetListener listener) {
        m_listeners.addUnique(listener);
    }

    /**
     * Creates an instance of a File, making sure that the directories exist.
     *
     * @param relativePath Relative path, including the filename
     * @return A File instance pointed to the corresponding file. The file may or may not exist.
     */
    private File safeCreateFile(String relativePath) {
        // The relative path may contain subdirectories; m_baseDirectory must be non-null, which
        // doInBackground checks before calling this.
        File result = new File(m_baseDirectory.getAbsolutePath(), relativePath);

        // Make sure the parent directory exists
        File parentDirectory = result.getParentFile();
        if (parentDirectory != null) parentDirectory.mkdirs();
        return result;
    }

    @Override
    protected File doInBackground(Void... args) {
        // A null result here ends in the failure callbacks in onPostExecute.
        if (m_baseDirectory == null) return null;

        // Check if destination file already exists
        File destination = null;
        File tempDestination = null;

        // Checking existence and preparing the temp path under the shared lock keeps this step
        // from interleaving with another request's rename; the download itself runs outside the
        // lock.
        synchronized (LOCK) {
            destination = safeCreateFile(m_relativePath);

            if (destination.exists()) return destination;
            else {
                // If not create temp destination locations
                tempDestination = safeCreateFile("temp" + File.separator + m_relativePath);

                // Remove file if it already exists
                if (tempDestination.exists()) tempDestination.delete();
            }
        }

        Boolean success = false;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            // Open URL connection
            URL url = new URL(m_baseUrlPath + m_relativePath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            input = new BufferedInputStream(connection.getInputStream());

            output = new FileOutputStream(tempDestination);

            // This is -1 when the server sends no length, and that value is passed through
            // unchanged as the progress total.
            int fileLength = connection.getContentLength();
            byte data[] = new byte[BUFFER_SIZE];
            int sum = 0;
            int count = 0;

            // Example: a 2500-byte body read in full 1024-byte chunks reports progress 1024/2500,
            // 2048/2500, then 2500/2500; read returns -1 at end of stream, which ends the loop.
            do {
                count = input.read(data);
                if (count > 0) {
                    output.write(data, 0, count);
                    sum += count;

                    publishProgress(sum, fileLength);
                }
            } while (count > 0);

            synchronized (LOCK) {
                // Try to commit the temp file to actual destination
                success = tempDestination != null && tempDestination.exists() && tempDestination.renameTo(destination);
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        finally {
            if (input != null) {
                try { input.close(); } catch (IOException e) { e.printStackTrace(); }
            }

            if (output != null) {
                try { output.close(); } catch (IOException e) { e.printStackTrace(); }
            }

            // Do not bubble up destination if it failed
            if (!success) destination = null;
        }

        return destination;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Values arrive in the (sum, fileLength) order passed to publishProgress.
        int current = values[0];
        int total = values[1];

        for (BigFileAssetListener listener : m_listeners) {
            listener.handleGetBigFileAssetProgress(m_relativePath, current, total);
        }
    }

    @Override
    protected void onPostExecute(File result) {
        // The exists check also catches a cached file that was removed between doInBackground and
        // this callback.
        if (result != null && result.exists()) {
            for (BigFileAssetListener listener : m_listeners) {
                listener.handleGetBigFileAssetSuccess(m_relativePath, result);
            }
        }
        else {
            for (BigFileAssetListener listener : m_listeners) {
                listener.handleGetBigFileAssetFailure(m_relativePath);
            }
        }
    }
}
