/*
 * Wraps three notification service calls as request objects. ResetNotification and
 * GetRecentNotificationCount take no argument and both report an Integer, while
 * GetRecentNotifications stores a format string and reports a BnetNotificationResponse. Each entry
 * method registers a listener and starts the request. onStart passes this request, the context and
 * createConnectionConfig() to the matching BnetServiceNotification method, and the handlers cast
 * the Object payload and relay success or failure to each listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceNotification;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestNotification {
    /**
     * Holds no fields, so the call it makes takes no input beyond the context and the connection
     * config.
     */
    public static class ResetNotification extends BnetServiceRequest<Object, ResetNotification.Listener> {
        public interface Listener {
            void onResetNotificationFailure(ResetNotification request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onResetNotificationSuccess(ResetNotification request, Integer data);
        }

        /**
         * The listener goes in before start so that either handler, whenever it fires, finds it in
         * m_listeners.
         */
        public void resetNotification(ResetNotification.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceNotification.ResetNotification(this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // The Integer stays boxed. A null payload is passed on as null, so a listener that
            // unboxes it to int would throw NullPointerException.
            final Integer returnObject = (Integer)data;
            for (ResetNotification.Listener listener : m_listeners) listener.onResetNotificationSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure arguments are forwarded as received, and no mapping or retry happens here.
            for (ResetNotification.Listener listener : m_listeners) listener.onResetNotificationFailure(this, errorType, errorCode, errorMsg);
        }

    }

    /**
     * Same shape as ResetNotification, differing only in the BnetServiceNotification method it
     * calls.
     */
    public static class GetRecentNotificationCount extends BnetServiceRequest<Object, GetRecentNotificationCount.Listener> {
        public interface Listener {
            void onGetRecentNotificationCountFailure(GetRecentNotificationCount request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetRecentNotificationCountSuccess(GetRecentNotificationCount request, Integer data);
        }

        public void getRecentNotificationCount(GetRecentNotificationCount.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceNotification.GetRecentNotificationCount(this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // Like the reset result, this count may reach listeners as null, since it is never
            // unboxed here.
            final Integer returnObject = (Integer)data;
            for (GetRecentNotificationCount.Listener listener : m_listeners) listener.onGetRecentNotificationCountSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetRecentNotificationCount.Listener listener : m_listeners) listener.onGetRecentNotificationCountFailure(this, errorType, errorCode, errorMsg);
        }

    }

    /**
     * The only call in this file that takes an argument and returns a structured response.
     */
    public static class GetRecentNotifications extends BnetServiceRequest<Object, GetRecentNotifications.Listener> {
        public interface Listener {
            void onGetRecentNotificationsFailure(GetRecentNotifications request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetRecentNotificationsSuccess(GetRecentNotifications request, BnetNotificationResponse data);
        }

        /**
         * The format string is forwarded unmodified to the service method in onStart, with no
         * check for null or empty values.
         */
        public GetRecentNotifications(String format) {
            m_format = format;
        }

        public void getRecentNotifications(GetRecentNotifications.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            // m_format comes first, followed by this request, the context and
            // createConnectionConfig().
            return BnetServiceNotification.GetRecentNotifications(m_format, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // A payload that is not a BnetNotificationResponse throws ClassCastException before
            // any listener is told.
            final BnetNotificationResponse returnObject = (BnetNotificationResponse)data;
            for (GetRecentNotifications.Listener listener : m_listeners) listener.onGetRecentNotificationsSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetRecentNotifications.Listener listener : m_listeners) listener.onGetRecentNotificationsFailure(this, errorType, errorCode, errorMsg);
        }

        /**
         * Public and final, so a listener can see which format the response was requested in.
         */
        public final String m_format;
    }
}
