/*
 * Runs at most one inventory request per request key at a time and turns its outcome into a
 * DestinyCharacterInventoryChangedEvent. requestInventory records the in-flight request in a map,
 * posts Loading and hands a CharacterInventoryHandler to the service call. The handler's callbacks
 * start a RequestCompleter AsyncTask, which first frees the map slot. In the background it then
 * either stores the new inventory and tells the listener to drop its memory copy, or falls back to
 * the cached inventory, and finally posts LoadSuccess, Cached or Failed. The map is the shared
 * state, and every access to it is synchronized on the map itself.
 */
package com.valdelor.bungiemobile.data.providers.characterinventory;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

import java.util.HashMap;
import java.util.Map;

class CharacterInventoryRequester extends ConcurrentRequester {

    private final static String TAG                             = CharacterInventoryRequester.class.getSimpleName();

    /**
     * Request keys of calls still in flight; an entry lives from the put in requestInventory until
     * the completer's onPreExecute removes it.
     */
    private final Map<String, BnetServiceRequestDestiny.GetCharacterInventory> m_characterRequest;

    public CharacterInventoryRequester(Context context, ConcurrentRequester.ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);
        m_characterRequest = new HashMap<>();
    }

    /**
     * Returns true when a request is already running or was just started, and false only when
     * there is no internet access. The whole check-then-put runs under the map's lock, so two
     * callers cannot both start the same request.
     */
    public boolean requestInventory(DestinyCharacterId characterId) {
        synchronized (m_characterRequest) {
            Log.d(TAG, "Requesting character inventory");
            boolean inventoryLoading = true;

            // Check if we are already loading
            String key = getRequestKey(characterId);
            if (m_characterRequest.containsKey(key)) {
                return inventoryLoading;
            }

            // If we can make a request at this time, we should.
            if (TorrinoNetSettings.canAccessInternet(m_context)) {
                DestinyCharacterInventoryChangedEvent event =
                        new DestinyCharacterInventoryChangedEvent(characterId, DestinyDataState.Loading);
                BusProvider.get().post(event);

                BnetServiceRequestDestiny.GetCharacterInventory request =
                        new BnetServiceRequestDestiny.GetCharacterInventory(characterId.m_membershipType, characterId.m_membershipId, "" + characterId.m_characterId, false);
                // Registered before the service call starts, so a second requestInventory for the
                // same key reports it as loading instead of sending another call.
                m_characterRequest.put(getRequestKey(characterId), request);
                CharacterInventoryHandler handler = new CharacterInventoryHandler(key, characterId);
                request.getCharacterInventory(handler, m_context);
            }
            else {
                inventoryLoading = false;
            }
            return inventoryLoading;
        }
    }





    private class CharacterInventoryHandler implements BnetServiceRequestDestiny.GetCharacterInventory.Listener {

        final String                m_key;
        final DestinyCharacterId    m_characterId;

        public CharacterInventoryHandler(String key, DestinyCharacterId characterId) {
            m_key        = key;
            m_characterId = characterId;
        }

        @Override
        public void onGetCharacterInventorySuccess(BnetServiceRequestDestiny.GetCharacterInventory request, BnetServiceResultDestinyInventory bnetServiceResultDestinyInventory) {
            new RequestCompleter(true).execute(bnetServiceResultDestinyInventory);
        }

        @Override
        public void onGetCharacterInventoryFailure(BnetServiceRequestDestiny.GetCharacterInventory request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            new RequestCompleter(false).execute();
        }

        /**
         * onPreExecute and onPostExecute run on the thread that calls execute, while
         * doInBackground runs on a background thread. On success the service result is the single
         * parameter; on failure none is passed.
         */
        private class RequestCompleter extends AsyncTask<BnetServiceResultDestinyInventory, Void, BnetDestinyInventory> {
            private final boolean m_success;

            public RequestCompleter(boolean success) {
                m_success = success;
            }

            @Override
            protected void onPreExecute() {
                // The slot is freed before any background work, so a new request can start while
                // this one is still being stored and reported.
                synchronized (m_characterRequest) {
                    m_characterRequest.remove(m_key);
                }
            }

            @Override
            protected BnetDestinyInventory doInBackground(BnetServiceResultDestinyInventory... params) {
                BnetDestinyInventory result = null;
                // A success with no parameter falls through to the cached copy, which
                // onPostExecute then reports as LoadSuccess because m_success is still true.
                if(m_success && params.length > 0){
                    result = handleSuccess(params[0]);
                }
                else{
                    result = handleFailure();
                }

                return result;
            }

            private BnetDestinyInventory handleSuccess(BnetServiceResultDestinyInventory result){
                final String key = DataCacheUtilities.Keys.getInventoryKey(m_characterId);
                BnetDestinyInventory inventory = result.data;
                CacheItem<BnetDestinyInventory> item =
                        new CacheItem<>(key, inventory, DataCacheUtilities.defaultLifetime());
                // The item is stored with the default lifetime before the memory copy is dropped,
                // so the provider's next read reloads this fresh item rather than the old one.
                m_dataCache.putObject(item);
                m_clearCacheListener.clearFromMemCache(m_characterId);

                return inventory;
            }

            private BnetDestinyInventory handleFailure(){
                BnetDestinyInventory allInventory = null;
                String inventoryCacheKey = DataCacheUtilities.Keys.getInventoryKey(m_characterId);
                DataCache dataCache = BnetApp.dataCache();
                // Whatever the DataCache still holds for this character is returned, which lets
                // the failure be reported as Cached instead of Failed.
                if (dataCache.contains(inventoryCacheKey)) {
                    ICacheItem<BnetDestinyInventory> item = dataCache.getObject(inventoryCacheKey);
                    if (item != null) {
                        allInventory = item.getObject();
                    }
                }
                return allInventory;
            }

            @Override
            protected void onPostExecute(BnetDestinyInventory inventory) {
                // Example: a failed call with a cached inventory posts Cached with that data. A
                // failed call with nothing cached, or a success whose data is null, posts Failed
                // with null.
                DestinyDataState result = DestinyDataState.Failed;
                if(m_success){
                    result = inventory != null ?
                            DestinyDataState.LoadSuccess : DestinyDataState.Failed;
                }
                else{
                    result = inventory != null ?
                            DestinyDataState.Cached : DestinyDataState.Failed;
                }
                BusProvider.get().post(new DestinyCharacterInventoryChangedEvent(m_characterId, result, inventory));
            }
        }
    }
}
