/*
 * Wraps the callback-style activity calls of BnetServiceActivity as RxJava 1 Observables, and the
 * object itself holds no state. Each method builds an Observable whose create block makes the
 * underlying call, handing it an RxConnectionDataListener built around the emitter. The request
 * therefore starts on each subscription, not when the method is invoked, and separate
 * subscriptions share nothing. The emitter uses LATEST backpressure, so only the newest
 * undelivered value is kept. Each stream then goes through RxUtils.applyDefaultSchedulers() via
 * compose.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultDestinyItemActivityRecord
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetTagResponse
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceActivity
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivityType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityOutputFormat
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

object RxBnetServiceActivity {
    @JvmOverloads
    @JvmStatic
    fun GetEntitiesFollowedByCurrentUserV2(context: Context, entityType: BnetEntityType, count: Int, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultLegacyFollowingResponse> {
        // Context comes first in this signature but is passed after the listener here, because the
        // underlying call takes the request arguments first, then the listener, context and
        // config.
        return Observable.create<BnetSearchResultLegacyFollowingResponse>({ emitter -> BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(entityType, count, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmOverloads
    @JvmStatic
    fun GetUsersFollowedByCurrentUser(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultFollowerResponse> {
        return Observable.create<BnetSearchResultFollowerResponse>({ emitter -> BnetServiceActivity.GetUsersFollowedByCurrentUser(RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmOverloads
    @JvmStatic
    fun GetLikeShareAndForumActivityForUser(context: Context, id: String, page: Int?, format: BnetActivityOutputFormat?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetActivityMessageSearchResponse> {
        // page and format may be null and are forwarded unchanged, so any handling of a missing
        // page or format happens inside BnetServiceActivity.
        return Observable.create<BnetActivityMessageSearchResponse>({ emitter -> BnetServiceActivity.GetLikeShareAndForumActivityForUser(id, page, format, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    fun GetDestinyItemActivities(context: Context, membershipType: BnetTorrinoMembershipType, membershipId: String, characterId: String?, count: Int?, itemId: String?, page: Int?, type: BnetActivityType?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSearchResultDestinyItemActivityRecord> {
        return Observable.create<BnetSearchResultDestinyItemActivityRecord>({ emitter ->
            BnetServiceActivity.GetDestinyItemActivities(membershipType, membershipId, characterId, count, itemId, page, type, RxConnectionDataListener(emitter), context, connectionConfig)
        
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmOverloads
    @JvmStatic
    fun FollowTag(context: Context, tag: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTagResponse> {
        // tag may be null and is forwarded as is. Because the create block runs per subscription,
        // each subscription sends its own follow request.
        return Observable.create<BnetTagResponse>({ emitter ->

            BnetServiceActivity.FollowTag(tag, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmOverloads
    @JvmStatic
    fun UnfollowTag(context: Context, tag: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTagResponse> {
        // Mirrors FollowTag and differs only in the underlying call. Subscribing twice sends the
        // unfollow request twice.
        return Observable.create<BnetTagResponse>({ emitter ->

            BnetServiceActivity.UnfollowTag(tag, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST).compose(RxUtils.applyDefaultSchedulers())
    }
}
