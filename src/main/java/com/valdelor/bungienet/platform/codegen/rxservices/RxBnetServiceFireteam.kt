package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFireteamSummary
import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceFireteam
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamCreationRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPublicSearchOption
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSlotSearch
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Emitter
import rx.Observable

object RxBnetServiceFireteam {

    /**
     * BnetServiceFireteam.GetAvailableClanFireteams for RxJava.
     *
     * Always returns a <code>BnetPagedQuery&lt;BnetFireteamSummary&gt;</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param platform
     * @param page
     * @param dateRange
     * @param slotFilter
     * @param publicOnly
     * @param activityTypeHash
     * @param langFilter
     * @param hasCustomName
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun GetAvailableClanFireteams(context: Context, groupId: String, platform: BnetFireteamPlatform, page: Int, dateRange: BnetFireteamDateRange, slotFilter: BnetFireteamSlotSearch,
                                             publicOnly: BnetFireteamPublicSearchOption, activityTypeHash: Int, langFilter: String?, hasCustomName: Boolean?,
                                             connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultFireteamSummary> {
        // This block runs once per subscriber, with a new listener bound to that subscriber's
        // emitter, so two subscriptions send two requests. LATEST keeps only the newest
        // undelivered value when the subscriber falls behind.
        val result: Observable<BnetSearchResultFireteamSummary> = Observable.create<BnetSearchResultFireteamSummary>({emitter ->
            BnetServiceFireteam.GetAvailableClanFireteams(groupId, platform, page, dateRange, slotFilter, publicOnly, activityTypeHash, langFilter, hasCustomName,
                RxConnectionDataListener<BnetSearchResultFireteamSummary>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        // Every wrapper in this object gets the shared scheduler policy from RxUtils. Change
        // threading there rather than per call, so all fireteam calls behave alike.
        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.SearchPublicAvailableClanFireteams for RxJava.
     *
     * Always returns a <code>BnetPagedQuery&lt;BnetFireteamSummary&gt;</code>.
     *
     * @param context A Context for the operation.
     * @param platform
     * @param page
     * @param dateRange
     * @param slotFilter
     * @param activityTypeHash
     * @param langFilter
     * @param hasCustomName
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun SearchPublicAvailableClanFireteams(context: Context, platform: BnetFireteamPlatform, page: Int, dateRange: BnetFireteamDateRange, slotFilter: BnetFireteamSlotSearch,
                                                      activityTypeHash: Int, langFilter: String?, hasCustomName: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultFireteamSummary> {
        // Unlike GetAvailableClanFireteams, this call takes no groupId or publicOnly. The
        // remaining arguments are forwarded in the same relative order.
        val result: Observable<BnetSearchResultFireteamSummary> = Observable.create<BnetSearchResultFireteamSummary>({emitter ->
            BnetServiceFireteam.SearchPublicAvailableClanFireteams(platform, page, dateRange, slotFilter, activityTypeHash, langFilter, hasCustomName,
                RxConnectionDataListener<BnetSearchResultFireteamSummary>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.GetMyClanFireteams for RxJava.
     *
     * Always returns a <code>BnetPagedQuery&lt;BnetFireteamSummary&gt;</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param platform
     * @param includeClosed
     * @param page
     * @param hasCustomName
     * @param langFilter
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun GetMyClanFireteams(context: Context, groupId: String, platform: BnetFireteamPlatform, includeClosed: Boolean, page: Int, hasCustomName: Boolean?, langFilter: String?,
                                      connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultFireteamResponse> {
        // hasCustomName is forwarded before langFilter here, the reverse of the two search calls.
        // Arguments go by position, so keep this order when editing.
        val result: Observable<BnetSearchResultFireteamResponse> = Observable.create<BnetSearchResultFireteamResponse>({emitter ->
            BnetServiceFireteam.GetMyClanFireteams(groupId, platform, includeClosed, page, hasCustomName, langFilter,
                RxConnectionDataListener<BnetSearchResultFireteamResponse>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.GetClanFireteam for RxJava.
     *
     * Always returns a <code>BnetFireteamResponse</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun GetClanFireteam(context: Context, groupId: String, fireteamId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetFireteamResponse> {
        // Emits a single BnetFireteamResponse per subscription rather than a paged query.
        val result: Observable<BnetFireteamResponse> = Observable.create<BnetFireteamResponse>({emitter ->
            BnetServiceFireteam.GetClanFireteam(groupId, fireteamId,
                RxConnectionDataListener<BnetFireteamResponse>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.CreateClanFireteam for RxJava.
     *
     * Always returns a <code>BnetFireteamResponse</code>.
     *
     * @param context A Context for the operation.
     * @param postBody
     * @param groupId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun CreateClanFireteam(context: Context, postBody: BnetFireteamCreationRequest, groupId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetFireteamResponse> {
        // Building this Observable sends nothing. Each subscription sends the creation request, so
        // resubscribing, for example through retry, can create a second fireteam from the same
        // postBody.
        val result: Observable<BnetFireteamResponse> = Observable.create<BnetFireteamResponse>({emitter ->
            BnetServiceFireteam.CreateClanFireteam(postBody, groupId,
                RxConnectionDataListener<BnetFireteamResponse>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.CloseFireteam for RxJava.
     *
     * Always returns a <code>Int</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun CloseFireteam(context: Context, groupId: String, fireteamId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Closing yields a bare Boolean rather than a fireteam response, and each resubscription sends
        // the close request again.
        val result: Observable<Boolean> = Observable.create<Boolean>({emitter ->
            BnetServiceFireteam.CloseFireteam(groupId, fireteamId,
                RxConnectionDataListener<Boolean>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.JoinClanFireteam for RxJava.
     *
     * Always returns a <code>BnetFireteamResponse</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param characterId
     * @param flag
     * @param platform
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun JoinClanFireteam(context: Context, groupId: String, fireteamId: String, characterId: String, flag: Boolean, platform: BnetFireteamPlatform?,
                                    connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // platform is the only nullable argument here and is forwarded as given, null included.
        val result: Observable<Boolean> = Observable.create<Boolean>({emitter ->
            BnetServiceFireteam.JoinClanFireteam(groupId, fireteamId, characterId, flag, platform,
                RxConnectionDataListener<Boolean>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.LeaveClanFireteam for RxJava.
     *
     * Always returns a <code>Int</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun LeaveClanFireteam(context: Context, groupId: String, fireteamId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Like CloseFireteam, the result is a bare Boolean, and resubscribing sends the leave request
        // again.
        val result: Observable<Boolean> = Observable.create<Boolean>({emitter ->
            BnetServiceFireteam.LeaveClanFireteam(groupId, fireteamId,
                RxConnectionDataListener<Boolean>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.KickFromClanFireteam for RxJava.
     *
     * Always returns a <code>BnetFireteamResponse</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param membershipId
     * @param flag
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun KickFromClanFireteam(context: Context, groupId: String, fireteamId: String, membershipId: String, flag: Boolean, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Resubscribing repeats the kick request for the same membershipId.
        val result: Observable<Boolean> = Observable.create<Boolean>({emitter ->
            BnetServiceFireteam.KickFromClanFireteam(groupId, fireteamId, membershipId, flag,
                RxConnectionDataListener<Boolean>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.InviteToDestiny2Fireteam for RxJava.
     *
     * Always returns a <code>Int</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param flag
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun InviteToDestiny2Fireteam(context: Context, groupId: String, fireteamId: String, flag: Boolean, connectionConfig: ConnectionConfig): Observable<Map<String, BnetFireteamPlatformInviteResult>> {
        // connectionConfig has no default here or in IndividualInviteToDestiny2Fireteam, so Kotlin
        // callers must pass it. The other wrappers fall back to MANAGED.
        val result: Observable<Map<String, BnetFireteamPlatformInviteResult>> = Observable.create<Map<String, BnetFireteamPlatformInviteResult>>({emitter ->
            BnetServiceFireteam.InviteToDestiny2Fireteam(groupId, fireteamId, flag,
                RxConnectionDataListener<Map<String, BnetFireteamPlatformInviteResult>>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * BnetServiceFireteam.IndividualInviteToDestiny2Fireteam for RxJava.
     *
     * Always returns a <code>Int</code>.
     *
     * @param context A Context for the operation.
     * @param groupId
     * @param fireteamId
     * @param membershipId
     * @param connectionConfig {@link com.valdelor.bungienet.platform.ConnectionConfig}
     * @return <code>Observable</code> to receive the result.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun IndividualInviteToDestiny2Fireteam(context: Context, groupId: String, fireteamId: String, membershipId: String, connectionConfig: ConnectionConfig): Observable<BnetFireteamPlatformInviteResult> {
        // Targets one member by membershipId, where InviteToDestiny2Fireteam takes a flag instead.
        // Each subscription sends the invite again.
        val result: Observable<BnetFireteamPlatformInviteResult> = Observable.create<BnetFireteamPlatformInviteResult>({emitter ->
            BnetServiceFireteam.IndividualInviteToDestiny2Fireteam(groupId, fireteamId, membershipId,
                RxConnectionDataListener<BnetFireteamPlatformInviteResult>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)

        return result.compose(RxUtils.applyDefaultSchedulers())
    }
}
