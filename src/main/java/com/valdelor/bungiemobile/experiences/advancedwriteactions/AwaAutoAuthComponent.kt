/*
 * Listens for local push-notification broadcasts while the fragment is started. When a broadcast
 * carries an authorization request marked as sent to this same device, it approves that request
 * without asking the user. The receiver is registered in onStart and removed in onStop, and it
 * parses the broadcast extras into an AwaNotification. A matching notification is marked consumed
 * and passed to startAutoAuth. That method starts a loader which posts an Approved response with
 * the notification's correlation id and nonce.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.NotificationReceiver
import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserResponse
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.broadcastmanager.LocalBroadcastReceiver

class AwaAutoAuthComponent(private val m_fragment: RxComponentFragment<*>) : RxBaseFragmentComponent() {

    // Approves an authorization request that was sent to this same device
    private fun startAutoAuth(notification: AwaNotification) {

        // If the fragment has no context, the approval is skipped. The id and nonce are read here
        // so the loader lambda captures plain values.
        val context = m_fragment.context ?: return
        val correlationId = notification.correlationId
        val nonce = notification.nonce

        m_fragment.startLoaderAutoKotlin({ _, _ ->
            val result = BnetAwaUserResponse(BnetAwaUserSelection.Approved, correlationId, nonce)
            RxBnetServiceDestiny2.AwaProvideAuthorizationResult(context, result)
        }, { }, tag = "AutoAuth")
    }

    override fun onStart(activity: Activity) {
        super.onStart(activity)

        val filter = IntentFilter()
        filter.addAction("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification")
        // This is paired with the unregister in onStop, so the receiver is registered only between
        // start and stop.
        BnetApp.get(activity).localBroadcastManager().registerReceiver(m_receiver, filter)
    }

    override fun onStop(activity: Activity) {
        super.onStop(activity)

        BnetApp.get(activity).localBroadcastManager().unregisterReceiver(m_receiver)
    }

    private val m_receiver = object : LocalBroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The consumed flag is cleared on every broadcast and set again only for a
            // sent-to-self request. As a result, a broadcast ends up marked consumed only when
            // this component acts on it.
            clearConsumeBroadcast()
            intent?.extras?.let { data ->
                val type = data.getSerializable(NotificationReceiver.EXTRA_NOTIFICATION_TYPE) as? BnetPushEventMessageType
                val affectedId = data.getString(NotificationReceiver.EXTRA_NOTIFICATION_AFFECTED_ID)

                // A broadcast with no type, no actions extra, or a notification that fails to
                // parse falls through with no action.
                if (type != null) {
                    data.getString(NotificationReceiver.EXTRA_NOTIFICATION_ADVANCED_WRITE_ACTIONS)?.let { actionsString ->
                        AwaNotification.newInstance(actionsString, affectedId)?.let { awaNotification ->
                            if (awaNotification.sentToSelf) {
                                consumeBroadcast()
                                startAutoAuth(awaNotification)
                            }
                        }
                    }
                }
            }
        }
    }
}
