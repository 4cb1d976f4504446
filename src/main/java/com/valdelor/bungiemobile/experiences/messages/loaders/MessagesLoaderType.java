/*
 * Lists seven message-screen loader kinds, with no index or behavior attached.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

public enum MessagesLoaderType {
    ConversationById,
    ConversationWithUser,
    CreateConversation,
    MessagesPage,
    MuteUser,
    ReviewInvitation,
    SendMessage,
}
