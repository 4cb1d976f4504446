/*
 * Turns the community content calls of BnetServiceCommunitycontent into RxJava 1 Observables. Each
 * create block makes the underlying request when subscribed, passing an RxConnectionDataListener
 * wrapping the emitter. Streams use LATEST backpressure and then RxUtils.applyDefaultSchedulers().
 * No state is shared between methods or subscriptions.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceCommunitycontent
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCommunityContentSubmission
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetCommunityContentSortMode
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import java.util.EnumSet

import rx.Emitter
import rx.Observable

object RxBnetServiceCommunitycontent {
    /**
     * mediaFilter is an EnumSet, so several category filters can be combined in one request. The
     * lambda captures the set itself, so changing it after this method returns but before
     * subscription changes what the call receives.
     */
    @JvmOverloads
    @JvmStatic
    fun GetCommunityContent(context: Context, sort: BnetCommunityContentSortMode, mediaFilter: EnumSet<BnetForumTopicsCategoryFiltersEnum>, count: Int, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetPostSearchResponse> {
        return Observable.create<BnetPostSearchResponse>({ emitter -> BnetServiceCommunitycontent.GetCommunityContent(sort, mediaFilter, count, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }

    @JvmOverloads
    @JvmStatic
    fun SubmitContent(context: Context, postBody: BnetCommunityContentSubmission, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Resubscribing, for instance through retry, submits postBody again because the create
        // block reruns each time.
        return Observable.create<Boolean>({ emitter -> BnetServiceCommunitycontent.SubmitContent(postBody, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }
}
