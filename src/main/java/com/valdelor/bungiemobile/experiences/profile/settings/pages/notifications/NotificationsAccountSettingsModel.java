/*
 * Holds the notification settings list that the get loader fetches and that the notifications
 * fragment shows and edits.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAccountSettingsModel extends TorrinoLoaderModel {
    /**
     * The list is stored by reference, so checkbox edits change these objects directly.
     */
    private List<BnetNotificationSetting > m_notificationSettings;

    public NotificationsAccountSettingsModel() {
    }

    public List<BnetNotificationSetting> getNotificationSettings() {
        // With no list stored, a new empty list comes back each time, so anything added to it is
        // lost.
        return m_notificationSettings == null ? new ArrayList<BnetNotificationSetting>() : m_notificationSettings;
    }

    public void populateNotificationSettings(List<BnetNotificationSetting> notificationSettings) {
        m_notificationSettings = notificationSettings;
    }
}
