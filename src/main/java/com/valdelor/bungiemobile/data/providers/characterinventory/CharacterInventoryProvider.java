/*
 * Serves a character's inventory to subscribers of the event bus. It reads through a five-entry
 * in-memory LruCache in front of the app's DataCache, and starts a network refresh through
 * CharacterInventoryRequester when the copy is missing or expired. Results never come back
 * directly: both getInventory and the requester post DestinyCharacterInventoryChangedEvent. After
 * storing fresh data, the requester calls back through clearFromMemCache, so the next read goes to
 * the DataCache. Bus events for a cleared or invalidated cache drop entries from one or both
 * layers.
 */
package com.valdelor.bungiemobile.data.providers.characterinventory;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.InvalidateInventoryCacheRequestEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.squareup.otto.Subscribe;

public class CharacterInventoryProvider implements ConcurrentRequester.ClearCacheListener {

    private final static String TAG                            = CharacterInventoryProvider.class.getSimpleName();

    private final CharacterInventoryRequester m_requester;
    private final DataCache m_dataCache;
    /**
     * Keyed by characterId.toString(), not by the DataCache key, so removals must use that same
     * string. It holds at most five inventories because LruCache counts each entry as one by
     * default.
     */
    private LruCache<String, ICacheItem<BnetDestinyInventory>> m_inMemoryCache;

    public CharacterInventoryProvider(Context context) {
        m_dataCache = BnetApp.dataCache();
        m_inMemoryCache = new LruCache<>(5);
        // Passing this makes the provider the requester's ClearCacheListener, so it can drop
        // memory entries after a successful fetch.
        m_requester = new CharacterInventoryRequester(context, this);
    }

    /**
     * Refresh the character inventory.
     *
     * @param characterId The character we are refreshing the data for.
     * @return True if the character inventory was refreshed, only returns false if you cannot access the network.
     */
    public boolean refreshInventory(DestinyCharacterId characterId) {
        return m_requester.requestInventory(characterId);
    }

    /**
     * Posts one DestinyCharacterInventoryChangedEvent, from a new thread, with the cached inventory
     * if there is one: Loading when it is missing or expired and a request has started, else
     * Cached when there is data and NotReady when there is none.
     */
    public void getInventory(final DestinyCharacterId characterId) {
        new Thread() {
            @Override
            public void run() {
                final String key = DataCacheUtilities.Keys.getInventoryKey(characterId);
                // Memory is checked first. On a miss, the DataCache item is promoted into memory
                // even if it has expired, so the expiry check below still applies to it.
                ICacheItem<BnetDestinyInventory> cacheItem = m_inMemoryCache.get(characterId.toString());
                if (cacheItem == null) {
                    cacheItem = m_dataCache.getObject(key);
                    if (cacheItem != null) {
                        m_inMemoryCache.put(characterId.toString(), cacheItem);
                    }
                }

                DestinyDataState state = DestinyDataState.NotReady;
                // A request is tried only for a missing or expired item, and requestInventory also
                // returns true when a request for this character is already running. Example: an
                // expired item while online gives Loading with the stale data, a fresh item gives
                // Cached, and nothing cached while offline gives NotReady with null.
                if ((cacheItem == null || cacheItem.isExpired()) && m_requester.requestInventory(characterId)) {
                    state = DestinyDataState.Loading;
                }
                BnetDestinyInventory data = (cacheItem != null) ? cacheItem.getObject() : null;
                if (data != null && state != DestinyDataState.Loading) {
                    state = DestinyDataState.Cached;
                }
                BusProvider.get().post(new DestinyCharacterInventoryChangedEvent(characterId, state, data));
            }
        }.start();
    }

    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent event) {
        // Otto calls this when a DataCacheClearedEvent is posted on a bus where this object is
        // registered, and every in-memory inventory is dropped.
        m_inMemoryCache.evictAll();
    }

    @Override
    public void clearFromMemCache(Object characterId) {
        m_inMemoryCache.remove(characterId.toString());
    }

    @Subscribe
    public void onInvalidateInventoryRequest(InvalidateInventoryCacheRequestEvent event) {
        // Both layers are removed, so the next getInventory finds nothing and starts a request.
        clearFromMemCache(event.m_characterId);
        m_dataCache.removeObject(DataCacheUtilities.Keys.getInventoryKey(event.m_characterId));
        Log.d(TAG, "Clearing inventory cache for character: " + event.m_characterId);
    }
}
