/*
 * Wraps a currencies dictionary response in an editable form, with privacy and disabled passed up
 * to BnetComponentResponseMutable. The copy constructor takes the read-only response, or null for
 * an all-null instance, and copies its map with toMutableMap, so this object holds a map of its
 * own. hashCode and equals depend on the map contents and disabled.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyCurrenciesComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * data is private, so no code outside this class can read or edit the map; equals can still read
 * that.data because the other object has the same class.
 */
open class BnetDictionaryComponentResponseInt64DestinyCurrenciesComponentMutable(
    private val data : MutableMap<String, BnetDestinyCurrenciesComponent?>? = null, 
    privacy: BnetComponentPrivacySetting? = null, 
    disabled: Boolean? = null
): BnetComponentResponseMutable( privacy, disabled ) {

    // Copy Constructor
    constructor( component : BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent?)
    : this(
        component?.data?.toMutableMap(),
        component?.privacy,
        component?.disabled
    )

    override fun hashCode(): Int {
        return HashCodeBuilder(75, 87)
            .apply {
                // Any change to the map's entries changes this hash, so an instance used as a key
                // in a hash-based set or map should not be edited while stored.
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

        val that = other as BnetDictionaryComponentResponseInt64DestinyCurrenciesComponentMutable

        if (data != that.data) return false
        if (privacy !== that.privacy) return false
        if (disabled != that.disabled) return false

        return true
    }
}
