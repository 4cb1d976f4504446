/*
 * Static helpers that send cookie syncing through CookieSyncManager only on releases below
 * Lollipop and skip it on newer ones. On those older releases, init must run before startSync,
 * stopSync or sync, because they fetch the instance with getInstance. clearCookies chooses its own
 * path by release and creates the sync manager itself when it needs one.
 */
package com.valdelor.app.misc;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.core.utilities.OsUtils;

/**
 * Removes the need for the client to worry about issues caused by changes in the
 * CookieSyncManager API.
 */
abstract public class CookieSyncManagerWrapper {
    private static final String TAG = "CookieSyncManagerWrapper";

    static public void init(Context context) {
        if (!OsUtils.has21Lollipop()) {
            CookieSyncManager.createInstance(context);
        }
    }

    static public void startSync() {
        if (!OsUtils.has21Lollipop()) {
            CookieSyncManager.getInstance().startSync();
        }
    }

    static public void stopSync() {
        if (!OsUtils.has21Lollipop()) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    static public void sync() {
        if (!OsUtils.has21Lollipop()) {
            CookieSyncManager.getInstance().sync();
        }
    }

    static public void clearCookies(final Context context) {
        // On Marshmallow and later, removeAllCookies with a null callback clears cookies
        // asynchronously and flush persists the change; older releases instead use the deprecated
        // remove calls wrapped in a start, stop and sync of the manager.
        if (OsUtils.has23Marshmallow()) {
            Logger.d(TAG, "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Logger.d(TAG, "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
