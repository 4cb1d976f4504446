/*
 * Supplies the shared networking pieces GlobalConnectionManager.init reads on its first call: the
 * default OkHttpClient, Picasso and the OAuth state storage key. It also acts as a connection
 * failure handler.
 */
package com.valdelor.bungienet.platform;

import android.content.Context;

import com.valdelor.bungienet.platform.oauth.OAuthClientStateStorage;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public interface IGlobalNetworking extends GlobalConnectionManager.GlobalConnectionFailureHandler {
    TorrinoCookieStore getCookieStore();

    void setOAuthClientStateStorage(OAuthClientStateStorage storage);
    /**
     * Every OAuth sign-in, sign-out or token refresh persists through this; a null result skips
     * storing.
     */
    OAuthClientStateStorage getOAuthClientStateStorage();

    String getOAuthClientStateStorageKey();

    void clearHttpCache();
    void clearAuthenticationCookies(Context applicationContext);

    /** Should only be created once and always returned!! */
    OkHttpClient getDefaultClient(Context applicationContext);

    Picasso getPicasso(Context applicationContext);
}
