/*
 * Keeps the signed-in user's clan data for the login session: the user's clans, the membership
 * types still free to join a clan, potential clans, and per-group details. Each is a
 * RefreshableData whose factory calls the group service. Every factory reads the context stored by
 * onSignIn and yields null while none is stored or no Torrino membership id is known, so reads
 * before sign-in give null and the refresh in onSignIn loads real data. Join and leave each run
 * one request at a time, report once through a listener, and refresh the clan lists on success.
 * onSignOut re-runs the clans factory and drops pending requests.
 */
package com.valdelor.bungiemobile.data.login.components;

import android.content.Context;

import androidx.core.util.Pair;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberLeaveResult;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyMembershipId;

import java.util.EnumSet;
import java.util.List;
import java.util.WeakHashMap;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Func1;

public class LoginSessionComponentClans extends LoginSessionComponent {

    /**
     * Gets one call per joinClan request that reaches the service: onClanJoined(true) on success,
     * or onClanJoinFailed with the error.
     */
    public interface JoinClanListener {
        void onClanJoined(boolean joined);
        void onClanJoinFailed(Throwable t);
    }
    /**
     * Gets one call per leave request: deleted is true only when the service reports that the
     * group was deleted.
     */
    public interface LeaveClanListener {
        void onClanLeft(boolean left, boolean deleted);
    }
    /**
     * Each listener is held only while its request runs and is cleared after its single callback.
     */
    private JoinClanListener m_joinClanListener;
    private LeaveClanListener m_leaveClanListener;

    /**
     * Set by onSignIn and never cleared; every refresh factory reads it at refresh time, not at
     * construction.
     */
    private Context m_context;
    private Subscription m_joinSubscription;
    private Subscription m_leaveSubscription;

    /**
     * These initializers call createRefreshSubject while m_context is still null, which is
     * harmless because the factory reads the context only when a refresh runs.
     */
    public final RefreshableData<DataLoginSessionClans> clansSubject = createRefreshSubject(ObservableUtils::createClansObservable);
    public final RefreshableData<EnumSet<BnetTorrinoMembershipType>> joinableClanMembershipTypesSubject = createRefreshSubject(ObservableUtils::createJoinableClanMembershipTypesSubject);
    public final RefreshableData<BnetGroupPotentialMembershipSearchResponse> potentialClans = createRefreshSubject(ObservableUtils::createPotentialClansObservable);

    /**
     * A repeated groupId returns the same RefreshableData while the map holds it; WeakHashMap
     * drops an entry once nothing else strongly references its key string.
     */
    private final WeakHashMap<String, RefreshableData<BnetGroupResponse>> m_cacheClans = new WeakHashMap<>();
    public RefreshableData<BnetGroupResponse> getClanRefreshable(final String groupId) {
        RefreshableData<BnetGroupResponse> refreshable = m_cacheClans.get(groupId);
        if (refreshable == null) {
            refreshable = RefreshableData.Companion.fromSingleFactory(() -> {
                // Group id "0", or a read before onSignIn stored a context, yields null without a service call.
                if (groupId.equals("0") || m_context == null) {
                    return Single.just(null);
                }
                return RxBnetServiceGroupv2.GetGroup(m_context, groupId).toSingle();
            });
            m_cacheClans.put(groupId, refreshable);
        }
        return refreshable;
    }

    /**
     * Raw types let one helper wrap factories of any result type; the caller's field type decides
     * what the Single is read as.
     */
    private RefreshableData createRefreshSubject(final Func1<Context, Single> observableFunc) {
        return RefreshableData.Companion.fromSingleFactory(() -> {
            if (m_context != null) {
                return observableFunc.call(m_context);
            } else {
                return Single.just(null);
            }
        });
    }

    /**
     * Re-runs the clans and potential-clans factories; each uses the stored m_context, not this
     * argument.
     */
    public void refresh(Context context) {
        clansSubject.refresh();
        potentialClans.refresh();
    }

    @Override
    public void onSignIn(Context context) {
        // With a null context nothing is stored, so the factories keep yielding null, but
        // clansSubject is still refreshed below.
        if (context != null) {
            // Hold onto it, it will allow us to refresh
            m_context = context;
            refresh(context);
            // a clan read before the sign-in gave null: read again now that the user is known
            for (RefreshableData<BnetGroupResponse> clan : m_cacheClans.values()) {
                clan.refresh();
            }
        }

        clansSubject.refresh();
    }

    @Override
    public void onSignOut(Context context) {
        // Re-runs the clans factory, which yields null once getTorrinoMembershipId returns null.
        clansSubject.refresh();

        // Unsubscribing means the pending success or failure handler never runs, so that request's
        // listener gets no callback.
        if (m_joinSubscription != null) {
            m_joinSubscription.unsubscribe();
        }
        m_joinSubscription = null;
        if (m_leaveSubscription != null) {
            m_leaveSubscription.unsubscribe();
        }
        m_leaveSubscription = null;
    }

    @Override
    public void onLowMemory() {
    }

    public void leaveClan(Context context, String groupId, BnetTorrinoMembershipType membershipType, LeaveClanListener leaveClanListener) {
        // A call made while a leave request runs is dropped, and its listener is never called.
        if (m_leaveSubscription != null && !m_leaveSubscription.isUnsubscribed()) {
            // A leave request is already running
            return;
        }

        // The listener must be stored before subscribing, because the reply handler reads the
        // field.
        m_leaveClanListener = leaveClanListener;
        m_leaveSubscription = RxBnetServiceGroupv2.RescindGroupMembership(context, groupId, membershipType)
                .subscribe(this::onRescindGroupMembershipSuccess, this::onRescindGroupMembershipFailure);
    }

    public void joinClan(Context context, String groupId, BnetTorrinoMembershipType membershipType, String message, JoinClanListener joinClanListener) {
        // Same single-request rule as leaveClan: a second join while one runs is ignored without a
        // callback.
        if (m_joinSubscription != null && !m_joinSubscription.isUnsubscribed()) {
            // A join request is already running
            return;
        }

        BnetGroupApplicationRequest request = new BnetGroupApplicationRequest(message);

        m_joinClanListener = joinClanListener;
        m_joinSubscription = RxBnetServiceGroupv2.RequestGroupMembership(context, request, groupId, membershipType)
                .subscribe(this::onRequestGroupMembershipSuccess, this::onRequestGroupMembershipFailure);
    }

    /**
     * Builds the inputs for a clan-invite view of a given Destiny membership. The refresh on
     * forceRefresh happens when this is called, not when the result is subscribed.
     */
    public Observable<DataLoginSessionClanInvites> getClanInvitesObservable(final Context context, final DestinyMembershipId destinyMembershipId, boolean forceRefresh) {
        if (forceRefresh) {
            clansSubject.refresh();
        }

        final String membershipId = destinyMembershipId.m_membershipId;
        final BnetTorrinoMembershipType membershipType = destinyMembershipId.m_membershipType;

        // Each source maps its error to null, so one failed call gives a null slot in
        // DataLoginSessionClanInvites instead of failing the whole zip.
        final Observable<DataLoginSessionClans> clansObservable = clansSubject.getObservable()
                .compose(RxUtils.unwrapData())
                .onErrorReturn((t) -> null);

        final Observable<BnetUserMembershipData> userObservable = RxBnetServiceUser.GetMembershipDataById(context, membershipId, membershipType)
                .onErrorReturn((t) -> null);

        // Clans of any join state for this member.
        final BnetGroupsForMemberFilter initiatedFilter = BnetGroupsForMemberFilter.All;
        final BnetGroupType initiatedGroupType = BnetGroupType.Clan;
        final Observable<BnetGetGroupsForMemberResponse> clanGroupsForMember = RxBnetServiceGroupv2.GetGroupsForMember(context, membershipType, membershipId, initiatedFilter, initiatedGroupType)
                .onErrorReturn((t) -> null);

        // Pending invitations: potential clan memberships whose status is Invitee.
        final BnetGroupType potentialGroupType = BnetGroupType.Clan;
        final BnetGroupPotentialMemberStatus potentialGroupStatus = BnetGroupPotentialMemberStatus.Invitee;
        final Observable<BnetGroupPotentialMembershipSearchResponse> initiatedGroupForMemberObservable = RxBnetServiceGroupv2.GetPotentialGroupsForMember(context, membershipType, membershipId, potentialGroupStatus, potentialGroupType)
                .onErrorReturn((t) -> null);

        // zip pairs the nth item of each source and emits only once all four have emitted.
        return Observable.zip(clansObservable, userObservable, clanGroupsForMember, initiatedGroupForMemberObservable, (clans, bnetUserMembershipData, clanGroups, potentialGroups) -> new DataLoginSessionClanInvites(clans, bnetUserMembershipData, clanGroups, potentialGroups));
    }

    /**
     * Each factory returns a Single of null when no Torrino membership id is known.
     */
    private static abstract class ObservableUtils {
        /**
         * Loads the Torrino account's clan memberships together with the user's membership types.
         */
        static Single createClansObservable(final Context context) {
            final String torrinoMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();

            if (torrinoMembershipId == null) {
                return Single.just(null);
            }

            //@formatter:off
            final Observable<BnetGetGroupsForMemberResponse> userMembershipSearchObservable =
                    RxBnetServiceGroupv2.GetGroupsForMember(context, BnetTorrinoMembershipType.TorrinoNext, torrinoMembershipId, BnetGroupsForMemberFilter.All, BnetGroupType.Clan);

            // The user component is looked up once here; its current membership data is read again
            // inside map each time a pair arrives.
            final LoginSessionComponentUser loginSessionUser = BnetApp.get(context).loginSession().getUserComponent();

            // combineLatest emits whenever either source emits after both have emitted once;
            // take(1) keeps only the first pair, since toSingle needs exactly one item.
            return Observable.combineLatest(
                    userMembershipSearchObservable,
                    loginSessionUser.allMembershipTypesSubject.getObservable()
                            .compose(RxUtils.unwrapData()), (first, second) -> new Pair(first, second))
                    .onBackpressureLatest() // On back pressure, just keep the latest
                    .map(result -> {
                        final Pair pair = result;
                        final EnumSet availableTypes = (EnumSet) pair.second;
                        final BnetGroupMembershipSearchResponse groupMemberships = (BnetGroupMembershipSearchResponse) pair.first;

                        final BnetUserMembershipData userMembershipData = loginSessionUser.getMembershipData();
                        // No membership data gives a null list, which is passed on unchanged to
                        // DataLoginSessionClans.newInstance.
                        final List memberships = (userMembershipData != null ? userMembershipData.getDestinyMemberships() : null);

                        return DataLoginSessionClans.newInstance(groupMemberships, availableTypes, memberships);
                    })
                    .take(1)
                    .toSingle();
        }

        /**
         * Potential clan memberships of the Torrino account, searched with status None, as one
         * Single.
         */
        static Single createPotentialClansObservable(final Context context) {
            final String torrinoMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();

            if (torrinoMembershipId == null) {
                return Single.just(null);
            }

            //@formatter:off
            final Observable<BnetGroupPotentialMembershipSearchResponse> potentialClans = RxBnetServiceGroupv2.GetPotentialGroupsForMember(
                    context,
                    BnetTorrinoMembershipType.TorrinoNext,
                    torrinoMembershipId,
                    BnetGroupPotentialMemberStatus.None,
                    BnetGroupType.Clan);

            return potentialClans.toSingle();
        }

        /**
         * Computes the membership types the user has that are not yet in a clan.
         */
        static Single createJoinableClanMembershipTypesSubject(final Context context) {
            final String torrinoMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();

            if (torrinoMembershipId == null) {
                return Single.just(null);
            }

            //@formatter:off
            final Observable<EnumSet<BnetTorrinoMembershipType>> userAvailableMembership = BnetApp.get(context).loginSession()
                    .getUserComponent().allMembershipTypesSubject.getObservable()
                    .compose(RxUtils.unwrapData());

            final Observable<BnetGetGroupsForMemberResponse> userMembershipObservable =
                    RxBnetServiceGroupv2.GetGroupsForMember(context, BnetTorrinoMembershipType.TorrinoNext, torrinoMembershipId, BnetGroupsForMemberFilter.All, BnetGroupType.Clan);

            // For example, if the user has types X and Y and the search returns one membership
            // whose destinyUserInfo type is X, the result is a set holding only Y.
            final Observable<EnumSet<BnetTorrinoMembershipType>> availableJoinableClans =
                    Observable.zip(userAvailableMembership, userMembershipObservable, (enumSet, response) -> {

                        // A null type set gives an empty set, so no membership type counts as
                        // joinable.
                        if (enumSet == null) {
                            // Nothing to do here, just return dead empty set
                            return EnumSet.noneOf(BnetTorrinoMembershipType.class);
                        }

                        // The set is cloned so removals never change the set held by the user
                        // component's subject.
                        final EnumSet<BnetTorrinoMembershipType> available = enumSet.clone();

                        {
                            int clanCount = (response != null && response.getResults() != null ? response.getResults().size() : 0);
                        }

                        if (response != null && response.getResults() != null && response.getResults().size() != 0) {
                            // Take the user membership and remove it from this set, because they are already a member somewhere!
                            for(BnetGroupMembership membership: response.getResults()) {
                                // Memberships lacking member or destinyUserInfo are skipped,
                                // leaving their type in the set.
                                if (membership.getMember() != null && membership.getMember().getDestinyUserInfo() != null) {
                                    available.remove(membership.getMember().getDestinyUserInfo().getMembershipType());
                                }
                            }
                        }

                        return available;
                    });

            // take(1) keeps the first zipped result, because toSingle needs exactly one item.
            return availableJoinableClans
                    .onBackpressureLatest() // Just take the most recent if backpressure hits
                    .take(1) // Only do this once
                    .toSingle();
        }
    }

    private void onRequestGroupMembershipSuccess(BnetGroupApplicationResponse response) {
        // The subscription is cleared before the listener runs, so the listener may start another
        // join at once.
        m_joinSubscription = null;
        if (m_joinClanListener != null) {
            m_joinClanListener.onClanJoined(true);
            m_joinClanListener = null;
        }

        // Data has changed
        if (m_context != null) {
            // Reloads the clan lists so they include the new membership or application.
            refresh(m_context);
        }
    }
    private void onRequestGroupMembershipFailure(Throwable t) {
        // The error is passed to the listener; the lists are not refreshed, as nothing changed.
        m_joinSubscription = null;
        if (m_joinClanListener != null) {
            m_joinClanListener.onClanJoinFailed(t);
            m_joinClanListener = null;
        }
    }

    private void onRescindGroupMembershipSuccess(BnetGroupMemberLeaveResult response) {
        m_leaveSubscription = null;
        if (m_leaveClanListener != null) {
            // A null response or a null or false groupDeleted reports deleted as false.
            m_leaveClanListener.onClanLeft(true, response != null && Boolean.TRUE.equals(response.getGroupDeleted()));
            m_leaveClanListener = null;
        }

        // Data has changed
        if (m_context != null) {
            refresh(m_context);
        }
    }
    private void onRescindGroupMembershipFailure(Throwable t) {
        // A failed leave is reported as onClanLeft(false, false); the error itself is not passed
        // to the listener.
        m_leaveSubscription = null;
        if (m_leaveClanListener != null) {
            m_leaveClanListener.onClanLeft(false, false);
            m_leaveClanListener = null;
        }
    }
}
