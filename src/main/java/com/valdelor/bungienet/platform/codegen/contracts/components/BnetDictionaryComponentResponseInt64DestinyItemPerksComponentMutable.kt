/*
 * Mutable holder for a string-keyed map of item perks components plus the privacy and disabled
 * values from BnetComponentResponseMutable. Its secondary constructor copies an immutable
 * instance, and equals and hashCode are built from its fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable(
    data: Map<String, BnetDestinyItemPerksComponent?>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null)
    : BnetComponentResponseMutable(privacy = privacy, disabled = disabled) {
    var data: Map<String, BnetDestinyItemPerksComponent?>? = null

    /**
     * The data property's null initializer has already run, so this block overwrites that null
     * with the argument.
     */
    init {
            this.data = data
        }

    override fun hashCode(): Int {
        // The starting value is 83 and the multiplier is 31. With data and disabled both null,
        // this gives 83 * 31 * 31 = 79763.
        val b = HashCodeBuilder(83, 31)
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
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable

        // Two maps with the same keys and equal values match, even if their entries were added in
        // a different order.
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
     * A null source yields an all-null instance. Otherwise the map is copied, while the perk
     * component objects inside it are shared.
     */
    constructor(copyFrom: BnetDictionaryComponentResponseInt64DestinyItemPerksComponent?) : this(
        data = copyFrom?.data?.toMutableMap(),
        privacy = copyFrom?.privacy,
        disabled = copyFrom?.disabled) {
    }

}
