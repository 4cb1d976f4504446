/*
 * Opens web pages in an AndroidX Custom Tab with the app's dark toolbar color. The help and guide
 * methods pass their paths to the String overload, which builds the full URL with
 * TorrinoNetSettings.getFinalUrl and hands a Uri down to the three-argument overload that does the
 * launch. Only URLs matching Android's web-URL pattern are opened; any other URL is dropped
 * without an error.
 */
package com.valdelor.bungiemobile.utilities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;

public abstract class ExternalWebUtil {
    /**
     * Parsed once and also used as the base text for the Fireteam Finder article address.
     */
    private static final Uri helpURL = Uri.parse("https://help.torrino.net/");

    //==============================================================================================
    // Show Help
    //==============================================================================================

    static public void showHelpWebPage(Activity activity) {
        showExternalWebPage(activity, helpURL);
        // The help-view event is logged once the launch call returns, whether or not a tab was
        // opened.
        BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.ViewHelpContent);
    }

    static public void showWeaponCraftingHelpWebPage(Context context) {
        // A relative path, resolved into a full URL by TorrinoNetSettings.getFinalUrl in the String
        // overload.
        showExternalWebPage(context, "WeaponCraftingGuide");
    }

    static public void showExpansionPage(Context context) { showExternalWebPage(context, "Destiny"); }

    static public void showCommendationsHelpWebPage(Context context) {
        showExternalWebPage(context, "WeaponCraftingGuide");
    }

    static public void showFireteamFinderHelpWebPage(Context context) {
        showExternalWebPage(context, helpURL+ "articles/25787853699220-Fireteam-Finder-Guide");
    }


    //==============================================================================================
    // Show External URL
    //==============================================================================================

    public static void showExternalWebPage(Context context, String urlPath) {
        showExternalWebPage(context, Uri.parse(TorrinoNetSettings.getFinalUrl(urlPath, context)));
    }

    public static void showExternalWebPage(Context context, Uri url) {
        showExternalWebPage(context, url, null);
    }

    public static void showExternalWebPage(Context context, Uri url, String sharedText) {
        // Only web URLs are opened in a custom tab
        if (!Patterns.WEB_URL.matcher(url.toString()).matches()) {
            return;
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.common_dark_background));
        builder.setShowTitle(true);
        builder.addDefaultShareMenuItem();
        if (sharedText != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_TEXT, sharedText);
            // The share state is set to off after addDefaultShareMenuItem, which hides the
            // browser's own share action and leaves the custom share item added below.
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by the latest shared text; FLAG_IMMUTABLE supplies the mutability flag that
            // newer Android versions require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addMenuItem(context.getString(R.string.share), pendingIntent);
        }
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, url);
    }
}
