/*
 * Turns each callback-based request in BnetServiceGroupv2 into an RxJava 1 Observable. Every
 * method follows the same path: Observable.create registers a lambda; when something subscribes,
 * the lambda wraps the emitter in an RxConnectionDataListener and passes it, with the caller's
 * arguments, to the BnetServiceGroupv2 method of the same name. The result then goes through the
 * transformer from RxUtils.applyDefaultSchedulers. The object keeps no state between calls: its
 * only inputs are the arguments, a Context and a ConnectionConfig that defaults to
 * ConnectionConfig.MANAGED. Nothing is requested until a subscriber arrives, and each new
 * subscription starts its own request.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupCreationResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberLeaveResult
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupBan
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceGroupv2
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBanRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupDateRange
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupEditAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupNameSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationAddRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionsEditAction
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupQuery
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

object RxBnetServiceGroupv2 {

    @JvmStatic
    @JvmOverloads
    fun GetUserClanInviteSetting(context: Context, mType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean?> {
        // The lambda runs on each subscription, not here, so building the Observable sends nothing
        // and every subscriber triggers its own GetUserClanInviteSetting call. The emitter is
        // reached only through the RxConnectionDataListener, so the subscriber sees only what that
        // listener forwards. BackpressureMode.LATEST keeps just the newest undelivered value when
        // the subscriber falls behind.
        val observable = Observable.create<Boolean?>(
                { emitter: Emitter<Boolean?> ->
                    BnetServiceGroupv2.GetUserClanInviteSetting(mType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        // Threading is left wholly to RxUtils.applyDefaultSchedulers in the compose step above.
        // Every method in this object uses that same transformer, so changing it changes all of
        // them.
        return observable
    }

    /**
     * Forwards mType and then enabled, ahead of the listener. In Java this yields overloads of
     * four and three parameters, the shorter one using ConnectionConfig.MANAGED.
     */
    @JvmStatic
    @JvmOverloads
    fun SetUserClanInviteSetting(context: Context, mType: BnetTorrinoMembershipType, enabled: Boolean, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        // The Int? type given to create, to the emitter and to the return type must agree.
        // Changing the result type means editing all three in this method.
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.SetUserClanInviteSetting(mType, enabled, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Passes groupType and createDateRange through unchanged and emits a nullable
     * List<BnetGroupV2Card>. The list itself may be null because the element type is declared
     * nullable.
     */
    @JvmStatic
    @JvmOverloads
    fun GetRecommendedGroups(context: Context, groupType: BnetGroupType, createDateRange: BnetGroupDateRange, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetGroupV2Card>?> {
        val observable = Observable.create<List<BnetGroupV2Card>?>(
                { emitter: Emitter<List<BnetGroupV2Card>?> ->
                    BnetServiceGroupv2.GetRecommendedGroups(groupType, createDateRange, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * The lambda captures the BnetGroupQuery reference. The service therefore receives that same
     * object when the subscription starts, and changes made to it before subscribing are visible
     * at that point.
     */
    @JvmStatic
    @JvmOverloads
    fun GroupSearch(context: Context, postBody: BnetGroupQuery, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupSearchResponse?> {
        val observable = Observable.create<BnetGroupSearchResponse?>(
                { emitter: Emitter<BnetGroupSearchResponse?> ->
                    BnetServiceGroupv2.GroupSearch(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Fetches one group by its String id. Java gets overloads of three and two parameters.
     */
    @JvmStatic
    @JvmOverloads
    fun GetGroup(context: Context, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupResponse?> {
        val observable = Observable.create<BnetGroupResponse?>(
                { emitter: Emitter<BnetGroupResponse?> ->
                    BnetServiceGroupv2.GetGroup(groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Emits the same BnetGroupResponse? type as GetGroup, so one handler can serve both lookups.
     * This one takes a request object instead of an id.
     */
    @JvmStatic
    @JvmOverloads
    fun GetGroupByNameV2(context: Context, postBody: BnetGroupNameSearchRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupResponse?> {
        val observable = Observable.create<BnetGroupResponse?>(
                { emitter: Emitter<BnetGroupResponse?> ->
                    BnetServiceGroupv2.GetGroupByNameV2(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Emits a nullable list of BnetGroupOptionalConversation for the given groupId.
     */
    @JvmStatic
    @JvmOverloads
    fun GetGroupOptionalConversations(context: Context, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetGroupOptionalConversation>?> {
        val observable = Observable.create<List<BnetGroupOptionalConversation>?>(
                { emitter: Emitter<List<BnetGroupOptionalConversation>?> ->
                    BnetServiceGroupv2.GetGroupOptionalConversations(groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Creation happens on subscribe. Subscribing twice to one returned Observable therefore calls
     * CreateGroup twice, so share or cache it if several observers need the same result.
     */
    @JvmStatic
    @JvmOverloads
    fun CreateGroup(context: Context, postBody: BnetGroupAction, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupCreationResponse?> {
        // As in every method here, the Observable's element type, BnetGroupCreationResponse?, is
        // written out on both create and the emitter.
        val observable = Observable.create<BnetGroupCreationResponse?>(
                { emitter: Emitter<BnetGroupCreationResponse?> ->
                    BnetServiceGroupv2.CreateGroup(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * postBody comes before groupId both here and in the service call. Four parameters give Java
     * overloads of four and three.
     */
    @JvmStatic
    @JvmOverloads
    fun EditGroup(context: Context, postBody: BnetGroupEditAction, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.EditGroup(postBody, groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Same shape as EditGroup but with a BnetClanBanner body. The Int? result is passed on without
     * being interpreted here.
     */
    @JvmStatic
    @JvmOverloads
    fun EditClanBanner(context: Context, postBody: BnetClanBanner, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.EditClanBanner(postBody, groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Same shape again, with a BnetGroupOptionsEditAction body, the groupId and an Int? result.
     */
    @JvmStatic
    @JvmOverloads
    fun EditFounderOptions(context: Context, postBody: BnetGroupOptionsEditAction, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.EditFounderOptions(postBody, groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * This method emits a String? result, unlike the Int? results of the Edit methods around it.
     */
    @JvmStatic
    @JvmOverloads
    fun AddOptionalConversation(context: Context, postBody: BnetGroupOptionalConversationAddRequest, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<String?> {
        val observable = Observable.create<String?>(
                { emitter: Emitter<String?> ->
                    BnetServiceGroupv2.AddOptionalConversation(postBody, groupId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * groupId and conversationId are both Strings and are forwarded in that order. Swapping them
     * still compiles, so callers must keep the order by hand. Five parameters give Java overloads
     * of five and four.
     */
    @JvmStatic
    @JvmOverloads
    fun EditOptionalConversation(context: Context, postBody: BnetGroupOptionalConversationEditRequest, groupId: String, conversationId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<String?> {
        val observable = Observable.create<String?>(
                { emitter: Emitter<String?> ->
                    BnetServiceGroupv2.EditOptionalConversation(postBody, groupId, conversationId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * currentPage, type and searchTerm are nullable and are forwarded exactly as given; this
     * wrapper adds no defaults of its own. Six parameters give Java overloads of six and five, and
     * only connectionConfig can be left out.
     */
    @JvmStatic
    @JvmOverloads
    fun GetMembersOfGroup(context: Context, groupId: String, currentPage: Int?, type: BnetRuntimeGroupMemberType?, searchTerm: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultGroupMember?> {
        // The result is a single BnetSearchResultGroupMember? per subscription. Fetching another
        // page means calling again with a different currentPage and subscribing to the new
        // Observable.
        val observable = Observable.create<BnetSearchResultGroupMember?>(
                { emitter: Emitter<BnetSearchResultGroupMember?> ->
                    BnetServiceGroupv2.GetMembersOfGroup(groupId, currentPage, type, searchTerm, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * membershipType and memberType are different enum types, so the compiler catches a swap
     * between them. membershipId is a String, placed between the two.
     */
    @JvmStatic
    @JvmOverloads
    fun EditGroupMembership(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, memberType: BnetRuntimeGroupMemberType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.EditGroupMembership(groupId, membershipType, membershipId, memberType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Emits the same BnetGroupMemberLeaveResult? type as RescindGroupMembership. Unlike that
     * method, it also takes the membershipId of the member acting on.
     */
    @JvmStatic
    @JvmOverloads
    fun KickMember(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupMemberLeaveResult?> {
        val observable = Observable.create<BnetGroupMemberLeaveResult?>(
                { emitter: Emitter<BnetGroupMemberLeaveResult?> ->
                    BnetServiceGroupv2.KickMember(groupId, membershipType, membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * This method has the most arguments of any here: postBody, groupId, membershipType and
     * membershipId, plus the listener, context and config on the service side. Java sees overloads
     * of six and five parameters.
     */
    @JvmStatic
    @JvmOverloads
    fun BanMember(context: Context, postBody: BnetGroupBanRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.BanMember(postBody, groupId, membershipType, membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Takes the same groupId, membershipType and membershipId as BanMember, but no body.
     */
    @JvmStatic
    @JvmOverloads
    fun UnbanMember(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create<Int?>(
                { emitter: Emitter<Int?> ->
                    BnetServiceGroupv2.UnbanMember(groupId, membershipType, membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * currentPage is nullable and forwarded as is. The result type, BnetSearchResultGroupBan?,
     * comes from the queries contracts, not groupsv2.
     */
    @JvmStatic
    @JvmOverloads
    fun GetBannedMembersOfGroup(context: Context, groupId: String, currentPage: Int?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultGroupBan?> {
        val observable = Observable.create<BnetSearchResultGroupBan?>(
                { emitter: Emitter<BnetSearchResultGroupBan?> ->
                    BnetServiceGroupv2.GetBannedMembersOfGroup(groupId, currentPage, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * founderIdNew is a plain String that goes in the slot where other methods pass membershipId.
     * The result is a nullable Boolean.
     */
    @JvmStatic
    @JvmOverloads
    fun AbdicateFoundership(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, founderIdNew: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean?> {
        val observable = Observable.create<Boolean?>(
                { emitter: Emitter<Boolean?> ->
                    BnetServiceGroupv2.AbdicateFoundership(groupId, membershipType, founderIdNew, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Uses the same BnetGroupApplicationRequest body and BnetGroupApplicationResponse? result as
     * IndividualGroupInvite, but takes no membershipId.
     */
    @JvmStatic
    @JvmOverloads
    fun RequestGroupMembership(context: Context, postBody: BnetGroupApplicationRequest, groupId: String, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupApplicationResponse?> {
        val observable = Observable.create<BnetGroupApplicationResponse?>(
                { emitter: Emitter<BnetGroupApplicationResponse?> ->
                    BnetServiceGroupv2.RequestGroupMembership(postBody, groupId, membershipType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Pages through applications for the group using a nullable currentPage.
     */
    @JvmStatic
    @JvmOverloads
    fun GetPendingMemberships(context: Context, groupId: String, currentPage: Int?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultGroupMemberApplication?> {
        // Shares the BnetSearchResultGroupMemberApplication? type with GetInvitedIndividuals, so
        // one paging handler can serve both.
        val observable = Observable.create<BnetSearchResultGroupMemberApplication?>(
                { emitter: Emitter<BnetSearchResultGroupMemberApplication?> ->
                    BnetServiceGroupv2.GetPendingMemberships(groupId, currentPage, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Has the same parameters and result type as GetPendingMemberships; only the service method
     * called differs.
     */
    @JvmStatic
    @JvmOverloads
    fun GetInvitedIndividuals(context: Context, groupId: String, currentPage: Int?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultGroupMemberApplication?> {
        val observable = Observable.create<BnetSearchResultGroupMemberApplication?>(
                { emitter: Emitter<BnetSearchResultGroupMemberApplication?> ->
                    BnetServiceGroupv2.GetInvitedIndividuals(groupId, currentPage, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Needs only groupId and membershipType, with no membershipId. Java gets overloads of four and
     * three parameters.
     */
    @JvmStatic
    @JvmOverloads
    fun RescindGroupMembership(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupMemberLeaveResult?> {
        val observable = Observable.create<BnetGroupMemberLeaveResult?>(
                { emitter: Emitter<BnetGroupMemberLeaveResult?> ->
                    BnetServiceGroupv2.RescindGroupMembership(groupId, membershipType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Forwards membershipType, membershipId, filter and groupType in that order. Six parameters
     * give Java overloads of six and five.
     */
    @JvmStatic
    @JvmOverloads
    fun GetGroupsForMember(context: Context, membershipType: BnetTorrinoMembershipType, membershipId: String, filter: BnetGroupsForMemberFilter, groupType: BnetGroupType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGetGroupsForMemberResponse?> {
        val observable = Observable.create<BnetGetGroupsForMemberResponse?>(
                { emitter: Emitter<BnetGetGroupsForMemberResponse?> ->
                    BnetServiceGroupv2.GetGroupsForMember(membershipType, membershipId, filter, groupType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Same argument layout as GetGroupsForMember, except that filter is a
     * BnetGroupPotentialMemberStatus and the result is a
     * BnetGroupPotentialMembershipSearchResponse?.
     */
    @JvmStatic
    @JvmOverloads
    fun GetPotentialGroupsForMember(context: Context, membershipType: BnetTorrinoMembershipType, membershipId: String, filter: BnetGroupPotentialMemberStatus, groupType: BnetGroupType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupPotentialMembershipSearchResponse?> {
        val observable = Observable.create<BnetGroupPotentialMembershipSearchResponse?>(
                { emitter: Emitter<BnetGroupPotentialMembershipSearchResponse?> ->
                    BnetServiceGroupv2.GetPotentialGroupsForMember(membershipType, membershipId, filter, groupType, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Adds membershipId to the arguments RequestGroupMembership takes. Six parameters give Java
     * overloads of six and five.
     */
    @JvmStatic
    @JvmOverloads
    fun IndividualGroupInvite(context: Context, postBody: BnetGroupApplicationRequest, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupApplicationResponse?> {
        val observable = Observable.create<BnetGroupApplicationResponse?>(
                { emitter: Emitter<BnetGroupApplicationResponse?> ->
                    BnetServiceGroupv2.IndividualGroupInvite(postBody, groupId, membershipType, membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }

    /**
     * Takes the same identifiers as IndividualGroupInvite but no body, and emits the same
     * BnetGroupApplicationResponse? type.
     */
    @JvmStatic
    @JvmOverloads
    fun IndividualGroupInviteCancel(context: Context, groupId: String, membershipType: BnetTorrinoMembershipType, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGroupApplicationResponse?> {
        // As in every method here, the Observable is returned unsubscribed. The cancel request
        // goes out only when something subscribes, once per subscriber.
        val observable = Observable.create<BnetGroupApplicationResponse?>(
                { emitter: Emitter<BnetGroupApplicationResponse?> ->
                    BnetServiceGroupv2.IndividualGroupInviteCancel(groupId, membershipType, membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
                },
                Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
        return observable
    }
}
