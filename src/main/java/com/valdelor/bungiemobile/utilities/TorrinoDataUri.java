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
}
