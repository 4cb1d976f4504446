/*
 * Wraps a single profile-collectibles component result, with read-only data and the privacy and
 * disabled values inherited from the base response. It is built either from the values themselves
 * or from the read-only response type. equals compares data, privacy and disabled, and hashCode
 * mixes only data and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyProfileCollectiblesComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable(
   val data: BnetDestinyProfileCollectiblesComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {
    /**
     * When component is null, every field stays null. When it is present, data is rebuilt through
     * the Mutable collectibles constructor, and privacy and disabled go to the base constructor.
     */
    constructor(component: BnetSingleComponentResponseDestinyProfileCollectiblesComponent?) : this (component?.data?.let { BnetDestinyProfileCollectiblesComponentMutable(it) }, component?.privacy, component?.disabled)

    override fun hashCode(): Int {
        // The seeds must be odd and non-zero for HashCodeBuilder. For a fully null object the
        // result is 35*17 = 595, then 595*17 = 10115.
        val builder = HashCodeBuilder(35, 17)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy is not part of the hash.
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        return builder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is rejects subclasses and null, so two objects
        // match only when they have the same runtime class.
        if (BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable::class.java != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileCollectiblesComponentMutable
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
