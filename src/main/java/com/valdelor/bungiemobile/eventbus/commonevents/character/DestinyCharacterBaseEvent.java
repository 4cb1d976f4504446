/*
 * Adds a character id to the state and data kept by LoadableEvent, so subscribers on a shared bus
 * can keep only the events for their own character. isSameDestinyCharacterId answers false when no
 * id was set.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.commonevents.LoadableEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

/**
 * Base class for character events
 */
public abstract class DestinyCharacterBaseEvent<T> extends LoadableEvent<T> {

    private DestinyCharacterId m_destinyCharacterId;

    public DestinyCharacterBaseEvent(DestinyCharacterId characterId, DestinyDataState state, T data) {
        super(state, data);
        m_destinyCharacterId = characterId;
    }

    public boolean isSameDestinyCharacterId(DestinyCharacterId destinyCharacterId) {
        return m_destinyCharacterId != null && m_destinyCharacterId.equals(destinyCharacterId);
    }
}
