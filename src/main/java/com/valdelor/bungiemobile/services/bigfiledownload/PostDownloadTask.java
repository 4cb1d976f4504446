package com.valdelor.bungiemobile.services.bigfiledownload;

import java.io.File;

/**
 * Passed by class, not instance, through an Intent extra.
 */
public interface PostDownloadTask {

    /**
     * @param downloadedFile Reference to the newly downloaded file
     * @return A reference to the processed file
     */
    File processDownload(File downloadedFile);
}
