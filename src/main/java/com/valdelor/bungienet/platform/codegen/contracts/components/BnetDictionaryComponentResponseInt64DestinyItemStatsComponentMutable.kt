/*
 * Keeps an editable, nullable map of stats components keyed by string, alongside the privacy and
 * disabled values held by the mutable base response. The immutable counterpart can be copied in
 * through a secondary constructor. Equality and hashing use field contents, so changing fields
 * after storing an instance in a hash-based collection breaks lookups.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * NOTE: This class has a twin that is immutable: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent.
 */

open class BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable(
    var data: MutableMap<String, BnetDestinyItemStatsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    constructor(
        component: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent?
    ) : this(
        data = component?.data?.toMutableMap(),
        privacy = component?.privacy,
        disabled = component?.disabled
    )

    override fun hashCode(): Int {
        val hcb = HashCodeBuilder(99, 27)
        // The map contributes its own hashCode, which sums its entries' hashes, so maps with equal
        // entries hash alike whatever their insertion order.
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
        if (BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val o = other as BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable
        // Maps compare entry by entry with equals, so an empty map and a null map count as
        // different.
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
