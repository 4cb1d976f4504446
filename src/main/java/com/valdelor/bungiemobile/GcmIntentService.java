/*
 * Receives push messages delivered through Google Cloud Messaging on a background worker and
 * relays them inside the app. onHandleIntent passes only data messages with extras on to
 * handleReceive, and it always releases the wake lock held by GCMReceiver. handleReceive either
 * unregisters the device, when the user is signed out or pushes are turned off, or it clears the
 * cached notifications. In that second case it copies the message's type, detail, payload and
 * affected id under package-qualified keys and sends them as an ordered broadcast for
 * NotificationReceiver.
 */
package com.valdelor.bungiemobile;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handle GCM intents.
 */
public class GcmIntentService extends IntentService {
   /**
    * The name passed to the superclass becomes the name of the worker thread that runs
    * onHandleIntent.
    */
   public GcmIntentService() {
      super("GcmIntentService");
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      final Bundle extras = intent.getExtras();
      final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

      final String messageType = gcm.getMessageType(intent);

      // Other GCM message types, and messages without extras, are dropped here but still reach the
      // wake-lock release below.
      if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
         handleReceive(this, intent);
      }
      // Release the wake lock provided by the WakefulBroadcastReceiver.
      GCMReceiver.completeWakefulIntent(intent);
   }

   private void handleReceive(Context context, Intent intent) {
      // Being signed out or having pushes disabled stops handling before any cache change, log or
      // broadcast takes place.
      if (!BnetApp.userProvider().isSignedIn() ||
          !AppSettings.shouldReceivePushNotifications(context)) {
         // If we're logged out or push notifications are disabled we should unregister from GCM
         UserData.unregisterGCM(context);
         return;
      }

      // If we've received a push notification it's time to run to the server.
      AppCache.bustCacheForPushNotification(context);

      // we can extract the notification message here
      final Bundle extras = intent.getExtras();

      // log intent
      TorrinoLog.intent(TAG, intent);

      if (extras != null) {
         // Only messages carrying the app's message-key string resource as an extra are broadcast;
         // any other message is logged above and then dropped.
         if (extras.containsKey(context.getString(R.string.TorrinoGCMMessageKey))) {
            Log.d(TAG, "TorrinoGCMMessageKey");

            // Broadcast to the NotificationReceiver so the Application (or specific Activity) can handle it.
            final Intent newMessageIntent = new Intent(NotificationReceiver.ACTION_TORRINO_MESSAGE_NOTIFICATION);

            try {
               String typeStr = extras.getString(EXTRA_GCM_TYPE);
               if (null == typeStr) {
                  typeStr = "" + BnetPushEventMessageType.Unknown;
               }

               // A type that is not an integer throws here and is caught below, so nothing is
               // broadcast: "7" parses to 7 and goes on, while "abc" ends the handling.
               final int type = Integer.parseInt(typeStr);
               // Types at or below Unknown's ordinal are dropped without a broadcast.
               if (type > BnetPushEventMessageType.Unknown.ordinal()) {
                  newMessageIntent.putExtra(EXTRA_NOTIFICATION_TYPE, type);

                  // Detail, payload and affected id are optional and copied only when present, so
                  // receivers must cope with any of them being absent.
                  final String detail = extras.getString(EXTRA_GCM_DETAIL);
                  if (null != detail) {
                     newMessageIntent.putExtra(EXTRA_NOTIFICATION_DETAIL, detail);
                  }
                  final String payload = extras.getString(EXTRA_GCM_PAYLOAD);
                  if (null != payload) {
                     newMessageIntent.putExtra(EXTRA_NOTIFICATION_PAYLOAD, payload);
                  }

                  final String affectedId = extras.getString(EXTRA_GCM_AFFECTED_ID);
                  if (null != affectedId) {
                     newMessageIntent.putExtra(EXTRA_NOTIFICATION_AFFECTED_ID, affectedId);
                  }

                  // Broadcast the intent
                  context.sendOrderedBroadcast(newMessageIntent, null);
               }
            } catch (NumberFormatException nfe) {
               nfe.printStackTrace();
            }
         }
      }

   }

   /**
    * Each key read from the incoming GCM bundle is paired with the key it is republished under on
    * the broadcast intent.
    */
   private static final String EXTRA_GCM_TYPE = "type";
   /**
    * GCMReceiver is referenced without an import, so it is in this package and this resolves to
    * com.valdelor.bungiemobile.type; the other outgoing keys follow the same pattern.
    */
   public static final String EXTRA_NOTIFICATION_TYPE = GCMReceiver.class.getPackage().getName() + ".type";

   private static final String EXTRA_GCM_DETAIL = "detail";
   public static final String EXTRA_NOTIFICATION_DETAIL = GCMReceiver.class.getPackage().getName() + ".detail";

   private static final String EXTRA_GCM_PAYLOAD = "payload";
   public static final String EXTRA_NOTIFICATION_PAYLOAD = GCMReceiver.class.getPackage().getName() + ".payload";

   private static final String EXTRA_GCM_AFFECTED_ID = "affected_id";
   public static final String EXTRA_NOTIFICATION_AFFECTED_ID = GCMReceiver.class.getPackage().getName() + ".affected_id";

   private static final String TAG = GcmIntentService.class.getSimpleName();
}
