/*
 * Issues character inventory requests to the Destiny service, keeping at most one pending request
 * per request key, and turns each reply into a cache write and a bus event. requestInventory
 * records the pending request in a shared map under a lock before sending it. The handler removes
 * that entry when the reply arrives, on either path, so a later call can start a new request. On
 * success the inventory is stored in the data cache with the default lifetime, the clear-cache
 * listener drops its in-memory copy for the character, and a LoadSuccess event is posted. On
 * failure, any inventory already in the app's data cache is posted as Cached, or null is posted as
 * Failed.
 */
package com.valdelor.bungiemobile.data.providers.characteractivityhistory;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class CharacterActivityHistoryRequester extends ConcurrentRequester {
    private final static String TAG = CharacterActivityHistoryRequester.class.getSimpleName();
    /**
     * Pending inventory requests keyed by getRequestKey. The map is also the lock for every access
     * to it, both here and in the handler callbacks.
     */
    private final Map<String, BnetServiceRequestDestiny.GetCharacterInventory> m_characterRequest;

    public CharacterActivityHistoryRequester(Context context, ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);

        m_characterRequest = new HashMap<>();
    }

    public boolean requestActivityHistory(DestinyCharacterId characterId) {
        synchronized (m_characterRequest) {
            return false;
        }
    }

    public boolean requestInventory(DestinyCharacterId characterId) {
        synchronized (m_characterRequest) {
            Log.d(TAG, "Requesting character inventory");
            boolean requested = false;

            String key = getRequestKey(characterId);
            // A key already in the map means a request for this character is still pending, so no
            // second request is sent and the method returns false.
            if (!m_characterRequest.containsKey(key)) {
                BnetServiceRequestDestiny.GetCharacterInventory request = new BnetServiceRequestDestiny.GetCharacterInventory(
                    characterId.m_membershipType.toString(),
                    characterId.m_membershipId,
                    characterId.m_characterId + "",
                        "true"
                );
                // Stored before the request is sent. A callback that runs on another thread waits
                // for this lock, so it cannot try to remove the entry before it exists.
                m_characterRequest.put(getRequestKey(characterId), request);

                request.getCharacterInventory(new CharacterInventoryHandler(key, characterId), m_context);
                requested = true;
            }

            return requested;
        }
    }

    /**
     * Callback for one request. It keeps the map key it was registered under and the character
     * whose cache entry and event it updates.
     */
    private class CharacterInventoryHandler implements BnetServiceRequestDestiny.GetCharacterInventory.Listener {
        final String m_key;
        final DestinyCharacterId m_characterId;

        public CharacterInventoryHandler(String key, DestinyCharacterId characterId) {
            m_key = key;
            m_characterId = characterId;
        }

        @Override
        public void onGetCharacterInventorySuccess(BnetServiceRequestDestiny.GetCharacterInventory request, BnetServiceResultDestinyInventory bnetServiceResultDestinyInventory) {
            // Only the map removal is locked. This lets a new requestInventory for the same
            // character start while this reply is still being cached and posted.
            synchronized (m_characterRequest) {
                m_characterRequest.remove(m_key);
            }

            String key = DataCacheUtilities.Keys.getInventoryKey(m_characterId);
            BnetDestinyInventory data = bnetServiceResultDestinyInventory.data;
            CacheItem<BnetDestinyInventory> cacheData = new CacheItem<>(key, data, DataCacheUtilities.defaultLifetime());
            m_dataCache.putObject(cacheData);
            // Evicts the listener's in-memory copy for this character, so its next read picks up
            // the inventory just written to the data cache.
            m_clearCacheListener.clearFromMemCache(m_characterId);

            DestinyCharacterInventoryChangedEvent event = new DestinyCharacterInventoryChangedEvent(
                    m_characterId,
                    DestinyDataState.LoadSuccess,
                    data
            );
            BusProvider.get().post(event);
        }

        @Override
        public void onGetCharacterInventoryFailure(BnetServiceRequestDestiny.GetCharacterInventory request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            synchronized (m_characterRequest) {
                m_characterRequest.remove(m_key);

                // Fallback: look for an earlier inventory for this character in the app-wide data
                // cache.
                String key = DataCacheUtilities.Keys.getInventoryKey(m_characterId);
                DataCache cache = BnetApp.dataCache();
                BnetDestinyInventory data = null;
                // contains can be true while getObject still returns null, so both checks are
                // needed before the item is unwrapped.
                if (cache.contains(key)) {
                    ICacheItem<BnetDestinyInventory> cacheData = cache.getObject(key);
                    if (cacheData != null) {
                        data = cacheData.getObject();
                    }
                }

                // A cached copy turns the failure into a Cached event carrying that data; with
                // nothing cached, the event is Failed with null data.
                DestinyDataState state = data == null ? DestinyDataState.Failed : DestinyDataState.Cached;

                DestinyCharacterInventoryChangedEvent event = new DestinyCharacterInventoryChangedEvent(
                        m_characterId,
                        state,
                        data
                );
                BusProvider.get().post(event);
            }
        }

    }

    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent event) {

    }

}
