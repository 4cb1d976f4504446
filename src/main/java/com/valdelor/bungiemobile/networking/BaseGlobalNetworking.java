package com.valdelor.bungiemobile.networking;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.TorrinoCookieStore;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.TorrinoUserAgentInterceptor;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.IGlobalNetworking;
import com.valdelor.bungienet.platform.JavaNetCookieJar;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.oauth.OAuthClientStateStorage;
import com.valdelor.core.utilities.CacheUtilities;
import com.valdelor.core.utilities.ToastUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** Keeps references to a bunch of useful networking-related objects. */
public abstract class BaseGlobalNetworking implements
    IGlobalNetworking,
    GlobalConnectionManager.GlobalConnectionFailureHandler {
    private static final String TAG = "BaseGlobalNetworking";

    protected int                       m_cacheSize;
    protected TorrinoCookieStore         m_cookieStore;
    protected Picasso                   m_picasso;
    protected OAuthClientStateStorage   m_oauthClientStateStorage;

    protected OkHttpClient           m_defaultClient;

    public BaseGlobalNetworking() {
        // 10 MiB HTTP disk cache; it is read only when the client is first created, so later
        // changes have no effect.
        m_cacheSize = 10 * 1024 * 1024;
    }

    @Override
    public OkHttpClient getDefaultClient(Context context) {
        // Built on first use and then reused; the context passed to later calls is ignored.
        if (m_defaultClient == null) {
            final OkHttpClient.Builder builder = createDefaultClient(context);

            builder.addInterceptor(new TorrinoUserAgentInterceptor(184960));

            // Runs last, so it sees the cache, cookies and user-agent interceptor and can change
            // any of them before build.
            NetworkClientMutator.mutateNetworkClient(builder, context);

            m_defaultClient = builder.build();
        }

        return m_defaultClient;
    }

    @Override
    public Picasso getPicasso(Context context) {
        if (m_picasso == null) {
            final Picasso.Builder builder = new Picasso.Builder(context);
            // Images share the default client's cache, cookies and user agent; this call also
            // builds that client if needed.
            builder.downloader(new OkHttp3Downloader(getDefaultClient(context)));
            m_picasso = builder.build();
        }

        return m_picasso;
    }

    @Override
    public void clearHttpCache() {
        GlobalConnectionManager.clearHttpCache();
    }

    /**
     * Creates a client with the default TorrinoNet settings.
     */
    protected OkHttpClient.Builder createDefaultClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Creating the client replaces the cookie store and sets the process-wide default
        // CookieHandler.
        m_cookieStore  = new TorrinoCookieStore(context);
        final CookieManager cookieManager = new CookieManager(m_cookieStore, CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        final File cacheDir    = CacheUtilities.getBestCacheDir(context);
        final Cache cacheHTTP  = new Cache(cacheDir, m_cacheSize);
        builder.cache(cacheHTTP);
        // The same CookieManager backs both java.net and OkHttp, so they share one cookie store.
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        // Only the connect timeout is changed; the read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(60000 /*60s*/, TimeUnit.MILLISECONDS);

        return builder;
    }

    @Override
    public void clearAuthenticationCookies(Context context) {
        // Does nothing until the default client has been created, because the store does not exist
        // before then.
        if (m_cookieStore != null) {
            // Saving right after removal writes out the emptied store.
            m_cookieStore.removeAll();
            m_cookieStore.saveCookies(context);
        }
    }

    @Override
    public TorrinoCookieStore getCookieStore() {
        return m_cookieStore;
    }

    /**
     * Handles failures that occur as the result of HTTP requests
     *
     * @param errorType             The type of error that occurred
     * @param errorStatus           The Torrino Net connectivity error code, if available
     * @param errorMessage          The human-readable Torrino Net error message, if available
     * @param errorDescription      The error description for the client, if available
     * @param exception             The error associated with the failure, or null if no error
     * @param context               The context on which any fail UI should be presented
     * @param allowToastNotification If true, can pop a toast message
     */
    @Override
    public void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorStatus, final String errorMessage, String errorDescription, Exception exception, final Context context, boolean allowToastNotification) {
        // First off, if we have an exception associated with this failure, log it
        if (exception != null) {
            TorrinoLog.exception(exception);
        }

        // Without a context neither sign-out nor a toast is possible, so the failure is only
        // logged.
        if (context != null) {
            if (errorType == ConnectionDataListener.ErrorType.PlatformError && errorStatus != null) {
                // If web authentication is required, sign the user out
                if (errorStatus.equals(BnetPlatformErrorCodes.WebAuthRequired)) {
                    BnetApp.get(context).loginSession().signOut();
                }

                // If we have a message from the Torrino Net servers, show it
                if (errorMessage != null && errorMessage.trim().length() > 0 && allowToastNotification) {
                    ToastUtils.show(context, Utilities.fromHtml(errorMessage.trim()));
                }
            } else {
                if (allowToastNotification)
                    ToastUtils.show(context, R.string.TOAST_loader_fragment_failure, Toast.LENGTH_SHORT);
            }
        } else {
            Logger.e(TAG, "handleConnectionFailure requires a Context to perform sign out properly if it happens");
        }
    }

    @Override
    public String getOAuthClientStateStorageKey(){
        // Fixed name; changing it would leave previously stored OAuth state unreachable.
        return "OAuthClientState";
    }

    @Override
    public void setOAuthClientStateStorage(OAuthClientStateStorage provider) {
        this.m_oauthClientStateStorage = provider;
    }

    @Override
    public OAuthClientStateStorage getOAuthClientStateStorage() {
        return this.m_oauthClientStateStorage;
    }
}
