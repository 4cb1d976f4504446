/*
 * Immutable event object that carries the id of a character whose snapshot was updated, exposed
 * through a public final field.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.misc;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;

public class CharacterSnapshotUpdatedEvent {
    public final DestinyCharacterId m_characterId;
    public CharacterSnapshotUpdatedEvent(DestinyCharacterId characterId) {
        m_characterId = characterId;
    }
}
