/*
 * Holds an editable, nullable map of talent grid components keyed by string, with the privacy and
 * disabled values passed to the mutable base response. The immutable counterpart can be turned
 * into this type by a secondary constructor that copies the map. Equality and hash follow field
 * contents, so fields should stay fixed while an instance is a hash key.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * NOTE: This class has a twin that is immutable: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent.
 */

open class BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable(
    var data: MutableMap<String, BnetDestinyItemTalentGridComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    constructor(
        component: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent?
    ) : this(
        data = component?.data?.toMutableMap(),
        privacy = component?.privacy,
        disabled = component?.disabled
    )

    override fun hashCode(): Int {
        val hcb = HashCodeBuilder(23, 11)
        // Data is appended before disabled. Swapping the order would change the hash value, with
        // 23 as the start and 11 as the multiplier, but would not change equality.
        hcb.append(data)
        // The privacy value is only wrapped in a lambda that is never invoked, so it does not affect the hash.
        privacy?.let { { hcb.append(it.value) } }
        hcb.append(disabled)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val o = other as BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable
        // A null map on both sides counts as equal. Otherwise entries are compared by key and by
        // their values' equals.
        if (data != o.data) {
            return false
        }
        if (privacy !== o.privacy) {
            return false
        }
        if (disabled != o.disabled) {
            return false
        }
        return true
    }
}
