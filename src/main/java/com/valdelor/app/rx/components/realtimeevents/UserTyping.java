/*
 * Holds one sender's id and the time of their last Typing event. The entry counts as expired three
 * seconds after that time, and update restarts the clock. Equality compares only the user id.
 */
package com.valdelor.app.rx.components.realtimeevents;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.DateTime;

class UserTyping {

    private DateTime m_time;
    final String m_userId;

    UserTyping(String userId) {
        m_userId = userId;
        m_time = DateTime.now();
    }

    void update() {
        m_time = DateTime.now();
    }

    boolean isExpired() {
        return m_time.plusSeconds(3).isBeforeNow();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserTyping) {
            return ((UserTyping)obj).m_userId.equals(m_userId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(71, 11)
                .append(m_userId)
                .append(m_time)
                .build();
    }
}
