/*
 * Wraps the survey fetch as a request object that takes no input. getSurvey registers a listener
 * and starts the request, and onStart calls BnetServiceSurvey.GetSurvey with this request and the
 * context but no connection config. The handlers cast the payload to BnetSurvey, or relay the
 * error type, platform code and message, to every listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceSurvey;
import com.valdelor.bungiemobile.platform.codegen.BnetSurvey;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestSurvey {
    public static class GetSurvey extends BnetServiceRequest<Object, GetSurvey.Listener> {
        public interface Listener {
            void onGetSurveyFailure(GetSurvey request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetSurveySuccess(GetSurvey request, BnetSurvey data);
        }

        /**
         * The listener is added before start so that it is already registered when a handler
         * iterates m_listeners.
         */
        public void getSurvey(GetSurvey.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceSurvey.GetSurvey(this, context);
        }
        @Override protected void handleLoadSuccess(Object data) {
            // A payload of another type throws ClassCastException before any listener is called,
            // while null is passed through.
            final BnetSurvey returnObject = (BnetSurvey)data;
            for (GetSurvey.Listener listener : m_listeners) listener.onGetSurveySuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetSurvey.Listener listener : m_listeners) listener.onGetSurveyFailure(this, errorType, errorCode, errorMsg);
        }

    }
}
