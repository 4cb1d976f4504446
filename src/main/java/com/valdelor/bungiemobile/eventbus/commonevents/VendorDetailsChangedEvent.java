package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;

/**
 * An event sent when vendor details change state.
 */
public class VendorDetailsChangedEvent extends LoadableEvent<BnetDestinyCharacterVendor> {

    public final DestinyCharacterId m_characterId;
    /**
     * Identifies which vendor changed. It is read together with m_characterId, since the same
     * vendor is reported per character.
     */
    public final long m_vendorHash;

    /**
     * For states that carry no payload. The data is then passed as null.
     */
    public VendorDetailsChangedEvent(DestinyDataState type, DestinyCharacterId characterId, long vendorHash) {
        super(type, null);
        m_characterId = characterId;
        m_vendorHash = vendorHash;
    }

    /**
     * For states that carry the loaded vendor details.
     */
    public VendorDetailsChangedEvent(DestinyDataState type, DestinyCharacterId characterId, long vendorHash, BnetDestinyCharacterVendor data) {
        super(type, data);
        m_characterId = characterId;
        m_vendorHash = vendorHash;
    }
}
