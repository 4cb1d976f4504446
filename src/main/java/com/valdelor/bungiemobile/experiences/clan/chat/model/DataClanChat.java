/*
 * Accumulates a clan chat conversation across page loads and tracks the user's own outgoing
 * message. addResults merges a page, sorting each new message into pending older or newer lists
 * and widening the known id range. markAsProcessed then folds those lists into allMessages, newest
 * first. onSent moves the pending message into sentMessages, and addResults drops it once a
 * fetched page contains it.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.model;

import android.content.Context;

import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataClanChat {

    /**
     * Despite the names, m_firstMessageId holds the smallest id seen and m_lastMessageId the
     * largest.
     */
    private Long m_firstMessageId;
    private Long m_lastMessageId;
    public final Map<String, BnetGeneralUser> m_users = new HashMap<>();

    public List<DataClanChatMessage> beforeMessages = new ArrayList<>();
    public List<DataClanChatMessage> afterMessages = new ArrayList<>();
    public List<DataClanChatMessage> allMessages = new ArrayList<>();
    public List<BnetMessage> sentMessages = new ArrayList<>();
    public BnetMessage sendingMessage = null;
    public Throwable m_error = null;
    private boolean m_hasMoreBefore = true;

    public Long getFirstMessageId() {
        return m_firstMessageId;
    }

    public Long getLastMessageId() {
        return m_lastMessageId;
    }

    public boolean hasMoreBefore() {
        return m_hasMoreBefore;
    }

    public void setHasMoreBefore(boolean hasMoreBefore) {
        m_hasMoreBefore = hasMoreBefore;
    }

    public void onSent(BnetSaveMessageResult result) {
        if (sendingMessage == null) {
            return;
        }
        // The pending message takes the server-assigned id so a later page can match it by id.
        sendingMessage.setMessageId(result.getMessageId());
        sentMessages.add(sendingMessage);
        sendingMessage = null;
    }

    public void addResults(Context context, BnetMessageSearchResult newResults) {
        if (newResults == null || newResults.getResults() == null) { return; }

        final List messages = newResults.getResults();
        final Map users = newResults.getUsers();

        if (users != null) {
            // Users from later pages replace earlier entries with the same key.
            m_users.putAll(users);
        }

        Long newFirst = null;
        Long newLast = null;

        for (Object m : messages) {
            final DataClanChatMessage newMessage = DataClanChatMessage.Companion.newInstance(context, (BnetMessage) m, users);
            if (newMessage == null) { continue; }

            final long messageId = newMessage.getMessageId();
            // Within a batch, newFirst ends as the largest id and newLast as the smallest,
            // matching the field naming.
            if (newFirst == null || newFirst < messageId) { newFirst = messageId; }
            if (newLast == null || newLast > messageId) { newLast = messageId; }

            // With a known range of 100 to 200, id 150 is dropped as already held, 90 goes to
            // beforeMessages and 210 to afterMessages. Before the first merge, every message lands
            // in afterMessages.
            if (m_lastMessageId != null && messageId <= m_lastMessageId) {
                if (m_firstMessageId == null || messageId < m_firstMessageId) {
                    beforeMessages.add(newMessage);
                }
            } else {
                afterMessages.add(newMessage);
            }

            // A sent message is removed once a fetched message carries the same id string, so it
            // is not kept twice.
            for (Iterator iterator = sentMessages.iterator(); iterator.hasNext(); ) {
                BnetMessage message = (BnetMessage) iterator.next();
                if (newMessage.getBnetMessage().getMessageId().equals(message.getMessageId())) {
                    iterator.remove();
                }
            }

            // The pending message is matched only by being the user's own message with equal body
            // text; the first match clears it.
            if (sendingMessage != null && newMessage.isMyMessage() && newMessage.getBnetMessage().getBody().equals(sendingMessage.getBody())) {
                sendingMessage = null;
            }
        }

        if (newFirst != null) {
            m_lastMessageId = (m_lastMessageId == null) ? newFirst : Math.max(m_lastMessageId, newFirst);
        }

        if (newLast != null) {
            m_firstMessageId = (m_firstMessageId == null) ? newLast : Math.min(m_firstMessageId, newLast);
        }
    }

    public void markAsProcessed() {
        allMessages.addAll(0, beforeMessages);
        allMessages.addAll(afterMessages);

        Collections.sort(allMessages, (lhs, rhs) -> {
            // Ids must parse as longs, or parseLong throws NumberFormatException. Comparing rhs to
            // lhs sorts newest first, so the order of the two addAll calls does not fix the final
            // order.
            final long lhsId = Long.parseLong(lhs.getBnetMessage().getMessageId());
            final long rhsId = Long.parseLong(rhs.getBnetMessage().getMessageId());
            return Long.compare(rhsId, lhsId);
        });

        beforeMessages.clear();
        afterMessages.clear();
    }

}
