package com.valdelor.bungienet.platform.codegen.rxservices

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
    fun GetIgnoreStatusForUser(context: Context, membershipId: String, isallpsn: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<BnetIgnoreResponse>> {
        // The request starts inside the create lambda, so nothing is sent until subscription, and
        // each new subscriber sends its own request through its own RxConnectionDataListener.
        // LATEST keeps only the newest undelivered value when the subscriber falls behind.
        return Observable.create<BnetResponseBody<BnetIgnoreResponse>>(
                { emitter ->
                    BnetServiceIgnore.GetIgnoreStatusForUser(
                            membershipId = membershipId,
                            isallpsn = isallpsn,
                            listener = RxConnectionDataListener(emitter),
                            context = context,
                            connectionConfig = connectionConfig
                    )
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmStatic
    @JvmOverloads
    fun GetIgnoresForUser(context: Context, postBody: BnetIgnoreQuery, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<BnetIgnoresForUserResponse>> {
        return Observable.create<BnetResponseBody<BnetIgnoresForUserResponse>>(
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

    /**
     * Like GetIgnoreStatusForUser, this has no Java overload that omits connectionConfig.
     */
    @JvmStatic
    fun ManageIgnoresForUser(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<IgnoresForUser>> {
        return Observable.create<BnetResponseBody<IgnoresForUser>>(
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

    @JvmStatic
    @JvmOverloads
    fun IgnoreItem(context: Context, postBody: BnetIgnoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<BnetIgnoreResponse>> {
        return Observable.create<BnetResponseBody<BnetIgnoreResponse>>(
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

    @JvmStatic
    @JvmOverloads
    fun UnignoreItem(context: Context, postBody: BnetUnignoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<BnetIgnoreResponse>> {
        return Observable.create<BnetResponseBody<BnetIgnoreResponse>>(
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
     * This takes the same request type as IgnoreItem. Only the service call and the response type
     * differ.
     */
    @JvmStatic
    @JvmOverloads
    fun FlagItem(context: Context, postBody: BnetIgnoreItemRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<Void?>> {
        // The body type is Void?, so subscribers get a response wrapper with no typed payload.
        return Observable.create<BnetResponseBody<Void?>>(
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
     * Java callers must supply connectionConfig here too. Only Kotlin callers get the MANAGED
     * default.
     */
    @JvmStatic
    fun GetReportContext(context: Context, reportId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetResponseBody<BnetReportContextResponse>> {
        return Observable.create<BnetResponseBody<BnetReportContextResponse>>(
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
