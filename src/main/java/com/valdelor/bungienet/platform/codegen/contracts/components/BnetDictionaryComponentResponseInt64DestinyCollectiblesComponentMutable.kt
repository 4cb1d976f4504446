/*
 * Wraps a collectibles dictionary response in an editable form, with privacy and disabled held by
 * BnetComponentResponseMutable. The copy constructor takes the read-only response, or null for an
 * all-null instance, and copies its map with toMutableMap, giving this object a map of its own
 * that holds the same value objects. hashCode and equals both depend on the map contents and
 * disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectiblesComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * data is a val, so the map reference is fixed once the object is built, but entries can still be
 * added or removed through it.
 */
open class BnetDictionaryComponentResponseInt64DestinyCollectiblesComponentMutable(
    val data : MutableMap<String, BnetDestinyCollectiblesComponent?>? = null, 
    privacy: BnetComponentPrivacySetting? = null, 
    disabled: Boolean? = null
): BnetComponentResponseMutable( privacy, disabled ) {

    // Copy Constructor
    constructor( component : BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent?)
    : this(
        component?.data?.toMutableMap(),
        component?.privacy,
        component?.disabled
    )

    override fun hashCode(): Int {
        return HashCodeBuilder(19, 61)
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

        val that = other as BnetDictionaryComponentResponseInt64DestinyCollectiblesComponentMutable

        // The comparison is by content, so two instances built from separate copies of the same
        // response are equal here.
        if (data != that.data) return false
        if (privacy !== that.privacy) return false
        if (disabled != that.disabled) return false

        return true
    }
}
