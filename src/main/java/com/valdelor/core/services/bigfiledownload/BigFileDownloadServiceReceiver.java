package com.valdelor.core.services.bigfiledownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the cancel action of the download notification and hands it to the
 * BigFileDownloadService, which cancels the running downloads.
 */
public class BigFileDownloadServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && BigFileDownloadService.ACTION_BIG_FILE_CANCEL.equals(intent.getAction())) {
            Intent cancelIntent = new Intent(BigFileDownloadService.ACTION_BIG_FILE_CANCEL, null, context, BigFileDownloadService.class);
            context.startService(cancelIntent);
        }
    }
}
