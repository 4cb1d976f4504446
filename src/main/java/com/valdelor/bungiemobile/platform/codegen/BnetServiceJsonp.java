/*
 * Builds the GET request for the JSONP/GetTorrinoNetUser route on the secure base URL and decodes
 * the reply with BnetGeneralUser.DESERIALIZER.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public final class BnetServiceJsonp {
    public static ConnectionDataToken GetCurrentUser(String callbackObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("JSONP");
        uriBuilder.appendPath("GetTorrinoNetUser");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // The empty encoded segment gives the path its trailing slash before the query string.
        uriBuilder.appendEncodedPath("");
        // The callback parameter is optional. When callbackObject is null only lc is sent;
        // otherwise callback follows lc in the query string.
        if (callbackObject != null) {
            uriBuilder.appendQueryParameter("callback", callbackObject);
        }

        String url = uriBuilder.build().toString();
        ClassDeserializer<BnetGeneralUser> deserializer = BnetGeneralUser.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(url, deserializer, l);
    }
}
