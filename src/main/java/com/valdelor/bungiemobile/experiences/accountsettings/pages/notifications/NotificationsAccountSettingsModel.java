/*
 * Holds the notification settings loaded for the notifications page.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAccountSettingsModel extends TorrinoLoaderModel {
    private List<BnetNotificationSetting> m_notificationSettings;

    /**
     * While nothing has been populated, this returns a new empty list so callers can iterate
     * without a null check. That list is not stored, so adding to it has no effect on the model.
     */
    public List<BnetNotificationSetting> getNotificationSettings() {

        if (m_notificationSettings == null) {
            return new ArrayList<>();
        } else {
            return m_notificationSettings;
        }
    }

    public void populateNotificationSettings(List<BnetNotificationSetting> notificationSettings) {
        this.m_notificationSettings = notificationSettings;
    }
}
