/*
 * Forwards conversation-change and typing events to a listener, but only for the one conversation
 * id given at construction. Events for other conversations return false. Any event for this
 * conversation returns true, even when a typing event without a membership id reaches no listener.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.realtimeevents;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventType;

public class MessagesRteComponent<M extends TorrinoLoaderModel> extends RealTimeEventComponent<M> {
    private final String m_conversationId;
    private final Listener m_listener;

    public MessagesRteComponent(String conversationId, Listener listener) {
        super(new BnetRealTimeEventType[]{ BnetRealTimeEventType.ConversationChanged, BnetRealTimeEventType.Typing });

        m_conversationId = conversationId;
        m_listener = listener;
    }

    @Override
    public boolean handleEvent(BnetRealTimeEventData event) {
        // Calling equals on the stored id means it must not be null, while a null event id simply
        // fails to match.
        if (m_conversationId.equals(event.conversationId)) {
            if (event.eventType == BnetRealTimeEventType.ConversationChanged) {
                m_listener.onConversationChanged();
            } else if (event.eventType == BnetRealTimeEventType.Typing) {
                if (event.targetMembershipId != null) {
                    m_listener.onUserTyping(event.targetMembershipId);
                }
            }

            return true;
        }

        return false;
    }

    public interface Listener {
        void onConversationChanged();
        void onUserTyping(String membershipId);
    }
}
