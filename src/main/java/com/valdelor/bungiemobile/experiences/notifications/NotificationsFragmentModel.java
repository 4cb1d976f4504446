/*
 * Holds the displayed notifications and the cache handler that the loader uses. populate copies a
 * response's notifications and writes them through the handler. setNotifications replaces the
 * contents of the model's single list instance.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationResponse;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragmentModel extends TorrinoLoaderModel {

    private DestinyCacheHandler<List<BnetNotification>> m_cacheHandler;
    private List<BnetNotification>                      m_notifications;

    public NotificationsFragmentModel(DestinyCacheHandler<List<BnetNotification>> cacheHandler) {
        m_notifications = new ArrayList<>();
        m_cacheHandler = cacheHandler;
    }

    /**
     * Always returns a new list. A null response or a null notification list yields an empty list
     * and skips the cache write.
     */
    public static List<BnetNotification> populate(BnetNotificationResponse notificationResponse, DestinyCacheHandler<List<BnetNotification>> cacheHandler) {
        List<BnetNotification> notifications = new ArrayList<>();
        if (notificationResponse != null && notificationResponse.notifications != null) {

            List<BnetNotification> newNotifications = notificationResponse.notifications;
            notifications.addAll(newNotifications);
            // The cache receives the response's own list, while the caller gets the separate copy.
            cacheHandler.putIntoCache(newNotifications);
        }
        return notifications;
    }

    /**
     * Returns the live internal list, so changes made by callers show up in the model.
     */
    public List<BnetNotification> getNotifications() {
        return m_notifications;
    }

    /**
     * The list instance is kept and only its contents replaced. Passing the model's own list would
     * clear it before the copy and leave it empty.
     */
    public void setNotifications(List<BnetNotification> notifications) {
        m_notifications.clear();
        m_notifications.addAll(notifications);
    }

    public DestinyCacheHandler<List<BnetNotification>> getCache() {
        return m_cacheHandler;
    }

}
