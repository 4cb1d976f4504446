/*
 * Holds an editable, nullable map of render components keyed by string, plus the privacy and
 * disabled values kept by the mutable base response. A secondary constructor copies the immutable
 * counterpart. Equals and hashCode compare field contents, so changing an instance while it sits
 * in a hash set or serves as a map key breaks lookups.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * NOTE: This class has a twin that is immutable: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent.
 */

open class BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable(
    var data: MutableMap<String, BnetDestinyItemRenderComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    /**
     * A null component gives all-null fields. Otherwise toMutableMap builds a new map, so adding
     * or removing entries here leaves the source's map unchanged, though the component values are
     * shared.
     */
    constructor(
        component: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent?
    ) : this(
        data = component?.data?.toMutableMap(),
        privacy = component?.privacy,
        disabled = component?.disabled
    )

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires. With null data and disabled true, the
        // hash is 91*5=455, then 455*5+1231=3506.
        val hcb = HashCodeBuilder(91, 5)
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
        if (BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val o = other as BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable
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
