/*
 * Gets a push-messaging registration id for a signed-in user who has push notifications turned on,
 * then pairs that id with the user's account on the backend. handleRegister checks the sign-in
 * state, the push setting and the id already stored in UserData. It starts GcmRegistrationTask
 * only when that stored id is empty. The task registers with GoogleCloudMessaging off the main
 * thread. For a non-empty id it calls sendRegistrationIdToBackend, which builds a
 * BnetMobileAppPairing from the user provider and hands it to BnetServiceUser together with a
 * GCMRegistrationListener.
 */
package com.valdelor.bungiemobile.experiences.common.base.misc;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.providers.user.UserProvider;
import com.valdelor.bungiemobile.experiences.common.app.AppSettings;
import com.valdelor.bungiemobile.misc.GCMRegistrationListener;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetMobileAppPairing;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public final class GCMRegistration {
    private static final String TAG = GCMRegistration.class.getSimpleName();

    /**
     * Does nothing when the user is signed out, when notifications are off, or when a stored id
     * exists. A new registration therefore starts only while the stored id is empty.
     */
    public static void handleRegister(Context context) {
        Context appContext = context.getApplicationContext();

        UserProvider provider = BnetApp.userProvider();

        String regid;
        if (provider.isSignedIn() && AppSettings.shouldReceivePushNotifications(appContext)) {
            // Only bother getting a GCM id if the user is signed in (otherwise there is no point)

            regid = UserData.getGCMRegistrationId(appContext);

            if (regid.isEmpty()) {
                registerInBackground(context);
            }
        }
    }

    private static void registerInBackground(final Context context) {
        GcmRegistrationTask gcmThread = new GcmRegistrationTask(context);
        // AsyncTask.execute runs doInBackground on a background thread. The three nulls fill the
        // Void varargs parameter.
        gcmThread.execute(null, null, null);
    }

    /**
     * Keeps the caller's context for the whole background run and returns no result. The outcome
     * of a successful registration is reported only through the listener given to the backend
     * call.
     */
    private static class GcmRegistrationTask extends AsyncTask<Void, Void, Void> {

        private final Context m_context;

        public GcmRegistrationTask(Context context) {
            m_context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(m_context);
                // register blocks on the network, which is why it runs in doInBackground, and it
                // reports failure by throwing IOException.
                String regid = gcm.register("YOUR_GCM_SENDER_ID");
                // A null or empty id is dropped without contacting the backend.
                if (!TextUtils.isEmpty(regid)) {
                    sendRegistrationIdToBackend(m_context, regid);
                }
            } catch (IOException e) {
                // Registration failures are ignored
            }
            return null;
        }

    }

    /**
     * Runs on the task's background thread. It reads the user id and membership type from the
     * provider at send time, not at the moment handleRegister checked sign-in.
     */
    private static void sendRegistrationIdToBackend(Context context, String regId) {
        UserProvider provider = BnetApp.userProvider();

        BnetMobileAppPairing pairing = new BnetMobileAppPairing();
        pairing.C2dmRegistrationId = regId;
        pairing.DeviceType = Utilities.getDeviceType();
        pairing.MembershipId = provider.getUserId();
        pairing.MembershipType = provider.getMembershipType();

        // The result goes to a GCMRegistrationListener built from the context and the new id.
        BnetServiceUser.UpdateStateInfoForMobileAppPair(pairing, new GCMRegistrationListener(context, regId), context, ConnectionConfig.MANAGED);
    }

}
