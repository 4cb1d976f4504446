/*
 * Sends this device's FCM registration token to the Bnet backend so the signed-in user is paired
 * with this app installation. Two paths reach the private overload: PushMessaging.register calls
 * the public sendRegistrationIdToBackend, which fetches the current token asynchronously, and
 * PushMessageListenerService passes fresh tokens to onNewToken. The overload builds a
 * BnetMobileAppPairing and sets the "SentToServer" preference. It then issues the user-service
 * update with a PushMessagingRegistrationListener, which records the token once the server
 * answers.
 */
package com.valdelor.bungiemobile.pushmessaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.BnetServiceUser;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetMobileAppPairing;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseIdListenerService {

    private static final String TAG = "FirebaseIdListenerService";

    /**
     * A new FCM registration ID was received.
     */
    static void onNewToken(Context context, String refreshedToken) {
        // The push setting is read straight from the default preferences with a false default, so
        // a missing key counts as opted out. If either check fails, the refreshed token is dropped
        // and nothing is stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // If the client isn't signed in, bail out
        if (!BnetApp.get(context).loginSession().isSignedIn()) {
            return;
        }

        // If the client doesn't have the setting enabled, bail out
        if (!prefs.getBoolean("ShouldReceivePushNotifications", false)) {
            return;
        }

        // Send the registration ID to the backend
        sendRegistrationIdToBackend(context, refreshedToken);
    }

    static void sendRegistrationIdToBackend(final Context context) {

        // The default Firebase app is initialised before FirebaseMessaging is asked for its
        // instance. getToken completes asynchronously, and the listener runs once the token is
        // ready or the fetch has failed.
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure the error is logged and no pairing request is made; nothing here
                // retries.
                if (!task.isSuccessful()) {
                    Logger.e(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                // Send the registration ID to the backend
                sendRegistrationIdToBackend(context, token);
            }
        });
    }

    private static void sendRegistrationIdToBackend(final Context context, String registrationId) {

        Logger.d(TAG, "Refreshed token: " + registrationId);

        // A null token sends nothing and leaves the "SentToServer" flag untouched.
        if (registrationId != null) {

            BnetMobileAppPairing pairing = new BnetMobileAppPairing();
            pairing.setC2dmRegistrationId(registrationId);
            pairing.setDeviceType(Utilities.getDeviceType());
            pairing.setMembershipId(BnetApp.get(context).loginSession().getTorrinoMembershipId());
            // The membership type is always TorrinoNext; the ID comes from the current login
            // session.
            pairing.setMembershipType(BnetTorrinoMembershipType.TorrinoNext);
            pairing.setAppType(AppSettings.getAppType());
            pairing.setAppInstallationId(AppSettings.getUniqueID(context));
            pairing.setDeviceName(Utilities.getDeviceName());

            // Mark the registration as sent to the server
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putBoolean("SentToServer", true).apply();

            // hasOAuth is true only when GlobalConnectionManager holds an OAuth client state.
            final boolean hasOAuth = (GlobalConnectionManager.getOAuthClientState() != null);
            // The listener keeps this token so it is saved through UserData only after the server
            // reports success.
            final PushMessagingRegistrationListener listener = new PushMessagingRegistrationListener(context, registrationId);
            BnetServiceUser.UpdateStateInfoForMobileAppPair(pairing, hasOAuth, listener, context, ConnectionConfig.MANAGED);
        }
    }
}
