/*
 * Represents a platform silver component response in mutable form, with data held here and privacy
 * and disabled held by the base class. Building from the immutable response creates a new mutable
 * data object when data is present and passes privacy and disabled unchanged, and a null response
 * gives an instance with all fields null. equals and hashCode make instances comparable by their
 * field values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyPlatformSilverComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyPlatformSilverComponentMutable(
    var data: BnetDestinyPlatformSilverComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    // ***********************************************************************************************
    // Constructor for immutable type
    // ***********************************************************************************************
    public constructor(component: BnetSingleComponentResponseDestinyPlatformSilverComponent?) : this(
        data = component?.data?.let { BnetDestinyPlatformSilverComponentMutable(it) },
        privacy = component?.privacy,
        disabled = component?.disabled
    ) {

    }

    // ***********************************************************************************************
    // hashCode and equals for this mutable class
    // ***********************************************************************************************
    override fun hashCode(): Int = HashCodeBuilder(0x15, 0x53).apply {
        append(data)
        // The privacy append is only wrapped in a lambda that is never invoked, so privacy does not affect the hash
        privacy?.let { { append(it.value) } }
        // With seeds 21 and 83, an instance whose data and disabled are both null hashes to
        // 21*83*83 = 144669.
        append(disabled)
    }.toHashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyPlatformSilverComponentMutable

        if (data != other.data) return false
        if (privacy !== other.privacy) return false
        // A null disabled equals only another null disabled, so an unset flag never matches an
        // explicit false.
        if (disabled != other.disabled) return false

        return true
    }
}
