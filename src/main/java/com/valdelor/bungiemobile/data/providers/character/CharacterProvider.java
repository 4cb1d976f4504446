package com.valdelor.bungiemobile.data.providers.character;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.squareup.otto.Subscribe;

/**
 * This provides an interface to get BNet character summary data
 */
public class CharacterProvider implements ConcurrentRequester.ClearCacheListener {

    @SuppressWarnings("unused")
    private static final String TAG = CharacterProvider.class.getSimpleName();

    private final DataCache m_dataCache = BnetApp.dataCache();
    /**
     * Holds at most 5 summaries, evicting the least recently used first. Keys are the string form
     * of the request key.
     */
    private final LruCache<String, ICacheItem<BnetDestinyCharacterSummary>> m_inMemoryCache = new LruCache<>(5);

    private final CharacterRequester m_requester;

    public CharacterProvider(final Context context) {
        m_requester = new CharacterRequester(context, this);
    }

    /**
     * Refresh a character
     * @param characterId the character to refresh
     * @return true if a request is outstanding or was started, false if the network is unavailable
     */
    public boolean refreshCharacter(final DestinyCharacterId characterId) {
        // A refresh while one is already pending returns true without starting a second request.
        return m_requester.requestCharacter(characterId);
    }

    /**
     * Posts one DestinyCharacterSummaryChangedEvent, from a new thread, with the cached summary if
     * there is one: Loading when it is missing or expired and a request has started, else Cached
     * when there is data and NotReady when there is none.
     */
    public void getCharacter(final DestinyCharacterId characterId) {
        new Thread() {
            @Override
            public void run() {
                final String key = DataCacheUtilities.Keys.getCharacterKey(characterId);
                ICacheItem<BnetDestinyCharacterSummary> cacheItem = m_inMemoryCache.get(characterId.toString());
                if (cacheItem == null) {
                    cacheItem = m_dataCache.getObject(key);
                    if (cacheItem != null) {
                        m_inMemoryCache.put(characterId.toString(), cacheItem);
                    }
                }

                DestinyDataState state = DestinyDataState.NotReady;
                if ((cacheItem == null || cacheItem.isExpired()) && m_requester.requestCharacter(characterId)) {
                    state = DestinyDataState.Loading;
                }
                BnetDestinyCharacterSummary data = (cacheItem != null) ? cacheItem.getObject() : null;
                if (data != null && state != DestinyDataState.Loading) {
                    state = DestinyDataState.Cached;
                }
                BusProvider.get().post(new DestinyCharacterSummaryChangedEvent(characterId, state, data));
            }
        }.start();
    }

    /**
     * Otto delivers this only while the provider is registered on the bus. It empties the whole
     * memory cache.
     */
    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent event) {
        m_inMemoryCache.evictAll();
    }

    @Override
    public void clearFromMemCache(Object requestKey) {
        // Removal matches on toString(), so the caller's key must render as the stored string. A
        // null key throws NullPointerException.
        m_inMemoryCache.remove(requestKey.toString());
    }

}
