/*
 * Wraps one call that fetches the current user as a request object. The constructor stores a
 * callback string, getCurrentUser registers a listener and starts the request, and onStart passes
 * that string and this request to BnetServiceJsonp without a connection config. The handlers
 * deliver a BnetGeneralUser, or the error details, to every listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceJsonp;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestJsonp {
    public static class GetCurrentUser extends BnetServiceRequest<Object, GetCurrentUser.Listener> {
        public interface Listener {
            void onGetCurrentUserFailure(GetCurrentUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetCurrentUserSuccess(GetCurrentUser request, BnetGeneralUser data);
        }

        /**
         * The callback string is only stored here and is forwarded as the first argument in
         * onStart.
         */
        public GetCurrentUser(String callback) {
            m_callback = callback;
        }

        public void getCurrentUser(GetCurrentUser.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceJsonp.GetCurrentUser(m_callback, this, context);
        }
        @Override protected void handleLoadSuccess(Object data) {
            // A payload that is not a BnetGeneralUser throws before any listener runs, and a null
            // payload reaches listeners as null.
            final BnetGeneralUser returnObject = (BnetGeneralUser)data;
            for (GetCurrentUser.Listener listener : m_listeners) listener.onGetCurrentUserSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetCurrentUser.Listener listener : m_listeners) listener.onGetCurrentUserFailure(this, errorType, errorCode, errorMsg);
        }

        public final String m_callback;
    }
}
