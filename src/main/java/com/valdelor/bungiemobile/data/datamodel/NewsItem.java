package com.valdelor.bungiemobile.data.datamodel;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungienet.platform.TorrinoNetSettings;

import java.io.Serializable;

public abstract class NewsItem implements Serializable {
    /**
     * Builds <base>/Mobi/<locale>/About/News?id=<identifier>. appendQueryParameter encodes the
     * identifier, so pass it unencoded.
     */
    public static Uri constructTorrinoMobileNewsLink(Context context, String identifier) {
        Uri.Builder builder = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon();

        builder.appendPath("Mobi");
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("About");
        builder.appendPath("News");
        builder.appendQueryParameter("id", identifier);

        return builder.build();
    }
}
