/*
 * Connects a fragment component to the bound real-time event service between start and stop. On
 * start, if a user is authenticated, it asks to bind. Once the connection arrives, it subscribes
 * this listener to each event type the subclass passed in. On stop or disconnect, it unsubscribes
 * from those same types. Subclasses only supply the types and handleEvent. Two flags track whether
 * a bind was requested and whether the service is actually connected.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments.components.realtimeevents;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.BaseFragmentComponent;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventType;
import com.valdelor.bungiemobile.services.realtimeevents.RealTimeEventListener;
import com.valdelor.bungiemobile.services.realtimeevents.RealTimeEventService;

public abstract class RealTimeEventComponent<M extends TorrinoLoaderModel> extends BaseFragmentComponent<M> implements RealTimeEventListener {
    private final BnetRealTimeEventType[] m_eventTypes;

    public RealTimeEventComponent(BnetRealTimeEventType[] m_eventTypes) {
        this.m_eventTypes = m_eventTypes;
    }

    private RealTimeEventService m_realTimeEventService;
    /**
     * True only between onServiceConnected and a disconnect or stop; guards the unregister call in
     * onStop.
     */
    private boolean m_realTimeEventServiceBound = false;
    /**
     * Set when bindService is called, so onStop unbinds only if a bind was requested; an
     * unauthenticated start leaves it false and stop does nothing.
     */
    private boolean m_realTimeEventServiceBindRequested = false;
    private ServiceConnection m_realTimeEventServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to RealTimeEventService, cast the IBinder and get the service instance
            RealTimeEventService.LocalBinder binder = (RealTimeEventService.LocalBinder) service;
            m_realTimeEventService = binder.getService();
            m_realTimeEventServiceBound = true;
            register(m_realTimeEventService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Unsubscribes the same event types that were registered on connect before the
            // reference is dropped.
            unregister(m_realTimeEventService);
            m_realTimeEventService = null;
            m_realTimeEventServiceBound = false;
        }
    };

    @Override
    public void onStart(Activity activity) {
        // Without authentication no bind is requested, so this component gets no events until a
        // later start while authenticated.
        if (GlobalConnectionManager.isAuthenticated()) {
            // Bind to RealTimeEventService
            Intent intent = new Intent(activity, RealTimeEventService.class);
            activity.bindService(intent, m_realTimeEventServiceConnection, Context.BIND_AUTO_CREATE);
            m_realTimeEventServiceBindRequested = true;
        }
    }

    @Override
    public void onStop(Activity activity) {
        // The bound flag is set only after a connection arrives; the binding is released even if
        // it has not. Unregistering comes before unbinding while the service reference is still valid.
        if (m_realTimeEventServiceBindRequested) {
            if (m_realTimeEventServiceBound) {
                unregister(m_realTimeEventService);
            }
            activity.unbindService(m_realTimeEventServiceConnection);
            m_realTimeEventService = null;
            m_realTimeEventServiceBound = false;
            m_realTimeEventServiceBindRequested = false;
        }
    }

    private void register(RealTimeEventService realTimeEventService) {
        // Registers once per event type, so a component listening to three types is registered
        // three times on the service.
        for (BnetRealTimeEventType eventType : m_eventTypes) {
            realTimeEventService.register(this, eventType);
        }
    }

    private void unregister(RealTimeEventService realTimeEventService) {
        for (BnetRealTimeEventType eventType : m_eventTypes) {
            realTimeEventService.unregister(this, eventType);
        }
    }
}
