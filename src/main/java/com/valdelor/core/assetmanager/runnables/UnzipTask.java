/*
 * Extracts each entry of a zip archive into a target directory and returns the last regular file
 * written. Directory entries are created, and missing parent folders are made before each file is
 * written. Any entry whose canonical path falls outside the target is logged and skipped. Existing
 * files are overwritten. A write error is logged and rethrown, which stops extraction, and both
 * streams are closed by try-with-resources.
 */
package com.valdelor.core.assetmanager.runnables;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipTask {
    private static final String TAG = UnzipTask.class.getSimpleName();

    /**
     * Returns null when no file entry is written: the archive is empty, holds only directories, or
     * every entry was skipped. Otherwise it returns the last file in archive order.
     */
    public final File unzip(File zipFile, String directoryAbsolutePath) throws IOException {
        // One buffer is reused for every entry; its size matches the read length used in the copy
        // loop.
        final byte[] buffer = new byte[2048];

        try (
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(fis)
        ) {
            ZipEntry zipEntry;

            File returnFile = null;
            // Canonical paths resolve ".." and symlinks, so the prefix check compares real
            // locations. For example, with output "/data/out", the entry "../x" resolves to
            // "/data/x", which fails the "/data/out/" prefix.
            String outputCanonicalPath = new File(directoryAbsolutePath).getCanonicalPath();
            // entries must lie inside the output directory, not in a sibling sharing its name prefix
            String outputPrefix = outputCanonicalPath.endsWith(File.separator) ? outputCanonicalPath : outputCanonicalPath + File.separator;
            while((zipEntry = zis.getNextEntry()) != null) {
                // resolve the output file for this entry
                File outputFile = new File(outputCanonicalPath, zipEntry.getName());
                String entryCanonicalPath = outputFile.getCanonicalPath();

                // make sure we don't escape the directory we are writing to
                if(!entryCanonicalPath.startsWith(outputPrefix)){
                    Logger.e(TAG, "entryCanonicalPath (" + entryCanonicalPath + ") does not start with outputCanonicalPath (" + outputCanonicalPath + ")");
                    zis.closeEntry();
                    continue;
                } else if(zipEntry.isDirectory()) {
                    // The result of mkdirs is ignored here; if it fails, the error only shows up
                    // when a file inside that directory is written.
                    if(outputFile.exists()) {
                        Logger.d(TAG, "Directory " + outputFile + " already exists!");
                    } else {
                        outputFile.mkdirs();
                    }
                    zis.closeEntry();
                    continue;
                }

                // try creating the parent directories
                if(null != outputFile.getParentFile() && !outputFile.getParentFile().exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    outputFile.getParentFile().mkdirs();
                }

                // Creating the file is only needed when it is absent; FileOutputStream truncates
                // an existing file anyway.
                if(!outputFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    outputFile.createNewFile();
                }
                try {
                    try (
                        FileOutputStream fos = new FileOutputStream(outputFile)
                    ) {
                        int len;
                        // read returns -1 at the end of the current entry, not the archive, so
                        // this loop copies exactly one entry.
                        while ((len = zis.read(buffer, 0, 2048)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                } catch (Exception ex) {
                    // Rethrowing aborts the whole extraction; files already written stay on disk.
                    TorrinoLog.exception(ex);
                    throw ex;
                }
                returnFile = outputFile;
                zis.closeEntry();
            }

            return returnFile;
        }
    }
}
