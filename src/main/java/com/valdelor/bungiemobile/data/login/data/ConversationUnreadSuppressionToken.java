/*
 * Wraps a conversation id and tests, case-sensitively, whether another id equals it; a null stored
 * id makes the test throw.
 */
package com.valdelor.bungiemobile.data.login.data;

public class ConversationUnreadSuppressionToken {
    public final String conversationId;

    public ConversationUnreadSuppressionToken(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isConversationId(String conversationId) {
        return this.conversationId.equals(conversationId);
    }
}
