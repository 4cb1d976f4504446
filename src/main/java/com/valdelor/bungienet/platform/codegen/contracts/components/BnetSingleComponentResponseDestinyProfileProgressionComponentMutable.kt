/*
 * Stores one profile-progression component result, with data private to the class and privacy and
 * disabled held by the base response. It can be constructed from raw values or converted from the
 * read-only response. Equality uses all three values, and the hash uses data and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileProgressionComponentMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyProfileProgressionComponentMutable(
   private var data: BnetDestinyProfileProgressionComponentMutable? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {
    /**
     * A null component leaves data, privacy and disabled null. Otherwise data is wrapped through
     * the Mutable progression constructor.
     */
    constructor(component: BnetSingleComponentResponseDestinyProfileProgressionComponent?) : this (component?.data?.let { BnetDestinyProfileProgressionComponentMutable(it) }, component?.privacy, component?.disabled)

    override fun hashCode(): Int {
        // HashCodeBuilder rejects even or zero seeds. All fields null gives 71*23 = 1633, then
        // 1633*23 = 37559.
        val builder = HashCodeBuilder(71, 23)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy is not part of the hash.
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)

        return builder.build().toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the exact-class check, a subclass instance never equals this one.
        if (BnetSingleComponentResponseDestinyProfileProgressionComponentMutable::class.java != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileProgressionComponentMutable
        // Although data is private, equals can read other.data because Kotlin's private access
        // applies per class, not per instance.
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }
}
