package com.valdelor.bungiemobile.networking;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Used in the builder of the default client. This allows
 * you to mutate the client before it gets built.
 *
 */
abstract class NetworkClientMutator {
    /**
     * Called by getDefaultClient just before build; this version leaves the builder unchanged.
     */
    static void mutateNetworkClient(OkHttpClient.Builder builder, Context context) {
        // No changes to the client in this build.
    }
}
