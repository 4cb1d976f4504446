package com.valdelor.bungiemobile.eventbus.commoneventhandlers;

import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.LoadableEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for handling bus events of the base type
 */
public abstract class BusEventHandler<T extends LoadableEvent> {
    /**
     * Called before m_state changes and before the handle method runs, so getState() still returns
     * the old state inside the callback.
     */
    public interface Listener {
        public void onStateChanged(BusEventHandler<?> handler, DestinyDataState newState);
    }

    protected DestinyDataState m_state;
    protected List<Listener> m_listeners;
    private Object m_eventHandler;

    /**
     * Default constructor
     */
    public BusEventHandler() {
        super();
        m_state = DestinyDataState.NotReady;
    }

    /**
     * Returns the object to register with the bus. Null means resume registers nothing.
     */
    abstract protected Object createEventHandler();

    /**
     * A listener is an object that doesn't listen for events, just another object that will get a call back from this object
     * so when the state changes this object can get a call back
     */
    public void addListener(Listener listener) {
        if (m_listeners == null) {
            // Created on first use
            m_listeners = new ArrayList<Listener>();
        }
        m_listeners.add(listener);
    }
    /**
     * Removes a listener from list this object keeps as we no longer care if it sees events
     * @param listener The object we no longer want to listen for callbacks
     */
    public void removeListener(Listener listener) {
        m_listeners.remove(listener);
    }
    /**
     * Called to register this object with the Bus so it can listen for events
     */
    public void resume() {
        // Call pause before resuming again. Resume replaces m_eventHandler, and only the current
        // one is unregistered.
        m_eventHandler = createEventHandler();
        if (m_eventHandler != null) {
            BusProvider.get().register(m_eventHandler);
        }
    }
    /**
     * Called by a component that doesn't want this class to listen for events anymore
     */
    public void pause() {
        // Resetting to NotReady means the first non-NotReady event after the next resume is always
        // forwarded, even if it repeats the last state.
        m_state = DestinyDataState.NotReady;
        if (m_eventHandler != null) {
            BusProvider.get().unregister(m_eventHandler);
            m_eventHandler = null;
        }
    }
    /**
     * Asks this event handler to refresh it's data, if it wants to
     * @return boolean If refresh actually started doing something
     */
    public abstract boolean refresh();

    /**
     * NotReady from construction until the first accepted event, and again after every pause.
     */
    public DestinyDataState getState() {
        return m_state;
    }

    /**
     * This will handle all the events that events come in for, derived classes can do more if they want
     * @param event
     */
    protected void processEvent(T event) {
        if (event != null) {
            final DestinyDataState newState = event.getState();

            // Skip repeated states, and cached states once data is already present
            if ( (newState != m_state) &&
                 ( (newState != DestinyDataState.Cached) || !(m_state.hasData()))
                ) {
                if (m_listeners != null) {
                    for (Listener listener: m_listeners) {
                        listener.onStateChanged(this, newState);
                    }
                }
                m_state = newState;
                // Every state other than Loading, Cached and LoadSuccess, including NotReady, is
                // routed to handleStateFailed.
                switch (newState) {
                case Loading:
                    handleStateLoading(newState, event);
                    break;
                case Cached:
                case LoadSuccess:
                    handleStateSuccess(newState, event);
                    break;
                default:
                    handleStateFailed(newState, event);
                    break;
                }
            }
        }
    }
    /**
     * Abstract function that derived classes can handle their success states
     */
    abstract protected void handleStateSuccess(DestinyDataState newState, T event);
    /**
     * Abstract function that derived classes can handle their failed states
     */
    abstract protected void handleStateFailed(DestinyDataState newState, T event);
    /**
     * Abstract function that derived classes can handle their loading states.
     */
    abstract protected void handleStateLoading(DestinyDataState newState, T event);

}
