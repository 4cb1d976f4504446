/*
 * Announces a change in a character's advisor data, keyed by character id and tagged with a data
 * state, with or without the advisor data attached.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;

public class DestinyCharacterAdvisorChangedEvent extends DestinyCharacterBaseEvent<BnetDestinyAdvisorData> {
    public DestinyCharacterAdvisorChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState) {
        // Chains to the full constructor with a null payload, for a notice that carries only the
        // character and the state.
        this(destinyCharacterId, destinyDataState, null);
    }
    public DestinyCharacterAdvisorChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState, BnetDestinyAdvisorData bnetDestinyAdvisorData) {
        super(destinyCharacterId, destinyDataState, bnetDestinyAdvisorData);
    }
}
