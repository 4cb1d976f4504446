package com.valdelor.bungiemobile.utilities;

import android.net.Uri;

public abstract class TorrinoDataUri {
    public static Uri construct(int uriType, String id) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("torrino");
        builder.authority("torrino.net");
        builder.appendPath("type");
        builder.appendPath(uriType + "");
        builder.appendPath("id");
        builder.appendPath(id + "");
        return builder.build();
    }

    /**
     * The URI that names a screen of the app (torrino://torrino.net/screen/NAME).
     */
    public static Uri construct(String screen) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("torrino");
        builder.authority("torrino.net");
        builder.appendPath("screen");
        builder.appendPath(screen);
        return builder.build();
    }
}
