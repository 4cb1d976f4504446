package com.valdelor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.valdelor.core.services.realtimeevents.RealTimeEventService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The real-time event service as Android starts it for a screen that binds it (signed-in screens with real-time
 * components, e.g. a conversation or a forum topic): Robolectric hands a bind no service unless told which.
 */
public final class RealTimeEvents {
    private RealTimeEvents() {
    }

    /** Creates the service and answers binds to it with its binder; an unbind, as on Android, calls no onServiceDisconnected. */
    public static void bindable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        Intent service = new Intent(app, RealTimeEventService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RealTimeEventService.class),
                Robolectric.buildService(RealTimeEventService.class, service).create().get().onBind(service));
    }
}
