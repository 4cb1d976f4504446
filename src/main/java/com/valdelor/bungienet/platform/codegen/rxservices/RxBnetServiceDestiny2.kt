/*
 * Exposes Destiny 2 endpoints as RxJava 1 Observables by wrapping the callback-style methods of
 * BnetServiceDestiny2. Every method follows the same path. Observable.create receives an Emitter
 * and wraps it in a new RxConnectionDataListener. It passes that listener, the caller's arguments,
 * the Context and the ConnectionConfig to the BnetServiceDestiny2 method of the same name, sets
 * BackpressureMode.LATEST and applies the transformer from RxUtils.applyDefaultSchedulers(). The
 * object has no fields, so calls share no state here and need no order among them; a request is
 * only started once a subscriber arrives.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaAuthorizationResult
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaInitializeResponse
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBuyItemResult
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimProgressionRewardResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyCollectibleNodeDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyDismantleItemResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyItemChangeResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyLinkedProfilesResponse
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetDestinyManifest
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceDestiny2
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyClaimSeasonPassRewardActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyInsertPlugsActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemAdvancedActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemStateRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyPostmasterTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaPermissionRequested
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyReportOffensePgcrRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetExactSearchRequest
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorFilter
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

/** Destiny 2 endpoints */
object RxBnetServiceDestiny2 {
    @JvmStatic
    @JvmOverloads
    fun GetDestinyManifest(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyManifest> {
        // Each subscriber gets its own emitter and its own RxConnectionDataListener, so one
        // subscription's result reaches only that subscriber. With LATEST, if the subscriber has
        // not requested more items when values arrive, only the newest pending value is kept
        // instead of buffering all of them. Because every endpoint composes the same transformer,
        // scheduling for the whole object is changed in one place.
        return Observable.create<BnetDestinyManifest>({ emitter ->
            BnetServiceDestiny2.GetDestinyManifest(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Search for Destiny players by their full Torrino Name.
     */
    @JvmStatic
    @JvmOverloads
    fun SearchDestinyPlayerByTorrinoName(context: Context, postBody: BnetExactSearchRequest, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetUserInfoCard>> {
        // The wrapper takes Context first, while the underlying call takes postBody and
        // membershipType first and the listener, context and connectionConfig last. postBody is
        // forwarded with no checks here, so whatever the caller fills in is what the service
        // method receives.
        return Observable.create<List<BnetUserInfoCard>>({ emitter ->
            BnetServiceDestiny2.SearchDestinyPlayerByTorrinoName(postBody, membershipType, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    @JvmOverloads
    fun GetLinkedProfiles(context: Context, membershipType: BnetTorrinoMembershipType, membershipId: String, includeAll: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyLinkedProfilesResponse> {
        return Observable.create<BnetDestinyLinkedProfilesResponse>({ emitter ->
            BnetServiceDestiny2.GetLinkedProfiles(membershipType, membershipId, includeAll, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * components is typed List<*>?, so element types are not checked here, and the list or null
     * goes through as given. Example: the Kotlin call GetProfile(ctx, type, id, null) uses
     * ConnectionConfig.MANAGED and forwards null components.
     */
    @JvmStatic
    @JvmOverloads
    fun GetProfile(context: Context, membershipType: BnetTorrinoMembershipType, destinyMembershipId: String, components: List<*>?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyProfileResponse> {
        return Observable.create<BnetDestinyProfileResponse>({ emitter ->
            BnetServiceDestiny2.GetProfile(membershipType, destinyMembershipId, components, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Returns the weekly rewards state of a clan.
     * 
     * @param groupId
     *            ID of the clan from which the reward state should be retrieved
     */
    @JvmStatic
    @JvmOverloads
    fun GetClanWeeklyRewardState(context: Context, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyMilestone> {
        // groupId is a String passed straight to the service call. The stream is typed to a single
        // BnetDestinyMilestone for the clan's reward state.
        return Observable.create<BnetDestinyMilestone>({ emitter ->
            BnetServiceDestiny2.GetClanWeeklyRewardState(groupId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets the available vendors for a specified character.
     * 
     * @see BnetDestinyVendorFilter
     */
    @JvmStatic
    fun GetVendors(context: Context, membershipType: BnetTorrinoMembershipType, destinyMembershipId: String, characterId: String, fields: List<*>?, filter: BnetDestinyVendorFilter?, connectionConfig: ConnectionConfig): Observable<BnetDestinyVendorsResponse> {
        // This method has no default for connectionConfig and no @JvmOverloads, so every caller,
        // Kotlin or Java, must supply a ConnectionConfig. fields and filter are nullable and
        // forwarded in the same order, ahead of the listener.
        return Observable.create<BnetDestinyVendorsResponse>({ emitter ->
            BnetServiceDestiny2.GetVendors(membershipType, destinyMembershipId, characterId, fields, filter, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets the details of a specific Vendor.
     * 
     * @param vendorHash
     *            The hash identifier of the Vendor to return.
     * @param components
     *            The Components to return for the specified Vendor.
     */
    @JvmStatic
    fun GetVendor(context: Context, membershipType: BnetTorrinoMembershipType, destinyMembershipId: String, characterId: String, vendorHash: Long, components: List<*>?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyVendorResponse> {
        // connectionConfig has a default but there is no @JvmOverloads. Only Kotlin callers can
        // omit it; Java sees one signature with all seven parameters. vendorHash is a Long passed
        // through without conversion.
        return Observable.create<BnetDestinyVendorResponse>({ emitter ->
            BnetServiceDestiny2.GetVendor(membershipType, destinyMembershipId, characterId, vendorHash, components, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    fun GetCollectibleNodeDetails(context: Context, membershipType: BnetTorrinoMembershipType, destinyMembershipId: String, characterId: String, nodeHash: Long, components: List<*>?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyCollectibleNodeDetailResponse> {
        return Observable.create<BnetDestinyCollectibleNodeDetailResponse>({ emitter ->
            BnetServiceDestiny2.GetCollectibleNodeDetails(membershipType, destinyMembershipId, characterId, nodeHash, components, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Transfer an item to/from your vault.
     */
    @JvmStatic
    fun TransferItem(context: Context, postBody: BnetDestinyItemTransferRequest, connectionConfig: ConnectionConfig): Observable<kotlin.Int> {
        // The stream is typed to kotlin.Int rather than a response contract, and this wrapper does
        // not interpret that integer. connectionConfig has no default, so it must always be
        // passed.
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.TransferItem(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Claims a season pass reward.
     */
    @JvmStatic
    fun ClaimSeasonPassReward(context: Context, postBody: BnetDestinyClaimSeasonPassRewardActionRequest, connectionConfig: ConnectionConfig): Observable<BnetDestinyClaimProgressionRewardResult> {
        // connectionConfig is required here as well. The claim request body is forwarded as given
        // and the result is typed as BnetDestinyClaimProgressionRewardResult.
        return Observable.create<BnetDestinyClaimProgressionRewardResult>({ emitter ->
            BnetServiceDestiny2.ClaimSeasonPassReward(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    @JvmOverloads
    fun PullFromPostmaster(context: Context, postBody: BnetDestinyPostmasterTransferRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<kotlin.Int> {
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.PullFromPostmaster(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Equip an item.
     */
    @JvmStatic
    fun EquipItem(context: Context, postBody: BnetDestinyItemActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<kotlin.Int> {
        // Emits a kotlin.Int like TransferItem. The default config works only for Kotlin callers
        // because @JvmOverloads is missing.
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.EquipItem(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * You can set the "state" of an item to be locked or unlocked.
     */
    @JvmStatic
    fun SetItemLockState(context: Context, postBody: BnetDestinyItemStateRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<kotlin.Int> {
        // The lock or unlock choice lives entirely in the BnetDestinyItemStateRequest body. This
        // wrapper forwards it without reading it and emits a kotlin.Int.
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.SetItemLockState(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Allows you to directly insert a plug into a socketed item.
     */
    @JvmStatic
    fun InsertSocketPlug(context: Context, postBody: BnetDestinyInsertPlugsActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyItemChangeResponse> {
        // Unlike the other item actions that emit kotlin.Int, this one emits a
        // BnetDestinyItemChangeResponse, so subscribers receive a structured result.
        return Observable.create<BnetDestinyItemChangeResponse>({ emitter ->
            BnetServiceDestiny2.InsertSocketPlug(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Dismantle a Destiny item.
     */
    @JvmStatic
    fun DismantleItem(context: Context, postBody: BnetDestinyItemAdvancedActionRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyDismantleItemResponse> {
        // Takes a BnetDestinyItemAdvancedActionRequest rather than the
        // BnetDestinyItemActionRequest used by EquipItem. Callers must build that type, and the
        // result is a BnetDestinyDismantleItemResponse.
        return Observable.create<BnetDestinyDismantleItemResponse>({ emitter ->
            BnetServiceDestiny2.DismantleItem(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Buy an item from a vendor.
     */
    @JvmStatic
    fun BuyItem(context: Context, postBody: BnetDestinyBuyItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyBuyItemResult> {
        // The vendor purchase body goes straight to BnetServiceDestiny2.BuyItem, and the typed
        // BnetDestinyBuyItemResult comes back through the emitter.
        return Observable.create<BnetDestinyBuyItemResult>({ emitter ->
            BnetServiceDestiny2.BuyItem(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets the post game carnage report with the given id.
     * 
     * @param activityId
     *            The ID of the PGCR.
     */
    @JvmStatic
    @JvmOverloads
    fun GetPostGameCarnageReport(context: Context, activityId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyPostGameCarnageReportData> {
        // @JvmOverloads lets Java omit connectionConfig here. activityId stays a String end to
        // end, so no numeric parsing or range check happens in this wrapper.
        return Observable.create<BnetDestinyPostGameCarnageReportData>({ emitter ->
            BnetServiceDestiny2.GetPostGameCarnageReport(activityId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Reports a player's Post Game Carnage Report.
     * 
     * @param activityId
     *            The ID of the PGCR.
     */
    @JvmStatic
    fun ReportOffensivePostGameCarnageReportPlayer(context: Context, postBody: BnetDestinyReportOffensePgcrRequest, activityId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<kotlin.Int> {
        // Both postBody and activityId are forwarded in that order, ahead of the listener. The
        // method emits a kotlin.Int and has a Kotlin-only default for connectionConfig.
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.ReportOffensivePostGameCarnageReportPlayer(postBody, activityId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets activity history stats for indicated character.
     * 
     * @param membershipType
     *            The Membership Type of the requested Destiny profile.
     * @param destinyMembershipId
     *            The Membership ID of the Destiny Profile
     * @param characterId
     *            The Destiny Character ID of the character for whom we're getting activity history.
     * @param mode
     *            Game modes to return. Optional.
     * @param count
     *            Number of rows to return
     * @param page
     *            Page number to return.
     */
    @JvmStatic
    @JvmOverloads
    fun GetActivityHistory(context: Context, membershipType: BnetTorrinoMembershipType, destinyMembershipId: String, characterId: String, mode: BnetDestinyActivityModeType?, count: Int?, page: Int?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetDestinyActivityHistoryResults> {
        // mode, count and page are nullable with no defaults, so the Java overload drops only
        // connectionConfig. Nulls pass through unchanged. Example: GetActivityHistory(ctx, type,
        // id, charId, null, 25, 0) forwards mode null, count 25 and page 0 with
        // ConnectionConfig.MANAGED.
        return Observable.create<BnetDestinyActivityHistoryResults>({ emitter ->
            BnetServiceDestiny2.GetActivityHistory(membershipType, destinyMembershipId, characterId, mode, count, page, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Initializes an AWA permission request.
     */
    @JvmStatic
    fun AwaInitializeRequest(context: Context, postBody: BnetAwaPermissionRequested, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetAwaInitializeResponse> {
        // Sends a BnetAwaPermissionRequested body and emits a BnetAwaInitializeResponse. Like the
        // other wrappers, nothing is sent until the Observable is subscribed.
        return Observable.create<BnetAwaInitializeResponse>({ emitter ->
            BnetServiceDestiny2.AwaInitializeRequest(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Provides a user response payload to an AWA approval
     * request.
     */
    @JvmStatic
    fun AwaProvideAuthorizationResult(context: Context, postBody: BnetAwaUserResponse, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<kotlin.Int> {
        // Forwards the BnetAwaUserResponse body and emits a kotlin.Int, which this wrapper does
        // not interpret.
        return Observable.create<kotlin.Int>({ emitter ->
            BnetServiceDestiny2.AwaProvideAuthorizationResult(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Gets the action token of an AWA action.
     * 
     * @param correlationId
     *            The correlation ID of the AWA action
     */
    @JvmStatic
    fun AwaGetActionToken(context: Context, correlationId: String, connectionConfig: ConnectionConfig): Observable<BnetAwaAuthorizationResult> {
        // connectionConfig has no default here, so all callers must pass it. Only the
        // correlationId string is sent along with the listener, context and config, and the result
        // is typed as BnetAwaAuthorizationResult.
        return Observable.create<BnetAwaAuthorizationResult>({ emitter ->
            BnetServiceDestiny2.AwaGetActionToken(correlationId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }
}
