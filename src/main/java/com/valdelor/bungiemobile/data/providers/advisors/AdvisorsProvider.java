/*
 * Keeps advisor data for the provider in two layers: the app-wide data cache and a five-entry LRU
 * in-memory cache keyed by string. An AdvisorsRequester is created with this provider as its
 * clear-cache listener, so the requester can drop an in-memory entry.
 */
package com.valdelor.bungiemobile.data.providers.advisors;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;

public class AdvisorsProvider implements ConcurrentRequester.ClearCacheListener {

    @SuppressWarnings("unused")
    private static final String TAG = AdvisorsProvider.class.getSimpleName();

    private final AdvisorsRequester m_requester;

    private final DataCache m_dataCache = BnetApp.dataCache();

    private final LruCache<String, ICacheItem<BnetDestinyAdvisorData>> m_inMemoryCache = new LruCache<>(5);

    public AdvisorsProvider(final Context context) {
        m_requester = new AdvisorsRequester(context, this);
    }

    @Override
    public void clearFromMemCache(Object requestKey) {
        // The request key must be a String; any other type fails the cast with ClassCastException.
        m_inMemoryCache.remove((String) requestKey);
    }
}
