/*
 * Base for handlers that are tied to one Destiny membership. It keeps the membership id given at
 * construction and drops bus events whose id does not match. Resume and refresh go to subclass
 * hooks with that same id. Subclasses supply the bus subscriber object, the success and failure
 * handling and the provider calls. Loading does nothing unless a subclass overrides it.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.account;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountBaseEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

public abstract class DestinyAccountBaseEventHandler<T extends DestinyAccountBaseEvent> extends BusEventHandler<T> {
    /**
     * Set only in the constructor. Filtering, subscriber creation, resume and refresh all read it.
     */
    private DestinyMembershipId m_destinyMembershipId;
    public DestinyAccountBaseEventHandler(DestinyMembershipId destinyMembershipId) {
        super();
        m_destinyMembershipId = destinyMembershipId;
    }
    @Override
    protected abstract void handleStateSuccess(DestinyDataState state, T destinyAccountEvent);

    @Override
    protected void handleStateLoading(DestinyDataState state, T destinyAccountEvent) {

    }

    @Override
    protected abstract void handleStateFailed(DestinyDataState state, T destinyAccountEvent);

    @Override
    protected final Object createEventHandler() {
        // Final, so every subclass builds its subscriber through the id-taking overload, which
        // gets this handler's membership id.
        return this.createEventHandler(m_destinyMembershipId);
    }
    protected abstract Object createEventHandler(DestinyMembershipId destinyMembershipId);

    @Override
    protected void processEvent(T event) {
        // Null events and events for other memberships stop here, so the base class only sees
        // events for this account.
        if (event != null && event.isSameDestinyMembershipId(m_destinyMembershipId)) {
            super.processEvent(event);
        }
    }

    protected abstract void invokeResume(DestinyMembershipId destinyMembershipId);
    @Override
    public void resume() {
        // The base class's resume runs first. Only then is the stored membership id handed to the
        // subclass's request hook.
        super.resume();
        this.invokeResume(m_destinyMembershipId);
    }
    protected abstract boolean invokeRefresh(DestinyMembershipId destinyMembershipId);
    @Override
    public boolean refresh() {
        return this.invokeRefresh(m_destinyMembershipId);
    }

}
