package com.valdelor.bungiemobile;

import android.content.Context;

import com.valdelor.bungienet.platform.TorrinoNetSettings;

public abstract class BuildTargetConfig {
    /**
     * Whether or not the app is using the production environment
     */
    public static boolean isProductionEnvironment(Context context) {
        // True only when the configured environment equals the one looked up by the name
        // "Production".
        return TorrinoNetSettings.getEnvironment(context).equals(TorrinoNetSettings.getEnvironment("Production"));
    }
}
