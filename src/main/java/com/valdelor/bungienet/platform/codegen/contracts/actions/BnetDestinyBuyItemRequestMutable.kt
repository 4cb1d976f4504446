package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Request to buy an item from a vendor.  */
open class BnetDestinyBuyItemRequestMutable(actionToken: String? = null, itemReferenceHash: Long? = null, vendorHash: Long? = null, vendorItemIndex: Int? = null, characterId: String? = null, membershipType: BnetTorrinoMembershipType? = null)
    : BnetDestinyCharacterActionRequestMutable(characterId, membershipType) {

    /** The action token.  */
    var actionToken: String?

    /** The hash of the item reference to buy.  */
    val itemReferenceHash: Long?

    /** The vendor hash.  */
    val vendorHash: Long?

    /** The item index.  */
    val vendorItemIndex: Int?

    init {

        // The superclass constructor has already stored characterId and membershipType, so only
        // this class's own fields are set here.
        this.actionToken = actionToken
        // The hash and index fields are read-only after construction; only actionToken can change
        // later.
        this.itemReferenceHash = itemReferenceHash
        this.vendorHash = vendorHash
        this.vendorItemIndex = vendorItemIndex
    }

    /**
     * Creates an immutable [BnetDestinyBuyItemRequest] initialized from the values in this
     * [BnetDestinyBuyItemRequestMutable].
     *
     * @return an immutable [BnetDestinyBuyItemRequest]
     */
    fun immutableBnetDestinyBuyItemRequest(): BnetDestinyBuyItemRequest {
        return BnetDestinyBuyItemRequest(this)
    }


    override fun hashCode(): Int {
        // HashCodeBuilder requires both numbers to be odd and non-zero and throws
        // IllegalArgumentException otherwise.
        val hashCodeBuilder = HashCodeBuilder(5, 97)

        // Append order changes the result, and a null field still advances the running total.
        hashCodeBuilder.append(actionToken)
        hashCodeBuilder.append(itemReferenceHash)
        hashCodeBuilder.append(vendorHash)
        hashCodeBuilder.append(vendorItemIndex)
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
        // Requires this exact runtime class, so an instance of a subclass equals only itself.
        if (BnetDestinyBuyItemRequestMutable::class.java != other?.javaClass) return false

        val otherBnetDestinyBuyItemRequestMutable = other as BnetDestinyBuyItemRequestMutable
        if (actionToken != otherBnetDestinyBuyItemRequestMutable.actionToken) return false
        if (itemReferenceHash != otherBnetDestinyBuyItemRequestMutable.itemReferenceHash) return false
        if (vendorHash != otherBnetDestinyBuyItemRequestMutable.vendorHash) return false
        if (vendorItemIndex != otherBnetDestinyBuyItemRequestMutable.vendorItemIndex) return false
        if (characterId != otherBnetDestinyBuyItemRequestMutable.characterId) return false
        if (membershipType !== otherBnetDestinyBuyItemRequestMutable.membershipType) return false
        return true
    }
}
