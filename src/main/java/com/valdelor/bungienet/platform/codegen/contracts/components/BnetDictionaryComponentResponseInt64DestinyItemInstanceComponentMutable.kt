/*
 * Mutable holder for a string-keyed map of item instance components, together with the privacy and
 * disabled values from BnetComponentResponseMutable. It can be filled from its immutable
 * counterpart through the secondary constructor.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyItemInstanceComponentMutable(
    data: Map<String, BnetDestinyItemInstanceComponent?>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null)
    : BnetComponentResponseMutable(privacy = privacy, disabled = disabled) {
    var data: Map<String, BnetDestinyItemInstanceComponent?>? = null

    /**
     * This block runs after the data property's null initializer, so the constructor argument is
     * the value that remains.
     */
    init {
            this.data = data
        }

    override fun hashCode(): Int {
        // The starting value is 75 and the multiplier is 3. With data and disabled both null, the
        // result is 75 * 3 * 3 = 675.
        val b = HashCodeBuilder(75, 3)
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
        val that = other as BnetDictionaryComponentResponseInt64DestinyItemInstanceComponentMutable

        // Map equality compares the mappings only, not insertion order or which map class is used.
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
     * toMutableMap copies the entries into a new map, so this object never shares the source's map
     * instance.
     */
    constructor(copyFrom: BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent?) : this(
        data = copyFrom?.data?.toMutableMap(),
        privacy = copyFrom?.privacy,
        disabled = copyFrom?.disabled) {
    }

}
