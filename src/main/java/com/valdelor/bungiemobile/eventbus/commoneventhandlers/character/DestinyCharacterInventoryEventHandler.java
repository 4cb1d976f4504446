/*
 * Delivers inventory data for one character to an optional Listener. Resume asks the character
 * inventory provider for the stored character's inventory. Refresh asks it to reload and returns
 * the provider's result. DestinyCharacterInventoryChangedEvent objects arrive through an Otto
 * subscriber and pass the base class's character-id filter. The success, loading and failure hooks
 * each forward to the matching Listener method when a listener was supplied.
 */
package com.valdelor.bungiemobile.eventbus.commoneventhandlers.character;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.data.providers.characterinventory.CharacterInventoryProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.character.DestinyCharacterInventoryChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.squareup.otto.Subscribe;

public class DestinyCharacterInventoryEventHandler extends DestinyCharacterBaseEventHandler<DestinyCharacterInventoryChangedEvent> {

    /**
     * One callback per state. Each receives the same state and event that the hook was given.
     */
    public interface Listener {
        void onCharacterInventoryEventHandlerSuccess(DestinyDataState state, final DestinyCharacterInventoryChangedEvent event);
        void onCharacterInventoryEventHandlerLoading(DestinyDataState state, final DestinyCharacterInventoryChangedEvent event);
        void onCharacterInventoryEventHandlerFailed(DestinyDataState state, final DestinyCharacterInventoryChangedEvent event);
    }

    private CharacterInventoryProvider m_provider;
    /**
     * Null when the one-argument constructor is used. Each hook checks for null before calling.
     */
    private Listener m_listener;

    public DestinyCharacterInventoryEventHandler(DestinyCharacterId destinyCharacterId) {
        this(destinyCharacterId, null);
    }
    public DestinyCharacterInventoryEventHandler(DestinyCharacterId destinyCharacterId, Listener listener) {
        super(destinyCharacterId);

        // Fetched once from BnetApp. Resume and refresh both go through this provider.
        m_provider = BnetApp.characterInventoryProvider();
        m_listener = listener;
    }
    @Override
    protected void invokeResume(DestinyCharacterId destinyCharacterId) {
        // Nothing returned is kept here. Inventory results reach this handler only through the
        // subscriber below.
        m_provider.getInventory(destinyCharacterId);
    }

    @Override
    protected boolean invokeRefresh(DestinyCharacterId destinyCharacterId) {
        // The provider's answer becomes the return value of refresh().
        return m_provider.refreshInventory(destinyCharacterId);
    }

    @Override
    protected void handleStateSuccess(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterInventoryEventHandlerSuccess(state, event);
        }
    }

    @Override
    protected void handleStateLoading(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
        // Runs the base loading hook, empty in DestinyCharacterBaseEventHandler, before the
        // listener is called.
        super.handleStateLoading(state, event);

        if (m_listener != null) {
            m_listener.onCharacterInventoryEventHandlerLoading(state, event);
        }
    }

    @Override
    protected void handleStateFailed(DestinyDataState state, DestinyCharacterInventoryChangedEvent event) {
        if (m_listener != null) {
            m_listener.onCharacterInventoryEventHandlerFailed(state, event);
        }
    }

    @Override
    protected Object createEventHandler(DestinyMembershipId destinyMembershipId) {
        // The id argument is unused. The subscriber belongs to this handler instance, and the id
        // check lives in processEvent.
        return new InventoryEventHandler();
    }
    private class InventoryEventHandler {
        @Subscribe
        public void onReceiveEvent(final DestinyCharacterInventoryChangedEvent event) {
            // Sending the event through the outer processEvent drops inventory events meant for
            // other characters.
            DestinyCharacterInventoryEventHandler.this.processEvent(event);
        }
    }
}
