/*
 * Mutable holder for a string-keyed map of item objectives components plus the privacy and
 * disabled values from the base class. It can be built from its immutable counterpart, and it
 * defines equality over all three values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable(
    data: Map<String, BnetDestinyItemObjectivesComponent?>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null)
    : BnetComponentResponseMutable(privacy = privacy, disabled = disabled) {
    var data: Map<String, BnetDestinyItemObjectivesComponent?>? = null

    init {
            this.data = data
        }

    override fun hashCode(): Int {
        // The starting value is 19 and the multiplier is 35. When every field is null, the hash is
        // 19 * 35 * 35 = 23275.
        val b = HashCodeBuilder(19, 35)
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
        // A null other also fails here, because its javaClass evaluates to null.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable

        if (this.data != that.data) {
            return false
        }

        // Privacy takes part in equality even though hashCode leaves it out. Objects that are
        // equal still hash alike, because every hashed field is also compared.
        if (this.privacy != that.privacy) {
            return false
        }

        if (this.disabled != that.disabled) {
            return false
        }

        return true
    }

    /**
     * Passing null leaves every field null.
     */
    constructor(copyFrom: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent?) : this(
        data = copyFrom?.data?.toMutableMap(),
        privacy = copyFrom?.privacy,
        disabled = copyFrom?.disabled) {
    }

}
