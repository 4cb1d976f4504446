/*
 * Fetches the signed-in user from the service and reports the outcome on the shared event bus.
 * updateCurrentUser posts a Loading event and starts a request only when no request token is
 * outstanding. The handler accepts a callback only if its token matches the stored one, clears the
 * token, and hands the result to a background AsyncTask. On success that task caches the user,
 * clears in-memory response caches for the user's membership id and prepares forum data. On
 * failure it falls back to the last cached user, and in both cases it then posts LoadSuccess,
 * Cached or Failed.
 */
package com.valdelor.bungiemobile.data.providers.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.util.HashMap;
import java.util.Map;

public class UserRequester extends ConcurrentRequester {
    private static final String TAG = UserRequester.class.getSimpleName();

    private final Map<String, Object> m_userRequest = new HashMap<>();
    /**
     * Non-null while a request is in flight; it blocks duplicate requests and lets late or stale
     * callbacks be told apart.
     */
    private ConnectionDataToken m_getUserToken;

    public UserRequester(Context context, final ConcurrentRequester.ClearCacheListener clearCacheListener) {
        super(context, clearCacheListener);
    }

    /////////////////////////////////////////////////
    // UpdateCurrentUser
    /////////////////////////////////////////////////

    public void updateCurrentUser() {
        // A second call made while loading is ignored, so no extra Loading event is posted and no
        // second request starts.
        if (m_getUserToken == null) {
            // start load
            CurrentUserStateChangedEvent event = new CurrentUserStateChangedEvent(DestinyDataState.Loading);
            BusProvider.get().post(event);
            m_getUserToken = BnetServiceUser.GetCurrentUser(new CurrentUserHandler(), m_context, ConnectionConfig.MANAGED);
        }
    }

    private class CurrentUserHandler implements ConnectionDataListener {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onLoadComplete(ConnectionDataToken token, Object result) {
            // Callbacks whose token is not the current one are dropped.
            if (token.equals(m_getUserToken)) {
                // Clearing the token before the task runs lets a new updateCurrentUser call start
                // a fresh request right away.
                m_getUserToken = null;
                final RequestCompleter completer = new RequestCompleter(true);
                completer.execute((BnetUserDetail)result);
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType type, BnetPlatformErrorCodes errorCode, String exceptionMessage) {
            if (token.equals(m_getUserToken)) {
                m_getUserToken = null;
                final RequestCompleter completer = new RequestCompleter(false);
                // Executing with no arguments leaves the varargs array empty, so doInBackground
                // takes the cache fallback.
                completer.execute();
            }
        }

        /**
         * Runs the cache work off the main thread and posts the resulting event from
         * onPostExecute; m_success chooses both the branch and the state mapping.
         */
        private class RequestCompleter extends AsyncTask<BnetUserDetail, Void, BnetUserDetail> {

            private final boolean m_success;

            public RequestCompleter(final boolean success) {
                super();
                m_success = success;
            }

            @Override
            protected BnetUserDetail doInBackground(BnetUserDetail... users) {
                BnetUserDetail result = null;
                // Either a failure or an empty argument array sends control to the cached-user
                // lookup.
                if (m_success && users.length > 0) {
                    result = handleSuccess(users[0]);
                } else {
                    result = handleFailure();
                }
                return result;
            }


            private BnetUserDetail handleSuccess(final BnetUserDetail bnetUser) {
                Log.d(TAG, "Signed in as '" + bnetUser.user.displayName + "'!");

                // Cache the current user
                final CacheItem<BnetUserDetail> cacheItem = new CacheItem<BnetUserDetail>(DataCacheUtilities.Keys.getCacheKeyForCurrentUser(), bnetUser);
                // Stored under the current-user key, which is the same key handleFailure reads
                // after a later failed request.
                m_dataCache.putObject(cacheItem);

                // Clear any API response caches for this user that we're keeping in memory
                m_clearCacheListener.clearFromMemCache(bnetUser.user.membershipId);

                // Prepare some info for the forums
                ForumUtils.cacheCurrentUserFollowedEntities(m_context);

                return bnetUser;
            }

            private BnetUserDetail handleFailure() {
                BnetUserDetail result = null;
                // Retrieve the user if it was cached in the DataCache
                final String cacheKey = DataCacheUtilities.Keys.getCacheKeyForCurrentUser();
                DataCache dataCache = BnetApp.dataCache();
                // Both the contains check and the null check are needed before reading the item; a
                // miss at either step leaves the result null.
                if (dataCache.contains(cacheKey)) {
                    ICacheItem<BnetUserDetail> inventoryCache = dataCache.getObject(cacheKey);
                    if (inventoryCache != null) {
                        result = inventoryCache.getObject();
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(BnetUserDetail bnetGeneralUser) {
                DestinyDataState state;
                if (m_success) {
                    // A fresh user maps to LoadSuccess and a cached user to Cached, while no user
                    // maps to Failed. For example, a failed request with a cached user posts
                    // Cached with that user, and with no cache it posts Failed with a null user.
                    state = (bnetGeneralUser != null) ? DestinyDataState.LoadSuccess : DestinyDataState.Failed;
                } else {
                    state = (bnetGeneralUser != null) ? DestinyDataState.Cached : DestinyDataState.Failed;
                }
                CurrentUserStateChangedEvent event = new CurrentUserStateChangedEvent(state, bnetGeneralUser);
                BusProvider.get().post(event);
            }
        }
    }

}
