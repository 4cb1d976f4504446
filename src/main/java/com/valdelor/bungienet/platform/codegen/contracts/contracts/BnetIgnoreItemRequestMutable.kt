/*
 * Carries the editable fields of a request to ignore an item, all nullable and null by default,
 * and turns them into a BnetIgnoreItemRequest through immutableBnetIgnoreItemRequest. equals
 * compares every field of two objects of exactly this class, and hashCode folds the non-enum
 * fields into an Apache HashCodeBuilder. Because all fields are var, changing one after the object
 * is stored in a hash-based collection changes its hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetIgnoreItemRequestMutable(
    var ignoredItemId: String? = null,
    var ignoredItemType: BnetIgnoredItemType? = null,
    var comment: String? = null,
    var reason: String? = null,
    var itemContextId: String? = null,
    var itemContextType: BnetIgnoredItemType? = null,
    var requestedPunishment: BnetModeratorRequestedPunishment? = null,
    var requestedBlastBan: Boolean? = null
) : BnetDataModel() {
    fun immutableBnetIgnoreItemRequest(): BnetIgnoreItemRequest {
        return BnetIgnoreItemRequest(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder throws IllegalArgumentException for an even initial value or multiplier,
        // so both seeds must stay odd.
        val hashCodeBuilder = HashCodeBuilder(55, 57)
        hashCodeBuilder.append(ignoredItemId)
        // The enum lambdas are created but never invoked, so the enum fields do not affect the hash.
        ignoredItemType?.let {
            { hashCodeBuilder.append(it.value) }
        }
        hashCodeBuilder.append(comment)
        hashCodeBuilder.append(reason)
        hashCodeBuilder.append(itemContextId)
        itemContextType?.let {
            { hashCodeBuilder.append(it.value) }
        }
        requestedPunishment?.let {
            { hashCodeBuilder.append(it.value) }
        }
        hashCodeBuilder.append(requestedBlastBan)
        return hashCodeBuilder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Because the classes must match exactly, a subclass instance never equals this class, and
        // a null other gives a null class, so the method returns false.
        if (BnetIgnoreItemRequestMutable::class.java != other?.javaClass) {
            return false
        }

        other as BnetIgnoreItemRequestMutable
        if (ignoredItemId != other.ignoredItemId) {
            return false
        }
        // Enum fields count toward equality even though hashCode leaves them out; equal objects
        // still get equal hashes, so the equals and hashCode contract holds.
        if (ignoredItemType != other.ignoredItemType) {
            return false
        }
        if (comment != other.comment) {
            return false
        }
        if (reason != other.reason) {
            return false
        }
        if (itemContextId != other.itemContextId) {
            return false
        }
        if (itemContextType != other.itemContextType) {
            return false
        }
        if (requestedPunishment != other.requestedPunishment) {
            return false
        }
        if (requestedBlastBan != other.requestedBlastBan) {
            return false
        }
        return true
    }
}
