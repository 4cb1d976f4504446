/*
 * Holds a string-keyed map of inventory components plus the privacy and disabled values kept by
 * BnetComponentResponseMutable, and converts to and from the immutable counterpart. The copy
 * constructor copies the source map, and the conversion method passes this object to the immutable
 * type's constructor.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable(
    data: Map<String, BnetDestinyInventoryComponent?>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null)
    : BnetComponentResponseMutable(privacy = privacy, disabled = disabled) {
    var data: Map<String, BnetDestinyInventoryComponent?>? = null

    init {
            this.data = data
        }

    override fun hashCode(): Int {
        // HashCodeBuilder takes 45 as its starting value and 31 as its multiplier. Each null field
        // still multiplies the total, so with every field null the hash is 45 * 31 * 31 = 43245.
        val b = HashCodeBuilder(45, 31)
        b.append(this.data)
        // The privacy lambda is only created, never invoked, so privacy does not affect the hash.
        this.privacy?.let { { b.append(it.value) } }
        b.append(this.disabled)
        return b.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requiring the exact same class keeps equality symmetric, because an instance of a
        // subclass of this open class never equals a base instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDictionaryComponentResponseInt64DestinyInventoryComponentMutable

        if (this.data != that.data) {
            return false
        }

        if (this.privacy != that.privacy) {
            return false
        }

        if (this.disabled != that.disabled) {
            return false
        }

        return true
    }

    /**
     * A null source gives every field null. The new map holds the same component objects but is a
     * separate map instance from the source's.
     */
    constructor(copyFrom: BnetDictionaryComponentResponseInt64DestinyInventoryComponent?) : this(
        data = copyFrom?.data?.toMutableMap(),
        privacy = copyFrom?.privacy,
        disabled = copyFrom?.disabled) {
    }

    fun immutableBnetDictionaryComponentResponseInt64DestinyInventoryComponent() : BnetDictionaryComponentResponseInt64DestinyInventoryComponent {
        return BnetDictionaryComponentResponseInt64DestinyInventoryComponent(this)
    }

}
