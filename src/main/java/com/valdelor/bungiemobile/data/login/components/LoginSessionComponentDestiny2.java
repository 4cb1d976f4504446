/*
 * Tracks the signed-in user's Destiny 2 memberships and the characters of one preferred
 * membership, and publishes both through BehaviorSubjects that wrap the data in StatefulData.
 * onSignIn restores the preferred account and character from default SharedPreferences and the
 * membership list from the app data cache, then calls update. update requests the linked profiles,
 * and onUpdate sorts them, rebuilds the membership list, picks a preferred account if none is set,
 * and subscribes to that account's profile to rebuild the character map. The observable getters
 * refresh when the last successful onUpdate is over five minutes old, and onSignOut clears memory,
 * preferences and the cache.
 */
package com.valdelor.bungiemobile.data.login.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyLinkedProfilesResponse;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileUserInfoCard;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.assetmanager.AssetManager;
import com.valdelor.core.assetmanager.DatabaseStatusChangeEvent;
import com.valdelor.core.data.DestinyDataManager;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined;
import com.valdelor.core.datacache.cacheitems.CacheItem;
import com.valdelor.core.datacache.cacheitems.ICacheItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * The LoginSessionComponent for Destiny 2.
 * Keeps track of the membership ids (for our console accounts) and the characters of the preferred account.
 */
public class LoginSessionComponentDestiny2 extends LoginSessionComponent {
    /**
     * Tag passed to Logger for messages from this class.
     */
    private static final String TAG = "LoginSessionComponentDestiny2";

    /**
     * A single list instance that is cleared and refilled in place; every membership StatefulData
     * and the "membership_ids" cache entry wrap this same instance, so an earlier emission shows
     * later contents.
     */
    private final List<DestinyMembershipId> m_membershipIds = new ArrayList<>(0);
    private StatefulData m_statefulDataMembershipIds;
    /**
     * Starting with a NotReady value means a new subscriber receives something at once; the
     * assignment inside the call also records that first value in m_statefulDataMembershipIds.
     */
    private BehaviorSubject<StatefulData<List<DestinyMembershipId>>> m_membershipsObservable = BehaviorSubject.create(m_statefulDataMembershipIds = new StatefulData<>(DataState.NotReady, m_membershipIds));

    /**
     * Has no initial value, so subscribers see nothing until onSignIn, setPreferredAccountId or
     * onSignOut emits; onSignIn and onSignOut can emit null.
     */
    private final BehaviorSubject<DestinyMembershipId> m_selectedAccountObservable = BehaviorSubject.create();

    /**
     * Rebuilt on each emission of the preferred account's profile; every key is built from the
     * preferred account at that time.
     */
    private final Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined> m_characters = new HashMap<>();
    private StatefulData m_statefulDataCharacters;
    /**
     * The initial NotReady value wraps its own empty map, not m_characters.
     */
    private BehaviorSubject<StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>>> m_charactersObservable = BehaviorSubject.create(m_statefulDataCharacters = new StatefulData<>(DataState.NotReady, new HashMap<>()));

    private DestinyMembershipId mPreferredAccount;
    private DestinyCharacterId mPreferredCharacterId;

    public final DestinyDataManager m_dataManager ;
    private final AssetManager m_assetManager;

    /**
     * Set only at the start of onUpdate; null means no response has arrived yet, which
     * updateIfStale treats as stale.
     */
    private DateTime m_membershipsLastUpdated;

    /**
     * Holds the one live profile subscription, so onUpdate can cancel it before starting a new
     * one.
     */
    private Subscription m_currentDestinyProfileSubscription;

    public LoginSessionComponentDestiny2(Context context) {
        super();

        // The same asset manager supplies both databases for the data manager and the database
        // state stream below.
        AssetManager assetManager = BnetApp.get(context).assetManager();
        m_dataManager = new DestinyDataManager(assetManager.worldDatabase(), assetManager.assetDatabase());


        m_assetManager = BnetApp.get(context).assetManager();
        // The returned subscription is not stored, so this listener stays attached for as long as
        // the state observable emits.
        BnetApp.get(context).assetManager().getDatabaseStateObservable().subscribe(d -> onDatabaseStateChanged(d), RxUtils.defaultErrorHandler(context, false));
    }


    /**
     * Returns null when "preferred_account" is absent or cannot be parsed; an unparseable value is
     * also removed so later reads return null without parsing again.
     */
    private DestinyMembershipId readPreferredAccountId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String str = sp.getString("preferred_account", null);
        if (str != null) {
            DestinyMembershipId destinyMembershipId = DestinyMembershipId.parse(str);
            if (destinyMembershipId == null) {
                Logger.d(TAG, "Failed to parse preferred account, removing it from store");
                sp.edit().remove("preferred_account").apply();
            }

            return destinyMembershipId;
        } else {
            return null;
        }
    }

    /**
     * account must be non-null, since its toString is stored.
     */
    private void writePreferredAccountId(DestinyMembershipId account, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("preferred_account", account.toString()).apply();
    }
    private void clearPreferredAccountId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().remove("preferred_account").apply();
    }

    /**
     * Same handling as readPreferredAccountId, for the "preferred_character" key.
     */
    private DestinyCharacterId readPreferredCharacterId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String str = sp.getString("preferred_character", null);
        if (str != null) {
            DestinyCharacterId destinyCharacterId = DestinyCharacterId.parse(str);
            if (destinyCharacterId == null) {
                Logger.d(TAG, "Failed to parse preferred character, removing it from store");
                sp.edit().remove("preferred_character").apply();
            }

            return destinyCharacterId;
        } else {
            return null;
        }
    }

    /**
     * character must be non-null, since its toString is stored.
     */
    private void writePreferredCharacterId(DestinyCharacterId character, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("preferred_character", character.toString()).apply();
    }

    private void clearPreferredCharacterId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().remove("preferred_character").apply();
    }

    @Override
    public void onSignIn(Context context) {
        DestinyMembershipId preferredAccount = readPreferredAccountId(context);
        mPreferredAccount = preferredAccount;
        m_selectedAccountObservable.onNext(preferredAccount);
        // The account is read before the character because ensureCharacterIsForPlatform compares
        // the membership types of both.
        mPreferredCharacterId = readPreferredCharacterId(context);
        if (this.mPreferredCharacterId != null)
            ensureCharacterIsForPlatform(context);

        ICacheItem item = BnetApp.get(context).dataCache().getObject("membership_ids");

        // When a cached list exists it is emitted as Cached, ahead of the Loading state from
        // update, so subscribers get the last known memberships early.
        if (item != null) {
            @SuppressWarnings("unchecked")
            List<DestinyMembershipId> membershipIds = (List<DestinyMembershipId>)item.getObject();
            if (membershipIds != null) {
                m_membershipIds.clear();
                m_membershipIds.addAll(membershipIds);
                StatefulData<List<DestinyMembershipId>> sd = new StatefulData<>(DataState.Cached, m_membershipIds);
                m_statefulDataMembershipIds = sd;
                m_membershipsObservable.onNext(sd);
            }
        }

        // Called directly, so sign-in always requests fresh profiles regardless of staleness.
        update(context);
    }

    private void ensureCharacterIsForPlatform(Context context) {
        // Drops the preferred character, in memory and in preferences, only when both ids are set
        // and their membership types differ.
        if (this.mPreferredCharacterId != null && this.mPreferredAccount != null && this.mPreferredCharacterId.m_membershipType != this.mPreferredAccount.m_membershipType) {
            this.mPreferredCharacterId = null;
            clearPreferredCharacterId(context);
        }
    }

    private void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
        // The event's contents are not inspected; the world database is handed over whenever the
        // asset manager reports it ready.
        if (m_assetManager.isWorldDatabaseReady()) {
            m_dataManager.setDatabase(m_assetManager.worldDatabase());
        }
    }

    @Override
    public void onSignOut(Context context) {
        // The membership and character subjects are not re-emitted here; a last value that wraps
        // the collections cleared below will show them empty.
        mPreferredAccount = null;
        mPreferredCharacterId = null;
        m_selectedAccountObservable.onNext(null);
        clearPreferredAccountId(context);
        clearPreferredCharacterId(context);

        m_membershipIds.clear();
        m_characters.clear();
        m_dataManager.clearCache();
        BnetApp.get(context).dataCache().removeObject("membership_ids");
    }

    private void updateIfStale(Context context) {
        // Does nothing when signed out. The limit is 5 × 60,000 ms: last updated 4 minutes ago
        // means no request, 6 minutes ago means update runs. Until a response sets
        // m_membershipsLastUpdated, each call while stale sends another request.
        if (BnetApp.get(context).loginSession().isSignedIn()) {
            if (m_membershipsLastUpdated == null || m_membershipsLastUpdated.plus(DateUtils.MINUTE_IN_MILLIS * 5).isBeforeNow()) {
                update(context);
            }
        }
    }

    /**
     * Get observable for data from Destiny 2 profiles.
     * <p>
     * This will update your data if it's stale (defined as 5 minutes old).
     * If you need this to update immediately, use <code>forceUpdate</code>
     *
     * @see #forceUpdate(Context)
     * @see DestinyMembershipId
     */
    public Observable<StatefulData<List<DestinyMembershipId>>> getMemberships(Context context) {
        updateIfStale(context);
        // The subject replays its latest value, so a new subscriber immediately gets the current
        // state.
        return m_membershipsObservable.share();
    }

    public List<DestinyMembershipId> getCachedMemberships()
    {
        // Returns the live internal list rather than a copy; its contents change on the next
        // onUpdate or sign-out.
        return m_membershipIds;
    }

    /**
     * Get observable for data from Destiny 2 characters for the active account.
     * <p>
     * This will update your data if it's stale (defined as 5 minutes old).
     * If you need this to update immediately, use <code>getCharacters(Context, boolean)</code> or <code>forceUpdate</code>
     *
     * @see #forceUpdate(Context)
     * @see BnetDestinyCharacterComponentDefined
     */
    public Observable<StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>>> getCharacters(Context context) {
        return getCharacters(context, false);
    }

    public Observable<StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>>> getCharacters(Context context, boolean forceUpdate) {
        // true bypasses the five-minute check and always calls update.
        if (forceUpdate)
            update(context);
        else
            updateIfStale(context);
        return m_charactersObservable.share();
    }

    /**
     * Get observable for data from a particular character.
     * <p>
     * This will update your data if it's stale (defined as 5 minutes old).
     * If you need this to update immediately, use <code>getCharacter(DestinyCharacterId, Context, boolean)</code> or <code>forceUpdate</code>
     *
     * @see #forceUpdate(Context)
     * @see BnetDestinyCharacterComponentDefined
     */
    public Observable<StatefulData<BnetDestinyCharacterComponentDefined>> getCharacter(DestinyCharacterId characterId, Context context) {
        return getCharacter(characterId, context, false);
    }

    public Observable<StatefulData<BnetDestinyCharacterComponentDefined>> getCharacter(final DestinyCharacterId characterId, Context context, boolean forceUpdate) {
        // Same update rule as getCharacters(Context, boolean).
        if (forceUpdate)
            update(context);
        else
            updateIfStale(context);
        return m_charactersObservable.share()
            .map(entry -> {
                @SuppressWarnings("unchecked")
                StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>> sd = entry;
                // A character absent from the map yields the map's state with null data, e.g.
                // LoadSuccess with null when the id belongs to a non-preferred account.
                if (sd.data != null && sd.data.containsKey(characterId)) {
                    return new StatefulData<>(sd.state, sd.data.get(characterId));
                } else {
                    return new StatefulData<>(sd.state, null);
                }
            });
    }

    public Observable<DestinyMembershipId> getSelectedAccount(Context context) {
        // Emits null when no preferred account is stored or after sign-out.
        updateIfStale(context);
        return m_selectedAccountObservable.share();
    }

    public DestinyMembershipId getPreferredAccountId() {
        return mPreferredAccount;
    }

    public void setPreferredAccountId(DestinyMembershipId account, Context context) {
        // account must be non-null. Choosing the current account again does nothing and starts no
        // update.
        if (!account.equals(mPreferredAccount)) {
            mPreferredAccount = account;
            writePreferredAccountId(mPreferredAccount, context);
            // Runs after mPreferredAccount changes, so a character from another platform is
            // cleared before subscribers see the new account.
            ensureCharacterIsForPlatform(context);
            m_selectedAccountObservable.onNext(mPreferredAccount);
            // When reached from onUpdate's loop, this starts another linked-profiles request.
            update(context);
        }
    }

    public DestinyCharacterId getPreferredCharacterId() {
        return mPreferredCharacterId;
    }

    public void setPreferredCharacterId(DestinyCharacterId character, Context context) {
        // Stored as given, with no check against the preferred account and no emission to any
        // subject.
        mPreferredCharacterId = character;
        writePreferredCharacterId(mPreferredCharacterId, context);
    }

    // Force an update of the Destiny 2 stuff that we keep track of.
    public void forceUpdate(Context context) {
        // Skips the staleness check, so every call sends a request when signed in.
        update(context);
    }

    private void update(Context context) {
        String membershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
        // Without a signed-in session and a Torrino membership id, nothing is emitted and the
        // current states stay as they are.
        if (BnetApp.get(context).loginSession().isSignedIn() && membershipId != null) {
            // Loading wraps the current list, so subscribers keep the previous memberships while
            // the request runs.
            StatefulData<List<DestinyMembershipId>> sd = new StatefulData<>(DataState.Loading, m_membershipIds);
            m_statefulDataMembershipIds = sd;
            m_membershipsObservable.onNext(sd);

            // The id comes from the Torrino.net login session, so it is looked up as a TorrinoNext
            // membership.
            RxBnetServiceDestiny2.GetLinkedProfiles(context, BnetTorrinoMembershipType.TorrinoNext, membershipId, false)
                .subscribe(
                    bnetResponse -> {
                        // On error only the default handler runs; onUpdate is skipped, so the
                        // Loading state and the old timestamp remain until a later success.
                        onUpdate(bnetResponse, context);
                    },
                    RxUtils.defaultErrorHandler(context, false)
                );
        }
    }

    // Callback from a call to get the user's linked profiles.
    // This gives us the list of ids used on destiny for this user.
    //
    private void onUpdate(BnetDestinyLinkedProfilesResponse response, Context context) {
        // Set even when the response is null, so a null response still holds off updates for five
        // minutes.
        m_membershipsLastUpdated = DateTime.now();
        if (m_currentDestinyProfileSubscription != null) {
            // Stops the previous profile's callbacks from rewriting m_characters once a new
            // response arrives.
            m_currentDestinyProfileSubscription.unsubscribe();
            m_currentDestinyProfileSubscription = null;
        }

        // Cleared before the null check, so a null response ends as LoadSuccess with an empty
        // list.
        m_membershipIds.clear();
        if (response != null && response.getProfiles() != null) {
            // Sorting a copy leaves the response's own list order untouched.
            List<BnetDestinyProfileUserInfoCard> profiles = new ArrayList<>(response.getProfiles());
            // Profiles without a last-played date sort first, then dated ones newest first; A
            // played earlier, B later and C undated sort to C, B, A.
            Collections.sort(profiles, (o1, o2) -> {
                DateTime lastPlayed1 = o1.getDateLastPlayed();
                DateTime lastPlayed2 = o2.getDateLastPlayed();

                if (lastPlayed1 != null) {
                    if (lastPlayed2 != null) {
                        return lastPlayed2.compareTo(lastPlayed1);
                    } else {
                        return 1;
                    }
                } else {
                    if (lastPlayed2 != null) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });


            for (BnetDestinyProfileUserInfoCard profile : profiles) {
                DestinyMembershipId id = new DestinyMembershipId(profile);
                // With no preferred account, the first profile in sorted order becomes preferred,
                // so later iterations see it set.
                if (getPreferredAccountId() == null) {
                    setPreferredAccountId(id, context);
                }
                m_membershipIds.add(id);
                m_dataManager.refreshProfile(id, context);
            }

            // Captured as final for the lambdas; a later change to mPreferredAccount does not
            // alter the account this subscription builds ids for.
            final DestinyMembershipId preferredAccount = mPreferredAccount;
            if (preferredAccount != null) {
                // The long-lived subscription keeps the application context instead of the
                // caller's context.
                final Context appContext = context.getApplicationContext();
                m_currentDestinyProfileSubscription = m_dataManager.getProfile(preferredAccount, appContext).getObservable()
                    .share()
                    .compose(RxUtils.unwrapData())
                    .subscribe(
                        badiProfileDefined -> {
                            m_characters.clear();

                            // A null profile or an empty character list leaves the map empty and
                            // the preferred character unchanged.
                            if (badiProfileDefined != null && badiProfileDefined.m_data.getCharacterIds() != null && !badiProfileDefined.m_data.getCharacterIds().isEmpty()) {
                                // Keeps the stored preferred character even when it is not among
                                // this profile's ids; only when none is set does the first listed
                                // id take its place.
                                DestinyCharacterId firstCharacter = mPreferredCharacterId;
                                for (String characterId : badiProfileDefined.m_data.getCharacterIds()) {
                                    DestinyCharacterId destinyCharacterId = new DestinyCharacterId(preferredAccount, characterId);
                                    if (firstCharacter == null) {
                                        firstCharacter = destinyCharacterId;
                                    }
                                    final BnetDestinyCharacterComponentDefined bnetDestinyCharacterComponentDefined = badiProfileDefined.m_charactersById.get(characterId);
                                    // Ids without a character component are left out of the map
                                    // but can still become the preferred character.
                                    if (bnetDestinyCharacterComponentDefined != null) {
                                        m_characters.put(destinyCharacterId, bnetDestinyCharacterComponentDefined);
                                    }
                                }

                                if (firstCharacter != null) {
                                    // Pass in a copy so the stored id is not shared with the caller.
                                    final DestinyCharacterId characterId = new DestinyCharacterId(firstCharacter);
                                    // Written to preferences on every profile emission that has
                                    // characters, even when unchanged.
                                    setPreferredCharacterId(characterId, appContext);
                                }
                            }

                            // LoadSuccess is emitted even when the map is empty.
                            StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>> sd = new StatefulData<>(DataState.LoadSuccess, m_characters);
                            m_statefulDataCharacters = sd;
                            m_charactersObservable.onNext(sd);
                        },
                        throwable -> {
                            // Errors are reported as LoadSuccess with an empty map, not as a
                            // failure state.
                            m_characters.clear();
                            StatefulData<Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined>> sd = new StatefulData<>(DataState.LoadSuccess, m_characters);
                            m_statefulDataCharacters = sd;
                            m_charactersObservable.onNext(sd);
                        }
                    );
            }
        }

        // Emitted after the loop; the character subscription above may deliver before or after
        // this.
        StatefulData<List<DestinyMembershipId>> sd = new StatefulData<>(DataState.LoadSuccess, m_membershipIds);
        m_statefulDataMembershipIds = sd;
        m_membershipsObservable.onNext(sd);

        // Caches the same list instance that onSignIn reads back on the next sign-in.
        BnetApp.get(context).dataCache().putObject(new CacheItem("membership_ids", m_membershipIds));
    }

    @Override
    public void onLowMemory() {
        // Only the data manager is told; this class's own collections are kept.
        m_dataManager.onLowMemory();
    }
}
