/*
 * Hook that turns a downloaded file into a resulting file.
 */
package com.valdelor.core.services.bigfiledownload;

import java.io.File;

public interface PostDownloadTask {
    File processDownload(File downloadedFile);
}
