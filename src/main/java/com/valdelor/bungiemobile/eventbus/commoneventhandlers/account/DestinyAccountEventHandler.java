/*
 * Connects account-change events for one membership ID to the base handler. Resume asks the
 * provider from BnetApp for the account, and refresh asks it to refresh and passes back its
 * boolean. A small inner subscriber object hands each DestinyAccountChangedEvent to processEvent.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.account;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.data.providers.destinyaccount.DestinyAccountProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.squareup.otto.Subscribe;

public abstract class DestinyAccountEventHandler extends DestinyAccountBaseEventHandler<DestinyAccountChangedEvent> {
    /**
     * The provider is read from BnetApp once, when the handler is constructed.
     */
    private DestinyAccountProvider m_provider = BnetApp.destinyAccountProvider();

    public DestinyAccountEventHandler(DestinyMembershipId membershipId) {
        super(membershipId);
    }

    @Override
    protected void invokeResume(DestinyMembershipId membershipId) {
        m_provider.requestDestinyAccount(membershipId);
    }

    @Override
    protected boolean invokeRefresh(DestinyMembershipId membershipId) {
        return m_provider.refreshDestinyAccount(membershipId);
    }

    @Override
    protected Object createEventHandler(DestinyMembershipId membershipId) {
        // Each call builds a new subscriber; Otto delivers each DestinyAccountChangedEvent posted
        // on a bus where that object is registered to its @Subscribe method.
        return new InternalEventHandler();
    }

    private class InternalEventHandler {
        @Subscribe
        public void onReceiveEvent(DestinyAccountChangedEvent event) {
            processEvent(event);
        }
    }
}
