/*
 * Adds a referenced item hash, a stack size and a vault flag to the base item action request,
 * passing item, character and membership type straight up to it. It can produce its immutable
 * counterpart from itself. Its equals and hashCode look at the inherited fields alongside its own.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequestMutable
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every parameter defaults to null, so a bare call builds an object with nothing set. Only the
 * first three parameters become properties of this class.
 */
open class BnetDestinyItemTransferRequestMutable constructor(var itemReferenceHash: Long? = null, var stackSize: Int? = null, var transferToVault: Boolean? = null, itemId: String? = null, characterId: String? = null, membershipType: BnetTorrinoMembershipType? = null) : BnetDestinyItemActionRequestMutable(itemId, characterId, membershipType) {
    fun immutableBnetDestinyItemTransferRequest(): BnetDestinyItemTransferRequest {
        return BnetDestinyItemTransferRequest(this)
    }

    override fun hashCode(): Int {
        // Seed 69 and multiplier 65 are both odd, as HashCodeBuilder requires.
        return run { val _hashCodeBuilder = HashCodeBuilder(69, 65)
        _hashCodeBuilder.append(this.itemReferenceHash)
        _hashCodeBuilder.append(this.stackSize)
        _hashCodeBuilder.append(this.transferToVault)
        _hashCodeBuilder.append(this.itemId)
        _hashCodeBuilder.append(this.characterId)
        // The lambda is only created, never invoked, so membershipType does not feed into the hash
        this.membershipType?.let {
            { _hashCodeBuilder.append(it.value) }
        }
        _hashCodeBuilder.build() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact class match passes, so instances of subclasses never count as equal. A
        // null other also fails here.
        if (BnetDestinyItemTransferRequestMutable::class.java != other?.javaClass) {
            return false
        }
        val fRHS: BnetDestinyItemTransferRequestMutable = other as BnetDestinyItemTransferRequestMutable
        if (this.itemReferenceHash != fRHS.itemReferenceHash) {
            return false
        }
        if (this.stackSize != fRHS.stackSize) {
            return false
        }
        if (this.transferToVault != fRHS.transferToVault) {
            return false
        }
        if (this.itemId != fRHS.itemId) {
            return false
        }
        if (this.characterId != fRHS.characterId) {
            return false
        }
        return if (this.membershipType != fRHS.membershipType) {
            false
        } else true
    }
}
