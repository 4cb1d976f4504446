/*
 * Turns one parsed push message into an ordered local broadcast whose action and extras are
 * defined by NotificationReceiver. Before broadcasting, it logs a PushNotificationReceived
 * analytics event. It repeats the sign-in and push-setting checks made by
 * PushMessageListenerService and unregisters the device instead of broadcasting when either fails.
 */
package com.valdelor.bungiemobile.pushmessaging;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType;

public abstract class PushMessagePayloadHandler {

    /**
     * We received a push message. Sends it on as an ordered local broadcast carrying the message fields as extras.
     */
    public static void handleReceive(Context context, BnetPushEventMessageType pushEventMessageType, String detail, String payload, String affectedId, String groupId, String groupType, String advancedWriteActions) {

        if (!BnetApp.get(context).loginSession().isSignedIn() || !AppSettings.shouldReceivePushNotifications(context)) {
            // We're not signed in, or we don't want them. Unregister.
            PushMessaging.unregister(context);
            return;
        }

        // The intent is built before the type check but is sent only when the type's value is
        // above Unknown's.
        Intent broadcastIntent = new Intent("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification");

        final BnetApp bnetApp = BnetApp.get(context);
        // The analytics event is logged for every call that passes the gate, including Unknown
        // types that are never broadcast. The type is reported by its enum name.
        bnetApp.analytics().logEvent(AnalyticsEvent.PushNotificationReceived, new Pair<>(AnalyticsParameter.PushNotificationType, pushEventMessageType.name()));

        try {
            // If the payload has a message type that is not unknown, pass the message on for handling
            if (pushEventMessageType.getValue() > BnetPushEventMessageType.Unknown.getValue()) {

                // The enum itself is stored as an extra. Each string field is added only when it
                // is non-null, so a receiver sees an absent extra rather than a null value.
                broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_TYPE, pushEventMessageType);

                if (detail != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_DETAIL, detail);
                }
                if (payload != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_PAYLOAD, payload);
                }
                if (affectedId != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_AFFECTED_ID, affectedId);
                }
                if (groupId != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_GROUP_ID, groupId);
                }
                if (groupType != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_GROUP_TYPE, groupType);
                }
                if (advancedWriteActions != null) {
                    broadcastIntent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_ADVANCED_WRITE_ACTIONS, advancedWriteActions);
                }

                // Ordered broadcast, so higher-priority receivers get it first
                BnetApp.get(context).localBroadcastManager().sendOrderedBroadcast(broadcastIntent);

            }
        } catch (NumberFormatException e) {
            TorrinoLog.exception(e);
        }
    }
}
