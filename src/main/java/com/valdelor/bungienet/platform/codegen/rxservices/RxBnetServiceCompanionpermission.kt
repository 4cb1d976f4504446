/*
 * Adapts BnetServiceCompanionpermission.GetPermission to an RxJava 1 Observable of Boolean. The
 * permission request is made per subscription via a listener wrapping the emitter, with LATEST
 * backpressure and the RxUtils default schedulers.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceCompanionpermission
import com.valdelor.bungienet.platform.codegen.contracts.permissions.BnetCompanionPermission
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

object RxBnetServiceCompanionpermission {
    /**
     * Java callers get an overload without connectionConfig, which then defaults to
     * ConnectionConfig.MANAGED.
     */
    @JvmOverloads
    @JvmStatic
    fun GetPermission(context: Context, cPermission: BnetCompanionPermission, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        return Observable.create<Boolean>({ emitter -> BnetServiceCompanionpermission.GetPermission(cPermission, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
            .compose(RxUtils.applyDefaultSchedulers())
    }
}
