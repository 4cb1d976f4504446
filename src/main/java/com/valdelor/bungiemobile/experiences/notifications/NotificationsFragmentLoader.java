/*
 * Fetches recent notifications in plain template format and delivers them to
 * NotificationsFragmentModel. The background callback builds the list through the model's static
 * populate, which also stores the notifications in the model's cache handler. The success callback
 * then resets the user's stored notification count and gives the list to the model.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragmentLoader extends BnetServiceLoaderNotification.GetRecentNotifications<NotificationsFragmentModel> {
    private static final BnetTemplateFormat FORMAT = BnetTemplateFormat.Plain;

    private List<BnetNotification> m_notifications;

    public NotificationsFragmentLoader(Context context) {
        super(context, FORMAT);

        m_notifications = new ArrayList<>();
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetNotificationResponse data) {
        // Clearing first makes each load replace the earlier notifications instead of adding to
        // them.
        m_notifications.clear();
        m_notifications.addAll(NotificationsFragmentModel.populate(data, getModel().getCache()));
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, NotificationsFragmentModel model, BnetNotificationResponse data) {
        // The stored count is reset only once a successful load reaches this step, not when a
        // request fails.
        UserData.clearNotificationCount(context);
        model.setNotifications(m_notifications);
    }
}
