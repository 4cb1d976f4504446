package com.valdelor.bungiemobile.utilities;

import android.content.Context;
import android.net.Uri;

/**
 * Opens pages outside the app's web views.
 */
public abstract class WebviewUtilities {

    /**
     * Opens a full URL in the browser (a custom tab); a URL that is not a web URL opens nothing.
     */
    public static void launchExternalWebView(Context context, String url) {
        ExternalWebUtil.showExternalWebPage(context, Uri.parse(url));
    }
}
