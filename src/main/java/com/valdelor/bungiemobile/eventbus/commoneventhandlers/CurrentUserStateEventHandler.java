/*
 * Base for handlers of current-user state events. Calling resume registers a private subscriber on
 * the Otto bus, which passes each CurrentUserStateChangedEvent to processEvent.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers;

import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.squareup.otto.Subscribe;

/**
 * Class for listening to the current user state
 *
 */
public abstract class CurrentUserStateEventHandler extends BusEventHandler<CurrentUserStateChangedEvent> {

    @Override
    protected Object createEventHandler() {
        return new EventHandler();
    }
    /**
     * Never starts any work and always returns false, because state changes only when the bus
     * delivers an event.
     */
    @Override
    public boolean refresh() {
        // Always a no op
        return false;
    }

    private class EventHandler {
        @Subscribe
        public void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
            processEvent(event);
        }
    }
}
