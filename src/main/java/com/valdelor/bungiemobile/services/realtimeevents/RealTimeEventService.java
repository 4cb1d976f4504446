package com.valdelor.bungiemobile.services.realtimeevents;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventType;
import com.valdelor.bungiemobile.platform.codegen.contracts.realtimeeventing.BnetEventChannelResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.queue.CircularFifoQueue;

/**
 * The RealTimeEventChannelTask monitors the TorrinoNet Real Time Event Channel
 * and dispatches events to clients of the service.
 *
 * Clients use the register and unregister methods to receive the kinds of event
 * they are interested in.
 */
@SuppressWarnings("LawOfDemeter")
public class RealTimeEventService extends Service {
    private static final String TAG = RealTimeEventService.class.getSimpleName();
    private final IBinder m_binder = new LocalBinder();
    private RealTimeEventChannelTask m_eventChannelTask;
    /**
     * The constructor fills in an empty set for every event type, so lookups by type need no null
     * check. LinkedHashSet keeps registration order, which decides who sees an event first.
     */
    private Map<BnetRealTimeEventType, Set<RealTimeEventListener>> m_eventListeners = new HashMap<>();
    /**
     * Holds at most 16 undispatched events. Adding to a full queue evicts the oldest one.
     */
    private CircularFifoQueue<QueuedEvent> m_eventQueue = new CircularFifoQueue<>(16);
    private final DispatchTask m_dispatchTask = new DispatchTask();

    private Handler m_uiHandler;

    // Constructor
    public RealTimeEventService() {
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
     * Starts at most one poll thread. m_eventChannelTask becomes null again after an unbind or
     * after the loop ends.
     */
    private synchronized void startEventChannel() {
        if (m_eventChannelTask == null) {
            m_eventChannelTask = new RealTimeEventChannelTask();
            m_eventChannelTask.start();
        }
    }

    private synchronized void clearEventChannelTask( ) {
        m_eventChannelTask = null;
    }

    /**
     * Register a new event listener
     * @param listener
     * @param eventType
     * @return true if listener was registered
     */
    public boolean register(RealTimeEventListener listener, BnetRealTimeEventType eventType) {
        if (m_eventQueue.size() > 0) {

            // Dropping any pending run first means repeated registrations queue a single dispatch.
            // When register is called on the main thread, that dispatch runs after the listener
            // below has been added.
            m_uiHandler.removeCallbacks(m_dispatchTask);
            m_uiHandler.post(m_dispatchTask);
        }
        // Adding the same listener again returns false and changes nothing.
        return m_eventListeners.get(eventType).add(listener);
    }

    /**
     * Unregister event listener
     * @param listener
     * @param eventType
     * @return true if listener was removed
     */
    public boolean unregister(RealTimeEventListener listener, BnetRealTimeEventType eventType) {
        return m_eventListeners.get(eventType).remove(listener);
    }

    /**
     * Send all known events to any receivers
     */
    private void dispatchEvents() {
        // Events with no listener stay queued until a later register or channel response
        // dispatches them, or until they expire.
        Iterator<QueuedEvent> iterator = m_eventQueue.iterator();

        while (iterator.hasNext()) {
            final QueuedEvent queuedEvent = iterator.next();
            // Remove any expired events
            if (queuedEvent.isExpired()) {

                Log.d(TAG, "Removing expired queued event");
                iterator.remove();

            } else {
                final BnetRealTimeEventData event = queuedEvent.m_event;
                Log.d(TAG, "EventType: " + event.eventType);

                // If event was dispatched remove it from the list
                if (dispatchEvent(event)) {
                    Log.d(TAG, "Event dispatched, removing it");
                    iterator.remove();
                } else {
                    Log.d(TAG, "No listener for event, storing it");
                }
            }
        }
    }

    /**
     * Dispatch event data to all registered listeners
     * @param event
     * @return true if event was dispatched to any listeners
     */
    private boolean dispatchEvent(final BnetRealTimeEventData event) {
        final Set<RealTimeEventListener> listeners = m_eventListeners.get(event.eventType);
        // Listeners are counted now, when posting. The set is read again when the runnable runs,
        // so the event reaches whoever is registered at that point. True means the event was
        // posted, not that it was handled.
        final boolean dispatched = listeners != null && listeners.size() > 0;
        if (dispatched) {
            m_uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (event.eventType != null) {
                        Set<RealTimeEventListener> listeners = m_eventListeners.get(event.eventType);
                        for (RealTimeEventListener listener : listeners) {
                            if(listener.handleEvent(event)) {
                                // Only dispatch event to one listener
                                break;
                            }
                        }
                    }
                }
            });
        }
        return dispatched;
    }

    /*
     * Service Binder and lifetime methods
     */

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "Binding RealTimeEventService");
        startEventChannel();
        return m_binder;
    }

    @Override
    public synchronized boolean onUnbind(Intent intent) {
        Log.d(TAG, "Unbinding RealTimeEventService");
        // onUnbind runs once all clients have unbound. Stopping the channel here lets a later bind
        // start a fresh thread.
        if (m_eventChannelTask != null) {
            Log.d(TAG, "Canceling...");
            m_eventChannelTask.cancel();
            clearEventChannelTask();
        }
        return false;
    }


    /**
     * RealTimeEventChannelTask loops checking for events then dispatches them
     * via the m_uiHandler to any registered listeners
     *
     * When the Activity closes the service will unbind and the RealTimeEventServiceTask
     * will be canceled.
     */
    private class RealTimeEventChannelTask extends Thread {
        private final int TAB = 1;
        private final long TIME_OUT_S = 90;
        private int m_sequence = 0;
        private PlatformDataToken<BnetEventChannelResponse> m_dataToken;
        private boolean m_running = true;

        private final long MAX_BACKOFF_TIME_MS  = 2 * 60 * 1000;
        private final long INITIAL_BACKOFF_TIME_MS = 1000;

        private long m_backoffTimeMs = INITIAL_BACKOFF_TIME_MS;

        /**
         * The loop is always marked stopped. When a request object exists it is aborted, and the
         * loop then exits after the request returns.
         */
        public void cancel() {
            // Cancel the thread after any current call returns
            m_running = false;
            if ((m_dataToken != null)
            && (m_dataToken.getCall() != null)) {
                Log.d(TAG, "Canceling Call...");
                m_dataToken.getCall().cancel();
            }
        }

        @SuppressWarnings("LawOfDemeter")
        @Override
        public void run() {
            Log.d(TAG, "RTE Event loop Starting...");

            while(m_running) {
                Log.d(TAG, "Opening channel, seq: " + m_sequence);

                // Long-polls from m_sequence. The timeout is TIME_OUT_S * 1000 = 90000 ms.
                m_dataToken = BnetServiceNotification.GetRealTimeEvents(
                    m_sequence,
                    TAB,
                    80,
                    null,
                    RealTimeEventService.this,
                    new ConnectionConfig(false, false, TIME_OUT_S * 1000)
                );

                final BnetEventChannelResponse response = m_dataToken.syncPlatformExecute();
                // This is the same lock as startEventChannel and onUnbind. backoff() sleeps after
                // it is released, so those calls do not wait for the backoff delay.
                boolean needsBackoff = false;
                synchronized (RealTimeEventService.this) {
                        if (m_dataToken.succeeded() && response != null) {
                            clearBackoff();
                            // The next poll resumes from the sequence the server returned.
                            m_sequence = response.seq;
                            if (response.events != null) {
                                // On success queue up new events then dispatch them
                                for (BnetRealTimeEventData event : response.events) {
                                    m_eventQueue.add(new QueuedEvent(event));
                                }
                            }

                            // Also retries events stored earlier and drops expired ones.
                            dispatchEvents();
                            Log.d(TAG, "Stored events: " + m_eventQueue.size());

                        } else if (m_running) {
                            // Failures after cancel() skip this branch, so the loop exits without
                            // sleeping.
                            if (m_dataToken.isTransportFailure()) {
                                // Handle transport failure
                                Log.d(TAG, "Transport failure");
                                needsBackoff = true;
                            } else {
                                BnetPlatformErrorCodes errorCode = m_dataToken.getErrorCode();
                                switch (errorCode) {
                                    // These errors end the loop for good. It restarts only when a
                                    // new bind calls startEventChannel.
                                    case WebAuthRequired:
                                    case PerEndpointRequestThrottleExceeded:
                                        Log.w(TAG, "Platform error: RTE terminating");
                                        m_running = false;
                                        break;
                                    default:
                                        Log.w(TAG, "Platform error: " +errorCode);
                                        needsBackoff = true;
                                        break;
                                }
                            }
                        }
                }
                if (needsBackoff) {
                    backoff();
                }
            }
            Log.d(TAG, "RTE Event loop ended.");
            // Lets a later startEventChannel create a new thread after the loop has ended on its
            // own. A task that a later bind already started in its place is left in the field.
            synchronized (RealTimeEventService.this) {
                if (m_eventChannelTask == this) {
                    RealTimeEventService.this.clearEventChannelTask();
                }
            }
        }

        private void clearBackoff() {
            m_backoffTimeMs = INITIAL_BACKOFF_TIME_MS;
        }

        private void backoff() {
            try {
                Log.d(TAG, "backing off for: " + m_backoffTimeMs + "ms");
                sleep(m_backoffTimeMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Doubles after every sleep, interrupted or not, capped at 2 minutes: 1, 2, 4, 8,
                // 16, 32, 64, then 120 s. clearBackoff resets it to 1 s after a success.
                m_backoffTimeMs = Math.min( 2 * m_backoffTimeMs, MAX_BACKOFF_TIME_MS);
            }
        }
    }

    private class DispatchTask implements Runnable {
        @Override
        public void run() {
            Log.d(TAG, "Dispatching stored events to new listener");
            synchronized (RealTimeEventService.this) {
                dispatchEvents();
            }
        }
    }

    /**
     * Binder for clients in the same process. getService hands out the service object itself.
     */
    public class LocalBinder extends Binder {
        @SuppressWarnings("AccessingNonPublicMethod")
        public RealTimeEventService getService() {
            // Return this instance of RealTimeEventService so clients can call public methods
            return RealTimeEventService.this;
        }
    }



}
