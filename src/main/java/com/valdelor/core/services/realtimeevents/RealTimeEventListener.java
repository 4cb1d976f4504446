package com.valdelor.core.services.realtimeevents;

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;

/**
 * Listeners for one event type are called on the main thread in registration order until one
 * returns true.
 */
public interface RealTimeEventListener {
    /**
     * @param data
     * @return True if you handled the event and don't want anyone else to get it
     */
    boolean handleEvent(BnetRealTimeEventData data);
}
