/*
 * Fetches the platform's core settings with one network call per round of callers and stores them
 * through AppCache. request registers a listener in a static list and starts a network call only
 * when none is outstanding, keeping its token in s_token. The handler ignores callbacks whose
 * token is not the current one; otherwise it clears the token, stores the settings, and notifies
 * and empties the whole listener list. get only reads the cached copy and never starts a request.
 */
package com.valdelor.bungiemobile.data;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceCore;

import java.util.Vector;

/**
 * A static helper class designed to provide access to common config asynchronously.
 */
public class CommonConfig {
    private static final String TAG = CommonConfig.class.getSimpleName();
    /**
     * Set while a request is in flight and cleared when its result arrives; the handler also
     * matches callbacks against it.
     */
    private static ConnectionDataToken s_token;
    /**
     * Listeners waiting for the in-flight request; emptied after each success or failure.
     */
    private static Vector<CommonConfigListener> s_listeners = new Vector<>();

    public interface CommonConfigListener {
        void commonConfigUpdated(BnetCoreSettingsConfiguration coreSettings);
        void commonConfigUpdateFailed();
    }

    private static class CommonSettingsHandler implements ConnectionDataListener {

        private final Context m_context;

        public CommonSettingsHandler(Context context) {
            m_context = context;
        }

        @Override
        public void onLoadComplete(ConnectionDataToken dataToken, Object data) {
            // Callbacks carrying a token other than the current one are dropped, so a stale
            // response cannot notify the current listeners.
            if (dataToken.equals(s_token)) {
                // Clearing the token before notifying lets a listener's call to request start a
                // fresh network call.
                s_token = null;

                BnetCoreSettingsConfiguration coreSettings = (BnetCoreSettingsConfiguration)data;
                // A null payload is reported as failure and leaves the cached config unchanged.
                if (coreSettings != null) {
                    AppCache.setCommonConfig(coreSettings, m_context);
                    notifyListenersOfSuccess(coreSettings);
                }
                else {
                    notifyListenersOfFailure();
                }
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken dataToken, ErrorType errorType,
                               BnetPlatformErrorCodes code, String errorMessage) {
            if (dataToken.equals(s_token)) {
                s_token = null;
                notifyListenersOfFailure();
            }
        }
    }

    /**
     * Request the common config asynchronously if it's not already requested.
     *
     * @param listener listener notified when the request finishes; may be null
     * @param context context used for the request and the cache
     */
    public static synchronized void request(CommonConfigListener listener, Context context) {

        if (listener != null) s_listeners.add(listener);
        // Example: caller A starts a request and sets s_token; caller B arrives before the
        // response and is only added to s_listeners, so one response then notifies both.
        if (s_token == null) {
            Log.i(TAG, "Requesting Common Config");

            CommonSettingsHandler handler = new CommonSettingsHandler(context);
            s_token = BnetServiceCore.GetCommonSettings(handler, context, ConnectionConfig.MANAGED);
        }
    }

    public static synchronized BnetCoreSettingsConfiguration get(Context context) {
        Log.i(TAG, "Retrieving Common Config");
        // Reads only the cached copy; call request to refresh it.
        return AppCache.getCommonConfig(context);
    }

    /**
     * Listeners are called while the class lock is held; the list is copied and cleared first, so
     * a listener that calls request is kept for the new request.
     */
    private static synchronized void notifyListenersOfSuccess(BnetCoreSettingsConfiguration coreSettings) {
        Log.i(TAG, "Received common config.");
        Vector<CommonConfigListener> listeners = new Vector<>(s_listeners);
        s_listeners.clear();
        for(CommonConfigListener listener : listeners) {
            listener.commonConfigUpdated(coreSettings);
        }
    }

    /**
     * Uses the same copy-then-clear order as the success path, so each registration hears about at
     * most one result.
     */
    private static synchronized void notifyListenersOfFailure() {
        Log.i(TAG, "Common config retrieval failed.");
        Vector<CommonConfigListener> listeners = new Vector<>(s_listeners);
        s_listeners.clear();
        for(CommonConfigListener listener : listeners) {
            listener.commonConfigUpdateFailed();
        }
    }
}
