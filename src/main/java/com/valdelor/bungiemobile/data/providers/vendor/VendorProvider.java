/*
 * Serves a character's vendor summaries and single-vendor details by checking the shared data
 * cache on a new background thread for each call, asking VendorRequester to fetch from the network
 * when the entry is missing or expired. Every call posts a changed event on the bus right away,
 * carrying whatever cached object exists (stale or null included) and a state that says whether a
 * load is under way. When a started fetch ends, VendorRequester posts a second event of the same
 * type. The provider registers itself as the requester's cache-clear listener but holds no memory
 * cache of its own.
 */
package com.valdelor.bungiemobile.data.providers.vendor;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.VendorDetailsChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.VendorSummariesChangedEvent;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;

public class VendorProvider implements ConcurrentRequester.ClearCacheListener {

    private VendorRequester m_requester;
    private DataCache m_dataCache;
    private Context m_context;

    public VendorProvider(Context context) {
        m_context = context;
        m_dataCache = BnetApp.dataCache();
        m_requester = new VendorRequester(m_context, this);
    }
    
    /**
     * Invoked through ConcurrentRequester.ClearCacheListener; this class only refers to the
     * app-wide DataCache, so it has no per-provider entry to drop.
     */
    @Override
    public void clearFromMemCache(Object key) {
        // Nothing to do
    }
    
    /**
     * State starts NotReady, becomes Loading when the cache misses or has expired and the
     * requester reports a pending request, and otherwise becomes Cached if an object was found.
     * Example: an expired entry plus an accepted request gives Loading with the stale summaries
     * attached; a fresh entry gives Cached; a miss with no internet gives NotReady and null data.
     */
    public void getVendorSummaries(final DestinyCharacterId characterId) {

        new Thread() {
            public void run() {
                DestinyDataState state = DestinyDataState.NotReady;
                ICacheItem<BnetDestinyCharacterVendorSummaries> cacheItem = getVendorSummariesFromCache(characterId);

                if (cacheItem == null || cacheItem.isExpired()) {
                    // Also true when a summaries request for this character is already in flight,
                    // so repeated calls keep reporting Loading instead of sending again.
                    if (m_requester.requestVendorSummaries(characterId)) {
                        state = DestinyDataState.Loading;
                    }
                }
                // An expired item still supplies its object, letting listeners show old data while
                // the refresh runs.
                BnetDestinyCharacterVendorSummaries characterVendorSummaries = (cacheItem != null) ? cacheItem.getObject() : null;
                if (characterVendorSummaries != null && state != DestinyDataState.Loading) {
                    state = DestinyDataState.Cached;
                }
                VendorSummariesChangedEvent summaries = new VendorSummariesChangedEvent(state, characterId, characterVendorSummaries);
                BusProvider.get().post(summaries);
            }
        }.start();
    }

    private ICacheItem<BnetDestinyCharacterVendorSummaries> getVendorSummariesFromCache(DestinyCharacterId characterId) {
        String key = DataCacheUtilities.Keys.getCharacterVendorSummariesKey(characterId);

        return m_dataCache.getObject(key);
    }

    /**
     * Same cache-then-request flow as getVendorSummaries, but the state is produced by
     * DestinyDataState.create from the loading flag and the possibly null cached vendor.
     */
    public void getVendorDetail(final long vendorHash, final DestinyCharacterId characterId) {
        new Thread() {
            public void run() {
                ICacheItem<BnetDestinyCharacterVendor> cacheItem = getVendorDetailsFromCache(vendorHash, characterId);
                boolean loading = false;
                if (cacheItem == null || cacheItem.isExpired()) {
                    loading = m_requester.requestVendorDetails(vendorHash, characterId);
                }

                BnetDestinyCharacterVendor characterVendor = (cacheItem != null) ? cacheItem.getObject() : null;
                DestinyDataState state = DestinyDataState.create(loading, characterVendor);
                VendorDetailsChangedEvent detail = new VendorDetailsChangedEvent(state, characterId, vendorHash, characterVendor);
                BusProvider.get().post(detail);
            }
        }.start();
    }

    private ICacheItem<BnetDestinyCharacterVendor> getVendorDetailsFromCache(long vendorHash, DestinyCharacterId characterId) {
        // The key combines the vendor hash with the character, so each character keeps a separate
        // detail entry per vendor.
        String key = DataCacheUtilities.Keys.getCharacterVendorDetailKey(vendorHash, characterId);
        return m_dataCache.getObject(key);
    }
}
