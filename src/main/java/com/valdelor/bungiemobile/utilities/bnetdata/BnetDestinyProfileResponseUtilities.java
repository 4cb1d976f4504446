/*
 * Pulls one character's progression or equipment component out of a profile response, keyed by
 * character id. Each method returns null if that component section or its data map is absent from
 * the response.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent;
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;

public abstract class BnetDestinyProfileResponseUtilities {

    public static BnetDestinyCharacterProgressionComponent getCharacterProgressions(BnetDestinyProfileResponse profileResponse, String characterId) {
        // profileResponse itself is not null-checked, so callers must pass a response.
        if (profileResponse.getCharacterProgressions() == null || profileResponse.getCharacterProgressions().getData() == null) {
            return null;
        }
        // An id absent from the map also yields null, so null does not tell a missing section
        // apart from an unknown character.
        return profileResponse.getCharacterProgressions().getData().get(characterId);
    }

    public static BnetDestinyInventoryComponent getCharacterEquipment(BnetDestinyProfileResponse profileResponse, String characterId) {
        if (profileResponse.getCharacterEquipment() == null || profileResponse.getCharacterEquipment().getData() == null) {
            return null;
        }
        return profileResponse.getCharacterEquipment().getData().get(characterId);
    }
}
