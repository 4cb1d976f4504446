/*
 * Reads a query parameter whose name matches the key while ignoring case; returns null for a null
 * URI or when no name matches.
 */
package com.valdelor.bungiemobile.utilities;

import android.net.Uri;

public abstract class UriUtilities {
    public static String getParameterCaseInsensitive(Uri uri, String key) {
        if (uri == null) {
            return null;
        }
        for (String param : uri.getQueryParameterNames()) {
            if (param.equalsIgnoreCase(key)) {
               return uri.getQueryParameter(param);
            }
        }
        return null;
    }
}
