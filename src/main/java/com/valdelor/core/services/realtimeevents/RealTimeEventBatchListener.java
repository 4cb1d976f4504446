/*
 * Callback that receives the whole event list of a channel response at once.
 */
package com.valdelor.core.services.realtimeevents;

import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;

import java.util.List;

public interface RealTimeEventBatchListener {
    void handleBatchEvents(List<BnetRealTimeEventData> events);
}
