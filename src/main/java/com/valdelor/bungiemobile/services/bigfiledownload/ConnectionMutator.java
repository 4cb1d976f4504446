/*
 * Implements IConnectionMutator as a no-op: connections pass through unchanged, and the context
 * given to the constructor is not kept.
 */
package com.valdelor.bungiemobile.services.bigfiledownload;

import android.content.Context;

import com.valdelor.core.services.bigfiledownload.IConnectionMutator;

import java.net.HttpURLConnection;

public final class ConnectionMutator implements IConnectionMutator {
    public ConnectionMutator(Context context) {
    }

    @Override
    public void mutate(HttpURLConnection connection) {
        // No changes to the connection
    }
}
