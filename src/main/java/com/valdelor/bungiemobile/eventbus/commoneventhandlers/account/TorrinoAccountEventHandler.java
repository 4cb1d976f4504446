/*
 * Concrete account handler. On resume or refresh it asks the Torrino account provider about the
 * stored membership. It receives TorrinoAccountChangedEvent through an Otto subscriber. Success
 * and failure handling stay abstract for further subclasses.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.account;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.data.providers.bungieaccount.TorrinoAccountProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.squareup.otto.Subscribe;

public abstract class TorrinoAccountEventHandler extends DestinyAccountBaseEventHandler<TorrinoAccountChangedEvent> {
    private TorrinoAccountProvider m_torrinoAccountProvider;

    public TorrinoAccountEventHandler(DestinyMembershipId destinyMembershipId) {
        super(destinyMembershipId);
        // The provider is fetched once from BnetApp at construction and serves both resume and
        // refresh.
        m_torrinoAccountProvider = BnetApp.torrinoAccountProvider();
    }

    @Override
    protected void invokeResume(DestinyMembershipId destinyMembershipId) {
        m_torrinoAccountProvider.requestAccount(destinyMembershipId);
    }

    @Override
    protected boolean invokeRefresh(DestinyMembershipId destinyMembershipId) {
        return m_torrinoAccountProvider.refreshAccount(destinyMembershipId);
    }

    @Override
    protected Object createEventHandler(DestinyMembershipId destinyMembershipId) {
        // The membership id is not needed here, because the id check happens in the base class's
        // processEvent.
        return new InternalEventHandler();
    }

    private class InternalEventHandler {
        @Subscribe
        public void onReceiveEvent(final TorrinoAccountChangedEvent event) {
            // This is an inner class so it can reach the outer handler. Routing through the outer
            // processEvent applies the membership filter.
            TorrinoAccountEventHandler.this.processEvent(event);
        }
    }
}
