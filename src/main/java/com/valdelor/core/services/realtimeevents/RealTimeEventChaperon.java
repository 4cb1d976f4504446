package com.valdelor.core.services.realtimeevents;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.core.CoreApp;

/**
 * Keeps the RealTimeEventService bound while any of the app's activities is started, so the event
 * channel lives across screen changes and ends when the app goes to the background. It binds only
 * for a signed-in user, as the event channel needs one. Each batch of events goes to the app
 * (CoreApp's instance) when it is a RealTimeEventBatchListener: the current app publishes them to its
 * login session, whose counts drive the badges.
 */
public class RealTimeEventChaperon implements Application.ActivityLifecycleCallbacks {
    private final Context m_context;
    private int m_startedActivities;
    private boolean m_bound;

    private RealTimeEventService m_service;

    private final ServiceConnection m_connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            m_service = service instanceof RealTimeEventService.LocalBinder ? ((RealTimeEventService.LocalBinder) service).getService() : null;
            if (m_service != null && CoreApp.Companion.getInstance() instanceof RealTimeEventBatchListener) {
                m_service.addBatchListener((RealTimeEventBatchListener) CoreApp.Companion.getInstance());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            m_service = null;
        }
    };

    public RealTimeEventChaperon(Context context) {
        m_context = context.getApplicationContext();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        m_startedActivities++;
        if (!m_bound && GlobalConnectionManager.isAuthenticated()) {
            m_bound = m_context.bindService(new Intent(m_context, RealTimeEventService.class), m_connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        m_startedActivities--;
        if (m_startedActivities <= 0 && m_bound) {
            m_bound = false;
            if (m_service != null && CoreApp.Companion.getInstance() instanceof RealTimeEventBatchListener) {
                m_service.removeBatchListener((RealTimeEventBatchListener) CoreApp.Companion.getInstance());
            }
            m_service = null;
            m_context.unbindService(m_connection);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
