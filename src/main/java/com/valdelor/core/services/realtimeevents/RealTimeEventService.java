/*
 * Runs a background thread that repeatedly requests the platform's real-time event channel while
 * the service is bound, queues each received event, and hands events to listeners on the main
 * thread. Per-type listeners are tried in registration order, and the first one that returns true
 * stops the chain. Batch listeners get the latest response's whole event list. Events with no
 * listener for their type wait in a 16-slot queue for up to ten seconds, and registering a
 * listener runs dispatch again so a late listener still sees them. Binding starts the thread and
 * unbinding or destruction cancels it; each request resumes from the sequence number of the last
 * successful reply.
 */
package com.valdelor.core.services.realtimeevents;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.PlatformDataToken;
import com.valdelor.bungienet.platform.codegen.BnetServiceNotification;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType;
import com.valdelor.bungienet.platform.codegen.contracts.realtimeeventing.BnetEventChannelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.queue.CircularFifoQueue;

public class RealTimeEventService extends Service {

    private static final String TAG = "RealTimeEventService";

    /**
     * Posts listener callbacks to the main looper; it is set in onCreate, so register and dispatch
     * rely on onCreate having run first.
     */
    private Handler m_uiHandler;
    /**
     * Handed out by onBind and set to null on unbind or destroy.
     */
    private IBinder m_binder = new LocalBinder();

    private RealTimeEventChannelTask m_eventChannelTask;

    /**
     * One insertion-ordered set per event type, filled for every enum value in the constructor, so
     * get(type) returns a set for any non-null type.
     */
    private Map<BnetRealTimeEventType, Set<RealTimeEventListener>> m_eventListeners = new HashMap<>();
    private List<RealTimeEventBatchListener> m_batchEventListeners = new ArrayList<>();

    /**
     * Holds at most 16 events; once it is full, adding evicts the oldest, so a burst of events
     * with no listener loses the earliest ones.
     */
    private CircularFifoQueue<QueuedEvent> m_eventQueue = new CircularFifoQueue<>(16);
    /**
     * A single shared runnable lets register remove a pending dispatch before posting again, so at
     * most one is waiting.
     */
    private final DispatchTask m_dispatchTask = new DispatchTask();
    /**
     * Event list of the most recent successful response, written by the channel thread and read by
     * batch listeners on the main thread.
     */
    private List<BnetRealTimeEventData> m_updateEvents;

    public RealTimeEventService() {
        // Initialize our listener sets
        for (BnetRealTimeEventType type : BnetRealTimeEventType.values()) {
            m_eventListeners.put(type, new LinkedHashSet<RealTimeEventListener>());
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        m_uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts a thread only if none is held, so repeated binds don't run a second loop.
     */
    private synchronized void startEventChannel() {
        if (m_eventChannelTask == null) {
            m_eventChannelTask = new RealTimeEventChannelTask();
            m_eventChannelTask.start();
        }
    }

    private void clearEventChannelTask() {
        m_eventChannelTask = null;
    }

    /**
     * Plain list: adding the same listener twice makes it receive each batch twice.
     */
    public void addBatchListener(RealTimeEventBatchListener listener) {
        m_batchEventListeners.add(listener);
    }

    /**
     * Removes only the first occurrence of a listener added more than once.
     */
    public void removeBatchListener(RealTimeEventBatchListener listener) {
        if (m_batchEventListeners.contains(listener)) {
            m_batchEventListeners.remove(listener);
        }
    }


    /**
     * Returns false if the listener was already registered for this type, because the set ignores
     * duplicates.
     */
    public boolean register(RealTimeEventListener listener, BnetRealTimeEventType type) {
        if (m_eventQueue.size() > 0) {
            // If our queue isn't empty, we have some events to dispatch since the last time we dispatched.
            // This most likely happened because the RTE service started sooner than our UI was ready to
            // handle events. This hook will give it one more shot to dispatch out any events that it missed
            // before a new listener registered.
            m_uiHandler.removeCallbacks(m_dispatchTask);
            m_uiHandler.post(m_dispatchTask);
        }
        return m_eventListeners.get(type).add(listener);
    }

    public boolean unregister(RealTimeEventListener listener, BnetRealTimeEventType type) {
        return m_eventListeners.get(type).remove(listener);
    }

    /**
     * Runs on the channel thread after each reply and on the main thread through DispatchTask; the
     * service lock keeps the two passes and the channel thread's adds apart. It drops null
     * entries, expired entries and every event whose type has listeners, and keeps the rest for a
     * later pass.
     */
    private synchronized void dispatchEvents() {
        Iterator<QueuedEvent> eventIt = m_eventQueue.iterator();
        while (eventIt.hasNext()) {
            QueuedEvent entry = eventIt.next();
            if (entry == null) {
                Logger.w(TAG, "Removing null queued event");
                eventIt.remove();
                continue;
            }
            // For example, an event received 11 seconds before this pass is dropped even if a
            // matching listener has just registered.
            if (entry.isExpired()) {
                Logger.d("Removing expired queued event");
                eventIt.remove();
                continue;
            }
            BnetRealTimeEventData event = entry.m_event;
            Logger.d("EventType: " + event.getEventType());
            if (dispatchEvent(event)) {
                Logger.d("Event dispatched, removing it");
                eventIt.remove();
            } else {
                Logger.d("No listener for event, storing it");
            }
        }
        // Batch listeners get the latest list on every pass, including passes started by register,
        // not once per response; the field is read when the posted code runs, so a newer
        // response's list may be delivered instead.
        if (m_updateEvents != null && m_updateEvents.size() > 0) {
            m_uiHandler.post(() -> {
                for (RealTimeEventBatchListener listener : m_batchEventListeners) {
                    listener.handleBatchEvents(m_updateEvents);
                }
            });
        }
    }

    /**
     * Returns true as soon as the type has any listener, before any listener runs, so the event
     * leaves the queue even if every listener later returns false. The set is looked up again on
     * the main thread, so changes made in between count. An event with a null type finds no set
     * and stays queued until it expires.
     */
    private boolean dispatchEvent(final BnetRealTimeEventData data) {
        Set<RealTimeEventListener> listeners = m_eventListeners.get(data.getEventType());
        if (listeners != null && listeners.size() > 0) {
            m_uiHandler.post(() -> {
                if (data.getEventType() != null) {
                    for (RealTimeEventListener listener : m_eventListeners.get(data.getEventType())) {
                        if (listener.handleEvent(data)) {
                            // The first listener that handles the event breaks the chain
                            break;
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("Binding RealTimeEventService");
        startEventChannel();
        return m_binder;
    }

    /**
     * Cancels and clears the field at once, so a bind that follows can start a new thread while
     * the old one finishes.
     */
    private synchronized void endEventChannelTask() {
        if (m_eventChannelTask != null) {
            Logger.d("Canceling...");
            // The thread may still be inside its current call. When its loop ends it clears the
            // field only if the field still holds it.
            m_eventChannelTask.cancel();
            clearEventChannelTask();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("Unbinding RealTimeEventService");
        endEventChannelTask();
        m_binder = null;
        return false; // onBind gets called per every bind
    }

    @Override
    public void onDestroy() {
        endEventChannelTask();
        m_binder = null;
        super.onDestroy();
    }

    /**
     * No-op callback for the platform call, whose result is read from the synchronous execute
     * instead.
     */
    private static final Dummy s_dummy = new Dummy();

    /**
     * Lets in-process clients reach the service object directly through the binder.
     */
    public class LocalBinder extends Binder {
        public RealTimeEventService getService() {
            return RealTimeEventService.this;
        }
    }

    private class DispatchTask implements Runnable {
        @Override
        public void run() {
            Logger.d("Dispatching stored events to new listener");
            dispatchEvents();
        }
    }

    /**
     * Each pass requests events after m_sequence; on success it resets the backoff, queues and
     * dispatches the events, and on failure it backs off or stops. The loop ends on cancel, on a
     * terminal platform error, or when the server reports the channel replaced.
     */
    private class RealTimeEventChannelTask extends Thread {
        private final int TAB = 1;
        /**
         * Request timeout in seconds, converted to milliseconds for ConnectionConfig.
         */
        private final long TIME_OUT_S = 90;
        /**
         * The delay doubles from the initial one up to this cap: 1, 2, 4, 8, 16, 32, 64, then 120
         * seconds for every later failure.
         */
        private final long MAX_BACKOFF_TIME_MS = 120000;
        private final long INITIAL_BACKOFF_TIME_MS = 1000;
        private PlatformDataToken m_dataToken;
        private int m_sequence = 0;
        private boolean m_running = true;
        private long m_backoffTimeMs = INITIAL_BACKOFF_TIME_MS;

        private RealTimeEventChannelTask() {
        }

        public void cancel() {
            // Always stops the loop; a call that exists is also aborted.
            m_running = false;
            if (m_dataToken != null && m_dataToken.getCall() != null) {
                Logger.d("Canceling Call...");
                m_dataToken.getCall().cancel();
            }
        }

        @Override
        public void run() {
            Logger.d("RTE Event loop Starting...");
            while (m_running) {
                Logger.d("Opening channel, seq: " + m_sequence);
                m_dataToken = BnetServiceNotification.GetRealTimeEvents(m_sequence, TAB, 80, s_dummy, RealTimeEventService.this, new ConnectionConfig(false, false, TIME_OUT_S * 1000));
                BnetEventChannelResponse response = (BnetEventChannelResponse) m_dataToken.syncPlatformExecute();
                // A failure after cancel skips both backoff and error handling, so the loop exits
                // right away.
                if (!m_dataToken.succeeded() || response == null) {
                    if (m_running) {
                        if (m_dataToken.isTransportFailure()) {
                            Logger.d("Transport failure");
                            backoff();
                        } else {
                            BnetPlatformErrorCodes errorCode = m_dataToken.getErrorCode();
                            // These three codes stop the channel for good; any other code retries
                            // after a backoff.
                            switch (errorCode) {
                                case WebAuthRequired:
                                case SystemDisabled:
                                case PerEndpointRequestThrottleExceeded: {
                                    m_running = false; // Disable channel
                                    Logger.w(TAG, "Platform error: RTE terminating");
                                    break;
                                }
                                default: {
                                    Logger.w(TAG, "Platform error: " + errorCode);
                                    backoff();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    clearBackoff();
                    // A reply without a sequence restarts the channel from 0.
                    m_sequence = response.getSeq() != null ? response.getSeq() : 0;
                    List<BnetRealTimeEventData> events = response.getEvents();
                    // Stored even when null or empty, which stops batch delivery on later passes
                    // until a reply brings events.
                    m_updateEvents = events;
                    if (events != null && events.size() > 0) {
                        for (BnetRealTimeEventData event : events) {
                            // Locks each add so the queue isn't changed during a dispatch pass on
                            // the main thread.
                            synchronized (RealTimeEventService.this) {
                                m_eventQueue.add(new QueuedEvent(event));
                            }
                        }
                    }
                    // Runs even when the reply had no events, which retries events still waiting
                    // for a listener.
                    dispatchEvents();
                    Logger.d("Stored events: " + m_eventQueue.size());
                    if (Boolean.TRUE.equals(response.getReplaced())) {
                        m_running = false; // This channel was replaced, so don't reconnect.
                    }
                }
            }
            Logger.d("RTE Event loop ended.");
            // Clearing the field lets a later bind start a fresh thread. A task that a later bind
            // already started in its place is left in the field.
            synchronized (RealTimeEventService.this) {
                if (m_eventChannelTask == this) {
                    clearEventChannelTask();
                }
            }
        }

        private void clearBackoff() {
            m_backoffTimeMs = INITIAL_BACKOFF_TIME_MS;
        }

        /**
         * Sleeps for the current delay, then doubles it; an interrupt ends the sleep early but the
         * delay still doubles.
         */
        private void backoff() {
            try {
                Logger.d("backing off for: " + m_backoffTimeMs + "ms");
                Thread.sleep(m_backoffTimeMs);
            } catch (InterruptedException e) {
                TorrinoLog.exception(e);
            } finally {
                // Increase exponentially till we get to the max time that we will sleep
                m_backoffTimeMs = Math.min(m_backoffTimeMs * 2, MAX_BACKOFF_TIME_MS);
            }
        }
    }

    private static class Dummy implements ConnectionDataListener {
        @Override
        public void onLoadComplete(ConnectionDataToken connectionDataToken, Object out_platformData) {
        }

        @Override
        public void onLoadFail(ConnectionDataToken connectionDataToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Exception codeException) {
        }
    }
}
