package com.valdelor.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StatFs;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jakewharton.disklrucache.DiskLruCache;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;

import java.io.File;
import java.io.IOException;

/**
 * A class that encapsulates cache directory functionality.
 */
public abstract class CacheUtilities {
    /**
     * Tag for the warnings logged when an external cache dir cannot be measured.
     */
    private static final String TAG = "CacheUtilities";


    /**
     * True when the disk cache holds a readable entry under the key. DiskLruCache has no contains,
     * so this opens the entry's snapshot and closes it again.
     */
    public static boolean diskCacheContains(DiskLruCache cache, String key) {
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {
            return snapshot != null;
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Get the default cache directory, which is the context's internal cache dir.
     *
     * @param context The context to use for determining the cache dir.
     * @return cache directory to use for this device
     */
    public static File getBestCacheDir(Context context) {
        return getBestCacheDir(context, false);
    }

    /**
     * This is total capacity, not free space, so a nearly full large volume still beats an empty
     * small one.
     */
    private static long getFileSizeBytes(StatFs stat) {
        return stat.getTotalBytes();
    }

    /**
     * When forFiles is set, pick the external cache dir with the largest total size,
     * falling back to the context's cache dir if none can be evaluated.
     */
    public static File getBestCacheDir(Context context, boolean forFiles) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null when fetching cache dir");
        }

        if (forFiles) {
            File result = null;
            // Starts at -1 so even a volume that reports 0 bytes is picked over no result. The
            // strict > below keeps the first dir on ties.
            long size = -1;

            File[] cacheDirs = ContextCompat.getExternalCacheDirs(context);
            if (cacheDirs != null) {
                for (File dir : cacheDirs) {
                    if (dir != null) {
                        try {
                            StatFs stat = new StatFs(dir.getAbsolutePath());
                            long dirSize = getFileSizeBytes(stat);
                            if (dirSize > size) {
                                result = dir;
                                size = dirSize;
                            }
                        } catch (IllegalArgumentException e) {
                            Logger.w(TAG, "Could not evaluate cache dir: " + dir);
                            TorrinoLog.exception(e);
                        }
                    }
                }
            }

            // Reached when there are no external dirs, or every one was null or failed to stat.
            if (result == null) {
                result = context.getCacheDir();
            }

            return result;
        } else {
            return context.getCacheDir();
        }
    }

    public static int getVersion(Context context) {
        try {
            PackageInfo ppInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return ppInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            return 0;
        }
    }

    public static Uri uriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static void authorizeReadUri(Context context, Uri uri) {
        // The grant goes to this app's own package name.
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void deAuthorizeReadUri(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
