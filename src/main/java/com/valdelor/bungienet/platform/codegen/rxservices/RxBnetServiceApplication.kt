/*
 * Exposes BnetServiceApplication.RevokeAuthorization as an RxJava 1 Observable of Int. The request
 * is issued on each subscription through a listener wrapping the emitter, with LATEST backpressure
 * and RxUtils default schedulers.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceApplication
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

object RxBnetServiceApplication {
    @JvmStatic
    fun RevokeAuthorization(context: Context, membershipId: String, applicationId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int> {
        return Observable.create<Int>({ emitter -> BnetServiceApplication.RevokeAuthorization(membershipId, applicationId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }
}
