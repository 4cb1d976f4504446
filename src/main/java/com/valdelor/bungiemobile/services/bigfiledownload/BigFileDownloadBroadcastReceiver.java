/*
 * Base class for a listener that waits on one download, identified by its relative path. register
 * subscribes through LocalBroadcastManager to the service's started and downloaded actions.
 * onReceive drops intents for any other path and forwards the start. On the downloaded action it
 * reports success only when the absolute path extra names an existing file, and then unregisters
 * itself. Subclasses supply the three callbacks, and each instance follows one path at a time
 * because register overwrites the expected path.
 */
package com.valdelor.bungiemobile.services.bigfiledownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public abstract class BigFileDownloadBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = BigFileDownloadBroadcastReceiver.class.getSimpleName();

    private String m_expectedRelativePath;

    public void register(String relativePath, Context context) {
        // Set before registering so that any broadcast delivered after registration can be matched
        // against it.
        m_expectedRelativePath = relativePath;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED);
        filter.addAction(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED);

        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                LocalBroadcastManager.getInstance(applicationContext).registerReceiver(this, filter);
            } else {
                Log.e(TAG, "Failed to register download broadcast receiver!");
            }
        } else {
            Log.e(TAG, "Failed to register download broadcast receiver, context was null");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String relativePath = intent.getStringExtra(BigFileDownloadService.EXTRA_RELATIVE_PATH);
            String fileAbsPath = intent.getStringExtra(BigFileDownloadService.EXTRA_FILE_ABSOLUTE_PATH);

            // A null path extra never matches, and if register was never called the expected path
            // is null, so equals fails and every intent is ignored.
            if (action != null && relativePath != null && relativePath.equals(m_expectedRelativePath)) {
                if (action.equals(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOAD_STARTED)) {
                    onBigFileDownloadStarted(m_expectedRelativePath);
                } else if (action.equals(BigFileDownloadService.ACTION_BIG_FILE_DOWNLOADED)) {
                    // A missing or empty absolute path is reported as a failure, not as a success
                    // with an unusable file.
                    if (TextUtils.isEmpty(fileAbsPath) || TextUtils.isEmpty(relativePath)) {
                        Log.d(TAG, "One of the intent parameters is null or empty. "
                                + ": fileAbsolutePath " + TextUtils.isEmpty(fileAbsPath)
                                + " relativePath " + TextUtils.isEmpty(relativePath));
                        onBigFileDownloadFailure(relativePath);
                    } else {
                        File downloadedFile = new File(fileAbsPath);
                        // A path naming a file that does not exist on disk is also reported as a
                        // failure.
                        if (downloadedFile.exists()) {
                            onBigFileDownloadSuccess(relativePath, downloadedFile);
                        } else {
                            onBigFileDownloadFailure(relativePath);
                        }
                    }

                    // Unregistering only after the downloaded action keeps the receiver listening
                    // between the start broadcast and the result, so each registration delivers
                    // one final outcome.
                    if (context != null) {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    }
                }
            }
        }
    }

    protected abstract void onBigFileDownloadStarted(String relativePath);
    protected abstract void onBigFileDownloadSuccess(String relativePath, File fileAbsPath);
    protected abstract void onBigFileDownloadFailure(String relativePath);
}
