/*
 * Runs a platform request and records its outcome. getRequest builds and caches the request,
 * adding a Bearer token from the global OAuth state when one exists. syncPlatformExecute runs it
 * synchronously, stores the response's error code and message, and returns the result only when
 * the code is Success. getErrorCode and succeeded report what the last execution stored.
 */
package com.valdelor.bungienet.platform;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.oauth.OAuthClientState;
import com.valdelor.bungienet.platform.request.PlatformResponseContainer;
import com.valdelor.bungienet.platform.request.ResponseParser;

import okhttp3.Request;

public class PlatformDataToken extends ConnectionDataToken {

    private final static String TAG = "PlatformDataToken";

    /**
     * Starts as Unknown, so succeeded() is false until a response is recorded; a null response
     * container leaves this field and the failure reason from any earlier call untouched.
     */
    private BnetPlatformErrorCodes m_errorCode = BnetPlatformErrorCodes.Unknown;
    private String m_failureReason;

    public PlatformDataToken(String uri, Request.Builder requestBuilder, ConnectionConfig connectionConfig, ResponseParser responseParser) {
        super(uri, requestBuilder, connectionConfig, responseParser);
    }

    private void setAccessToken(String accessToken) {
        // A null or empty token adds no header, so the request is built without authorization.
        if ((accessToken == null) || (accessToken.length() <= 0)) {
            return;
        }
        m_requestBuilder.addHeader("Authorization",
                                  "Bearer " + accessToken);
    }

    public Object syncPlatformExecute() {
        PlatformResponseContainer responseContainer = (PlatformResponseContainer) syncExecute();
        if (responseContainer != null) {
            m_errorCode = responseContainer.errorCode;
            m_failureReason = responseContainer.errorMessage;
            if (BnetPlatformErrorCodes.Success == responseContainer.errorCode) {
                try {
                    return responseContainer.result;
                } catch (ClassCastException e) {
                    Logger.d(TAG, "Could not cast platform result to proper type");
                }
            }
        }
        return null;
    }

    public BnetPlatformErrorCodes getErrorCode() {
        return m_errorCode;
    }

    public boolean succeeded() {
        return BnetPlatformErrorCodes.Success == m_errorCode;
    }

    @Override
    public Request getRequest() {
        // The request is built once and cached in m_request, so the Authorization header carries
        // the access token present at the first call; later calls return that same request.
        if(m_request == null) {
            OAuthClientState oAuthClientState = GlobalConnectionManager.getOAuthClientState();
            if (oAuthClientState != null) {
                setAccessToken(oAuthClientState.getAccessToken().getValue());
            }
            m_request = m_requestBuilder.build();
        }
        return m_request;
    }

}
