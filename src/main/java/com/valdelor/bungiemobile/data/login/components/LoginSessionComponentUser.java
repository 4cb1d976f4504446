/*
 * Keeps the signed-in user's state for the login session. onSignIn stores the context, starts the
 * GetCurrentUser and NotAChild permission calls, and refreshes the membership-data and
 * membership-type subjects. onSignOut cancels the user call, clears the cached detail and
 * membership data, and refreshes the same subjects. Each subject is built by createRefreshSubject,
 * which reads m_context at refresh time, so subjects emit null until a sign-in or sign-out has set
 * a context. The ObservableUtils factories fetch through DataCachedObservable caches with fixed
 * key names and emit null when the login session has no torrino membership id.
 */
package com.valdelor.bungiemobile.data.login.components;

import android.content.Context;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.data.DataCachedObservable;
import com.valdelor.bungiemobile.utilities.rx.RefreshableDataProvider;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetGetCredentialTypesForAccountResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.permissions.BnetCompanionPermission;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCompanionpermission;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.datacache.DataCacheUtilities;

import java.util.EnumSet;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Func2;

public class LoginSessionComponentUser extends LoginSessionComponent {
    //
    // Data members
    //
    private BnetUserDetail m_userDetail;
    /**
     * Holds the pending GetCurrentUser call, so a repeated onSignIn does not start a second one
     * while it is live and onSignOut can cancel it.
     */
    private Subscription m_currentUserSubscription;
    /**
     * Last value emitted by membershipDataSubject, captured in its doOnNext; read by isCurrentUser
     * and getMembershipData and cleared on sign-out.
     */
    private BnetUserMembershipData m_membershipData;

    /**
     * Set by both onSignIn and onSignOut; every refresh factory and the membership cache read it
     * at call time and emit null while it is still unset.
     */
    private Context m_context;

    //
    // Subjects (Rx)
    //
    /**
     * This is the details of the currently logged in user from GetCurrentUser
     */
    public final RefreshableData<BnetUserDetail> userDetailSubject = createRefreshSubject(ObservableUtils::createCurrentUserObservable);

    /**
     * This is each membership for the currently logged in user
     */
    public final RefreshableData<EnumSet<BnetTorrinoMembershipType>> allMembershipTypesSubject = createRefreshSubject(ObservableUtils::createPossibleMembershipTypesObservable);

    /**
     * This is the GetMembershipDataById cache provider
     */
    public final RefreshableDataProvider<BnetUserMembershipData> membershipDataCache = new RefreshableDataProvider(key -> {
        // Keys must be DestinyMembershipId instances; the cast throws ClassCastException for any
        // other key.
        final DestinyMembershipId id = (DestinyMembershipId) key;
        final BnetTorrinoMembershipType membershipType = id.m_membershipType;
        final String membershipId = id.m_membershipId;
        final Context context = m_context;
        // Before any sign-in or sign-out has stored a context there is nothing to call the service
        // with, so the cache receives a null value instead of a request.
        if (context == null) return Single.just(null);

        return RxBnetServiceUser.GetMembershipDataById(context, membershipId, membershipType).toSingle();
    });

    /**
     * Starts false and is overwritten by the NotAChild permission result started in onSignIn; a
     * failed permission call sets it to true.
     */
    private Boolean m_ageRestrict = false;

    /**
     * This is the user info card data for each of the bnet users memberships
     */
    public final RefreshableData<BnetUserMembershipData> membershipDataSubject = createRefreshSubject((context, forceRefresh) ->
            ObservableUtils.createUserMembershipDataObservable(context, forceRefresh)
                    .doOnNext(data -> m_membershipData = (BnetUserMembershipData) data));

    @Override
    public void onSignIn(Context context) {
        m_context = context;
        // Only starts a new GetCurrentUser call when none exists or the previous one has finished
        // or been cancelled, so repeated sign-in events share one request.
        if (m_currentUserSubscription == null || m_currentUserSubscription.isUnsubscribed()) {
            m_currentUserSubscription = RxBnetServiceUser.GetCurrentUser(context).subscribe(response -> onGetCurrentUserSuccess(response), e -> onGetCurrentUserFailure(e));
        }

        // The subscription is not stored; onGetAgeGateStatus inverts the result into
        // m_ageRestrict.
        RxBnetServiceCompanionpermission.GetPermission(context, BnetCompanionPermission.NotAChild).subscribe(result -> onGetAgeGateStatus(result), e -> onGetAgeGateStatusFailure(e));
        // Refreshing after m_context is set lets the subjects' factories see the new context and
        // the login session's current membership id.
        membershipDataSubject.refresh();
        allMembershipTypesSubject.refresh();
    }

    @Override
    public void onSignOut(Context context) {
        m_context = context;
        // Cancelling the pending call stops a late response from filling m_userDetail again after
        // it is cleared below.
        if (m_currentUserSubscription != null) {
            m_currentUserSubscription.unsubscribe();
            m_currentUserSubscription = null;
        }
        m_userDetail = null;
        m_membershipData = null;

        // Makes the subjects rerun their factories; if the login session no longer has a torrino
        // membership id they emit null.
        membershipDataSubject.refresh();
        allMembershipTypesSubject.refresh();
    }

    /**
     * Nothing is released here; the cached user detail and membership data stay in place.
     */
    @Override
    public void onLowMemory() {

    }

    /**
     * Will return the current user or null if they are not signed in
     * @return Will return the current user or null if they are not signed in
     */
    public BnetUserDetail getUserDetail() {
        return m_userDetail;
    }

    /**
     * Returns the last value membershipDataSubject emitted, or null before its first emission and
     * after sign-out.
     */
    public BnetUserMembershipData getMembershipData() {
        return m_membershipData;
    }

    /**
     * Membership data answers first. A TorrinoNext id is matched against the torrino.net user, and
     * other types against the Destiny membership of that type. The user detail is only used when
     * membership data has no entry for the type.
     */
    public boolean isCurrentUser(DestinyMembershipId id) {
        if (id == null) {
            return false;
        }

        BnetTorrinoMembershipType membershipType = id.m_membershipType;
        String membershipId = id.m_membershipId;

        // Example: for id (TorrinoNext, "42") and a torrino.net user with membership id "42", the
        // result is true at once. For another type, only the first entry of that type in
        // getDestinyMemberships is compared, and its result is returned without looking at later
        // entries.
        if(m_membershipData != null){
            if(membershipType == BnetTorrinoMembershipType.TorrinoNext && m_membershipData.getTorrinoNetUser() != null){
                // The comparison is case-sensitive, and membershipId must be non-null here because
                // equals is called on it.
                return membershipId.equals(m_membershipData.getTorrinoNetUser().getMembershipId());
            }
            if(m_membershipData.getDestinyMemberships() != null) {
                for (BnetUserMembership userInfoCard : m_membershipData.getDestinyMemberships()) {
                    if (userInfoCard.getMembershipType() == membershipType) {
                        return membershipId.equals(userInfoCard.getMembershipId());
                    }
                }
            }
        }

        // Reached when there is no membership data or it has no entry for the id's type; the id
        // built from the user detail must then equal the given id as a whole.
        if(m_userDetail != null){
            return ((new DestinyMembershipId(m_userDetail)).equals(id));
        }

        return false;
    }

    private void onGetCurrentUserSuccess(BnetUserDetail response) {
        m_userDetail = response;
    }

    private void onGetCurrentUserFailure(Throwable e) {
        m_userDetail = null;
    }

    private void onGetAgeGateStatus(Boolean result) {
        m_ageRestrict = !result; // 'permission' of not being a child is 'true' so 'restriction' is 'false'
    }

    private void onGetAgeGateStatusFailure(Throwable e) {
        // A failed permission lookup leaves the user treated as restricted.
        m_ageRestrict = true;
    }

    public Boolean shouldAgeRestrict() {
        return m_ageRestrict;
    }

    /**
     * Wraps an observable factory so it only runs while a context is available
     */
    private RefreshableData createRefreshSubject(Func2<Context, Boolean, Observable> observableFactory) {
        // The lambda runs on each refresh with its forceRefresh flag and reads m_context then, not
        // when the subject is created during field initialization.
        return RefreshableData.createFromConnectionOneShot(forceRefresh -> {
            final Context context = m_context;
            if (context == null) return Observable.just(null);

            return observableFactory.call(context, forceRefresh);
        });
    }

    private static abstract class ObservableUtils {
        static Observable createUserMembershipDataObservable(Context context, Boolean forceRefresh) {
            final String torrinoMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
            // Without a torrino membership id there is nothing to look up, so the subject gets
            // null values instead of an error.
            if (torrinoMembershipId == null) return Observable.just(null, null);

            // Fetched under the fixed cache key "user_membership_data" with the medium default
            // lifetime, with forceRefresh passed to the cache, then passed through the
            // RxUtils.onChange() filter.
            return DataCachedObservable.create(
                    RxBnetServiceUser.GetMembershipDataById(context, torrinoMembershipId, BnetTorrinoMembershipType.TorrinoNext),
                    forceRefresh, "user_membership_data", DataCacheUtilities.getDefaultLifetimeMedium(), context)
                    .filter(RxUtils.onChange());
        }

        static Observable createCurrentUserObservable(Context context, boolean forceRefresh) {
            if (BnetApp.get(context).loginSession().getTorrinoMembershipId() == null) return Observable.just(null, null);
            // Cached under "current_user"; unlike the membership data observable, no onChange
            // filter is applied here.
            return DataCachedObservable.create(
                    RxBnetServiceUser.GetCurrentUser(context),
                    forceRefresh, "current_user",
                    DataCacheUtilities.getDefaultLifetimeMedium(), context);
        }

        static Observable createPossibleMembershipTypesObservable(Context context, boolean refresh) {
            final String torrinoMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
            // Emits a single null when the login session has no torrino membership id.
            if (torrinoMembershipId == null) return Observable.just(null);

            // Two sources are combined: credential types linked to the account, mapped to
            // membership types through CoreSettings, and the membership types in the TorrinoNext
            // membership data.
            final Observable<EnumSet> credentialMemberships = RxBnetServiceUser.GetCredentialTypesForAccount(context)
                    .map(response -> mapGetCredentialTypesForAccount(response));

            final Observable<EnumSet> fetchedMemberships = RxBnetServiceUser.GetMembershipDataById(context, torrinoMembershipId, BnetTorrinoMembershipType.TorrinoNext)
                    .map(membershipData -> mapMembershipTypesFromMembershipData(membershipData));

            // zip pairs the nth emission of each source, so nothing is emitted until both calls
            // have produced a value, and an error from either ends the stream.
            return DataCachedObservable.create(
                    Observable.zip(credentialMemberships, fetchedMemberships, (credentialTypes, membershipTypes) -> {
                        // Cloning keeps the credential set unchanged while the union is built.
                        // Example: credentials giving {A} and memberships giving {A, B} yield {A,
                        // B}.
                        EnumSet both = credentialTypes.clone();
                        both.addAll(membershipTypes);
                        return both;
                    })
                    .onBackpressureLatest().filter(RxUtils.onChange()), refresh,
                    "possible_membership_types", context);
        }

        /**
         * Null membership data, a null card list and cards with a null type contribute nothing, so
         * the result can be an empty set.
         */
        private static EnumSet mapMembershipTypesFromMembershipData(BnetUserMembershipData membershipData) {
            EnumSet<BnetTorrinoMembershipType> enabledMemberships = EnumSet.noneOf(BnetTorrinoMembershipType.class);
            if (membershipData != null) {
                final List<BnetGroupUserInfoCard> userInfoCards = membershipData.getDestinyMemberships();
                if (userInfoCards != null) {
                    for (final BnetGroupUserInfoCard card : userInfoCards) {
                        final BnetTorrinoMembershipType membershipType = card.getMembershipType();
                        if (membershipType != null) {
                            enabledMemberships.add(membershipType);
                        }
                    }
                }
            }
            return enabledMemberships;
        }

        /**
         * Credential types with no entry in CoreSettings.credentialTypeToMembershipType are
         * dropped; a null response list gives an empty set.
         */
        private static EnumSet mapGetCredentialTypesForAccount(List<BnetGetCredentialTypesForAccountResponse> responses) {
            EnumSet<BnetTorrinoMembershipType> enabledMemberships = EnumSet.noneOf(BnetTorrinoMembershipType.class);
            if (responses != null) {
                for (final BnetGetCredentialTypesForAccountResponse response : responses) {
                    final BnetTorrinoCredentialType credType = response.getCredentialType();
                    final BnetTorrinoMembershipType membershipType = CoreSettings.credentialTypeToMembershipType.get(credType);
                    if (membershipType != null) {
                        enabledMemberships.add(membershipType);
                    }
                }
            }
            return enabledMemberships;
        }
    }
}
