/*
 * Holds a mutable postmaster transfer request. It adds an item reference hash and a stack size to
 * the item, character and membership fields inherited from its parent request classes. Values come
 * from the constructor or the public vars, and the object can then be passed to the immutable
 * request's constructor. Equality and hashing cover the two own fields plus the inherited item and
 * character IDs.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Destiny action request for a postmaster transfer.  */
open class BnetDestinyPostmasterTransferRequestMutable(itemReferenceHash: Long? = null, stackSize: Int? = null, itemId: String? = null, characterId: String? = null, membershipType: BnetTorrinoMembershipType? = null)
    : BnetDestinyItemActionRequestMutable(itemId, characterId, membershipType) {

    /** The hash of the item being actioned on  */
    var itemReferenceHash: Long?

    /** The stack size  */
    var stackSize: Int?

    init {

        this.itemReferenceHash = itemReferenceHash
        this.stackSize = stackSize
    }

    /**
     * Creates an immutable [BnetDestinyPostmasterTransferRequest] initialized from the values in
     * this [BnetDestinyPostmasterTransferRequestMutable].
     *
     * @return an immutable [BnetDestinyPostmasterTransferRequest]
     */
    fun immutableBnetDestinyPostmasterTransferRequest(): BnetDestinyPostmasterTransferRequest {
        // Hands over this object itself, and the immutable constructor reads its values from it.
        return BnetDestinyPostmasterTransferRequest(this)
    }


    override fun hashCode(): Int {
        // HashCodeBuilder throws unless both seeds are odd and nonzero, and 51 and 25 are both
        // odd.
        val hashCodeBuilder = HashCodeBuilder(51, 25)

        // Each append computes total = total * 25 + fieldHash, and a null field adds 0, so the
        // order of these appends decides the result.
        hashCodeBuilder.append(itemReferenceHash)
        hashCodeBuilder.append(stackSize)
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
        // This needs an exact class match, so an instance of a subclass never equals an instance
        // of this class.
        if (BnetDestinyPostmasterTransferRequestMutable::class.java != other?.javaClass) return false

        val otherBnetDestinyPostmasterTransferRequestMutable = other as BnetDestinyPostmasterTransferRequestMutable
        if (itemReferenceHash != otherBnetDestinyPostmasterTransferRequestMutable.itemReferenceHash) return false
        if (stackSize != otherBnetDestinyPostmasterTransferRequestMutable.stackSize) return false
        if (itemId != otherBnetDestinyPostmasterTransferRequestMutable.itemId) return false
        if (characterId != otherBnetDestinyPostmasterTransferRequestMutable.characterId) return false
        if (membershipType !== otherBnetDestinyPostmasterTransferRequestMutable.membershipType) return false
        return true
    }
}
