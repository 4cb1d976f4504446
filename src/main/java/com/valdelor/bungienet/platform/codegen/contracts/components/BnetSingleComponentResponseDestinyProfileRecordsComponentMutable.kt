/*
 * Mutable wrapper for a single profile-records component result: writable data, plus privacy and
 * disabled kept by the base response class. Its secondary constructor converts the read-only
 * response type. equals checks every value, while hashCode combines only data and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyProfileRecordsComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyProfileRecordsComponentMutable(
   var data: BnetDestinyProfileRecordsComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {
    /**
     * For a null component every field is null. Otherwise data goes through the Mutable records
     * constructor, and privacy and disabled are passed straight to the base.
     */
    constructor(component: BnetSingleComponentResponseDestinyProfileRecordsComponent?) : this (component?.data?.let { BnetDestinyProfileRecordsComponentMutable(it) }, component?.privacy, component?.disabled)

    override fun hashCode(): Int {
        // The seeds must be odd and non-zero. An all-null object hashes to 59*83 = 4897, then
        // 4897*83 = 406451.
        val builder = HashCodeBuilder(59, 83)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy is not part of the hash.
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        return builder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching requires the identical runtime class, so subclasses and null both return false
        // here.
        if (BnetSingleComponentResponseDestinyProfileRecordsComponentMutable::class.java != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileRecordsComponentMutable
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
