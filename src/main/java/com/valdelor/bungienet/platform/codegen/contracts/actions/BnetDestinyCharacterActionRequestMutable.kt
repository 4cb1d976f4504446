package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

/** Destiny action request for a character.  */
open class BnetDestinyCharacterActionRequestMutable(characterId: String?, membershipType: BnetTorrinoMembershipType?)
    : BnetDestinyActionRequestMutable(membershipType) {

    /** The ID of the character  */
    var characterId: String?

    init {

        // Runs after the superclass constructor, which has already stored membershipType.
        this.characterId = characterId
    }
}
