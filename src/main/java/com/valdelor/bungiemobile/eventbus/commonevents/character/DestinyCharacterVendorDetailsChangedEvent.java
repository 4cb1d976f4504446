/*
 * Announces a change in one vendor's details for a character, naming the vendor by hash beside the
 * character id and data state, with or without the vendor details attached.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;

public class DestinyCharacterVendorDetailsChangedEvent extends DestinyCharacterBaseEvent<BnetDestinyCharacterVendor> {
    /**
     * Set by both constructors, so the vendor is known even when the payload is null.
     */
    private long m_vendorHash;

    public DestinyCharacterVendorDetailsChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState, long vendorHash) {
        // Passes a null payload, for a notice that carries only the character, state and vendor
        // hash.
        super(destinyCharacterId, destinyDataState, null);
        m_vendorHash = vendorHash;
    }

    public DestinyCharacterVendorDetailsChangedEvent(DestinyCharacterId destinyCharacterId, DestinyDataState destinyDataState, long vendorHash, BnetDestinyCharacterVendor bnetDestinyCharacterVendor) {
        super(destinyCharacterId, destinyDataState, bnetDestinyCharacterVendor);
        m_vendorHash = vendorHash;
    }

    public long getVendorHash() { return m_vendorHash; }
}
