/*
 * Holds a mutable map of kiosk components keyed by String, plus the privacy and disabled values
 * that are handed up to BnetComponentResponseMutable. It can be filled by copying its read-only
 * counterpart, and hashing uses data and disabled while equality also checks privacy.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKiosksComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable(
    var data: MutableMap<String, BnetDestinyKiosksComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {

    /**
     * Copies the source map into a new mutable map, so adding or removing entries here leaves the
     * source map unchanged; the values themselves are shared, and a null source gives all-null
     * fields.
     */
    constructor(other: BnetDictionaryComponentResponseInt64DestinyKiosksComponent?) : this(
        other?.data?.toMutableMap(),
        other?.privacy,
        other?.disabled,
    )
    override fun hashCode(): Int {
        val builder = HashCodeBuilder(27,59)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requires the exact same class, so null or an instance of any subclass of this open
            // class is never equal.
            other?.javaClass != BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable::class.java -> return false
        }

        other as BnetDictionaryComponentResponseInt64DestinyKiosksComponentMutable
        return true
            && data == other.data
            && privacy === other.privacy
            && disabled == other.disabled
    }

}
