/*
 * Offers one static hook through which the cookie store's catch blocks report exceptions.
 */
package com.valdelor.bungienet.platform;

import android.util.Log;

public abstract class TorrinoLog {
    private static final String TAG = Log.class.getSimpleName();

    public static void exception(Exception e) {
        // Stubbed out.
    }
}
