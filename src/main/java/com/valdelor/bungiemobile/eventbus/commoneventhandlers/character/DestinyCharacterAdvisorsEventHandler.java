/*
 * Delivers advisor data for one character to an optional Listener. On resume it asks the advisors
 * provider for that character, and refresh asks the provider to reload, returning its result. Each
 * DestinyCharacterAdvisorChangedEvent arrives through an Otto subscriber and passes through the
 * base class's character-id filter. The success, loading and failure hooks each forward to the
 * matching Listener method. Without a listener they do nothing beyond the base loading hook.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.character;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.data.providers.advisors.AdvisorsProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterAdvisorChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.squareup.otto.Subscribe;

public class DestinyCharacterAdvisorsEventHandler extends DestinyCharacterBaseEventHandler<DestinyCharacterAdvisorChangedEvent> {
    private AdvisorsProvider m_advisorsProvider;
    /**
     * May be null. Every hook checks it first, so a handler built without a listener still makes
     * provider requests but reports nothing.
     */
    private Listener m_listener;
    public interface Listener {
        void onCharacterAdvisorsEventHandlerSuccess(DestinyDataState state, final DestinyCharacterAdvisorChangedEvent event);
        void onCharacterAdvisorsEventHandlerLoading(DestinyDataState state, final DestinyCharacterAdvisorChangedEvent event);
        void onCharacterAdvisorsEventHandlerFailed(DestinyDataState state, final DestinyCharacterAdvisorChangedEvent event);
    }
    public DestinyCharacterAdvisorsEventHandler(DestinyCharacterId destinyCharacterId) {
        // Delegates with a null listener.
        this(destinyCharacterId, null);
    }
    public DestinyCharacterAdvisorsEventHandler(DestinyCharacterId destinyCharacterId, Listener listener) {
        super(destinyCharacterId);
        // Fetched once from BnetApp. Both resume and refresh use this provider.
        m_advisorsProvider = BnetApp.advisorsProvider();
        m_listener = listener;
    }
    @Override
    protected void handleStateSuccess(DestinyDataState state, DestinyCharacterAdvisorChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterAdvisorsEventHandlerSuccess(state, event);
        }
    }

    @Override
    protected void handleStateLoading(DestinyDataState state, DestinyCharacterAdvisorChangedEvent event) {
        // Keeps the base loading behaviour, empty in DestinyCharacterBaseEventHandler, before the
        // listener is told.
        super.handleStateLoading(state, event);

        if (m_listener != null) {
            m_listener.onCharacterAdvisorsEventHandlerLoading(state, event);
        }
    }

    @Override
    protected void handleStateFailed(DestinyDataState state, DestinyCharacterAdvisorChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterAdvisorsEventHandlerFailed(state, event);
        }
    }

    @Override
    protected void invokeResume(DestinyCharacterId destinyCharacterId) {
        // Nothing returned here is kept. Advisor data reaches this handler only through the
        // subscriber below.
        m_advisorsProvider.getAdvisor(destinyCharacterId);
    }

    @Override
    protected boolean invokeRefresh(DestinyCharacterId destinyCharacterId) {
        return m_advisorsProvider.refreshAdvisors(destinyCharacterId);
    }

    @Override
    protected Object createEventHandler(DestinyMembershipId destinyMembershipId) {
        // The id argument is ignored. The character check is done in processEvent, so the
        // subscriber needs no id of its own.
        return new AdvisorsEventHandler();
    }

    private class AdvisorsEventHandler {
        @Subscribe
        public void onReceiveEvent(final DestinyCharacterAdvisorChangedEvent event) {
            // The event goes through the outer processEvent, so advisor events for other
            // characters are dropped.
            DestinyCharacterAdvisorsEventHandler.this.processEvent(event);
        }
    }
}
