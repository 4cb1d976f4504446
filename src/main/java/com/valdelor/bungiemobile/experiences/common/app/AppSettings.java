/*
 * Static readers of two values in the default shared preferences: a push-notification flag that is
 * false when unset, and a cache lifetime kept as a string.
 */
package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * The older screens' settings, read from the default shared preferences.
 */
public final class AppSettings {
    private static final String TAG = AppSettings.class.getSimpleName();

    private AppSettings() {
    }

    public static boolean shouldReceivePushNotifications(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ShouldReceivePushNotifications", false);
    }

    /**
     * In seconds. An unparsable value falls back to 9001.
     */
    public static int getDefaultCacheItemLifetime(Context context) {
        int lifetime = 9001;
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("DefaultCacheItemLifetime", "9001");
        try {
            // "120" gives 120, while a non-numeric value such as "abc" throws here and the method
            // returns 9001.
            lifetime = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            Log.d(TAG, "Unable to convert DefaultCacheItemLifetime value from String to int");
        }
        return lifetime;
    }
}
