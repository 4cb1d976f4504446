/*
 * Receives the result of a push-registration request to the platform. On success it stores the
 * registration id, marks it as sent in UserData and shows a confirmation toast; on failure it logs
 * the error code and shows a failure toast. The Context is held weakly, and if it has been
 * collected neither callback saves or shows anything.
 */
package com.valdelor.bungiemobile.misc;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.lang.ref.WeakReference;

public class GCMRegistrationListener implements ConnectionDataListener {

    public GCMRegistrationListener(Context context, String registrationId) {
        // Held weakly so that a pending request does not keep the Context alive.
        m_context = new WeakReference<Context>(context);
        m_registrationId = registrationId;
    }

    @Override
    public void onLoadComplete(ConnectionDataToken connectionToken, Object outData) {
        Context context = m_context.get();

        if (context != null) {
            UserData.setGCMRegistrationId(m_registrationId, context);
            UserData.setGCMSentToServer(true, context);
            Toast.makeText(context, R.string.TOAST_push_register, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken connectionToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorString) {
        Context context = m_context.get();

        if (context != null) {
            Log.d(TAG, "Bnet push token registration FAIL: errorCode = " + errorCode);

            Toast.makeText(context, R.string.TOAST_notification_settings_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private final static String TAG = GCMRegistrationListener.class.getSimpleName();

    private final WeakReference<Context> m_context;
    private final String                 m_registrationId;
}
