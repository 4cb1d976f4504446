/*
 * Holds the last fetched conversation thread result for the notification dialog; updateModel
 * replaces it and the dialog's updateView reads its notification preference.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;

class ConversationNotificationSettingsDialogModel extends RxFragmentAutoModel {
    public BnetMessageSearchResult m_messageSearchResult;

    public void updateModel(BnetMessageSearchResult messageSearchResult) {
        m_messageSearchResult = messageSearchResult;
    }

    public void onUpdateUserNotificationSettings(Integer value) {
    }
}
