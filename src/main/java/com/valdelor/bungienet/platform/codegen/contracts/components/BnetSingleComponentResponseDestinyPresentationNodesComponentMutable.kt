/*
 * Holds one presentation-nodes component result as a mutable object: its data, plus the privacy
 * and disabled values kept by the base class. It can be filled field by field or built from the
 * matching read-only response. Equality compares all three values, while the hash covers only data
 * and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodesComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyPresentationNodesComponentMutable(
   var data: BnetDestinyPresentationNodesComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {
    /**
     * A null component gives an object whose fields are all null. Otherwise data is wrapped
     * through its own Mutable constructor, and privacy and disabled pass to the base unchanged.
     */
    constructor(component: BnetSingleComponentResponseDestinyPresentationNodesComponent?) : this (component?.data?.let { BnetDestinyPresentationNodesComponentMutable(it) }, component?.privacy, component?.disabled)

    override fun hashCode(): Int {
        // HashCodeBuilder needs both numbers to be odd and non-zero, or it throws. With every
        // field null, each append multiplies, so 83*53 = 4399 and then 4399*53 = 233147.
        val builder = HashCodeBuilder(83, 53)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy is not part of the hash.
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        return builder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class test means an instance of a subclass is never equal to this base type,
        // which keeps equals symmetric.
        if (BnetSingleComponentResponseDestinyPresentationNodesComponentMutable::class.java != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyPresentationNodesComponentMutable
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
