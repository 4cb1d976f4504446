/*
 * Wraps the callback-based recent-notifications fetch in an RxJava 1 Observable, where each
 * subscription calls BnetServiceNotification.GetRecentNotifications with a listener that feeds the
 * emitter, then applies RxUtils default schedulers.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationResponse
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceNotification
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable
import rx.functions.Action1

object RxBnetServiceNotification {
    // Begin GetRecentNotifications
    /**
     * Fetches the recent notifications of the current user.<br></br>
     */
    @JvmStatic
    fun GetRecentNotifications(context: Context, format: BnetTemplateFormat?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetNotificationResponse?> {
        // The request starts on each subscription, not when this method is called, so every
        // subscriber triggers its own fetch; LATEST keeps only the newest undelivered item when
        // the subscriber lags.
        return Observable.create<BnetNotificationResponse?>(Action1<Emitter<BnetNotificationResponse?>?> { emitter -> BnetServiceNotification.GetRecentNotifications(format, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End GetRecentNotifications
}
