/*
 * Tracks the signed-in user's details and answers who is signed in. The current user's cache item
 * lives in a field that is loaded lazily from the DataCache under the current-user key.
 * UserRequester is asked for fresh data only when the user is authenticated, the device is online,
 * and the stored copy is missing or expired. Otto producers hand new subscribers the current user
 * state and auth state, while subscriptions react to sign-in, refresh requests and cache clears.
 * getUserId and getUserDetail fall back to produceUserState, so reading them can start a network
 * request.
 */
package com.valdelor.bungiemobile.data.providers.user;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.dependency.ExternalDependency;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.UserRefreshRequestEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class UserProvider implements ConcurrentRequester.ClearCacheListener {

    private static final String TAG = UserProvider.class.getSimpleName();

    private Context m_context;
    private UserRequester m_requester;
    private DataCache m_dataCache;
    private LruCache<String, ICacheItem<BnetGeneralUser>> m_inMemoryCache;
    /**
     * A null value means the next produceUserState call reads the item from the DataCache again.
     */
    private ICacheItem<BnetUserDetail> m_currentUserCacheItem;

    public UserProvider(Context context) {
        m_context = context;
        m_dataCache = BnetApp.dataCache();
        m_inMemoryCache = new LruCache<>(5);

        m_requester = new UserRequester(m_context, this);
    }

    /**
     * Returns Loading when a request was started, otherwise Cached when a detail exists, otherwise
     * NotReady. When the state is Loading, any stored detail is still attached to the event.
     */
    @Produce
    public CurrentUserStateChangedEvent produceUserState() {
        DestinyDataState userState = DestinyDataState.NotReady;

        if(shouldRequestUserUpdate()) {
            m_requester.updateCurrentUser();
            userState = DestinyDataState.Loading;
        }

        BnetUserDetail userDetail =  null;

        // The field stays null when the DataCache has nothing, so every call retries the read.
        if(m_currentUserCacheItem == null) {
            m_currentUserCacheItem = m_dataCache.getObject(DataCacheUtilities.Keys.getCacheKeyForCurrentUser());
            if (m_currentUserCacheItem != null) {
                userDetail = m_currentUserCacheItem.getObject();
            }
        } else {
            userDetail = m_currentUserCacheItem.getObject();
        }

        // only mark our state as cached if we're not loading
        if(userState != DestinyDataState.Loading && userDetail != null){
            userState = DestinyDataState.Cached;
        }

        return new CurrentUserStateChangedEvent(userState, userDetail);
    }

    @Produce
    public AuthStateChangedEvent produceAuthState() {
        boolean isAuthenticated = GlobalConnectionManager.isAuthenticated();
        // Both flags are equal, so a subscriber to this produced event sees no sign-in transition
        // and TorrinoAccountProvider starts no fetch.
        return new AuthStateChangedEvent(isAuthenticated, isAuthenticated);
    }

    @Subscribe
    public void onAuthStateChanged(AuthStateChangedEvent e) {
        // Only sign-in is handled here. A sign-out event leaves the field unchanged.
        if (e.m_isAuthenticated) {
            // we're logged in

            if(shouldRequestUserUpdate()) {
                m_requester.updateCurrentUser();
            } else {
                // Clearing the field makes the next produceUserState pick up the current stored
                // item.
                m_currentUserCacheItem = null;
            }
        }
    }

    @Subscribe
    public void onUserRefreshRequest(UserRefreshRequestEvent e) {
        m_requester.updateCurrentUser();
    }

    /**
     * This reads the DataCache on every call. For example, an authenticated user whose stored item
     * has not expired gets false, and no request is made.
     */
    private boolean shouldRequestUserUpdate() {
        ICacheItem<BnetUserDetail> cacheItem = m_dataCache.getObject(DataCacheUtilities.Keys.getCacheKeyForCurrentUser());
        return GlobalConnectionManager.isAuthenticated() && (cacheItem == null || cacheItem.isExpired()) && TorrinoNetSettings.canAccessInternet(m_context);
    }

    public boolean isSignedIn() {
        // Signed in means a user ID can be resolved through the app's user provider and the
        // Authentication dependency is enabled in CoreSettings.
        boolean authenticationIsDisabled = (CoreSettings.isServiceEnabled(ExternalDependency.Authentication.getKey()) == false);

        return (BnetApp.userProvider().getUserId() != null) && (!authenticationIsDisabled);
    }

    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent e) {
        m_currentUserCacheItem = null;
        m_inMemoryCache.evictAll();
    }

    @Override
    public void clearFromMemCache(Object key) {
        // The key must be a String. It resets the current-user field only when the key equals that
        // user's membershipId.
        String clearKey = (String)key;

        // remove cached bnetUser
        if(m_currentUserCacheItem != null) {
            BnetUserDetail cachedObject = m_currentUserCacheItem.getObject();
            if(cachedObject != null && cachedObject.user != null
                    && clearKey.equals(cachedObject.user.membershipId)) {
                m_currentUserCacheItem = null;
            }
        }

        // clear the provider mem cache
        m_inMemoryCache.remove((String)key);
    }

    // this method updates the local cache after the BnetUserDetail has changed
    public void updateLocalCache(BnetUserDetail user) {
        String membershipId = BnetApp.userProvider().getUserId();

        // This expects user.user to be non-null. Other users' details can also arrive here.
        boolean isLoggedInUser = user.user.membershipId.equals(membershipId);

        String cacheKey = null;

        if(isLoggedInUser){
            cacheKey = DataCacheUtilities.Keys.getCacheKeyForCurrentUser();
        } else {
            cacheKey = DataCacheUtilities.Keys.getCacheKeyForUser(user.user.membershipId);
        }

        // The current user is stored under the current-user key and anyone else under a per-user
        // key.
        CacheItem<BnetUserDetail> cacheItem = new CacheItem<>(cacheKey, user);
        m_dataCache.putObject(cacheItem);

        // evict our in-memory cache
        clearFromMemCache(user.user.membershipId);

        if(isLoggedInUser) {
            // send a loading event out to the bus
            CurrentUserStateChangedEvent loadingEvent = new CurrentUserStateChangedEvent(DestinyDataState.Loading);
            BusProvider.get().post(loadingEvent);

            // send an updated event out to the bus
            CurrentUserStateChangedEvent updateEvent = new CurrentUserStateChangedEvent(DestinyDataState.LoadSuccess, user);
            BusProvider.get().post(updateEvent);
        }

    }

    public BnetTorrinoMembershipType getMembershipType() {
        // Always TorrinoNext, the same type TorrinoAccountProvider uses for the current user.
        return BnetTorrinoMembershipType.TorrinoNext;
    }

    public void clearCurrentUser() {
        // Only the in-memory field is reset. The stored item stays in the DataCache, so the next
        // read loads it again.
        m_currentUserCacheItem = null;
        final String cacheKey = DataCacheUtilities.Keys.getCacheKeyForCurrentUser();
        final ICacheItem<BnetUserDetail> cacheItem = m_dataCache.getObject(cacheKey);
    }

    /**
     * Returns the ID from the field when it is set. Otherwise, if authenticated, it goes through
     * produceUserState, which loads the field and may start a refresh. With no field and no
     * authentication it returns null.
     */
    public String getUserId() {
        String result = null;
        if(m_currentUserCacheItem != null) {
            BnetUserDetail detail = m_currentUserCacheItem.getObject();
            if(detail != null) {
                result = detail.user.membershipId;
            }
        } else if(GlobalConnectionManager.isAuthenticated()) {
            CurrentUserStateChangedEvent state = produceUserState();
            if(state.m_user != null) {
                result = state.m_user.user.membershipId;
            }
        }

        return result;
    }

    public BnetUserDetail getUserDetail() {
        BnetUserDetail result = null;

        if(m_currentUserCacheItem != null) {
            result = m_currentUserCacheItem.getObject();
        }else {
            // This runs the full produce path, including a possible network request, even when the
            // user is not authenticated.
            CurrentUserStateChangedEvent state = produceUserState();
            if(state != null) {
                result = state.m_user;
            }
        }
        return result;
    }
}
