/*
 * Exposes the ignore, flag and report calls of BnetServiceIgnore as RxJava 1 Observables. Every
 * method has the same shape: Observable.create wraps the callback-style BnetServiceIgnore call,
 * hands it an RxConnectionDataListener built around the subscriber's emitter, and then composes
 * RxUtils.applyDefaultSchedulers onto the result. Nothing is sent when a method is called; the
 * request starts only when the Observable is subscribed, and each new subscription issues its own
 * request. The object holds no fields, so the methods share no state and can be called in any
 * order, each defaulting connectionConfig to ConnectionConfig.MANAGED.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreStatus
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredPlayer
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetReportContextResponse
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceIgnore
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetUnignoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetIgnoreQuery
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

/** Auto-generated RxJava Api */
object RxBnetServiceIgnore {
    @JvmStatic
    fun GetIgnoreStatusForUser(context: Context, membershipId: String, isallpsn: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetIgnoreStatus> {
        // BackpressureMode.LATEST keeps only the newest undelivered item when the subscriber
        // requests items more slowly than the listener emits them.
        return Observable.create<BnetIgnoreStatus>(
                { emitter ->
                    BnetServiceIgnore.GetIgnoreStatusForUser(
                            membershipId = membershipId,
                            globalIgnore = isallpsn,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    @JvmOverloads
    fun GetIgnoresForUser(context: Context, postBody: BnetIgnoreQuery, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetIgnoreSearchResult> {
        // The scheduler transformer is composed after create, so it applies to the whole chain,
        // including the BnetServiceIgnore call that runs on subscribe.
        return Observable.create<BnetIgnoreSearchResult>(
                { emitter ->
                    BnetServiceIgnore.GetIgnoresForUser(
                            postBody = postBody,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    fun ManageIgnoresForUser(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetIgnoredPlayer>> {
        return Observable.create<List<BnetIgnoredPlayer>>(
                { emitter ->
                    BnetServiceIgnore.ManageIgnoresForUser(
                            membershipId = membershipId,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * IgnoreItem and FlagItem take the same BnetIgnoreItemRequest and both emit
     * BnetIgnoreDetailResponse. They differ only in which BnetServiceIgnore method receives the
     * request.
     */
    @JvmStatic
    @JvmOverloads
    fun IgnoreItem(context: Context, postBody: BnetIgnoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetIgnoreDetailResponse> {
        return Observable.create<BnetIgnoreDetailResponse>(
                { emitter ->
                    BnetServiceIgnore.IgnoreItem(
                            postBody = postBody,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * UnignoreItem takes a separate BnetUnignoreItemRequest type but emits the same
     * BnetIgnoreDetailResponse type as IgnoreItem.
     */
    @JvmStatic
    @JvmOverloads
    fun UnignoreItem(context: Context, postBody: BnetUnignoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetIgnoreDetailResponse> {
        return Observable.create<BnetIgnoreDetailResponse>(
                { emitter ->
                    BnetServiceIgnore.UnignoreItem(
                            postBody = postBody,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * Each subscription runs the create body again. A downstream retry or a second subscriber
     * therefore sends the flag request again rather than reusing the earlier result.
     */
    @JvmStatic
    @JvmOverloads
    fun FlagItem(context: Context, postBody: BnetIgnoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetIgnoreDetailResponse> {
        return Observable.create<BnetIgnoreDetailResponse>(
                { emitter ->
                    BnetServiceIgnore.FlagItem(
                            postBody = postBody,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    /**
     * reportId is forwarded as given. Like the other non-overloaded methods, this one requires
     * Java callers to supply connectionConfig.
     */
    @JvmStatic
    fun GetReportContext(context: Context, reportId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetReportContextResponse> {
        return Observable.create<BnetReportContextResponse>(
                { emitter ->
                    BnetServiceIgnore.GetReportContext(
                            reportId = reportId,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }
}
