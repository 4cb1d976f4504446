package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Destiny action request for an item of a character.  */
open class BnetDestinyItemActionRequestMutable(itemId: String? = null, characterId: String? = null, membershipType: BnetTorrinoMembershipType? = null)
    : BnetDestinyCharacterActionRequestMutable(characterId, membershipType) {

    /** The ID of the item  */
    var itemId: String?

    init {

        this.itemId = itemId
    }

    /**
     * Creates an immutable [BnetDestinyItemActionRequest] initialized from the values in this
     * [BnetDestinyItemActionRequestMutable].
     *
     * @return an immutable [BnetDestinyItemActionRequest]
     */
    fun immutableBnetDestinyItemActionRequest(): BnetDestinyItemActionRequest {
        return BnetDestinyItemActionRequest(this)
    }


    override fun hashCode(): Int {
        // Both HashCodeBuilder arguments must be odd and non-zero; 33 and 5 satisfy this.
        val hashCodeBuilder = HashCodeBuilder(33, 5)

        // The inherited characterId is hashed too, in line with equals, which compares it.
        hashCodeBuilder.append(itemId)
        hashCodeBuilder.append(characterId)
        hashCodeBuilder.apply {
            // The lambda is only created, never invoked, so membershipType does not affect the hash.
            membershipType?.let {
                { append(it.value) }
            }
        }

        return hashCodeBuilder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match, so a postmaster transfer request never equals a plain item
        // action request with the same IDs.
        if (javaClass != other?.javaClass) return false

        val otherBnetDestinyItemActionRequestMutable = other as BnetDestinyItemActionRequestMutable
        if (itemId != otherBnetDestinyItemActionRequestMutable.itemId) return false
        if (characterId != otherBnetDestinyItemActionRequestMutable.characterId) return false
        if (membershipType !== otherBnetDestinyItemActionRequestMutable.membershipType) return false
        return true
    }
}
