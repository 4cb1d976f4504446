/*
 * Fetches character summaries from the network, at most one request per key at a time, and reports
 * progress on the event bus. requestCharacter records each outstanding request in a map, guarded
 * by synchronizing on that map, then posts a Loading event and starts the service call with a
 * CharacterHandler. When the call returns, a RequestCompleter removes the key. In the background
 * it either stores the new summary in the data cache and asks the clear-cache listener to drop its
 * in-memory copy, or falls back to the cached summary. It finally posts a LoadSuccess, Cached or
 * Failed event.
 */
package com.valdelor.bungiemobile.data.providers.character;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

import java.util.HashMap;
import java.util.Map;

class CharacterRequester extends ConcurrentRequester {

    /**
     * This maps a character request key to a service request. If you see a key in this map, then we have an outstanding
     * request with the network
     */
    private final Map<String, BnetServiceRequestDestiny.GetCharacterSummary> m_characterRequest = new HashMap<>();

    public CharacterRequester(Context context, ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);
    }

    /**
     * Returns true when a request for this key is already outstanding or has just been started.
     * Returns false only when none is outstanding and canAccessInternet reports no access; in that
     * case no event is posted.
     */
    public boolean requestCharacter(final DestinyCharacterId characterId) {
        synchronized(m_characterRequest) {
            boolean success = true;
            // only make a request if we don't already have one outstanding over the network
            final String requestKey = getRequestKey(characterId);
            // A second call for the same key while the first is in flight starts nothing and still
            // returns true, so CharacterProvider.getCharacter reports Loading for it.
            if (!m_characterRequest.containsKey(requestKey)) {
                if (TorrinoNetSettings.canAccessInternet(m_context)) {
                    // set the state to loading
                    BusProvider.get().post(new DestinyCharacterSummaryChangedEvent(characterId, DestinyDataState.Loading));
                    // load the character from the network
                    final BnetServiceRequestDestiny.GetCharacterSummary characterRequest = new BnetServiceRequestDestiny.GetCharacterSummary(
                            characterId.m_membershipType,
                            characterId.m_membershipId,
                            ""+characterId.m_characterId,
                            false
                    );
                    // Recording the key while holding the lock, before the call starts, stops a
                    // concurrent caller from issuing a duplicate request.
                    m_characterRequest.put(requestKey, characterRequest);
                    characterRequest.getCharacterSummary(new CharacterHandler(requestKey, characterId), m_context);
                } else {
                    success = false;
                }
            }
            return success;
        }
    }

    /**
     * Carries the key and character id of one request so its completion can clear the right map
     * entry and cache entry.
     */
    private class CharacterHandler implements BnetServiceRequestDestiny.GetCharacterSummary.Listener {

        final String m_key;
        final DestinyCharacterId m_characterId;

        public CharacterHandler(final String key, final DestinyCharacterId characterId) {
            m_key = key;
            m_characterId = characterId;
        }

        /**
         * Both callbacks hand off to an AsyncTask so cache reads and writes run in doInBackground;
         * the success result is passed as its single parameter.
         */
        @Override
        public void onGetCharacterSummarySuccess(BnetServiceRequestDestiny.GetCharacterSummary request, BnetServiceResultDestinyCharacterSummary bnetServiceResultDestinyCharacterSummary) {
            (new RequestCompleter(true)).execute(bnetServiceResultDestinyCharacterSummary);
        }

        @Override
        public void onGetCharacterSummaryFailure(BnetServiceRequestDestiny.GetCharacterSummary request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            (new RequestCompleter(false)).execute();
        }

        private class RequestCompleter extends AsyncTask<BnetServiceResultDestinyCharacterSummary, Void, BnetDestinyCharacterSummary> {

            private final boolean m_success;

            public RequestCompleter(final boolean success) {
                m_success = success;
            }

            /**
             * Removing the key first means any request made after this point starts a fresh
             * network call instead of being treated as outstanding.
             */
            @Override
            protected void onPreExecute() {
                synchronized (m_characterRequest) {
                    m_characterRequest.remove(m_key);
                }
            }

            @Override
            protected BnetDestinyCharacterSummary doInBackground(BnetServiceResultDestinyCharacterSummary... params) {
                BnetDestinyCharacterSummary characterSummary;
                // A failure, or a success that arrives with no result, falls back to the cached
                // copy.
                if (!m_success  || params.length <= 0) {
                    characterSummary = handleFailure();
                } else {
                    characterSummary = handleSuccess(params[0]);
                }
                return characterSummary;
            }

            /**
             * Stores the fresh summary under the character's cache key with the default lifetime,
             * then calls clearFromMemCache with the character id. CharacterProvider removes the
             * entry keyed by the id's string, so its next read reloads from the data cache.
             */
            private BnetDestinyCharacterSummary handleSuccess(BnetServiceResultDestinyCharacterSummary bnetServiceResultDestinyCharacter) {
                final String key = DataCacheUtilities.Keys.getCharacterKey(m_characterId);

                final BnetDestinyCharacterSummary characterSummary = bnetServiceResultDestinyCharacter.data;
                CacheItem<BnetDestinyCharacterSummary> cacheItem = new CacheItem<>(
                        key,
                        characterSummary,
                        DataCacheUtilities.defaultLifetime()
                );
                m_dataCache.putObject(cacheItem);
                m_clearCacheListener.clearFromMemCache(m_characterId);

                return characterSummary;
            }

            /**
             * Returns whatever summary the data cache holds for the character, or null if it holds
             * none.
             */
            private BnetDestinyCharacterSummary handleFailure() {
                final String cacheKey = DataCacheUtilities.Keys.getCharacterKey(m_characterId);
                final ICacheItem<BnetDestinyCharacterSummary> cacheItem = BnetApp.dataCache().getObject(cacheKey);
                BnetDestinyCharacterSummary characterSummary = null;
                if (cacheItem != null) {
                    characterSummary = cacheItem.getObject();
                }
                return characterSummary;
            }

            @Override
            protected void onPostExecute(BnetDestinyCharacterSummary bnetDestinyAdvisor) {
                // post a final event for either success or cache
                DestinyDataState state;
                // Success with a summary gives LoadSuccess, and failure with a cached copy gives
                // Cached; either case with no summary gives Failed.
                if (m_success) {
                    state = bnetDestinyAdvisor != null ? DestinyDataState.LoadSuccess : DestinyDataState.Failed;
                } else {
                    state = bnetDestinyAdvisor != null ? DestinyDataState.Cached : DestinyDataState.Failed;
                }
                BusProvider.get().post(new DestinyCharacterSummaryChangedEvent(m_characterId, state, bnetDestinyAdvisor));
            }
        }
    }
}
