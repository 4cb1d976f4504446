package com.valdelor.bungienet.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.oauth.OAuthClientState;
import com.valdelor.bungienet.platform.oauth.OAuthClientStateStorage;
import com.valdelor.bungienet.platform.oauth.OAuthTokenRefreshListener;
import com.valdelor.bungienet.platform.oauth.OAuthTokenRefreshManager;
import com.valdelor.bungienet.platform.request.general.GeneralRequestCallback;
import com.valdelor.bungienet.platform.request.general.GeneralResponseParser;
import com.valdelor.bungienet.platform.request.platform.PlatformCallback;
import com.valdelor.bungienet.platform.request.platform.PlatformResponseParser;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The ConnectionManager is globally responsible for all connections to the REST service. */
public abstract class GlobalConnectionManager {
    private static final String TAG = "GlobalConnectionManager";
    private static OkHttpClient s_httpClient;
    private static Picasso s_picasso;
    private static GlobalConnectionFailureHandler s_failureHandler;
    private static final Object s_lock = new Object();
    private static OAuthClientState s_oauthState;
    private static IGlobalNetworking s_globalNetworking;
    private static boolean s_initialized;

    public static void clearHttpCache() {
        try {
            // The client may have been built without a cache, in which case there is nothing to
            // evict.
            Cache cache = GlobalConnectionManager.getHttpClient().cache();
            if (cache != null) {
                cache.evictAll();
            }
        } catch (IOException e) {
            TorrinoLog.exception(e);
        }
    }

    public static OkHttpClient getHttpClient() {
        return s_httpClient;
    }

    public static Picasso getPicasso() {
        return s_picasso;
    }

    public static OAuthClientState getOAuthClientState() {
        return s_oauthState;
    }

    public static void oauthSignIn(OAuthClientState oauthClientState) {
        // Reads and writes of the OAuth state made through sign-in and sign-out are serialised on
        // s_lock.
        synchronized (s_lock) {
            updateOAuthClientState(oauthClientState);
        }
    }

    public static void signOut() {
        synchronized (s_lock) {
            // Clears both kinds of authentication, OAuth state and sign-in cookies, so that
            // isAuthenticated returns false afterwards unless cookies arrive again.
            updateOAuthClientState(null);
            TorrinoCookieStore store = getTorrinoCookieStore();
            if (store != null) {
                store.removeAll();
            }
        }
    }

    /**
     * Primary initializer for the Global Connection Manager
     *
     * @param applicationContext The applications global application context.
     * @param globalNetworking   The global networking object. Can not currently be null.
     */
    public static void init(Context applicationContext, IGlobalNetworking globalNetworking, GlobalConnectionFailureHandler failureHandler) {
        synchronized (s_lock) {
            // Only the first call takes effect. Later calls are ignored, even when they pass a
            // different networking object or failure handler.
            if (!s_initialized) {
                s_httpClient = globalNetworking.getDefaultClient(applicationContext);
                s_picasso = globalNetworking.getPicasso(applicationContext);
                s_globalNetworking = globalNetworking;
                s_failureHandler = failureHandler;
                s_initialized = true;

                // Runs after s_globalNetworking is set, since it needs the storage key from it.
                s_oauthState = storedOAuthClientState(applicationContext, globalNetworking.getOAuthClientStateStorageKey());
            }
        }
    }

    /**
     * Returns null when nothing is stored, when the JSON does not parse, or when the stored host
     * differs from the current TorrinoNetSettings host. The host match ignores case.
     */
    private static OAuthClientState storedOAuthClientState(Context context, String key) {
        OAuthClientState ret = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String storedJson = prefs.getString(key, null);
        if (storedJson != null) {
            OAuthClientState oauthClientState = OAuthClientState.Companion.fromJsonString(storedJson);
            if (oauthClientState != null && oauthClientState.getConfig().getHost().equalsIgnoreCase(TorrinoNetSettings.getHost(context))) {
                ret = oauthClientState;
            }

            // Stored state that is rejected is deleted, so it is not parsed again on the next
            // start. apply() writes asynchronously.
            if (ret == null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            }
        }
        return ret;
    }

    /**
     * Creates a call from OkHttpClient
     *
     * @param request the request to make the call with
     * @return the call attached to the OkHttpClient which will be created.
     */
    static Call createCall( Request request, ConnectionConfig config ) {
        // Compared by identity: only the two shared presets reuse s_httpClient unchanged. Every
        // other config gets a derived client with connect, read and write timeouts all set to
        // m_connectionTimeoutMs.
        if(config == ConnectionConfig.UNMANAGED || config == ConnectionConfig.MANAGED) {
            return s_httpClient.newCall( request );
        }

        OkHttpClient.Builder builder = s_httpClient.newBuilder();
        builder.connectTimeout( config.m_connectionTimeoutMs, TimeUnit.MILLISECONDS );
        builder.readTimeout( config.m_connectionTimeoutMs, TimeUnit.MILLISECONDS );
        builder.writeTimeout( config.m_connectionTimeoutMs, TimeUnit.MILLISECONDS );
        OkHttpClient client = builder.build();

        return client.newCall(request);
    }

    /**
     * The following will create a ConnectionDataToken based on the provided data, but will not necessarily process the request. There are many factors as to whether a new request will be processed.
     * Factors: Duplication of requests and timing of other managed connection requests.
     * Return Value: The ConnectionDataToken returned in no form represents the actual request being made. It is merely being used to help the GlobalConnectionManager keep track of requests.
     *
     * @param url      The url of the requested service command.
     * @param listener The listener to call back when the Connection has completed, whether failed or succeeded.
     * @return "request" - The unique representation of the request being made.
     */
    public static ConnectionDataToken generalGetRequest(String url, ConnectionDataListener listener, ConnectionConfig config) {
        return generalRequest( url, false, listener, config);
    }

    /**
     * Class-level synchronized plus the in-flight mutex. The lookup and the registration happen
     * atomically, so two identical managed requests cannot both start.
     */
    private static synchronized ConnectionDataToken generalRequest(String url, boolean isPost, ConnectionDataListener listener, ConnectionConfig config) {
        ConnectionHandler connectionHandler = s_connectionHandler;
        synchronized(connectionHandler.m_inFlightRequests_mutex) {
            // The UID comes from the URL alone here, because general POSTs send an empty body.
            String uid = generateUID( url, null );
            // This runs before the managed check. A listener passed with an unmanaged config is
            // therefore still added to a matching managed connection already in flight.
            Connection inFlightRequest = connectionHandler.getInFlightRequest(url, uid, listener );
            if (inFlightRequest == null || !config.m_managed) {
                Logger.d(TAG, "Requesting: " + url + " - " + uid);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                if(isPost){
                    RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, "");
                    requestBuilder.post(body);
                }
                GeneralResponseParser responseParser = new GeneralResponseParser();
                ConnectionDataToken dataToken = new ConnectionDataToken(uid, requestBuilder, config, responseParser);
                // Only managed tokens are registered and enqueued. An unmanaged token does nothing
                // until the caller runs syncExecute.
                if( config.m_managed ) {
                    Callback callback = new GeneralRequestCallback(dataToken, connectionHandler, responseParser);
                    connectionHandler.addRequestToken(callback, dataToken, listener);
                }
                else {
                    if(listener != null) {
                        Logger.i(TAG, "Listener passed in to a non-managed connection. It will be ignored.");
                    }
                }
                return dataToken;
            } else {
                // a managed request for the same data is already in flight, share its token
                return inFlightRequest.m_dataToken;
            }
        }
    }

    /**
     * The following will create and download the data provided by the service at the provided url.
     * There are many factors as to whether a new request will be processed.
     * Factors: Duplication of requests and timing of other managed connection requests.
     *
     * @param url          The url of the requested service command.
     * @param deserializer The deserializer for the expected return data.
     * @param listener     The listener to call back when the Connection has completed.
     * @return request - The unique representation of the request being made.
     */
    public static PlatformDataToken platformGetRequest(String url, ClassDeserializer deserializer, ConnectionDataListener listener, ConnectionConfig config) {
        Logger.i(TAG, "Making GET request to '"+url+"'");
        return platformRequest(url, false, null, deserializer, listener, config);
    }

    /**
     * The following will create and download the data provided by the service at the provided url.
     * There are many factors as to whether a new request will be processed.
     * Factors: Duplication of requests and timing of other managed connection requests.
     *
     * @param url          The url of the requested service command.
     * @param postBody     The json string representing the POST request body.
     * @param deserializer The deserializer for the expected return data.
     * @param listener     The listener to call back when the Connection has completed.
     * @return request - The unique representation of the request being made.
     */
    public static PlatformDataToken platformPostRequest(String url, String postBody, ClassDeserializer deserializer, ConnectionDataListener listener, ConnectionConfig config) {
        Logger.i(TAG, "Making POST request to '"+url+"'");
        return platformRequest(url, true, postBody, deserializer, listener, config);
    }

    /**
     * Same locking and joining rules as generalRequest, but the UID also covers the POST body, so
     * identical URLs with different bodies do not join.
     */
    private static synchronized PlatformDataToken platformRequest(String url, boolean isPost, String postBody, ClassDeserializer deserializer, ConnectionDataListener listener, ConnectionConfig config ) {
        ConnectionHandler connectionHandler = s_connectionHandler;

        synchronized( connectionHandler.m_inFlightRequests_mutex ) {

            // Checked before any lookup, so a null deserializer never joins or creates a
            // connection.
            if(deserializer == null) {
                throw new IllegalArgumentException("Deserializer null! for url: " + url);
            }

            // Not the uid of a general request for the same URL, whose token is no PlatformDataToken.
            String uid = generateUID("platform:" + url, postBody);
            Connection inFlightRequest = connectionHandler.getInFlightRequest( url, uid, listener );
            if (inFlightRequest == null || !config.m_managed) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                if (isPost) {
                    // A null post body is sent as an empty body.
                    RequestBody body = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, (postBody != null) ? postBody : "");
                    requestBuilder.post(body);
                }
                requestBuilder.addHeader("X-API-Key", PlatformCallback.getApiKey());
                // The X-csrf header is added only when there is no access token, and only when a
                // value can be calculated.
                if(PlatformCallback.getAccessToken() == null) {
                    String csrf = PlatformCallback.calculateCsrf();
                    if(csrf != null) {
                        requestBuilder.addHeader("X-csrf", csrf);
                    }
                }
                PlatformResponseParser responseParser = new PlatformResponseParser(deserializer);
                PlatformDataToken dataToken = new PlatformDataToken(uid, requestBuilder, config, responseParser);
                if( config.m_managed ) {
                    PlatformCallback callback = new PlatformCallback(dataToken, connectionHandler, url, postBody, responseParser);
                    connectionHandler.addRequestToken(callback, dataToken, listener);
                }
                else {
                    if(listener != null) {
                        Logger.i(TAG, "Listener passed in to a non-managed connection. It will be ignored.");
                    }
                }
                return dataToken;
            } else {
                // a managed request for the same data is already in flight, share its token
                return (PlatformDataToken) inFlightRequest.m_dataToken;
            }
        }
    }

    /**
     * Gets the {@link TorrinoCookieStore}
     * @return TorrinoCookieStore or null.
     */
    public static TorrinoCookieStore getTorrinoCookieStore() {
        // Returns null unless the process-wide CookieHandler is a CookieManager whose store is a
        // TorrinoCookieStore.
        CookieHandler cookieHandler = CookieHandler.getDefault();
        TorrinoCookieStore returnStore = null;

        if( cookieHandler instanceof CookieManager ) {
            CookieStore store = ((CookieManager) cookieHandler).getCookieStore();
            if( store instanceof TorrinoCookieStore ) {
                returnStore = (TorrinoCookieStore) store;
            }
        }
        return returnStore;
    }

    public static boolean isAuthenticated() {
        // OAuth state takes precedence. Cookies are consulted only when no OAuth state is held.
        if (s_oauthState != null) {
            return true;
        }

        TorrinoCookieStore cookieStore = getTorrinoCookieStore();
        if (cookieStore != null) {
            return cookieStore.hasValidSignInCookie();
        }
        return false;
    }

    private static String generateUID( String url, String postBodyHint ) {
        // SHA-1 of the URL, with the POST body appended when there is one. This is the key for
        // in-flight joining and for token equality.
        return PlatformUtilities.sha1Hash( (postBodyHint == null ? url : url + postBodyHint) );
    }

    public static void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, String url, Exception e, Context context, boolean isSignedInOnCookieMaster)
    {
        GlobalConnectionFailureHandler handler = s_failureHandler;
        // This does nothing until init has supplied a non-null handler.
        if( handler != null ) {
            handler.handleConnectionFailure( errorType, errorCode, errorMessage, url, e, context, isSignedInOnCookieMaster );
        }
    }

    public interface GlobalConnectionFailureHandler {
        void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, String url, Exception e, Context context, boolean isSignedInOnCookieMaster);
    }

    private static void updateOAuthClientState(OAuthClientState oAuthClientState) {
        // Requires init to have run, because s_globalNetworking is dereferenced. Passing null
        // clears the stored state as well.
        s_oauthState = oAuthClientState;
        OAuthClientStateStorage storage = s_globalNetworking.getOAuthClientStateStorage();
        if (storage != null) {
            storage.storeOAuthClientState(null, storage.oauthClientStateStorageKey(), oAuthClientState);
        }
    }

    /**
     * Lock order is m_inFlightRequests_mutex, then m_pausedRequests. addRequestToken and
     * resumePausedRequests both take them in that order.
     */
    private static class ConnectionHandler implements ConnectionDataListener {

        private Map m_inFlightRequests = new HashMap();
        private final Object m_inFlightRequests_mutex = new Object();
        private final List m_pausedRequests = new ArrayList();
        private OAuthTokenRefreshManager m_oauthTokenRefreshManager = null;

        private Connection getInFlightRequest( String url, String uid, ConnectionDataListener listener ) {
            Connection requestInProgress = null;
            synchronized (m_inFlightRequests_mutex) {
                requestInProgress = (Connection) m_inFlightRequests.get(uid);
                if (requestInProgress != null) {
                    if (!requestInProgress.addListener(listener)) {
                        if(listener != null)  {
                            Logger.d(TAG, "Listener tried to add it's self again to in-flight request: " + url);
                        } else {
                            Logger.d(TAG, "Listener is null");
                        }
                    } else {
                        Logger.d(TAG, "Adding listener to in-flight request: (" + requestInProgress.getListeners().size() + ") " + url);
                    }
                }
            }

            return requestInProgress;
        }

        private void addRequestToken( Callback callback, ConnectionDataToken token, ConnectionDataListener listener) {
            synchronized (m_inFlightRequests_mutex) {
                Connection connection = new Connection(token, listener, callback);

                OAuthTokenRefreshManager refreshManager = m_oauthTokenRefreshManager;
                OAuthClientState oauthState = s_oauthState;

                // hold requests back while the access token is being refreshed
                if (refreshManager != null) {
                    addPausedConnection(connection);
                } else if (oauthState != null && oauthState.getAccessToken().isExpiredIn60Seconds()) {
                    refreshAccessToken(oauthState);
                    addPausedConnection(connection);
                } else {
                    addConnection(connection);
                }
            }
        }

        private void addConnection(Connection connection) {
            synchronized (m_inFlightRequests_mutex) {
                // OkHttp rejects a second enqueue of the same Call, so an already-executed call is
                // logged and skipped.
                if (!connection.getCall().isExecuted()) {
                    // The connection is registered before enqueueing, so the completion callback
                    // can always find it by UID.
                    m_inFlightRequests.put( connection.m_dataToken.getValue(), connection );
                    FirebasePerfOkHttpClient.enqueue( connection.getCall(), connection.m_callback );
                } else {
                    Logger.d(TAG, "request has already been executed? " + connection.getRequest().url().toString() );
                }
            }
        }

        private void addPausedConnection(Connection connection) {
            synchronized (m_pausedRequests) {
                m_pausedRequests.add(connection);
            }
        }

        private void refreshAccessToken(OAuthClientState oauthClientState) {
            // The manager field is set before the refresh starts. Requests arriving meanwhile see
            // it and pause.
            m_oauthTokenRefreshManager = new OAuthTokenRefreshManager(oauthClientState, getHttpClient(), new OAuthTokenRefreshListener() {
                @Override
                public void onOAuthTokenRefreshSuccess(OAuthClientState newOAuthClientState) {
                    oauthAccessTokenRefreshed(newOAuthClientState);
                }

                @Override
                public void onOAuthTokenRefreshFailure(Error error) {
                    oauthAccessTokenRefreshFailed(error);
                }
            } );
            m_oauthTokenRefreshManager.refreshAccessToken();
        }

        private void oauthAccessTokenRefreshed(OAuthClientState newOAuthClientState) {
            synchronized (m_inFlightRequests_mutex) {
                // The field is cleared first, so connections resumed below are enqueued directly
                // instead of being paused again.
                m_oauthTokenRefreshManager = null;

                updateOAuthClientState(newOAuthClientState);

                resumePausedRequests();
            }
        }

        private void oauthAccessTokenRefreshFailed( Error error ) {
            synchronized (m_inFlightRequests_mutex) {
                m_oauthTokenRefreshManager = null;
                // Paused requests still go out, using the OAuth state that was held before the
                // refresh.
                resumePausedRequests();
            }
        }

        private void resumePausedRequests() {
            synchronized (m_pausedRequests) {
                for (Object pausedRequest : m_pausedRequests) {
                    Connection connection = (Connection) pausedRequest;
                    addConnection(connection);
                }
                // The list is cleared only after every paused connection has been handed to
                // addConnection, all under the same lock.
                m_pausedRequests.clear();
            }
        }

        @Override
        public void onLoadComplete( ConnectionDataToken token, Object obj) {
            Connection connection;
            synchronized( m_inFlightRequests_mutex ) {
                // The connection is removed under the lock, but listeners are notified outside it.
                // A listener may then start a new request for the same UID, which gets a fresh
                // connection.
                connection = (Connection) m_inFlightRequests.remove(token.getValue());
            }
            if (connection != null) {
                for (ConnectionDataListener listener : (Set<ConnectionDataListener>) connection.getListeners()) {
                    listener.onLoadComplete(token, obj);
                }
            } else {
                Logger.e(TAG, "Could not find connection on load complete. It should never be removed before we complete! Something is probably going to break. url: " + token.urlString());
            }
        }

        @Override
        public void onLoadFail( ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Exception ex ) {
            Connection connection;
            synchronized( m_inFlightRequests_mutex ) {
                // Removal makes delivery one-shot: a second callback for the same UID finds
                // nothing and is only logged.
                connection = (Connection) m_inFlightRequests.remove(token.getValue());
            }
            if ( connection != null ) {
                for (ConnectionDataListener listener : (Set<ConnectionDataListener>) connection.getListeners()) {
                    listener.onLoadFail( token, errorType, errorCode, errorMessage, ex );
                }
            } else {
                Logger.e(TAG, "Could not find connection on load complete. It should never be removed before we complete! Something is probably going to break. url: " + token.urlString());
            }
        }
    }

    private static final MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/javascript; charset=utf-8");
    /**
     * Declared last, and initialised when the class loads, before any request method can run.
     */
    private static final ConnectionHandler s_connectionHandler = new ConnectionHandler();
}
