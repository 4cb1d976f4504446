/*
 * Two static request builders for Game routes. Each appends an identifier as a path segment after
 * the method name, adds the lc locale parameter and a trailing slash, and hands the URL and
 * listener to GlobalConnectionManager.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.SpecialDecoders;

public final class BnetServiceGame {
    /**
     * Issues a GET from the getPlatformURLSecureIfSignedIn base. membershipIdObject is encoded as
     * one path segment, and the reply is decoded into a BnetLegacyGamePlayer.
     */
    public static ConnectionDataToken GetPlayerGamesById(String membershipIdObject, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Game");
        uriBuilder.appendPath("GetPlayerGamesById");
        uriBuilder.appendPath(membershipIdObject);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<BnetLegacyGamePlayer> deserializer = BnetLegacyGamePlayer.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(url, deserializer, l);
    }

    /**
     * Sends a POST with a null body to the secure base URL. The sneakerNetID path segment carries
     * all of the input, and the reply is read as a Boolean.
     */
    public static ConnectionDataToken ReachModelSneakerNet(String sneakerNetID, ConnectionDataListener l, Context context) {
        String siteId = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri parsedUri = Uri.parse(siteId);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        uriBuilder.appendPath("Game");
        uriBuilder.appendPath("ReachModelSneakerNet");
        uriBuilder.appendPath(sneakerNetID);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");

        String url = uriBuilder.build().toString();
        ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(Boolean.class);
        return GlobalConnectionManager.platformPostRequest(url, null, deserializer, l);
    }
}
