/*
 * Fetches a Destiny account from the service, keeping at most one pending request per membership
 * id, and reports progress as DestinyAccountChangedEvent: Loading when a request starts, then
 * LoadSuccess, Cached or Failed when it ends. requestAccount records the request in a map under a
 * lock. The reply handler passes the result to an AsyncTask. Its onPreExecute clears the map
 * entry, its doInBackground stores the new account or reads the cached one back, and its
 * onPostExecute picks the final state and posts the event.
 */
package com.valdelor.bungiemobile.data.providers.destinyaccount;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;

import java.util.HashMap;
import java.util.Map;

class DestinyAccountRequester extends ConcurrentRequester {
    private static final String TAG = DestinyAccountRequester.class.getSimpleName();

    private final DataCache m_dataCache;
    private final Context m_context;

    /**
     * Pending requests keyed by membership id. The map is also the lock shared by requestAccount
     * and RequestCompleter.onPreExecute.
     */
    private final Map<DestinyMembershipId, BnetServiceRequestDestiny.GetAccount> m_accountRequest;

    public DestinyAccountRequester(Context context, ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);

        m_context = context;
        m_dataCache = BnetApp.dataCache();
        m_accountRequest = new HashMap<>();
    }

    public boolean requestAccount(DestinyMembershipId accountId) {
        synchronized (m_accountRequest) {
            boolean requested = false;

            if (!m_accountRequest.containsKey(accountId)) {
                // With no internet access, nothing is posted or recorded and the method returns
                // false.
                if (TorrinoNetSettings.canAccessInternet(m_context)) {
                    // Loading is posted before the request is sent, so listeners see it before any
                    // result event for this id.
                    BusProvider.get().post(new DestinyAccountChangedEvent(accountId, DestinyDataState.Loading));

                    BnetServiceRequestDestiny.GetAccount request = new BnetServiceRequestDestiny.GetAccount(accountId.m_membershipType, accountId.m_membershipId, false);
                    m_accountRequest.put(accountId, request);
                    request.getAccount(new AccountsHandler(accountId), m_context);
                    requested = true;
                }
            } else {
                // A request already pending still counts as requested, so callers such as the
                // provider report Loading rather than stopping.
                requested = true;
            }

            return requested;
        }
    }

    private class AccountsHandler implements BnetServiceRequestDestiny.GetAccount.Listener {
        private final DestinyMembershipId m_membershipId;

        public AccountsHandler(DestinyMembershipId accountId) {
            m_membershipId = accountId;
        }

        @Override
        public void onGetAccountSuccess(BnetServiceRequestDestiny.GetAccount request, BnetServiceResultDestinyAccount bnetServiceResultDestinyAccount) {
            // The cache write or read in doInBackground runs on a background thread of the
            // AsyncTask, and the final event is posted from onPostExecute.
            RequestCompleter completer = new RequestCompleter(true);
            completer.execute(bnetServiceResultDestinyAccount);
        }

        @Override
        public void onGetAccountFailure(BnetServiceRequestDestiny.GetAccount request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            RequestCompleter completer = new RequestCompleter(false);
            // execute with no arguments gives doInBackground an empty array, which sends it down
            // the failure branch.
            completer.execute();
        }

        private class RequestCompleter extends AsyncTask<BnetServiceResultDestinyAccount, Void, BnetDestinyAccount> {
            private final boolean m_success;

            public RequestCompleter(boolean success) {
                m_success = success;
            }

            @Override
            protected void onPreExecute() {
                // Removed before the background work starts, so a new requestAccount for this id
                // can begin while the cache is still being updated.
                synchronized (m_accountRequest) {
                    m_accountRequest.remove(m_membershipId);
                }
            }

            @Override
            protected BnetDestinyAccount doInBackground(BnetServiceResultDestinyAccount... result) {
                BnetDestinyAccount data;
                // The length check keeps result[0] from being read when execute was called with no
                // arguments.
                if (m_success && result.length > 0) {
                    data = handleSuccess(result[0]);
                } else {
                    data = handleFailure();
                }
                return data;
            }

            private BnetDestinyAccount handleSuccess(BnetServiceResultDestinyAccount bnetServiceResultDestinyAccount) {
                String key = DataCacheUtilities.Keys.getDestinyAccountKey(m_membershipId);
                BnetDestinyAccount data = bnetServiceResultDestinyAccount.data;
                CacheItem<BnetDestinyAccount> cacheData = new CacheItem<>(key, data);
                m_dataCache.putObject(cacheData);
                // Evicts the provider's in-memory copy so its next getCache reads the account just
                // stored.
                m_clearCacheListener.clearFromMemCache(m_membershipId);

                return data;
            }

            /**
             * Returns the last stored account for this id, or null when the data cache has none.
             */
            private BnetDestinyAccount handleFailure() {
                String key = DataCacheUtilities.Keys.getDestinyAccountKey(m_membershipId);
                DataCache cache = BnetApp.dataCache();
                BnetDestinyAccount data = null;
                if (cache.contains(key)) {
                    ICacheItem<BnetDestinyAccount> cacheData = cache.getObject(key);
                    if (cacheData != null) {
                        data = cacheData.getObject();
                    }
                }
                return data;
            }

            @Override
            protected void onPostExecute(BnetDestinyAccount data) {
                // Traced: success with a non-null data field gives LoadSuccess; success with a
                // null data field gives Failed; failure with a cached copy gives Cached; failure
                // with nothing cached gives Failed.
                DestinyDataState state;
                if (m_success) {
                    state = data != null ? DestinyDataState.LoadSuccess : DestinyDataState.Failed;
                } else {
                    state = data != null ? DestinyDataState.Cached : DestinyDataState.Failed;
                }

                BusProvider.get().post(new DestinyAccountChangedEvent(
                        m_membershipId,
                        state,
                        data
                ));
            }
        }
    }

}
