/*
 * Reports an OAuth sign-in outcome: new client state or an Error.
 */
package com.valdelor.bungienet.platform.oauth;

public interface OAuthSignInListener {
    void onOAuthSignInSuccess(OAuthClientState clientState);
    void onOAuthSignInFailure(Error error);
}
