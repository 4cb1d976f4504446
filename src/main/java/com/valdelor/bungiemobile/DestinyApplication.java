/*
 * Application entry point. On create it initialises TGX, then sets an analytics property and
 * stored settings. It also supplies WorkManager's configuration and passes memory signals on to
 * the BnetApp instance.
 */
package com.valdelor.bungiemobile;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.torrino.tgx.TGXAppRef;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsProperty;

public class DestinyApplication extends BaseApplication implements Configuration.Provider
{
    @Override
    public void onCreate() {
        super.onCreate();

        TGXAppRef.initialize(this);
        setUniversalProperties();
    }

    /**
     * Runs on every process start. The push-notification analytics property is set only for a
     * signed-in session. The three settings writes happen regardless and overwrite whatever was
     * stored.
     */
    private void setUniversalProperties() {
        BnetApp bnetApp = BnetApp.get(this);
        if (bnetApp.loginSession().isSignedIn()) {
            boolean hasPushNotificationsEnabled = AppSettings.shouldReceivePushNotifications(this);
            bnetApp.analytics().setProperty(AnalyticsProperty.HasPushNotifications, hasPushNotificationsEnabled);
        }
        // Enable the vendor bounties warning about push notifications
        UserData.getSettingsEditor(getApplicationContext()).putBoolean("VendorBountiesShowPushWarning", true).apply();
        // Remove any historical lore reading times
        UserData.getSettingsEditor(getApplicationContext()).remove("LoreBookReadingTime").apply();
        // Sets the upsell impression flag to true on every start.
        UserData.getSettingsEditor(getApplicationContext()).putBoolean("UpsellImpressionKey", true).apply();
    }

    /**
     * WorkManager's default configuration, with which it starts on first use where androidx.startup has not started
     * it.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        BnetApp bnetApp = BnetApp.get(this);
        // Forwarding is skipped when BnetApp.get gives null; onLowMemory below follows the same
        // rule.
        if (bnetApp != null) {
            bnetApp.onTrimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        BnetApp bnetApp = BnetApp.get(this);
        if (bnetApp != null) {
            bnetApp.onLowMemory();
        }
    }
}
