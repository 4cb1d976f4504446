/*
 * Holds the clan's optional conversations for the chat admin page; each update replaces the whole
 * list, and a null input leaves it empty.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.bungiemobile.experiences.clan.BaseClanModel;

import java.util.ArrayList;
import java.util.List;

class ClanAdminChatFragmentModel
    extends BaseClanModel {

    final List m_chats = new ArrayList<>();

    public void updateGroupOptionalConversations(List conversations) {
        this.m_chats.clear();

        if (conversations != null) {
            this.m_chats.addAll(conversations);
        }
    }
}
