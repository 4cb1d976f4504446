/*
 * Delivers character summary data for one character to an optional Listener. Resume asks the
 * character provider for the stored character, and refresh asks it to reload, returning whatever
 * it reports. DestinyCharacterSummaryChangedEvent objects come in through an Otto subscriber and
 * pass the base class's character-id filter. The success, loading and failure hooks each hand the
 * state and event to the matching Listener method when a listener exists.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.character;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.data.providers.character.CharacterProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterSummaryChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.squareup.otto.Subscribe;

public class DestinyCharacterSummaryEventHandler extends DestinyCharacterBaseEventHandler<DestinyCharacterSummaryChangedEvent> {

    // Listener
    public interface Listener {
        /**
         * Each method pairs with one hook below and receives exactly what that hook was given.
         */
        void onCharacterSummaryEventHandlerSuccess(DestinyDataState state, final DestinyCharacterSummaryChangedEvent event);
        void onCharacterSummaryEventHandlerLoading(DestinyDataState state, final DestinyCharacterSummaryChangedEvent event);
        void onCharacterSummaryEventHandlerFailed(DestinyDataState state, final DestinyCharacterSummaryChangedEvent event);
    }

    private CharacterProvider m_provider;
    /**
     * Left null by the one-argument constructor. All three hooks skip the call in that case.
     */
    private Listener m_listener;

    // Construction
    public DestinyCharacterSummaryEventHandler(DestinyCharacterId destinyCharacterId) {
        // Same as passing a null listener.
        this(destinyCharacterId, null);
    }
    public DestinyCharacterSummaryEventHandler(DestinyCharacterId destinyCharacterId, Listener listener) {
        super(destinyCharacterId);

        // Fetched once from BnetApp. Resume and refresh both use this provider.
        m_provider = BnetApp.characterProvider();
        m_listener = listener;
    }

    // Handle Events
    @Override
    protected void handleStateSuccess(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterSummaryEventHandlerSuccess(state, event);
        }
    }

    @Override
    protected void handleStateLoading(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
        // The base loading hook, empty in DestinyCharacterBaseEventHandler, runs before the
        // listener.
        super.handleStateLoading(state, event);

        if (m_listener != null) {
            m_listener.onCharacterSummaryEventHandlerLoading(state, event);
        }
    }

    @Override
    protected void handleStateFailed(DestinyDataState state, DestinyCharacterSummaryChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterSummaryEventHandlerFailed(state, event);
        }
    }

    @Override
    protected void invokeResume(DestinyCharacterId destinyCharacterId) {
        // Any result of getCharacter is not kept. Summary data arrives only through the subscriber
        // below.
        m_provider.getCharacter(destinyCharacterId);
    }

    @Override
    protected boolean invokeRefresh(DestinyCharacterId destinyCharacterId) {
        // The provider's result is passed straight back to refresh().
        return m_provider.refreshCharacter(destinyCharacterId);
    }

    // EventHandler
    @Override
    protected Object createEventHandler(DestinyMembershipId destinyMembershipId) {
        // Ignores the id. Filtering by character happens in processEvent, so one plain subscriber
        // per handler is enough.
        return new EventHandler();
    }
    private class EventHandler {
        @Subscribe
        public void onReceiveEvent(final DestinyCharacterSummaryChangedEvent event) {
            // Routing through the outer processEvent drops summary events for other characters
            // before any hook can run.
            DestinyCharacterSummaryEventHandler.this.processEvent(event);
        }
    }
}
