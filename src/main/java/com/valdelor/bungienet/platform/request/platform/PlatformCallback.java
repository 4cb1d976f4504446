/*
 * Handles platform responses: the parser turns the body into a container, and onSuccess dispatches
 * either its result or a failure built from its error code and message. Static helpers read
 * request credentials from shared GlobalConnectionManager state: a CSRF value from a cookie, the
 * API key and the OAuth access token.
 */
package com.valdelor.bungienet.platform.request.platform;

import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.oauth.OAuthClientState;
import com.valdelor.bungienet.platform.request.PlatformResponseContainer;
import com.valdelor.bungienet.platform.request.RequestCallback;

import java.io.IOException;
import java.net.HttpCookie;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class PlatformCallback extends RequestCallback {
    private static String m_url;
    private final String m_postBody;
    private final PlatformResponseParser m_responseParser;

    public PlatformCallback(ConnectionDataToken dataToken, ConnectionDataListener dataListener, String url, String post, PlatformResponseParser responseParser) {
        super(dataToken, dataListener);

        m_url = url;
        m_postBody = post;
        m_responseParser = responseParser;
    }

    /**
     * Returns the value of the bungled cookie from the shared cookie store, or null when either
     * the store or that cookie is absent.
     */
    public static String calculateCsrf() {
        if (GlobalConnectionManager.getTorrinoCookieStore() != null) {
            HttpCookie bungled = GlobalConnectionManager.getTorrinoCookieStore().getBungledCookie();
            if (bungled != null) {
                return bungled.getValue();
            }
        }
        return null;
    }

    /**
     * Reads the API key from the shared OAuth client config, and with no client state it falls
     * back to a fixed literal.
     */
    public static String getApiKey() {
        OAuthClientState clientState = GlobalConnectionManager.getOAuthClientState();
        if (clientState != null) {
            return clientState.getConfig().getApiKey();
        }

        // The API authentication hasn't been set.
        return "YOUR_API_KEY";
    }

    /**
     * Returns null when no OAuth client state has been set.
     */
    public static String getAccessToken() {
        OAuthClientState clientState = GlobalConnectionManager.getOAuthClientState();
        if (clientState != null) {
            return clientState.getAccessToken().getValue();
        }

        return null;
    }

    @Override
    protected void onSuccess(final Response response) throws IOException {
        try (ResponseBody responseBody = response.body()) {
            final PlatformResponseContainer responseBodyObj = m_responseParser.parseResponse(responseBody);

            // result will be null if it's an error
            if (null != responseBodyObj && BnetPlatformErrorCodes.Success.equals(responseBodyObj.errorCode)) {
                dispatchSuccess(m_dataToken, responseBodyObj.result);
            }
            else if (responseBodyObj != null) {
                // A container that parsed but carries a non-Success code becomes a PlatformError
                // with the server's own code and message.
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.PlatformError, responseBodyObj.errorCode, responseBodyObj.errorMessage);
            }
            else {
                // A null container means the parser could not read the JSON, so it is reported as
                // a client-side error with code Unknown.
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.ClientError, BnetPlatformErrorCodes.Unknown, "JSON parse error");
            }
        }
    }
}
