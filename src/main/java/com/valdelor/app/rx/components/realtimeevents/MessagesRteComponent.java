/*
 * Follows one conversation's real-time events and reports conversation changes and the set of
 * typing senders to a Listener. A Typing event adds or refreshes a UserTyping entry keyed by
 * sender membership id. Expired entries are pruned, and a task posted on the handler re-checks
 * later, so senders who stop typing drop out. A ConversationChanged event from a typing sender
 * removes that sender first.
 */
package com.valdelor.app.rx.components.realtimeevents;

import android.os.Handler;

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MessagesRteComponent extends RealTimeEventComponent {

    private final String m_conversationId;
    private final Listener m_listener;
    /**
     * Raw map keyed by sender membership id, holding UserTyping values; both handleEvent and the
     * delayed task read and prune it.
     */
    private final HashMap m_usersTyping = new HashMap<>();
    private final Handler m_handler;
    private final EvictUserTypingTask m_evictUserTypingTask = new EvictUserTypingTask();

    public MessagesRteComponent(String conversationId, Listener listener) {
        super(new BnetRealTimeEventType[] { BnetRealTimeEventType.ConversationChanged, BnetRealTimeEventType.Typing });
        m_conversationId = conversationId;
        m_listener = listener;
        m_handler = new Handler(); // Defaults to use current threads looper.
    }

    @Override
    public boolean handleEvent(BnetRealTimeEventData eventData) {
        // Returns true for events of this conversation and false for any other conversation id.
        if (m_conversationId.equals(eventData.getConversationId())) {
            if (eventData.getEventType() == BnetRealTimeEventType.ConversationChanged) {
                // A change from a sender shown as typing ends their typing state, so the listener
                // gets the reduced list before the change callback.
                if (m_usersTyping.containsKey(eventData.getSenderMembershipId())) {
                    m_usersTyping.remove(eventData.getSenderMembershipId());
                    m_listener.onUserTyping(getUsersTyping());
                }

                m_listener.onConversationChanged();
            } else if (eventData.getEventType() == BnetRealTimeEventType.Typing && eventData.getSenderMembershipId() != null) {
                // A repeat Typing event only refreshes the timestamp, keeping one entry per
                // sender.
                if (m_usersTyping.containsKey(eventData.getSenderMembershipId())) {
                    UserTyping userTyping = (UserTyping) m_usersTyping.get(eventData.getSenderMembershipId());
                    userTyping.update();
                } else {
                    UserTyping userTyping = new UserTyping(eventData.getSenderMembershipId());
                    m_usersTyping.put(eventData.getSenderMembershipId(), userTyping);
                }

                // Pruning uses the 3-second expiry, and the delayed task runs 4 seconds later. So
                // a sender whose last Typing event came at t=0 is dropped when the task runs at
                // t=4s, even if no other event arrives.
                evictExpiredUsers();

                // Delay the evict method on the handler so users who stop typing are
                // still evicted later.
                m_handler.postDelayed(m_evictUserTypingTask, 4000);

                m_listener.onUserTyping(getUsersTyping());
            }

            return true;
        }

        return false;
    }

    /**
     * Copies the user ids into an array in the map's iteration order; an empty map gives an empty
     * array.
     */
    private String[] getUsersTyping() {
        Collection<UserTyping> usersTyping = m_usersTyping.values();
        String[] usersTypingIds = new String[usersTyping.size()];

        Iterator iter = usersTyping.iterator();
        for (int i = 0; i < usersTyping.size(); i++) {
            usersTypingIds[i] = ((UserTyping)iter.next()).m_userId;
        }

        return usersTypingIds;
    }

    /**
     * Removes through the iterator so that entries can be dropped while walking the map.
     */
    private void evictExpiredUsers() {
        Iterator<Map.Entry<String, UserTyping>> iter = m_usersTyping.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, UserTyping> user = iter.next();
            if (user.getValue().isExpired()) {
                iter.remove();
            }
        }
    }

    /**
     * Prunes and then reports the current list, even when nothing was removed.
     */
    private class EvictUserTypingTask implements Runnable {
        @Override
        public void run() {
            evictExpiredUsers();
            m_listener.onUserTyping(getUsersTyping());
        }
    }

    public interface Listener {
        void onUserTyping(String[] usersWhoAreTyping);
        void onConversationChanged();
    }

}
