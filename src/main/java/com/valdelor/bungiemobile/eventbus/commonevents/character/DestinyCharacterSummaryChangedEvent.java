/*
 * Carries a character summary with its load state on the bus, built the same way as the inventory
 * event; the two-argument constructor passes null data straight to the base class.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

/**
 * Character summary changed
 */
public class DestinyCharacterSummaryChangedEvent extends DestinyCharacterBaseEvent<BnetDestinyCharacterSummary> {
    public DestinyCharacterSummaryChangedEvent(DestinyCharacterId characterId, DestinyDataState state) {
        super(characterId, state, null);
    }

    public DestinyCharacterSummaryChangedEvent(DestinyCharacterId characterId, DestinyDataState state, BnetDestinyCharacterSummary data) {
        super(characterId, state, data);
    }
}
