/*
 * Announces a change in a character's vendor summaries, keyed by character id and tagged with a
 * data state, with or without the summaries attached.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;

public class DestinyCharacterVendorSummariesChangedEvent extends DestinyCharacterBaseEvent<BnetDestinyCharacterVendorSummaries> {
    public DestinyCharacterVendorSummariesChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState) {
        // Passes a null payload straight to the base event, for a notice that carries only the
        // character and the state.
        super(destinyCharacterId, destinyDataState, null);
    }

    public DestinyCharacterVendorSummariesChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState, BnetDestinyCharacterVendorSummaries bnetDestinyCharacterVendorSummaries) {
        super(destinyCharacterId, destinyDataState, bnetDestinyCharacterVendorSummaries);
    }
}
