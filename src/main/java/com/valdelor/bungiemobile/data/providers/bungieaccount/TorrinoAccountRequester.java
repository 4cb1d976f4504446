/*
 * Fetches Torrino accounts over the network and reports each stage on the event bus. A map of
 * in-flight requests keyed by membership ID, guarded by its own monitor, makes callers asking for
 * the same ID share one request. When the platform answers, a RequestCompleter first drops the map
 * entry and then does the cache work in the background. On success it stores the account in the
 * DataCache and tells the ClearCacheListener to drop its in-memory copy. On failure it reads back
 * any stored copy. It then posts a final event whose state depends on both the outcome and whether
 * an account was found.
 */
package com.valdelor.bungiemobile.data.providers.bungieaccount;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches Torrino accounts from the network with at most one request in flight per membership ID.
 * It posts a TorrinoAccountChangedEvent for each stage.
 */
class TorrinoAccountRequester extends ConcurrentRequester {

    private static final String TAG = TorrinoAccountRequester.class.getSimpleName();

    private final Context m_context;
    private final DataCache m_dataCache;
    /**
     * Holds one entry per membership ID whose request is still running. Entries are added in
     * requestAccounts and removed in RequestCompleter.onPreExecute.
     */
    private final Map<DestinyMembershipId, BnetServiceRequestUser.GetTorrinoAccount> m_accountRequest;

    public TorrinoAccountRequester(Context context, ClearCacheListener listener) {
        super(context, listener);
        this.m_context = context;
        m_dataCache = BnetApp.dataCache();
        this.m_accountRequest = new HashMap<>();
    }

    /**
     * Returns true when a request is started or one for this ID is already running. Returns false
     * only when there is no Internet access. A Loading event is posted in both true cases.
     */
    public boolean requestAccounts(DestinyMembershipId destinyMembershipId) {
        boolean result = true;

        // Doing the containsKey check and the put under one lock stops two threads from both
        // starting a request for the same ID.
        synchronized (this.m_accountRequest) {
            if (this.m_accountRequest.containsKey(destinyMembershipId)) {
                // This request is already running
            } else {
                if (TorrinoNetSettings.canAccessInternet(this.m_context)) {
                    // We need to request the Accounts
                    final BnetServiceRequestUser.GetTorrinoAccount request = new BnetServiceRequestUser.GetTorrinoAccount(destinyMembershipId.m_membershipId, destinyMembershipId.m_membershipType);

                    // The entry is recorded before the call starts. The completer's removal takes
                    // the same lock, so even a callback that arrives at once finds the entry to
                    // remove and doesn't leave a stale one behind.
                    this.m_accountRequest.put(destinyMembershipId, request);
                    request.getTorrinoAccount(new TorrinoAccountHandler(destinyMembershipId), m_context);

                } else {
                    // Can't access the Internet
                    result = false;
                }
            }
        }

        // This is posted outside the lock. A caller that joins a running request still gets a
        // Loading event.
        if (result) {
            // only post the loading event if we have asked for something
            BusProvider.get().post(new TorrinoAccountChangedEvent(destinyMembershipId, DestinyDataState.Loading));
        }

        return result;
    }

    /**
     * Given a torrino account then update the cache and post the loaded event
     */
    private class TorrinoAccountHandler implements BnetServiceRequestUser.GetTorrinoAccount.Listener {


        private final DestinyMembershipId m_destinyMembershipId;

        public TorrinoAccountHandler(DestinyMembershipId destinyMembershipId) {
            this.m_destinyMembershipId = destinyMembershipId;
        }

        @Override
        public void onGetTorrinoAccountSuccess(BnetServiceRequestUser.GetTorrinoAccount request, BnetTorrinoAccount result) {
            // The account travels as the AsyncTask argument, so doInBackground receives it as
            // result[0].
            final RequestCompleter requestCompleter = new RequestCompleter(true);
            requestCompleter.execute(result);
        }

        @Override
        public void onGetTorrinoAccountFailure(BnetServiceRequestUser.GetTorrinoAccount request, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Execute is called with no arguments, so doInBackground sees an empty array and takes
            // the failure path. The error type, code and message are not passed on.
            final RequestCompleter requestCompleter = new RequestCompleter(false);
            //noinspection unchecked
            requestCompleter.execute();
        }

        private class RequestCompleter extends AsyncTask<BnetTorrinoAccount, Void, BnetTorrinoAccount> {
            private final boolean m_success;

            public RequestCompleter(boolean success) {
                m_success = success;
            }

            @Override
            protected void onPreExecute() {
                // stop tracking this request
                synchronized (TorrinoAccountRequester.this.m_accountRequest) {
                    // The entry is removed before the background work, so a new requestAccounts
                    // for this ID can start a fresh request while this result is still being
                    // stored.
                    TorrinoAccountRequester.this.m_accountRequest.remove(TorrinoAccountHandler.this.m_destinyMembershipId);
                }
            }

            @Override
            protected BnetTorrinoAccount doInBackground(BnetTorrinoAccount... result) {
                BnetTorrinoAccount bnetTorrinoAccount;
                // A success always passes exactly one element, even when the account is null. That
                // null is stored, and onPostExecute then reports Failed.
                if (this.m_success && result.length > 0) {
                    bnetTorrinoAccount = handleSuccess(result[0]);
                } else {
                    // when request fails we send down data from the cache

                    bnetTorrinoAccount = handleFailure();
                }

                return bnetTorrinoAccount;
            }

            private BnetTorrinoAccount handleSuccess(BnetTorrinoAccount result) {
                // update the cache
                final String cacheKey = DataCacheUtilities.Keys.getTorrinoAccountKey(m_destinyMembershipId);
                CacheItem<BnetTorrinoAccount> cacheItem = new CacheItem<>(cacheKey, result);
                m_dataCache.putObject(cacheItem);
                // Removing the provider's LRU entry makes its next getCache read the item just
                // written to the DataCache instead of an older copy.
                m_clearCacheListener.clearFromMemCache(m_destinyMembershipId);
                return result;

            }

            /**
             * Falls back to the stored account so subscribers still get data. Returns null when
             * the key is missing or the stored item is null.
             */
            private BnetTorrinoAccount handleFailure() {
                final DataCache dataCache = BnetApp.dataCache();
                final String cacheKey = DataCacheUtilities.Keys.getTorrinoAccountKey(m_destinyMembershipId);
                BnetTorrinoAccount result = null;

                if (dataCache.contains(cacheKey)) {
                    final ICacheItem<BnetTorrinoAccount> cacheItem = dataCache.getObject(cacheKey);

                    if (cacheItem != null) {
                        result = cacheItem.getObject();
                    }
                }

                return result;
            }

            @Override
            protected void onPostExecute(BnetTorrinoAccount result) {
                DestinyDataState state;

                // The outcome and the result decide the state. A success with an account gives
                // LoadSuccess. A failure with a stored copy gives Cached. A null result gives
                // Failed either way.
                if (this.m_success) {
                    state = result != null ? DestinyDataState.LoadSuccess : DestinyDataState.Failed;
                } else {
                    state = result != null ? DestinyDataState.Cached : DestinyDataState.Failed;
                }

                BusProvider.get().post(new TorrinoAccountChangedEvent(m_destinyMembershipId, state, result));
            }
        }
    }


}
