/*
 * Wraps the recent-notifications service call in a loader built like the messaging ones. It stores
 * the format, starts BnetServiceNotification.GetRecentNotifications with itself, the context and
 * createConnectionConfig(), and passes the result or failure to the model's handler interface
 * after the base class's own handling.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;

/**
 * Holds no state; it only groups the single notification loader.
 */
public class BnetServiceLoaderNotification {

    public static class GetRecentNotifications<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetNotificationResponse> {
        public interface SuccessHandler {
            public void handleGetRecentNotificationsSuccess(BnetNotificationResponse data, GetRecentNotifications<?> loader);
        }
        public interface FailureHandler {
            public void handleGetRecentNotificationsFailure(GetRecentNotifications<?> loader);
        }

        /**
         * Only input to the request; it is stored unchecked and forwarded as given.
         */
        public final BnetTemplateFormat m_format;

        public GetRecentNotifications(Context context, BnetTemplateFormat format) {
            super(context);
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetNotificationResponse> startConnection(Context context) {
            // Returns the token from BnetServiceNotification, not BnetServiceMessage, with this
            // loader, the context and a new config.
            return BnetServiceNotification.GetRecentNotifications(this.m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetNotificationResponse data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetNotificationResponse data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetRecentNotificationsSuccess(data, this);
            } else {
                // Success with a model lacking SuccessHandler throws after
                // super.onLoadWithDataSuccess has run.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // A model without FailureHandler gets no callback and no exception, and the error code
            // and message are not forwarded.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetRecentNotificationsFailure(this);
            }
        }
    }

}
