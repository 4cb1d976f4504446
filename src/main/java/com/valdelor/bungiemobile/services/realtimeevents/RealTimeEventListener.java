/*
 * Receives real-time events; returning true stops the service from offering the event further.
 */
package com.valdelor.bungiemobile.services.realtimeevents;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;

public interface RealTimeEventListener {
    boolean handleEvent(BnetRealTimeEventData event);
}
