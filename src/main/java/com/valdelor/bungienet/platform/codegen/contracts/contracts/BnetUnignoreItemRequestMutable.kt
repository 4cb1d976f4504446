/*
 * Holds the editable item id and item type of a request to stop ignoring an item, and builds a
 * BnetUnignoreItemRequest from itself on demand. equals checks both fields for objects of exactly
 * this class, and hashCode mixes in only the id.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetUnignoreItemRequestMutable(
    var ignoredItemId: String? = null,
    var ignoredItemType: BnetIgnoredItemType? = null
) : BnetDataModel() {
    fun immutableBnetUnignoreItemRequest(): BnetUnignoreItemRequest {
        return BnetUnignoreItemRequest(this)
    }

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires, and a null id still changes the total
        // by one multiplication step.
        val hashCodeBuilder = HashCodeBuilder(51, 91)
        hashCodeBuilder.append(ignoredItemId)
        // The enum lambda is created but never invoked, so the enum field does not affect the hash.
        ignoredItemType?.let {
            { hashCodeBuilder.append(it.value) }
        }
        return hashCodeBuilder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (BnetUnignoreItemRequestMutable::class.java != other?.javaClass) {
            return false
        }

        other as BnetUnignoreItemRequestMutable
        if (ignoredItemId != other.ignoredItemId) {
            return false
        }
        if (ignoredItemType != other.ignoredItemType) {
            return false
        }
        return true
    }
}
