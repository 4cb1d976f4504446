package com.valdelor.bungiemobile.experiences.streams;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungienet.platform.TorrinoLog;

public abstract class Twitch {
    private static final String TAG = "Twitch";

    /**
     * Does the Twitch app appear to be installed on this device?
     */
    private static boolean hasAppInstalled(Context p_context) {
        // Stays false when the package lookup throws, so a missing Twitch app sends the launch to
        // the website.
        boolean result = false;
        try {
            result = p_context.getPackageManager().getPackageInfo("tv.twitch.android.app", PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing app is logged and not rethrown.
            TorrinoLog.exception(e);
        }

        return result;
    }

    /**
     * Either open the Twitch app or open the twitch.tv website in a browser
     */
    public static void launchChannel(Context p_context, String p_channel) {
        // An empty channel does nothing: no analytics event and no activity. A null channel throws
        // here.
        if (p_channel.length() > 0) {
            BnetApp app = BnetApp.get(p_context);
            // The event is recorded before startActivity, so it is counted even if the launch
            // itself throws.
            app.analytics().trackEvent(TAG, "app_twitch", "app_twitch_stream_launched", p_channel, 1L);

            p_context.startActivity(Twitch.channelIntent(p_context, p_channel));
        }
    }

    /**
     * Depending on whether the Twitch app appears to be installed or not, either return the intent for opening the twitch app or open the twitch.tv website in a browser
     */
    private static Intent channelIntent(Context p_context, String p_channel) {
        return new Intent(Intent.ACTION_VIEW, channelUrl(p_context, p_channel));
    }

    /**
     * Depending on whether the Twitch app appears to be installed or not, either return the twitch app intent or the twitch.tv website
     */
    private static Uri channelUrl(Context p_context, String p_channel) {
        // Checked on every launch, so installing or removing the Twitch app takes effect without a
        // restart.
        return hasAppInstalled(p_context) ? channelAppUrl(p_channel) : channelWebUrl(p_channel);
    }

    //region Urls

    /**
     * Returns the twitch.tv website url for the given channel
     */
    private static String channelWebUrlString(String p_channel) {
        return "https://www.twitch.tv/" + p_channel;
    }

    /**
     * Returns a Uri for the given channel that can open the twitch.tv website in a browser
     */
    private static Uri channelWebUrl(String p_channel) {
        return Uri.parse(channelWebUrlString(p_channel));
    }

    /**
     * Returns a twitch app url string for the given channel
     */
    private static String channelAppUrlString(String p_channel) {
        return "twitch://stream/" + p_channel;
    }

    /**
     * Returns a Uri that will open the twitch app for the given channel
     */
    private static Uri channelAppUrl(String p_channel) {
        return Uri.parse(channelAppUrlString(p_channel));
    }
    //endregion
}
