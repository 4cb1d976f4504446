/*
 * Mutable response whose map of item plug components uses Long keys, together with the inherited
 * privacy and disabled values. The data field is private, but the copy constructor, equals and
 * hashCode still read it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Long keys can hold every unsigned 32-bit value, which Int cannot.
 */
open class BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable(
    private var data: MutableMap<Long, BnetDestinyItemPlugComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {

    /**
     * Makes a shallow copy of the source map and takes privacy and disabled as they are; a null
     * source yields all nulls.
     */
    constructor(other: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent?) : this(
        other?.data?.toMutableMap(),
        other?.privacy,
        other?.disabled,
    )
    override fun hashCode(): Int {
        val builder = HashCodeBuilder(7,77)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        // build returns the same value as toHashCode, the running total after data and disabled
        // have been appended.
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other?.javaClass != BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable::class.java -> return false
        }

        other as BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable
        return true
            && data == other.data
            && privacy === other.privacy
            && disabled == other.disabled
    }

}
