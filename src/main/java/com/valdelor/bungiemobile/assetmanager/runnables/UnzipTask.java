package com.valdelor.bungiemobile.assetmanager.runnables;

import android.util.Log;

import com.valdelor.bungiemobile.services.bigfiledownload.PostDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip into its own folder and deletes the zip; the result is the file it
 * held (the last one, for several). Entries whose path would land outside the folder are skipped.
 */
public class UnzipTask implements PostDownloadTask {
    private static final String TAG = UnzipTask.class.getSimpleName();

    @Override
    public File processDownload(File downloadedFile) {
        File result = null;
        // Read from a file of another name: an entry may have the downloaded file's own name.
        File zipFile = new File(downloadedFile.getPath() + ".zip");
        if (!downloadedFile.renameTo(zipFile)) {
            zipFile = downloadedFile;
        }
        try {
            File directory = downloadedFile.getParentFile().getCanonicalFile();
            String prefix = directory.getPath() + File.separator;
            byte[] buffer = new byte[8192];
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File outputFile = new File(directory, entry.getName()).getCanonicalFile();
                    if (!outputFile.getPath().startsWith(prefix)) {
                        Log.e(TAG, "Skipping an entry outside the folder: " + entry.getName());
                    } else if (entry.isDirectory()) {
                        outputFile.mkdirs();
                    } else {
                        outputFile.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(outputFile)) {
                            int length;
                            while ((length = zip.read(buffer)) != -1) {
                                out.write(buffer, 0, length);
                            }
                        }
                        result = outputFile;
                    }
                    zip.closeEntry();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not unzip " + downloadedFile, e);
            result = null;
        }
        if (!zipFile.delete()) {
            Log.w(TAG, "Could not delete " + zipFile);
        }
        return result;
    }
}
