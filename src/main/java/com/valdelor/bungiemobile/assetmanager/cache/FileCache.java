package com.valdelor.bungiemobile.assetmanager.cache;

import java.io.File;

/** Does nothing but pass back and forth a File object. */
public class FileCache implements IAssetCache<File> {
    @Override
    public File getFromCache(String uri) {
        File file = null;
        // The uri is used as a path; null or a nonexistent file gives null.
        if (uri != null) {
            file = new File(uri);
            if (!file.exists()) {
                file = null;
            }
        }

        return file;
    }

    @Override
    public void saveToCache(String uri, File asset) {
    }
}
