/*
 * Receives the result of the mobile-app pairing request started by FirebaseIdListenerService and
 * reports it to the user with a toast. On success it stores the registration token and a sent flag
 * through UserData. On failure it logs the platform error code.
 */
package com.valdelor.bungiemobile.pushmessaging;

import android.content.Context;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.lang.ref.WeakReference;

public class PushMessagingRegistrationListener implements ConnectionDataListener {

    private static final String TAG = "PushMessagingRegistrationListener";
    /**
     * Held weakly so a pending request does not keep the context alive. If the context has been
     * collected, both callbacks do nothing: no token is saved and no toast is shown.
     */
    private final WeakReference m_context;
    private final String m_registrationId;

    public PushMessagingRegistrationListener(Context context, String registrationId) {
        m_context = new WeakReference(context);
        m_registrationId = registrationId;
    }

    @Override
    public void onLoadComplete(ConnectionDataToken token, Object result) {

        final Context context = (Context) m_context.get();
        if (context != null) {
            // The server's result object is ignored; only the token captured at construction is
            // stored.
            UserData.setPushRegistrationId(m_registrationId, context);
            UserData.setPushSentToServer(true, context);
            Toast.makeText(context, R.string.TOAST_push_register, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken token, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String serverResponse, Exception webException) {

        final Context context = (Context) m_context.get();
        if (context != null) {
            Logger.d(TAG, "Bnet push token registration FAIL: errorCode = " + errorCode);
            Toast.makeText(context, R.string.TOAST_notification_settings_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
