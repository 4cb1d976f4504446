/*
 * Receives Firebase Cloud Messaging callbacks. New tokens are handed to
 * FirebaseIdListenerService.onNewToken. Incoming data messages are filtered and their type parsed,
 * then PushMessagePayloadHandler.handleReceive turns them into a local broadcast. A message that
 * arrives while the user is signed out or has push notifications off triggers
 * PushMessaging.unregister instead of delivery.
 */
package com.valdelor.bungiemobile.pushmessaging;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PushMessageListenerService extends FirebaseMessagingService {

    private static final String TAG = "PushMessageListenerService";

    /**
     * Our FCM registration ID changed, so our push notification information is now invalid
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        FirebaseIdListenerService.onNewToken(this, refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d(TAG, "onMessageReceived");

        // If either condition holds, the device is unregistered: the "SentToServer" flag is
        // cleared, the FCM token is deleted, and this message is discarded.
        if (!BnetApp.get(this).loginSession().isSignedIn() || !AppSettings.shouldReceivePushNotifications(this)) {
            PushMessaging.unregister(this);
            return;
        }

        Map<String, String> payload = remoteMessage.getData();
        // Only messages carrying the Torrino message key are handled; all others are dropped
        // silently.
        if (payload.containsKey(getString(R.string.TorrinoGCMMessageKey))) {

            Logger.d(PushMessaging.TAG, "GCM Message Received");

            try {
                String typeString = payload.get("type");
                // A missing "type" is replaced with Unknown's value, so the check below rejects it
                // and parseInt never sees null.
                if (typeString == null) {
                    typeString = "" + BnetPushEventMessageType.Unknown.getValue();
                }

                // A non-numeric "type" throws NumberFormatException here; the exception is logged
                // and the message is dropped.
                final int type = Integer.parseInt(typeString);
                final BnetPushEventMessageType messageType = BnetPushEventMessageType.fromInt(type);

                // If the payload has a message type that is not unknown, pass the message on for handling
                if (type > BnetPushEventMessageType.Unknown.getValue()) {
                    PushMessagePayloadHandler.handleReceive(
                            this,
                            messageType,
                            payload.get("detail"),
                            payload.get("payload"),
                            payload.get("affected_id"),
                            payload.get("group_id"),
                            payload.get("group_type"),
                            payload.get("awa"));
                }

            } catch (NumberFormatException e) {
                TorrinoLog.exception(e);
            }
        }
    }
}
