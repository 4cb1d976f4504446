/*
 * Runs a single big-file download as a queued task that can be cancelled. It holds the service
 * weakly, registers with startTask and stopTask, blocks on the service monitor until the service
 * is ready, and then runs its BigFileDownloadRunnable on the calling thread. Afterwards it
 * broadcasts ACTION_BIG_FILE_DOWNLOADED with the destination file, or with null if it was
 * cancelled during the download.
 */
package com.valdelor.core.services.bigfiledownload;

import com.valdelor.bungienet.platform.TorrinoLog;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadTask implements Runnable {

    private final WeakReference<BigFileDownloadService> m_service;

    public final String m_relativePath;
    public final String m_saveToPath;
    public final String m_notificationMessage;
    public final Class<PostDownloadTask> m_postDownloadTask;

    private boolean m_running;
    private BigFileDownloadRunnable m_currentDownload;

    public DownloadTask(String relativePath, String saveToPath, String notificationMessage, Class<PostDownloadTask> postDownloadTask, BigFileDownloadService service, IConnectionMutator connectionMutator) {
        m_service = new WeakReference<>(service);
        m_relativePath = relativePath;
        m_saveToPath = saveToPath;
        // A null message becomes empty so the download runnable always gets a non-null string.
        m_notificationMessage = notificationMessage == null ? "" : notificationMessage;
        m_postDownloadTask = postDownloadTask;
        m_running = true;
        // Created up front so cancel works even before run has started.
        m_currentDownload = new BigFileDownloadRunnable(m_notificationMessage, m_relativePath, m_saveToPath, m_postDownloadTask, connectionMutator, service);
    }

    public void cancel() {
        // Stop this task and cancel its download
        m_running = false;
        m_currentDownload.cancel();
    }

    @Override
    public void run() {

        final BigFileDownloadService service = m_service.get();
        if (service != null) {
            service.startTask(this);
            // A task cancelled before it started broadcasts nothing; it only registers and
            // unregisters with the service.
            if (m_running) {
                ensureServiceReady(service);

                final String relativePath = m_relativePath;
                m_currentDownload.run();
                // The flag is rechecked because cancel may have been called while the download was
                // running.
                if (m_running) {

                    final File finalDestinationFile = m_currentDownload.getDestinationFile();
                    BigFileDownloadService.dispatchIntentWithAction(m_service.get(), BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, finalDestinationFile);
                } else {
                    // Dispatch as null to inform any clients that this task is done
                    BigFileDownloadService.dispatchIntentWithAction(m_service.get(), BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED, relativePath, null);
                }

            }
            service.stopTask(this);
        }

    }

    private static void ensureServiceReady(BigFileDownloadService service) {
        // Wait if necessary until the service is ready
        synchronized (service) {
            if (!service.readyToDownload()) {
                try {
                    service.wait();
                } catch (InterruptedException e) {
                    TorrinoLog.exception(e);
                }
            }
        }
    }
}
