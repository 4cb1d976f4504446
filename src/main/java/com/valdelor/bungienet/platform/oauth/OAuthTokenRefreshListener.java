/*
 * Reports an OAuth token refresh outcome: updated client state or an Error.
 */
package com.valdelor.bungienet.platform.oauth;

public interface OAuthTokenRefreshListener {
    void onOAuthTokenRefreshSuccess(OAuthClientState clientState);
    void onOAuthTokenRefreshFailure(Error error);
}
