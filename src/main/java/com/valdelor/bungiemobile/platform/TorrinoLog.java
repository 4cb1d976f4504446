package com.valdelor.bungiemobile.platform;

import android.content.Intent;
import android.util.Log;

import java.util.Set;

/**
 * Wrapper class for Android's Log class
 */
public final class TorrinoLog {

    private static final String TAG = Log.class.getSimpleName();

    /**
     * Exceptions passed here are not reported.
     */
    public static void exception(Exception e) {
    }

    /**
     * Prints the current intent to the debug log with given tag.
     */
    public static void intent(String tag, Intent intent) {
        // intent must not be null.
        Log.d(tag, "Intent action: " + intent.getAction());

        if (intent.getExtras() != null) {
            Set<String> extraKeys = intent.getExtras().keySet();
            Log.d(tag, "Intent extras:");
            for (String key : extraKeys) {
                Object val = intent.getExtras().get(key);

                // Other extra types are skipped, including their keys.
                if (val instanceof String || val instanceof Integer) {
                    Log.d(tag, key + ": " + val);
                }
            }
        } else {
            Log.d(tag, "Intent extras: none");
        }
    }
}
