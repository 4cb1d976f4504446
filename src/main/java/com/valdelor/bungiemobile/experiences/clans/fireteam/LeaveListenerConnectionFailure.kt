/*
 * Sends a failed request's details to the app-wide connection failure handler, together with the
 * context given at construction.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener

internal class LeaveListenerConnectionFailure(private val context: Context) : Function1<RxConnectionDataListener.ConnectionFailure, Unit> {
    override operator fun invoke(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
        // Every field of the failure is unpacked and passed separately, because the handler takes
        // them as separate arguments rather than as the failure object.
        GlobalConnectionManager.handleConnectionFailure(
            connectionFailure.m_errorType, connectionFailure.m_errorCode, connectionFailure.m_errorMsg,
            connectionFailure.m_url, connectionFailure.m_exception, context, true
        )
    }
}
