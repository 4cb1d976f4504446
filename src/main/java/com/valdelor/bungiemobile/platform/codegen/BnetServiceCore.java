/*
 * Wraps the platform's core endpoints for settings, global alerts, system status, available
 * locales and HelloWorld as static methods that build a URL and start a GET through
 * GlobalConnectionManager. Each appends its path segments, the lc locale parameter and a trailing
 * slash to a TorrinoNetSettings base URL. The two alert endpoints use the insecure base, and the
 * rest use getPlatformURLSecureIfSignedIn. Replies without their own contract class are decoded
 * through SpecialDecoders.findDeserializer, which is given element or key and value types for
 * lists and maps.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

import java.util.List;
import java.util.Map;

public final class BnetServiceCore {
    public static PlatformDataToken<BnetCoreSettingsConfiguration> GetCommonSettings(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        // The whole path is Settings, giving base/Settings/?lc={locale}.
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("Settings").appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), BnetCoreSettingsConfiguration.DESERIALIZER, listener, config);
    }
    public static PlatformDataToken<List<BnetGlobalAlert>> GetGlobalAlerts(Boolean includestreaming, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("GlobalAlerts").appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        // includestreaming is optional: null omits it, while false still sends
        // includestreaming=false.
        if (includestreaming != null)
            builder = builder.appendQueryParameter("includestreaming", includestreaming.toString());
        Uri uri = builder.build();
        // findDeserializer receives List.class plus BnetGlobalAlert.DESERIALIZER for the elements,
        // matching the List<BnetGlobalAlert> token type.
        return GlobalConnectionManager.platformGetRequest(uri.toString(), SpecialDecoders.findDeserializer(List.class, BnetGlobalAlert.DESERIALIZER), listener, config);
    }

    /**
     * GETs GlobalAlert/ from the insecure URL, as GetGlobalAlerts does.
     */
    public static PlatformDataToken<BnetGlobalAlert> GetGlobalAlert(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // The later calls change this same builder in place instead of reassigning it.
        // appendEncodedPath("") after the query still ends the path with a slash.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLInsecure(context)).buildUpon();
        uriBuilder.appendPath("GlobalAlert");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGlobalAlert.DESERIALIZER, listener, config);
    }

    /**
     * GETs Status/{statusId}/.
     */
    public static PlatformDataToken<String> GetSystemStatus(String statusId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Status");
        // statusId becomes one encoded path segment, so a '/' inside it is escaped rather than
        // adding another path level.
        uriBuilder.appendPath(statusId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(String.class), listener, config);
    }

    /**
     * GETs GetAvailableLocales/: locale codes to their names.
     */
    public static PlatformDataToken<Map<String, String>> GetAvailableLocales(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("GetAvailableLocales");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // Passing Map.class with String key and value classes asks findDeserializer for the
        // Map<String, String> the token declares.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(Map.class, String.class, String.class), listener, config);
    }

    /**
     * GETs HelloWorld/.
     */
    public static PlatformDataToken<String> HelloWorld(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("HelloWorld");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // Decodes the reply as a plain String through findDeserializer(String.class), as
        // GetSystemStatus does.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), SpecialDecoders.findDeserializer(String.class), listener, config);
    }

}
