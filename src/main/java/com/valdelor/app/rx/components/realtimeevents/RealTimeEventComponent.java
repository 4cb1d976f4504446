/*
 * Connects a fragment component to the real-time event service for a fixed set of event types.
 * onStart binds to the service only when the user is authenticated. When the connection arrives,
 * the component registers itself as a listener for each type. onStop unbinds and unregisters.
 * Subclasses supply the types and the event handling.
 */
package com.valdelor.app.rx.components.realtimeevents;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventType;
import com.valdelor.core.services.realtimeevents.RealTimeEventListener;
import com.valdelor.core.services.realtimeevents.RealTimeEventService;

public abstract class RealTimeEventComponent extends RxBaseFragmentComponent implements RealTimeEventListener {

    private final BnetRealTimeEventType[] m_eventTypes;

    /**
     * Registration happens here because the service instance only becomes available when the
     * binding connects.
     */
    private ServiceConnection m_realTimeEventServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            RealTimeEventService.LocalBinder binder = (RealTimeEventService.LocalBinder) service;
            m_realTimeEventService = binder.getService();
            register(m_realTimeEventService);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            unregister(m_realTimeEventService);
            m_realTimeEventService = null;
        }
    };

    private RealTimeEventService m_realTimeEventService;
    /**
     * Records whether bindService was called, so onStop unbinds only a binding that was made;
     * unbinding a connection that is not bound throws.
     */
    private boolean m_realTimeEventServiceBound = false;

    public RealTimeEventComponent(BnetRealTimeEventType[] eventTypes) {
        m_eventTypes = eventTypes;
    }

    @Override
    public void onStart(Activity activity) {
        if (GlobalConnectionManager.isAuthenticated()) {
            m_realTimeEventServiceBound = true;
            activity.bindService(new Intent(activity, RealTimeEventService.class), m_realTimeEventServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (m_realTimeEventServiceBound) {
            activity.unbindService(m_realTimeEventServiceConnection);
            m_realTimeEventServiceBound = false;
        }

        // Unregisters explicitly, because unbindService does not call onServiceDisconnected. The
        // null check covers a stop that comes before the connection arrived.
        if (m_realTimeEventService != null) {
            unregister(m_realTimeEventService);
        }
        m_realTimeEventService = null;
    }

    /**
     * Registers this component once per event type passed to the constructor; unregister mirrors
     * it.
     */
    private void register(RealTimeEventService eventService) {
        for (BnetRealTimeEventType eventType : m_eventTypes) {
            eventService.register(this, eventType);
        }
    }

    private void unregister(RealTimeEventService eventService) {
        for (BnetRealTimeEventType eventType : m_eventTypes) {
            eventService.unregister(this, eventType);
        }
    }
}
