/*
 * Lets a host, such as an activity, supply the listener for conversation list actions.
 */
package com.valdelor.bungiemobile.experiences.messages;

import com.valdelor.bungiemobile.experiences.messages.fragments.ConversationsPagerFragment;

public interface ConversationHandlerProvider {

    ConversationsPagerFragment.ConversationActionListener getConversationsHandler();

}
