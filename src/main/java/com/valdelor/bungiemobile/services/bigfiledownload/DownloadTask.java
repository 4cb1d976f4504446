/*
 * Runs one queued download on the service's executor thread. It registers with the service as
 * active, waits until the cache janitor has finished, then runs its BigFileDownloadRunnable.
 * Afterwards it broadcasts ACTION_BIG_FILE_DOWNLOADED, carrying the file only if the task was not
 * cancelled, and unregisters. cancel() may be called from the service's thread while run() is in
 * progress.
 */
package com.valdelor.bungiemobile.services.bigfiledownload;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadTask implements Runnable {

    private static final String TAG = DownloadTask.class.getSimpleName();

    private BigFileDownloadRunnable m_currentDownload;

    public final String m_relativePath;
    public final String m_saveToPath;
    public final String m_notificationMessage;
    public final Class<PostDownloadTask> m_postDownloadTask;
    /**
     * Held weakly so a queued task does not keep the service reachable; run() does nothing if it
     * is gone.
     */
    private final WeakReference<BigFileDownloadService> m_service;

    /**
     * Only cancel() clears this. It is checked before waiting and again after the download, to
     * decide whether the broadcast includes the file.
     */
    private boolean m_running;

    public DownloadTask(String relativePath, String saveToPath, String notificationMessage, Class<PostDownloadTask> postDownloadTask, BigFileDownloadService service) {
        m_service = new WeakReference<>(service);

        m_relativePath = relativePath;
        m_saveToPath = saveToPath;
        m_notificationMessage = (notificationMessage == null ? "" : notificationMessage);

        m_postDownloadTask = postDownloadTask;

        m_running = true;
        m_currentDownload = new BigFileDownloadRunnable(m_notificationMessage, relativePath, m_saveToPath, m_postDownloadTask, service);
    }

    public void cancel() {
        m_running = false;
        m_currentDownload.cancel();
    }

    @Override
    public void run() {
        BigFileDownloadService service = m_service.get();
        if (service != null) {
            // Registering before waiting puts this task in the service's active list, so cancel()
            // there reaches it and then wakes it.
            service.startTask(this);

            if (m_running) {

                // Make sure the service is ready to download
                ensureServiceReady(service);

                String relativePath = m_relativePath;

                m_currentDownload.run();

                File downloadedFile;

                // If we have completed
                if (m_running) {
                    downloadedFile = m_currentDownload.getDestinationFile();

                    BigFileDownloadService.dispatchIntentWithAction(m_service.get(), BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, downloadedFile);
                } else {
                    BigFileDownloadService.dispatchIntentWithAction(m_service.get(), BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, null);
                }
            }

            // Reached even when cancelled, so the service can drop its notification once no tasks
            // remain.
            service.stopTask(this);
        }
    }

    /**
     * Waits once on the service's own monitor; the janitor's stopTask or the service's cancel()
     * wakes it with notifyAll.
     */
    private static void ensureServiceReady(BigFileDownloadService service) {
        synchronized (service) {
            // If we cannot download
            if (!service.readyToDownload()) {
                try {
                    // Wait until we can download
                    service.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
