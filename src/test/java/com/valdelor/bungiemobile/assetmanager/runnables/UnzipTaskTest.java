/*
 * Checks that UnzipTask.processDownload, given a zip whose single entry has the download's own
 * file name, returns the download's path holding the unpacked bytes and leaves no ".zip" file
 * beside it.
 */
package com.valdelor.bungiemobile.assetmanager.runnables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {
    @Test
    public void databaseZippedUnderTheDownloadsOwnNameIsUnpackedInItsPlace() throws Exception {
        File download = new File(Files.createTempDirectory("unzip").toFile(), "world.content");
        // 64 KiB of bytes following (i * 31) mod 256, e.g. 0, 31, 62, 93, so a shift or truncation
        // shows in the array comparison.
        byte[] database = new byte[64 * 1024];
        for (int i = 0; i < database.length; i++) database[i] = (byte) (i * 31);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(download))) {
            zip.putNextEntry(new ZipEntry("world.content"));
            zip.write(database);
            zip.closeEntry();
        }

        File unpacked = new UnzipTask().processDownload(download);

        // Compared with the canonical file, so the result must be the same path as the download
        // once resolved.
        assertEquals(download.getCanonicalFile(), unpacked);
        assertArrayEquals(database, Files.readAllBytes(unpacked.toPath()));
        assertFalse(new File(download.getPath() + ".zip").exists());
    }
}
