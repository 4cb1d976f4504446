/*
 * Records the outcome of the chat dialog's save: both the add and the edit loader call
 * handleAddOptionalConversationSuccess, which stores the returned id and sets the success flag
 * that lets the dialog dismiss itself.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

class ClanAdminChatEditFragmentModel extends RxFragmentAutoModel {
    public boolean isSuccess() {
        return this.m_success;
    }

    public String getNewConversationId() {
        return this.m_newConversationId;
    }

    private String m_newConversationId;
    private boolean m_success;

    public void handleAddOptionalConversationSuccess(String newConversationId) {
        this.m_newConversationId = newConversationId;
        this.m_success = true;
    }
}
