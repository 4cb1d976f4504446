/*
 * Supplies the XML resource ids for the settings headers and preference screens.
 * registerCustomReceiver always returns null, so callers get no extra receiver from it.
 */
package com.valdelor.bungiemobile.experiences.settings.misc;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.valdelor.bungiemobile.R;

/**
 * Returns specific resources to display for the Settings experience.
 */
public abstract class SettingsProvider {

    public static BroadcastReceiver registerCustomReceiver(final Context context) {
        return null;
    }

    public static int getHeadersResource() {
        return R.xml.release_settings_headers;
    }

    public static int getPreferencesResource() {
        return R.xml.release_settings;
    }

}
