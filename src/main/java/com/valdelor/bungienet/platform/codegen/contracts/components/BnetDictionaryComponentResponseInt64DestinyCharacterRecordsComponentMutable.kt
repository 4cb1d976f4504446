/*
 * Wraps a per-character records dictionary response in an editable form, with privacy and disabled
 * held by BnetComponentResponseMutable. The copy constructor takes the read-only response, or null
 * for an all-null instance, and copies the map with toMutableMap, so that map is not shared with
 * the source but its record objects are. hashCode and equals agree on the map and disabled, so
 * equal instances hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyCharacterRecordsComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponentMutable(
    var data : MutableMap<String, BnetDestinyCharacterRecordsComponent?>? = null, 
    privacy: BnetComponentPrivacySetting? = null, 
    disabled: Boolean? = null
): BnetComponentResponseMutable( privacy, disabled ) {

    // Copy Constructor
    constructor( component : BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent?)
    : this(
        component?.data?.toMutableMap(),
        component?.privacy,
        component?.disabled
    )

    override fun hashCode(): Int {
        return HashCodeBuilder(49, 15)
            .apply {
                // The map's own hashCode feeds the builder, so two maps with equal entries add the
                // same amount, and a null map adds the builder's fixed null value.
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

        // This cast cannot fail, because the class check above has already returned false for null
        // and for any other class.
        val that = other as BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponentMutable

        if (data != that.data) return false
        if (privacy !== that.privacy) return false
        if (disabled != that.disabled) return false

        return true
    }
}
