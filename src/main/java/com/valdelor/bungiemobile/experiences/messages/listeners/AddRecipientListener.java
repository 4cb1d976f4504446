/*
 * Receives either the chosen recipient or a cancel signal from the new-conversation flow.
 */
package com.valdelor.bungiemobile.experiences.messages.listeners;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import org.jetbrains.annotations.NotNull;

public interface AddRecipientListener {
    void onAddRecipient(@NotNull final BnetGeneralUser user);
    void onCancelNewConversation();
}
