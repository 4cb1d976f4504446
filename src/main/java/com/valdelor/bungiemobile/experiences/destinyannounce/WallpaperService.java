/*
 * Downloads an image through the system DownloadManager and installs it as the device wallpaper.
 * onCreate builds one receiver and registers it for download-complete broadcasts. Each
 * ACTION_SET_WALLPAPER start command asks that receiver to enqueue the intent's data URI. When the
 * receiver sees its own download finish, it streams the file into WallpaperManager, shows a
 * success or failure toast and stops the service. The receiver's download id is the shared state:
 * it is nonzero while a download is pending and reset to zero once that completion is handled.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Service that downloads and sets a photo as wallpaper.
 */
public class WallpaperService extends Service {
    public static final String ACTION_SET_WALLPAPER = WallpaperService.class.getName() + ".SET_WALLPAPER";

    /**
     * Receiver for the download complete event.
     * This sets the image as wallpaper.
     */
    private class WallpaperDownloadReceiver extends BroadcastReceiver {
        private final Toast m_successToast;
        private final Toast m_failureToast;
        private final WallpaperManager m_wallpaperManager;
        private final DownloadManager m_downloadManager;
        /**
         * Zero means no download is pending; otherwise it holds the id returned by enqueue until
         * the matching completion broadcast arrives.
         */
        private long m_downloadId;

        @SuppressLint("ShowToast")
        public WallpaperDownloadReceiver(Context context) {
            // Both toasts are built once here and shown later from onReceive; the lint suppression
            // covers making a toast without calling show.
            final int duration = Toast.LENGTH_LONG;
            m_successToast = Toast.makeText(context, R.string.DESTINY_ANNOUNCE_media_image_wallpaper_success, duration);
            m_failureToast = Toast.makeText(context, R.string.DESTINY_ANNOUNCE_media_image_wallpaper_failure, duration);
            m_wallpaperManager = WallpaperManager.getInstance(context);
            m_downloadManager = (DownloadManager)context.getSystemService(DOWNLOAD_SERVICE);
        }

        private boolean startDownload(Uri sourceUri) {
            boolean started = false;

            // Only one download runs at a time: while an id is held, further requests return
            // false, so handleIntent shows no start toast for them.
            if (m_downloadId == 0) {
                started = true;
                DownloadManager.Request request = new DownloadManager.Request(sourceUri);
                m_downloadId = m_downloadManager.enqueue(request);
            }

            return started;
        }

        public boolean hasActiveDownload() {
            return m_downloadId != 0;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                boolean success = false;
                final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                // Completion broadcasts carrying any other download id are ignored, so unrelated
                // system downloads never touch the wallpaper.
                if (m_downloadId == downloadId) {
                    try {
                        ParcelFileDescriptor pfd = m_downloadManager.openDownloadedFile(downloadId);
                        FileDescriptor fd = pfd.getFileDescriptor();
                        InputStream in = new FileInputStream(fd);
                        m_wallpaperManager.setStream(in);
                        success = true;
                    } catch (IOException e) {
                        // Unable to set wallpaper
                        e.printStackTrace();
                    } finally {
                        // The id is reset in finally, so it clears whether setStream succeeded or
                        // threw, and the next request can start a new download.
                        m_downloadId = 0;
                    }

                    if (success) {
                        m_successToast.show();
                    } else {
                        m_failureToast.show();
                    }

                    // Stopping the service leads to onDestroy, which unregisters this receiver.
                    stopSelf();
                }
            }
        }
    }

    private WallpaperDownloadReceiver m_wallpaperDownloadReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        m_wallpaperDownloadReceiver = new WallpaperDownloadReceiver(this);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(m_wallpaperDownloadReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep the receiver from being unregistered twice.
        if (m_wallpaperDownloadReceiver != null) {
            unregisterReceiver(m_wallpaperDownloadReceiver);
            m_wallpaperDownloadReceiver = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);

        // With START_STICKY the system may restart the service with a null intent; handleIntent
        // ignores that case.
        return START_STICKY;
    }

    private void handleIntent(Intent intent) {
        // Intents with another action or no action, or with no data URI, do nothing.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_SET_WALLPAPER)) {
            Uri sourceUri = intent.getData();
            if (sourceUri != null && m_wallpaperDownloadReceiver != null &&
                m_wallpaperDownloadReceiver.startDownload(sourceUri)) {
                Toast.makeText(this, R.string.DESTINY_ANNOUNCE_media_image_wallpaper_start,
                               Toast.LENGTH_SHORT).show();
            }
        }
    }
}
