package com.valdelor.core.services.bigfiledownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valdelor.bungiemobile.base.log.Logger;

import java.io.File;

/**
 * This class will set up appropriate filters so that you know when your file was downloaded OR if
 * download failed. You can ignore {@link #onBigFileDownloadStarted} method if you so chose. It is
 * only implemented in case you need to show a dialog and want to show the loading progress dialog
 * for example.
 * <p/>
 * Abstract methods will be called from UI thread.
 */
public abstract class BigFileDownloadBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = BigFileDownloadBroadcastReceiver.class.getSimpleName();
    // - CONSTS -

    /**
     * BROADCAST INTENT: This will be sent when a specific big file is requested for download.
     */
    public static final String ACTION_BIG_FILE_DOWNLOAD_STARTED = BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED;
    /**
     * BROADCAST INTENT: This will be received when the big file has been downloaded and is
     * available to use.
     */
    public static final String ACTION_BIG_FILE_DOWNLOADED = BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED;
    /** BROADCAST INTENT: If any service wishes to interrupt the download process. */
    public static final String ACTION_BIG_FILE_CANCEL = BigFileDownloadService.ACTION_BIG_FILE_CANCEL;


    /** INTENT EXTRA: Relative path for the file that was downloaded. */
    public static final String EXTRA_RELATIVE_PATH = BigFileDownloadService.EXTRA_RELATIVE_PATH;
    /** INTENT EXTRA: Absolute path for the file that was downloaded. */
    public static final String EXTRA_FILE_ABSOLUTE_PATH = BigFileDownloadService.EXTRA_FILE_ABSOLUTE_PATH;

    // - MEMBERS -

    /** Relative path of the file this receiver waits for. */
    private String m_expectedRelativePath;

    // - METHODS ABSTRACT -

    /**
     * Called when data has been received with success.
     */
    public abstract void onBigFileDownloadSuccess(String relativePath, File outLocalization);

    /**
     * Called when no data could be received. Most possible issues: Trouble writing and opening the
     * file or network error.
     */
    public abstract void onBigFileDownloadFailure(String relativePath);

    /**
     * Called when file download started.
     */
    public abstract void onBigFileDownloadStarted(String relativePath);


    // - METHODS -

    /** Call to unregister this receiver. */
    /**
     * Listens, on the app's local broadcasts, for the start and the end of the download of the
     * given relative path. With no context it only logs, and the receiver stays unregistered.
     */
    public void register(String relativePath, Context context) {
        m_expectedRelativePath = relativePath;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BIG_FILE_DOWNLOAD_STARTED);
        filter.addAction(ACTION_BIG_FILE_DOWNLOADED);

        if (context != null && context.getApplicationContext() != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, filter);
        } else {
            Logger.e(TAG, "Failed to register download broadcast receiver, context was null");
        }
    }

    public void unregister(Context context) {
        // A null context is tolerated, but the receiver then stays registered.
        if(context != null) {
            // Make sure to get app context to be safe
            Context appContext = context.getApplicationContext();
            if(appContext != null) {
                // Unregisters from the process-wide local broadcast manager, which getInstance
                // resolves through the application context.
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this);
            }
        }
    }

    // - METHODS INHERITED -

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Be very careful now, since it is easy to receive empty intent
        if (intent != null) {
            String action = intent.getAction();
            String relativePath = intent.getStringExtra(EXTRA_RELATIVE_PATH);
            String fileAbsolutePath = intent.getStringExtra(EXTRA_FILE_ABSOLUTE_PATH);
            // Broadcasts for any other file are dropped here. While m_expectedRelativePath is
            // null, no broadcast gets past this check.
            if (action == null || relativePath == null || relativePath.equals(m_expectedRelativePath) == false) {
                return;
            }
            // A start notice leaves the receiver registered, so the later download broadcast still
            // arrives.
            if (action.equals(ACTION_BIG_FILE_DOWNLOAD_STARTED)) {

                onBigFileDownloadStarted(m_expectedRelativePath);
            } else if (action.equals(ACTION_BIG_FILE_DOWNLOADED)) {
                // By this point relativePath is non-null and equal to the expected path. In
                // practice, a missing or empty absolute path is what leads to failure.
                if (TextUtils.isEmpty(fileAbsolutePath) || TextUtils.isEmpty(relativePath)) {
                    Logger.d(TAG, "One of the intent parameters is null or empty. : fileAbsolutePath " + TextUtils.isEmpty(fileAbsolutePath) + " relativePath " + TextUtils.isEmpty(relativePath));
                    onBigFileDownloadFailure(relativePath);
                } else {
                    // Check file
                    File file = new File(fileAbsolutePath);
                    // The broadcast alone is not taken as proof. A path that does not exist on
                    // disk is reported as a failure.
                    if (file.exists() == false) {
                        // Report as failure, cuz no file
                        onBigFileDownloadFailure(relativePath);
                    } else {
                        // Success is the only callback that receives the File.
                        onBigFileDownloadSuccess(relativePath, file);
                    }
                }
                // Only the downloaded action unregisters, after either outcome, so each receiver
                // reports at most one result. ACTION_BIG_FILE_CANCEL is not handled and falls
                // through here.
                if (context != null) {
                    // Kill self, success/failure
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }

        }
    }
}
