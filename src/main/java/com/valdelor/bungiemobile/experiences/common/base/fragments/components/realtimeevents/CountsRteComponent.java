/*
 * Turns friend, message and notification count events into plain totals for a listener. The base
 * class binds the event service and subscribes the three event types passed to it here. Each event
 * is reduced to one int and handed to the matching listener method.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.realtimeevents;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventType;
import com.valdelor.bungiemobile.services.realtimeevents.RealTimeEventListener;

public class CountsRteComponent<M extends TorrinoLoaderModel> extends RealTimeEventComponent<M> implements RealTimeEventListener {
    private final CountsListener m_listener;

    public CountsRteComponent(CountsListener listener) {
        super(new BnetRealTimeEventType[]{
                BnetRealTimeEventType.FriendCounts,
                BnetRealTimeEventType.MessageCounts,
                BnetRealTimeEventType.NotificationsChanged,
        });

        m_listener = listener;
    }

    @Override
    public boolean handleEvent(BnetRealTimeEventData event) {

        if (event.eventType == BnetRealTimeEventType.NotificationsChanged) {
            // A missing notification count skips the listener entirely, while the friend and
            // message paths still report 0 when their data is missing.
            if (event.notificationCount != null) {
                m_listener.updateNotificationsCount(event.notificationCount);
            }
        } else if (event.eventType == BnetRealTimeEventType.FriendCounts) {
            // Friend counts arrive as a map of per-credential values that are summed, so values 2
            // and 3 give 5, and a missing map gives 0.
            int friendCount = 0;
            if (event.friendCounts != null) {
                for (Integer credentialCount : event.friendCounts.values()) {
                    friendCount += credentialCount;
                }
            }

            m_listener.updateFriendsCount(friendCount);
        } else if (event.eventType == BnetRealTimeEventType.MessageCounts) {
            int messageCount = 0;
            if (event.privateMessageCount != null) {
                messageCount += event.privateMessageCount;
            }

            m_listener.updateMessagesCount(messageCount);
        }

        // Always returns false, even after calling the listener, unlike the conversation and
        // recruitment handlers, which return true on a match.
        return false;
    }

    public interface CountsListener {
        void updateNotificationsCount(int notificationsCount);
        void updateFriendsCount(int friendsCount);
        void updateMessagesCount(int messagesCount);
    }
}
