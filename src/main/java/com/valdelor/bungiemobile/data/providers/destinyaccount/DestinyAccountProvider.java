/*
 * Supplies a Destiny account to event-bus listeners from a small in-memory LRU cache backed by the
 * app data cache, and asks DestinyAccountRequester for fresh data when needed.
 * requestDestinyAccount works on a new thread and posts exactly one DestinyAccountChangedEvent
 * with what it found; the requester posts its own events as its network request progresses. The
 * provider is the requester's ClearCacheListener, so a freshly stored result evicts the stale
 * in-memory entry, and a DataCacheClearedEvent empties the whole in-memory cache.
 */
package com.valdelor.bungiemobile.data.providers.destinyaccount;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.squareup.otto.Subscribe;

public class DestinyAccountProvider implements ConcurrentRequester.ClearCacheListener {
    private final static String TAG = DestinyAccountProvider.class.getSimpleName();

    private final DataCache m_dataCache;
    private final LruCache<DestinyMembershipId, ICacheItem<BnetDestinyAccount>> m_inMemoryCache;
    private final DestinyAccountRequester m_requester;

    public DestinyAccountProvider(Context context) {
        m_dataCache = BnetApp.dataCache();
        // LruCache without an overridden sizeOf counts entries, so at most 5 accounts stay in
        // memory before the least recently used one is dropped.
        m_inMemoryCache = new LruCache<>(5);
        m_requester = new DestinyAccountRequester(context, this);
    }

    /**
     * Goes straight to the requester, skipping the cache and authentication checks. Returns true
     * if a request was sent or one is already pending for this id.
     */
    public boolean refreshDestinyAccount(DestinyMembershipId membershipId) {
        return m_requester.requestAccount(membershipId);
    }

    public void requestDestinyAccount(final DestinyMembershipId membershipId)
    {
        // The lookup runs on its own thread because getCache may have to read the data cache.
        new Thread() {
            @Override
            public void run() {
                DestinyDataState state = DestinyDataState.NotReady;

                ICacheItem<BnetDestinyAccount> accountsCache = getCache(membershipId);
                // A network request is tried only when nothing is cached or the cached item has
                // expired. It also needs an authenticated user and a requester that accepts the
                // request.
                if (accountsCache == null || accountsCache.isExpired()) {
                    // If the user isn't authenticated we can't do anything - just post a DestinyDataState.NotReady
                    if (GlobalConnectionManager.isAuthenticated() && m_requester.requestAccount(membershipId)) {
                        state = DestinyDataState.Loading;
                    }
                }

                BnetDestinyAccount data = null;
                if (accountsCache != null) {
                    data = accountsCache.getObject();
                }

                // Resulting states, traced: expired data with a request started gives Loading with
                // that data. Expired data with no request, or fresh data, gives Cached. Nothing
                // cached and no request gives NotReady with null.
                if (data != null) {
                    if (state != DestinyDataState.Loading) {
                        state = DestinyDataState.Cached;
                    }
                }
                DestinyAccountChangedEvent event = new DestinyAccountChangedEvent(
                        membershipId,
                        state,
                        data
                );

                BusProvider.get().post(event);
            }
        }.start();
    }

    private ICacheItem<BnetDestinyAccount> getCache(DestinyMembershipId membershipId) {
        String key = DataCacheUtilities.Keys.getDestinyAccountKey(membershipId);

        ICacheItem<BnetDestinyAccount> cache = m_inMemoryCache.get(membershipId);

        // On an in-memory miss, the data cache is read and any hit is promoted into the in-memory
        // cache for later calls.
        if (cache == null && m_dataCache.contains(key)) {
            cache = m_dataCache.getObject(key);
            if (cache != null) {
                m_inMemoryCache.put(membershipId, cache);
            }
        } else {
            Log.d(TAG, "Got Accounts from in-memory cache");
        }

        return cache;
    }

    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent cacheClearedEvent) {
        m_inMemoryCache.evictAll();
    }

    @Override
    public void clearFromMemCache(Object obj) {
        // The requester passes the membership id here. Any other object type would throw
        // ClassCastException.
        DestinyMembershipId accountId = (DestinyMembershipId) obj;
        m_inMemoryCache.remove(accountId);
    }

}
