/*
 * Holds only a callback that reports an edited chat title and message.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

public class ClanAdminChatEditRequest {

    public interface Listener {
        public void onClanChatEdited(String chatTitle, String chatMessage);
    }
}
