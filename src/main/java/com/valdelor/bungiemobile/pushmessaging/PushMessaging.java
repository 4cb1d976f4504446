/*
 * Coordinates push registration through the "SentToServer" preference and the FCM token.
 * handleRegister registers only while that flag is unset. register checks sign-in and the push
 * setting, then defers to FirebaseIdListenerService, whose path sets the flag. unregister clears
 * the flag and deletes the token. reregister does the same but also forces the push preference on
 * and calls register once deletion succeeds, so a fresh token is fetched and sent.
 */
package com.valdelor.bungiemobile.pushmessaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.misc.AppSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Handles push messaging.
 */
public abstract class PushMessaging {

    public static final String TAG = "PushMessaging";

    public static void handleRegister(Context context) {

        Logger.d(TAG, "handleRegister PUSH");

        // Attempt registration if we haven't yet connected with the server with this device
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so a fresh install, or a flag cleared by unregister, leads
        // to a registration attempt.
        final boolean sentToServer = prefs.getBoolean("SentToServer", false);
        if (!sentToServer) {
            Logger.d(TAG, "Not sent to server yet");
            PushMessaging.register(context);
        }
    }

    /**
     * If the user is signed in and wants push notifications, fetch the FCM token and send it to the server.
     */
    public static void register(final Context context) {

        if (BnetApp.get(context).loginSession().isSignedIn() && AppSettings.shouldReceivePushNotifications(context)) {

            // Fetch the token and send it to the backend
            FirebaseIdListenerService.sendRegistrationIdToBackend(context);

            Logger.d(TAG, "Push Reg intent fired!");

        } else {
            Logger.d(TAG, "Push Reg intent NOT fired!");
        }
    }

    /**
     * Clears the sent-to-server flag and deletes the FCM registration token.
     */
    public static void unregister(final Context context) {

        Logger.d(TAG, "unregister Push");

        // Remove sentToServer
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is removed at once, before token deletion finishes, so a handleRegister call in
        // between registers again.
        prefs.edit().remove("SentToServer").apply();

        // Delete the FCM registration token
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // deleteToken returns a Task whose completion listener runs on the main thread. A
                // failure is only logged, and the flag stays cleared.
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            Logger.e(TAG, "Failed to delete the FCM registration token", task.getException());
                            return;
                        }

                        Logger.d(TAG, "Successfully deleted the FCM registration token");
                    }
                });
            }
        })).start();
    }

    /**
     * Unregister and register
     */
    public static void reregister(final Context context) {

        Logger.d(TAG, "unregister Push");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove("SentToServer").apply();
        // The push preference forced on here is the one that the onNewToken gate in
        // FirebaseIdListenerService reads.
        prefs.edit().putBoolean("ShouldReceivePushNotifications", true).apply();

        // Delete the FCM registration token
        (new Thread(new Runnable() {
            @Override
            public void run() {
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            Logger.e(TAG, "Failed to delete the FCM registration token", task.getException());
                            return;
                        }

                        // register runs only after the old token is deleted, so the getToken call
                        // it triggers produces a new token. If deletion fails, nothing is
                        // registered.
                        register(context);
                    }
                });
            }
        })).start();
    }
}
