/*
 * Wraps a real-time event with the time it was received, so a queue can drop it once ten seconds
 * have passed.
 */
package com.valdelor.core.services.realtimeevents;

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;

import org.joda.time.DateTime;

class QueuedEvent {
    final BnetRealTimeEventData m_event;
    private final DateTime m_received;

    QueuedEvent(BnetRealTimeEventData event) {
        m_event = event;
        m_received = DateTime.now();
    }

    boolean isExpired() {
        return m_received.plusSeconds(10).isBeforeNow();
    }
}
