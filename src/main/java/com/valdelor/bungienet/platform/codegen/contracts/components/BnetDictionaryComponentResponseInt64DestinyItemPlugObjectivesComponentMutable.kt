/*
 * Mutable holder for a string-keyed map of plug objectives components plus the privacy and
 * disabled values from the base class. It can be built from its immutable counterpart and compared
 * field by field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugObjectivesComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponentMutable(
    data: Map<String, BnetDestinyItemPlugObjectivesComponent?>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null)
    : BnetComponentResponseMutable(privacy = privacy, disabled = disabled) {
    var data: Map<String, BnetDestinyItemPlugObjectivesComponent?>? = null

    init {
            // This assignment runs after the property's null initializer, so the passed map is
            // what data holds.
            this.data = data
        }

    override fun hashCode(): Int {
        // The starting value is 31 and the multiplier is 11. When all fields are null, the result
        // is 31 * 11 * 11 = 3751.
        val b = HashCodeBuilder(31, 11)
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
        val that = other as BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponentMutable

        if (this.data != that.data) {
            return false
        }

        if (this.privacy != that.privacy) {
            return false
        }

        // Because disabled is a nullable Boolean, null equals only null, so a missing flag differs
        // from false.
        if (this.disabled != that.disabled) {
            return false
        }

        return true
    }

    /**
     * A null source gives every field null. A non-null source has its map copied into a new map.
     */
    constructor(copyFrom: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent?) : this(
        data = copyFrom?.data?.toMutableMap(),
        privacy = copyFrom?.privacy,
        disabled = copyFrom?.disabled) {
    }

}
