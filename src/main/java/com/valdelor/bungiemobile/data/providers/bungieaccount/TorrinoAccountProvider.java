package com.valdelor.bungiemobile.data.providers.bungieaccount;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.datacache.DataCache;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.datacache.cacheitems.ICacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.DataCacheClearedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

/**
 * Serves a user's Torrino account from a small in-memory cache backed by the shared DataCache. A
 * network request starts when the stored copy is missing or expired.
 */
public class TorrinoAccountProvider implements ConcurrentRequester.ClearCacheListener {

    private static final String TAG = TorrinoAccountProvider.class.getSimpleName();

    private final DataCache m_dataCache;

    private final TorrinoAccountRequester m_requester;
    private final LruCache<DestinyMembershipId, ICacheItem<BnetTorrinoAccount>> m_inMemoryCache;

    public TorrinoAccountProvider(Context context) {
        m_dataCache = BnetApp.dataCache();
        // Holds at most 5 accounts, and the least recently used is dropped first.
        m_inMemoryCache = new LruCache<>(5);
        m_requester = new TorrinoAccountRequester(context, this);
    }

    /**
     * Otto calls this for each new subscriber to TorrinoAccountChangedEvent. Without a current user
     * ID the event has no account and state NotReady.
     */
    @Produce
    public TorrinoAccountChangedEvent produceAccount() {
        TorrinoAccountChangedEvent accountEvent;
        final String membershipId = BnetApp.userProvider().getUserId();

        if (membershipId != null) {
            final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, membershipId);
            accountEvent = this.produceAccount(destinyMembershipId);

        } else {
            accountEvent = new TorrinoAccountChangedEvent(null, DestinyDataState.NotReady);
            Log.d(TAG, "Tried to produce current user's Account, but didn't have a membership ID");
        }
        return accountEvent;
    }

    /**
     * The state is Loading when a request is running, and Cached when a stored account exists and
     * no request is running. Otherwise it stays NotReady, for example offline with nothing stored.
     */
    private TorrinoAccountChangedEvent produceAccount(DestinyMembershipId destinyMembershipId) {
        DestinyDataState state = DestinyDataState.NotReady;
        BnetTorrinoAccount account = null;

        final ICacheItem<BnetTorrinoAccount> cacheItem = getCache(destinyMembershipId);

        // Request the account if either the cache item doesn't exist or if
        // it's expired. If accounts aren't updated yet the state should be loading
        if (cacheItem == null || cacheItem.isExpired()) {

            Log.d(TAG, "Requesting current user's account");
            // This also returns true when the same ID is already being fetched, so a repeated call
            // still reports Loading.
            if (this.m_requester.requestAccounts(destinyMembershipId)) {
                state = DestinyDataState.Loading;
            }
        }

        if (cacheItem != null) {
            // it's OK if the account is null here and the state is loading
            // since we won't use it unless the state != loading

            account = cacheItem.getObject();
        }

        if (account != null && state != DestinyDataState.Loading) {
            state = DestinyDataState.Cached;
        }

        return new TorrinoAccountChangedEvent(destinyMembershipId, state, account);
    }

    /**
     * Loads the account from the platform again; false when that can't start (no network).
     */
    public boolean refreshAccount(DestinyMembershipId accountId) {
        return m_requester.requestAccounts(accountId);
    }

    public void requestAccount(final DestinyMembershipId accountId) {
        // Cache and disk reads happen on a new thread, and the result reaches callers only through
        // the bus.
        new Thread() {
            @Override
            public void run() {
                TorrinoAccountChangedEvent event = produceAccount(accountId);
                BusProvider.get().post(event);
            }
        }.start();
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChangedEvent authState) {
        // Every auth event empties the in-memory accounts. The DataCache copies are left in place.
        this.m_inMemoryCache.evictAll();

        // Only the change from signed out to signed in triggers a fetch.
        if (authState.m_isAuthenticated && !authState.m_wasAuthenticated) {
            final String m_membershipId = BnetApp.userProvider().getUserId();

            if (m_membershipId != null) {
                // while Accounts don't have a directly saved membership ID,
                // the membership ID used as part of the TorrinoNetUser structure
                // should always be the user that is logged in:

                final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext,
                                                                                        "" + m_membershipId);

                this.m_requester.requestAccounts(destinyMembershipId);

            } else {
                Log.w(TAG, "Logged in, but could not request Account because membership ID was not set yet");
            }
        }
    }

    @Subscribe
    public void onDataCacheCleared(DataCacheClearedEvent e) {
        this.m_inMemoryCache.evictAll();
    }

    private ICacheItem<BnetTorrinoAccount> getCache(DestinyMembershipId membershipId) {
        final String cacheKey = DataCacheUtilities.Keys.getTorrinoAccountKey(membershipId);
        // Memory is keyed by the ID object, while the DataCache uses the string key derived from
        // it.
        ICacheItem<BnetTorrinoAccount> cacheItem = this.m_inMemoryCache.get(membershipId);

        if (cacheItem == null && this.m_dataCache.contains(cacheKey)) {
            cacheItem = this.m_dataCache.getObject(cacheKey);

            // Only non-null items go into memory, so a DataCache miss is checked again on the next
            // call.
            if (membershipId != null && cacheItem != null) {
                this.m_inMemoryCache.put(membershipId, cacheItem);
            }

        } else {
            Log.d(TAG, "Got Accounts from in-memory cache");
        }

        return cacheItem;
    }

    @Override
    public void clearFromMemCache(Object key) {
        // The requester calls this after writing a fresh account, so the next read loads the new
        // copy from the DataCache. The key must be a DestinyMembershipId or the cast throws
        // ClassCastException.
        this.m_inMemoryCache.remove((DestinyMembershipId)key);
    }

    /**
     * Memory is updated at once on the caller's thread. The DataCache write and the Cached event
     * follow on a background thread, so the event is posted only after the write.
     */
    public void updateLocalCache(final BnetTorrinoAccount accountToUpdate) {
        final DestinyMembershipId membershipId = new DestinyMembershipId(accountToUpdate.torrinoNetUser);
        final String cacheKey = DataCacheUtilities.Keys.getTorrinoAccountKey(membershipId);
        final CacheItem<BnetTorrinoAccount> cacheItem = new CacheItem<>(cacheKey, accountToUpdate);
        this.m_inMemoryCache.put(membershipId, cacheItem);

        new Thread() {
            @Override
            public void run() {
                m_dataCache.putObject(cacheItem);
                BusProvider.get().post(new TorrinoAccountChangedEvent(membershipId, DestinyDataState.Cached, accountToUpdate));
            }
        }.start();
    }
}
