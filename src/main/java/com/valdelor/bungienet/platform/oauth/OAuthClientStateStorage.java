package com.valdelor.bungienet.platform.oauth;

import android.content.Context;

/**
 * Implementations persist an OAuthClientState under the key they supply through
 * oauthClientStateStorageKey.
 */
public interface OAuthClientStateStorage {

    /**
     * @return The key to use for persisting the OAuthClientState
     */
    String oauthClientStateStorageKey();

    /**
     * Persist it!
     * @param context A Context to use while persisting
     * @param key The key to use when persisting
     * @param clientStateToStore The OAuthClientState instance you should persist
     */
    void storeOAuthClientState(Context context, String key, OAuthClientState clientStateToStore);

}
