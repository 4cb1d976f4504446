/*
 * Makes a cache handler for one character, taking its key and default lifetime from a
 * DestinyCharacterIdKey entry.
 */
package com.valdelor.bungiemobile.data.cache.character;

import android.util.LruCache;

import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;

/**
 * A cache handler for Destiny Character data
 */
public class DestinyCharacterCacheHandler<T> extends DestinyCacheHandler<T> {

    public DestinyCharacterCacheHandler(DestinyCharacterId id, DataCacheUtilities.DestinyCharacterIdKey key, LruCache<String, ICacheItem<T>> memoryCache) {
        // The key joins the entry's prefix directly to the membership type, then adds membership
        // id and character id separated by underscores.
        super(key.createCacheKey(id), key.getDefaultLifetime(), memoryCache);
    }
}
