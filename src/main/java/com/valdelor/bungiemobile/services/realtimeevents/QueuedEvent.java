/*
 * Wraps a real-time event with the time it was received, so queued events can be dropped once they
 * are older than LIFE_TIME_S seconds.
 */
package com.valdelor.bungiemobile.services.realtimeevents;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;

import org.joda.time.DateTime;

class QueuedEvent {
    private static final int LIFE_TIME_S = 10;
    final BnetRealTimeEventData m_event;
    private final DateTime m_received;

    QueuedEvent(BnetRealTimeEventData event) {
        m_event = event;
        m_received = DateTime.now();
    }

    boolean isExpired() {
        return m_received.plusSeconds(LIFE_TIME_S).isBeforeNow();
    }
}
