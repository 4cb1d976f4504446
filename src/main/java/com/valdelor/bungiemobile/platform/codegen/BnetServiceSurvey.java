/*
 * Builds the single GET request for the Survey/GetSurvey route and decodes the reply as a
 * BnetSurvey.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;

public final class BnetServiceSurvey {
    public static ConnectionDataToken GetSurvey(ConnectionDataListener l, Context context) {
        // Unlike the other service builders, this one starts from getPlatformURLInsecure. The path
        // still gets the lc locale parameter and a trailing slash before being handed to
        // GlobalConnectionManager with the listener.
        String siteId = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Survey");
        uriBuilder.appendPath("GetSurvey");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<BnetSurvey> deserializer = BnetSurvey.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(url, deserializer, l);
    }
}
