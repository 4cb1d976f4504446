/*
 * Wraps one entry of a character selection list, where a null character stands for the vault entry
 * instead of a character.
 */
package com.valdelor.bungiemobile.common.characterselect;

import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;

public final class CharacterAdapterData {

    private final BnetDestinyCharacterComponentDefined character;

    public CharacterAdapterData(BnetDestinyCharacterComponentDefined character) {
        this.character = character;
    }

    public final BnetDestinyCharacterComponentDefined getCharacter() {
        return character;
    }

    /**
     * Vault status is derived only from the missing character, so passing null to the constructor
     * is how a vault entry is made.
     */
    public final boolean isVault() {
        return (character == null);
    }
}
