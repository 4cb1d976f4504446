/*
 * Character-level counterpart of the membership base handler. It keeps one character id and passes
 * on only events that match it. Subscriber creation, resume and refresh go through subclass hooks
 * that receive that id. Subclasses add the provider calls and the success and failure handling.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterBaseEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

public abstract class DestinyCharacterBaseEventHandler<T extends DestinyCharacterBaseEvent> extends BusEventHandler<T> {
    private DestinyCharacterId m_destinyCharacterId;
    public DestinyCharacterBaseEventHandler(DestinyCharacterId destinyCharacterId) {
        m_destinyCharacterId = destinyCharacterId;
    }

    @Override
    protected abstract void handleStateSuccess(DestinyDataState state, T event);

    @Override
    protected void handleStateLoading(DestinyDataState state, T event) {

    }

    @Override
    protected abstract void handleStateFailed(DestinyDataState state, T event);

    @Override
    protected final Object createEventHandler() {
        // The character id goes to an overload typed DestinyMembershipId, so DestinyCharacterId
        // must be assignable to that type. The subclasses shown ignore the argument.
        return this.createEventHandler(m_destinyCharacterId);
    }
    protected abstract Object createEventHandler(DestinyMembershipId destinyMembershipId);

    @Override
    protected void processEvent(T event) {
        // Drops null events and events for other characters before the base class sees them.
        if (event != null && event.isSameDestinyCharacterId(m_destinyCharacterId)) {
            super.processEvent(event);
        }
    }

    protected abstract void invokeResume(DestinyCharacterId destinyCharacterId);
    @Override
    public void resume() {
        // The base resume runs first, then the subclass requests data for the stored character id.
        super.resume();
        this.invokeResume(m_destinyCharacterId);
    }
    protected abstract boolean invokeRefresh(DestinyCharacterId destinyCharacterId);
    @Override
    public boolean refresh() {
        return this.invokeRefresh(m_destinyCharacterId);
    }

}
