/*
 * Wraps the BnetServiceCore calls for global alerts and broadcast notifications as RxJava 1
 * Observables of lists. The service call runs inside Observable.create with an
 * RxConnectionDataListener on the emitter, so each subscription makes one request, and RxUtils
 * default schedulers are composed on the result.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetScheduledBroadcastNotification
import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceCore
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Emitter
import rx.Observable

/**
 * An observable friendly wrapper for [BnetServiceCore]
 */
object RxBnetServiceCore {
    @JvmStatic
    @JvmOverloads
    fun GetGlobalAlerts(context: Context, includestreaming: Boolean?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetGlobalAlert>> {
        // The whole list is emitted as one item, so under BackpressureMode.LATEST a slow
        // subscriber sees only the newest list, not individual alerts.
        return Observable.create<List<BnetGlobalAlert>>({ subscriber -> BnetServiceCore.GetGlobalAlerts(includestreaming, RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<List<BnetGlobalAlert>>())
    }

    @JvmStatic
    @JvmOverloads
    fun GetBroadcastNotifications(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetScheduledBroadcastNotification>> {
        // Takes no request arguments, so @JvmOverloads gives Java a context-only overload.
        return Observable.create<List<BnetScheduledBroadcastNotification>>({ subscriber -> BnetServiceCore.GetBroadcastNotifications(RxConnectionDataListener(subscriber), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers<List<BnetScheduledBroadcastNotification>>())
    }
}
