/*
 * Wraps a per-character progression dictionary response in an editable form, passing the privacy
 * and disabled values up to BnetComponentResponseMutable. The copy constructor takes the read-only
 * response, or null for an all-null instance, and copies its map with toMutableMap, so later edits
 * here leave the source map alone while the value objects stay shared. hashCode and equals both
 * depend on the map contents and the disabled flag.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterProgressionComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * data is a var, so the whole map can be replaced as well as edited in place.
 */
open class BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponentMutable(
    var data : MutableMap<String, BnetDestinyCharacterProgressionComponent?>? = null, 
    privacy: BnetComponentPrivacySetting? = null, 
    disabled: Boolean? = null
): BnetComponentResponseMutable( privacy, disabled ) {

    // Copy Constructor
    constructor( component : BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent?)
    : this(
        component?.data?.toMutableMap(),
        component?.privacy,
        component?.disabled
    )

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires; an even seed makes the constructor
        // throw IllegalArgumentException.
        return HashCodeBuilder(17, 33)
            .apply {
                append(data)
                // The lambda is built but never run, so privacy stays out of the hash.
                privacy?.let { { append(it.value) } }
                append(disabled)
            }.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching the exact runtime class means an instance of a subclass never equals an
        // instance of this class, even when every field matches.
        @Suppress("PureEquals")
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponentMutable

        // Map equality goes entry by entry, so a null map and an empty map are not equal.
        if (data != that.data) return false
        if (privacy !== that.privacy) return false
        if (disabled != that.disabled) return false

        return true
    }
}
