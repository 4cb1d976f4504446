/*
 * Wraps a kiosks component response in a mutable object whose data can be reassigned after
 * construction, while the base class holds privacy and disabled. Converting from the immutable
 * response builds a fresh mutable data object from its data, and a null response or null data
 * leaves data null. Value-based equals and hashCode read the current fields, so changing data or
 * disabled while an instance sits in a hash set or map changes its hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKiosksComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyKiosksComponentMutable(
    public var data: BnetDestinyKiosksComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    // ***********************************************************************************************
    // Constructor for immutable type
    // ***********************************************************************************************
    public constructor(component: BnetSingleComponentResponseDestinyKiosksComponent?) : this(
        data = component?.data?.let { BnetDestinyKiosksComponentMutable(it) },
        privacy = component?.privacy,
        disabled = component?.disabled
    ) {

    }

    // ***********************************************************************************************
    // hashCode and equals for this mutable class
    // ***********************************************************************************************
    override fun hashCode(): Int = HashCodeBuilder(0x1, 0xf).apply {
        append(data)
        // The privacy append is only wrapped in a lambda that is never invoked, so privacy does not affect the hash
        privacy?.let { { append(it.value) } }
        // With seeds 1 and 15, an instance whose data and disabled are both null hashes to 1*15*15
        // = 225.
        append(disabled)
    }.toHashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyKiosksComponentMutable

        if (data != other.data) return false
        if (privacy !== other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
