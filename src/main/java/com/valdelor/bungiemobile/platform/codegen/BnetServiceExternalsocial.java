/*
 * Builds the URL for the aggregated social feed endpoint from the insecure base URL and starts a
 * GET through GlobalConnectionManager. The reply is decoded as a List<BnetExternalMessage> by a
 * SpecialDecoders deserializer built around BnetExternalMessage.DESERIALIZER.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetExternalMessage;

import java.util.List;

public final class BnetServiceExternalsocial {
    public static PlatformDataToken<List<BnetExternalMessage>> GetAggregatedSocialFeed(Integer limit, String types, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String url = TorrinoNetSettings.getPlatformURLInsecure(context);
        Uri.Builder builder = Uri.parse(url).buildUpon().appendPath("ExternalSocial").appendPath("GetAggregatedSocialFeed");
        // limit is required: it becomes a path segment through toString(), so null throws
        // NullPointerException. A limit of 5 gives
        // base/ExternalSocial/GetAggregatedSocialFeed/5/?lc=...
        builder = builder.appendPath(limit.toString());
        builder = builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString()).appendEncodedPath("");
        // types goes in as a single query value; when it is null the parameter is left out and
        // only lc remains in the query.
        if (types != null)
            builder = builder.appendQueryParameter("types", types);
        Uri uri = builder.build();
        return GlobalConnectionManager.platformGetRequest(uri.toString(), SpecialDecoders.findDeserializer(List.class, BnetExternalMessage.DESERIALIZER), listener, config);
    }
}
