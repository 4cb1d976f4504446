/*
 * Carries a character's inventory with its load state on the event bus. The provider and requester
 * post it as Cached, Loading, NotReady, LoadSuccess or Failed, and the two-argument form, used for
 * bare Loading events, leaves the data null.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.character;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventory;

public class DestinyCharacterInventoryChangedEvent extends DestinyCharacterBaseEvent<BnetDestinyInventory> {

    private final static String TAG = DestinyCharacterInventoryChangedEvent.class.getSimpleName();

    public DestinyCharacterInventoryChangedEvent(DestinyCharacterId characterId, DestinyDataState state) {
        this(characterId, state, null);
    }

    public DestinyCharacterInventoryChangedEvent(DestinyCharacterId characterId, DestinyDataState state, BnetDestinyInventory data) {
        super(characterId, state, data);
    }
}
