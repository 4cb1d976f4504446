/*
 * Event carrying a load state and, when present, the vendor summaries for one character. The first
 * constructor passes null data for states without a payload, and the second hands its payload to
 * LoadableEvent.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;

/**
 * An event sent when vendor summaries change state.
 */
public class VendorSummariesChangedEvent extends LoadableEvent<BnetDestinyCharacterVendorSummaries> {

    /**
     * Set by both constructors and never changed afterwards.
     */
    public final DestinyCharacterId m_characterId;

    public VendorSummariesChangedEvent(DestinyDataState type, DestinyCharacterId characterId) {
        super(type, null);
        m_characterId = characterId;
    }

    public VendorSummariesChangedEvent(DestinyDataState type, DestinyCharacterId characterId, BnetDestinyCharacterVendorSummaries data) {
        super(type, data);
        m_characterId = characterId;
    }
}
