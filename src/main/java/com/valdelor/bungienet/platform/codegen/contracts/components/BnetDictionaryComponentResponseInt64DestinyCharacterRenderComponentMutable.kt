/*
 * Wraps a per-character render dictionary response in an editable form, with privacy and disabled
 * passed up to BnetComponentResponseMutable. The copy constructor reads the read-only response, or
 * null for an all-null instance, and copies its map with toMutableMap, so later puts and removes
 * do not reach the source. equals compares the map, privacy and disabled, and hashCode mixes the
 * map and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterRenderComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every parameter defaults to null, so an empty instance can be made and filled in afterwards.
 */
open class BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponentMutable(
    var data : MutableMap<String, BnetDestinyCharacterRenderComponent?>? = null, 
    privacy: BnetComponentPrivacySetting? = null, 
    disabled: Boolean? = null
): BnetComponentResponseMutable( privacy, disabled ) {

    // Copy Constructor
    constructor( component : BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent?)
    : this(
        component?.data?.toMutableMap(),
        component?.privacy,
        component?.disabled
    )

    override fun hashCode(): Int {
        return HashCodeBuilder(77, 81)
            .apply {
                append(data)
                // The lambda is built but never run, so privacy stays out of the hash.
                privacy?.let { { append(it.value) } }
                append(disabled)
            }.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        @Suppress("PureEquals")
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponentMutable

        if (data != that.data) return false
        if (privacy !== that.privacy) return false
        // disabled is a nullable Boolean, so null, false and true are three distinct values here.
        if (disabled != that.disabled) return false

        return true
    }
}
