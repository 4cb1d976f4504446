/*
 * Wraps a string-keyed map of character components with the inherited privacy and disabled values,
 * built directly or copied from a BnetDictionaryComponentResponseInt64DestinyCharacterComponent.
 * Equality reads all three values, but the hash comes from data and disabled alone.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable(

    var data: Map<String, BnetDestinyCharacterComponent>? = null,

    privacy: BnetComponentPrivacySetting? = null,

    disabled: Boolean? = null,

) : BnetComponentResponseMutable(
    privacy = privacy,
    disabled = disabled,
) {

    constructor(other: BnetDictionaryComponentResponseInt64DestinyCharacterComponent?)
        : this(
            data = other?.data?.toMutableMap(),
            privacy = other?.privacy,
            disabled = other?.disabled,
        )

    override fun hashCode(): Int {
        // Each null append multiplies the total by 65 and adds 0, so with data and disabled both
        // null the result is 11 times 65 twice, which is 46,475.
        val builder = HashCodeBuilder(11, 65)
        builder.append(data)
        // The lambda is created but never invoked, so privacy does not contribute to the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable::class.java != other?.javaClass) {
            return false
        }
        other as BnetDictionaryComponentResponseInt64DestinyCharacterComponentMutable
        if (data != other.data) {
            return false
        }
        // For equality, privacy must be the same object reference on both sides.
        if (privacy !== other.privacy) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        return true
    }

}
