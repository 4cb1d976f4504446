/*
 * Builds OkHttp requests for platform JSON, raw bytes and images, all sharing one static client
 * and one ConnectionHandler. Each request gets a uid hashed from its URL; platform and image
 * requests add a kind prefix, and platform requests also add the body. A managed request first
 * tries to join a connection already in flight under that uid. Failing that, it builds the call,
 * wraps it in a token, registers it and enqueues it with a callback that parses the reply and
 * dispatches the outcome. Unmanaged requests are only built and returned. forceReset cancels
 * everything and swaps the client and failure handler.
 */
package com.valdelor.bungiemobile.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.request.PlatformResponseContainer;
import com.valdelor.bungiemobile.platform.request.RequestCallback;
import com.valdelor.bungiemobile.platform.request.ResponseParser;
import com.valdelor.bungiemobile.platform.request.general.GeneralRequestCallback;
import com.valdelor.bungiemobile.platform.request.general.GeneralResponseParser;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes every request of the platform client. A managed request runs on the client's threads and
 * answers its listeners on the main thread; a second managed request for the same URL and body
 * while the first is in flight joins it and gets the same token. An unmanaged request only builds
 * its call, which the caller runs with syncExecute.
 */
public final class GlobalConnectionManager {
    private static final String TAG = GlobalConnectionManager.class.getSimpleName();

    /**
     * Used as the Content-Type of each POST body.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set by forceReset, or created lazily in getHttpClient. The class lock guards it.
     */
    private static OkHttpClient s_httpClient;
    /**
     * Stays null until forceReset is called; while it is null, handleConnectionFailure drops
     * failures.
     */
    private static GlobalConnectionFailureHandler s_failureHandler;

    /**
     * One handler serves the whole process. The request builders also lock it, so checking for an
     * in-flight uid and starting a new call happen as a single step.
     */
    private static final ConnectionHandler s_connectionHandler = new ConnectionHandler();

    /**
     * Told of every failure a loader reports, so that one place can show or act on it.
     */
    public interface GlobalConnectionFailureHandler {
        void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Context applicationContext, boolean shouldShowError);
    }

    /**
     * Cancels every managed request in flight and sends what follows through the given client and
     * failure handler.
     */
    public static void forceReset(Context context, OkHttpClient httpClient, GlobalConnectionFailureHandler failureHandler) {
        // In-flight calls are cancelled first. The client and handler are then swapped under the
        // class lock, which getHttpClient also takes.
        s_connectionHandler.cancelAll();
        synchronized (GlobalConnectionManager.class) {
            s_httpClient = httpClient;
            s_failureHandler = failureHandler;
        }
    }

    /**
     * Locks the class, the same lock forceReset takes, so a lazily created client never overwrites
     * one set there.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (s_httpClient == null) {
            s_httpClient = new OkHttpClient();
        }
        return s_httpClient;
    }

    public static void handleConnectionFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Context context, boolean shouldShowError) {
        // The handler is read once into a local, so the check and the call use the same handler
        // even if forceReset swaps it in between.
        GlobalConnectionFailureHandler handler = s_failureHandler;
        if (handler != null) {
            handler.handleConnectionFailure(errorType, errorCode, errorMessage, context, shouldShowError);
        }
    }

    /**
     * The sign-in cookie of the TorrinoCookieStore, when that is the store of the process' cookie
     * handler.
     */
    public static boolean isAuthenticated() {
        // Returns false when there is no default cookie handler, when it is not a CookieManager,
        // or when it keeps a different store.
        TorrinoCookieStore cookieStore = getCookieStore();
        return cookieStore != null && cookieStore.hasValidSignInCookie();
    }

    private static TorrinoCookieStore getCookieStore() {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof CookieManager) {
            CookieStore store = ((CookieManager) cookieHandler).getCookieStore();
            if (store instanceof TorrinoCookieStore) {
                return (TorrinoCookieStore) store;
            }
        }
        return null;
    }

    public static PlatformDataToken platformGetRequest(String url, ClassDeserializer<?> deserializer, ConnectionDataListener listener) {
        // The shorter overloads, here and for POST and images, default to
        // ConnectionConfig.MANAGED.
        return platformGetRequest(url, deserializer, listener, ConnectionConfig.MANAGED);
    }

    public static PlatformDataToken platformGetRequest(String url, ClassDeserializer<?> deserializer, ConnectionDataListener listener, ConnectionConfig config) {
        // A GET is a platform request with no body. With isPost false, the builder keeps its
        // default method.
        return platformRequest(url, false, null, deserializer, listener, config);
    }

    public static PlatformDataToken platformPostRequest(String url, String postBody, ClassDeserializer<?> deserializer, ConnectionDataListener listener) {
        return platformPostRequest(url, postBody, deserializer, listener, ConnectionConfig.MANAGED);
    }

    /**
     * A null postBody is sent as an empty body.
     */
    public static PlatformDataToken platformPostRequest(String url, String postBody, ClassDeserializer<?> deserializer, ConnectionDataListener listener, ConnectionConfig config) {
        return platformRequest(url, true, postBody, deserializer, listener, config);
    }

    private static PlatformDataToken platformRequest(String url, boolean isPost, String postBody, ClassDeserializer<?> deserializer, ConnectionDataListener listener, ConnectionConfig config) {
        // This throws on the calling thread before any uid is made or any request is joined or
        // started.
        if (deserializer == null) {
            throw new IllegalArgumentException("Deserializer null! for url: " + url);
        }
        // Not the uid of a general request for the same URL, whose token is no PlatformDataToken.
        String uid = PlatformUtilities.sha1Hash("platform:" + ((postBody == null) ? url : url + postBody));
        // The handler's lock is held from join to start, so two threads asking for the same uid
        // cannot both create a call.
        synchronized (s_connectionHandler) {
            // Unmanaged requests never join, so each one gets its own call, even for a URL that is
            // already in flight.
            Connection inFlight = config.m_managed ? s_connectionHandler.join(uid, listener) : null;
            if (inFlight != null) {
                // The joined connection's token is returned, so every caller holds the same token.
                // The call is cancelled only after each of them has called cancelRequest.
                return (PlatformDataToken) inFlight.m_dataToken;
            }
            Request.Builder requestBuilder = new Request.Builder().url(url);
            if (isPost) {
                requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, (postBody != null) ? postBody : ""));
            }
            TorrinoCookieStore cookieStore = getCookieStore();
            HttpCookie bungledCookie = (cookieStore != null) ? cookieStore.getBungledCookie() : null;
            // X-csrf carries the value of the store's bungled cookie. With no TorrinoCookieStore,
            // or no such cookie, the request is sent without it.
            if (bungledCookie != null) {
                requestBuilder.addHeader("X-csrf", bungledCookie.getValue());
            }
            Request request = requestBuilder.build();
            // The call is only created here. It runs when start enqueues it or, for an unmanaged
            // request, when the caller runs it.
            Call call = createCall(request, config);
            // The same parser goes to both the token and the callback.
            PlatformResponseParser responseParser = new PlatformResponseParser(deserializer);
            PlatformDataToken dataToken = new PlatformDataToken(uid, request, call, config.m_yellAboutError, config.m_managed, responseParser);
            // Only managed tokens are registered and enqueued. An unmanaged token is returned with
            // its call not yet run.
            if (config.m_managed) {
                s_connectionHandler.start(dataToken, listener, new PlatformRequestCallback(dataToken, responseParser));
            }
            return dataToken;
        }
    }

    public static ConnectionDataToken generalGetRequest(String url, ConnectionDataListener listener, ConnectionConfig config) {
        // This uid has no prefix and ignores config. A managed general request therefore joins any
        // managed general request for the same URL, even one made with a different timeout.
        String uid = PlatformUtilities.sha1Hash(url);
        synchronized (s_connectionHandler) {
            Connection inFlight = config.m_managed ? s_connectionHandler.join(uid, listener) : null;
            if (inFlight != null) {
                return inFlight.m_dataToken;
            }
            Request request = new Request.Builder().url(url).build();
            GeneralResponseParser responseParser = new GeneralResponseParser();
            // The token's type is byte[]: GeneralResponseParser hands over the body as bytes.
            ConnectionDataToken<byte[]> dataToken = new ConnectionDataToken<>(uid, request, createCall(request, config), config.m_yellAboutError, config.m_managed, responseParser);
            if (config.m_managed) {
                s_connectionHandler.start(dataToken, listener, new GeneralRequestCallback(dataToken, s_connectionHandler, responseParser));
            }
            return dataToken;
        }
    }

    public static ConnectionDataToken<Bitmap> requestImage(String url, ConnectionDataListener listener) {
        return requestImage(url, listener, ConnectionConfig.MANAGED);
    }

    /**
     * The reply body decoded as a Bitmap; one that does not decode is a ClientError.
     */
    public static ConnectionDataToken<Bitmap> requestImage(String url, ConnectionDataListener listener, ConnectionConfig config) {
        // Not the uid of a general request for the same URL, whose token reads bytes.
        String uid = PlatformUtilities.sha1Hash("image:" + url);
        synchronized (s_connectionHandler) {
            Connection inFlight = config.m_managed ? s_connectionHandler.join(uid, listener) : null;
            if (inFlight != null) {
                return inFlight.m_dataToken;
            }
            Request request = new Request.Builder().url(url).build();
            // ImageResponseParser turns the body into a Bitmap, so this token differs in type from
            // a general request's token for the same URL.
            ImageResponseParser responseParser = new ImageResponseParser();
            ConnectionDataToken<Bitmap> dataToken = new ConnectionDataToken<>(uid, request, createCall(request, config), config.m_yellAboutError, config.m_managed, responseParser);
            if (config.m_managed) {
                s_connectionHandler.start(dataToken, listener, new ImageRequestCallback(dataToken, responseParser));
            }
            return dataToken;
        }
    }

    /**
     * Takes the listener off the token's request; the request itself is cancelled once no listener
     * is left on it.
     */
    public static void cancelRequest(ConnectionDataListener listener, ConnectionDataToken token) {
        // A null token is ignored, so cancelling before any request was made does nothing.
        if (token != null) {
            s_connectionHandler.cancel(listener, token);
        }
    }

    private static Call createCall(Request request, ConnectionConfig config) {
        Call call = getHttpClient().newCall(request);
        // OkHttp's call timeout covers the whole call, from connecting through reading the body.
        // For example, 10000 aborts a call still running after ten seconds, and 0 means no limit.
        call.timeout().timeout(config.m_connectionTimeoutMs, TimeUnit.MILLISECONDS);
        return call;
    }

    /**
     * Keeps the managed requests in flight by token, and hands each result to all the listeners
     * of its request.
     */
    private static class ConnectionHandler implements ConnectionDataListener {
        /**
         * Keyed by uid, which is the token's value. Each uid holds at most one connection: the one
         * whose call is running.
         */
        private final Map<String, Connection> m_inFlightRequests = new HashMap<>();

        /**
         * If a connection is in flight under the uid, the listener is added to it and the
         * connection returned. Otherwise this returns null and adds nothing.
         */
        synchronized Connection join(String uid, ConnectionDataListener listener) {
            Connection connection = m_inFlightRequests.get(uid);
            if (connection != null) {
                connection.addListener(listener);
            }
            return connection;
        }

        synchronized void start(ConnectionDataToken dataToken, ConnectionDataListener listener, RequestCallback callback) {
            // Callers reach this only after join found nothing, under the same lock, so put never
            // replaces a live connection. The entry exists before the call is enqueued.
            m_inFlightRequests.put(dataToken.getValue(), new Connection(dataToken, listener));
            dataToken.getCall().enqueue(callback);
        }

        synchronized void cancel(ConnectionDataListener listener, ConnectionDataToken token) {
            // When no connection is in flight under the token's uid, nothing happens.
            Connection connection = m_inFlightRequests.get(token.getValue());
            if (connection != null) {
                // Removing a listener that is not on the connection changes nothing. The call
                // keeps running while any listener remains.
                connection.getListeners().remove(listener);
                if (connection.getListeners().isEmpty()) {
                    // Once no listener is left, the entry is removed and the call cancelled, so a
                    // later identical request starts anew instead of joining a dead call.
                    m_inFlightRequests.remove(token.getValue());
                    connection.m_call.cancel();
                }
            }
        }

        synchronized void cancelAll() {
            // A late result from any of these calls finds no connection in finish and reaches no
            // listener.
            for (Connection connection : m_inFlightRequests.values()) {
                connection.m_call.cancel();
            }
            m_inFlightRequests.clear();
        }

        private synchronized Connection finish(ConnectionDataToken token) {
            Connection connection = m_inFlightRequests.get(token.getValue());
            // Only the connection of this very token; a later request under the same uid stays.
            if (connection != null && connection.m_dataToken == token) {
                m_inFlightRequests.remove(token.getValue());
                return connection;
            }
            return null;
        }

        @Override
        public void onLoadComplete(ConnectionDataToken dataToken, Object object) {
            // finish removes the entry under the lock before any listener is called. Listeners
            // that ask afterwards start a new request rather than join one that has already
            // delivered.
            Connection connection = finish(dataToken);
            if (connection != null) {
                // The listeners are copied first, so a listener that cancels or joins during its
                // callback does not change the list being iterated.
                for (ConnectionDataListener listener : new ArrayList<>(connection.getListeners())) {
                    listener.onLoadComplete(dataToken, object);
                }
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken dataToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorDisplay) {
            Connection connection = finish(dataToken);
            if (connection != null) {
                for (ConnectionDataListener listener : new ArrayList<>(connection.getListeners())) {
                    // Every listener of the connection receives the same failure, in the order of
                    // the copied list.
                    listener.onLoadFail(dataToken, errorType, errorCode, errorDisplay);
                }
            }
        }
    }

    /**
     * Reads the platform envelope; its Response is decoded only when ErrorCode is Success. Null
     * when the reply is no JSON object.
     */
    private static class PlatformResponseParser implements ResponseParser<PlatformResponseContainer> {
        private final ClassDeserializer<?> m_deserializer;

        PlatformResponseParser(ClassDeserializer<?> deserializer) {
            m_deserializer = deserializer;
        }

        @Override
        public PlatformResponseContainer parseResponse(ResponseBody responseBody) throws IOException {
            // The body is read into a string once, because an OkHttp ResponseBody can be consumed
            // only once and both the shallow parse and the full parse need it.
            String json = responseBody.string();
            PlatformResponseContainer.Shallow shallow = PlatformResponseContainer.Shallow.parse(json);
            if (shallow == null) {
                return null;
            }
            PlatformResponseContainer responseContainer = new PlatformResponseContainer(shallow);
            if (responseContainer.errorCode == BnetPlatformErrorCodes.Success) {
                responseContainer.parseResponse(json, m_deserializer);
            }
            return responseContainer;
        }
    }

    private static class PlatformRequestCallback extends RequestCallback<Object> {
        private final PlatformResponseParser m_responseParser;

        @SuppressWarnings("unchecked")
        PlatformRequestCallback(PlatformDataToken dataToken, PlatformResponseParser responseParser) {
            super(dataToken, s_connectionHandler);
            m_responseParser = responseParser;
        }

        @Override
        protected void onSuccess(Response response) throws IOException {
            // This has three outcomes. No envelope is a ClientError. Success dispatches the
            // decoded result. Any other code is a PlatformError that carries the platform's
            // message.
            PlatformResponseContainer responseContainer = m_responseParser.parseResponse(response.body());
            if (responseContainer == null) {
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.ClientError, BnetPlatformErrorCodes.Unknown, "Unreadable platform response");
            } else if (responseContainer.errorCode == BnetPlatformErrorCodes.Success) {
                dispatchSuccess(m_dataToken, responseContainer.result);
            } else {
                Log.d(TAG, "[" + m_dataToken.m_request.url() + "] " + responseContainer.errorStatus + ": " + responseContainer.errorMessage);
                // A null error code in the envelope reaches this branch too, and is reported as
                // Unknown rather than passed on as null.
                BnetPlatformErrorCodes errorCode = (responseContainer.errorCode != null) ? responseContainer.errorCode : BnetPlatformErrorCodes.Unknown;
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.PlatformError, errorCode, responseContainer.errorMessage);
            }
        }
    }

    private static class ImageResponseParser implements ResponseParser<Bitmap> {
        @Override
        public Bitmap parseResponse(ResponseBody responseBody) throws IOException {
            byte[] bytes = responseBody.bytes();
            // decodeByteArray returns null for bytes it cannot decode, such as an HTML page. That
            // null becomes the ClientError dispatched below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    private static class ImageRequestCallback extends RequestCallback<Bitmap> {
        private final ImageResponseParser m_responseParser;

        ImageRequestCallback(ConnectionDataToken<Bitmap> dataToken, ImageResponseParser responseParser) {
            super(dataToken, s_connectionHandler);
            m_responseParser = responseParser;
        }

        @Override
        protected void onSuccess(Response response) throws IOException {
            Bitmap bitmap = m_responseParser.parseResponse(response.body());
            if (bitmap != null) {
                dispatchSuccess(m_dataToken, bitmap);
            } else {
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.ClientError, BnetPlatformErrorCodes.Unknown, "Unreadable image");
            }
        }
    }
}
