/*
 * Mutable holder for one profile component result. It keeps data in a writable property and leaves
 * privacy and disabled to the base response class. A secondary constructor converts the read-only
 * response, equals compares all three values, and hashCode uses data and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyProfileComponentMutable(
   var data: BnetDestinyProfileComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {
    /**
     * A null component produces an empty object. A non-null data value is converted through the
     * Mutable profile constructor before it is stored.
     */
    constructor(component: BnetSingleComponentResponseDestinyProfileComponent?) : this (component?.data?.let { BnetDestinyProfileComponentMutable(it) }, component?.privacy, component?.disabled)

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires. With all fields null: 73*85 = 6205,
        // then 6205*85 = 527425.
        val builder = HashCodeBuilder(73, 85)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy is not part of the hash.
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        return builder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same runtime class can be equal, so subclasses of this open class never
        // match it.
        if (BnetSingleComponentResponseDestinyProfileComponentMutable::class.java != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileComponentMutable
        // The fields are compared in order, and the first difference returns false. data relies on
        // the equals of its own type.
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
