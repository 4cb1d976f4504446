package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;

import java.io.Serializable;

/**
 * A cache item that contains Gamerpic Urls
 */
public class AppCacheItemGamerpicUrls extends AppCacheItem implements Serializable {
    /**
     * Kept fixed so entries already serialized under this class still load after the class
     * changes.
     */
    private static final long serialVersionUID = 1923789421740896246L;

    /**
     * Constructor
     * @param key the key for our cache item
     * @param object the object to store in the cache item
     * @param lifeTimeSeconds how long the item will live for in the cache
     * @param context
     */
    public AppCacheItemGamerpicUrls(String key, Serializable object, int lifeTimeSeconds, Context context) {
        // Any Serializable is accepted here, and there is no typed getter, so callers must cast
        // what the base getObject returns.
        super(key, object, lifeTimeSeconds, context);
    }
}
