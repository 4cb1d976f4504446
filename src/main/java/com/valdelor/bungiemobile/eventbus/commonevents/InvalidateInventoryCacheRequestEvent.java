package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;

/**
 * Event to clear the inventory cache for a character.
 */
public class InvalidateInventoryCacheRequestEvent {
    /**
     * CharacterInventoryProvider drops both cached inventory copies for this character.
     */
    public final DestinyCharacterId m_characterId;

    public InvalidateInventoryCacheRequestEvent(DestinyCharacterId characterId) {
        m_characterId = characterId;
    }
}
