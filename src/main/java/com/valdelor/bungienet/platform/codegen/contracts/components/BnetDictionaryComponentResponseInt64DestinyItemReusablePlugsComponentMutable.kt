/*
 * Wraps an editable, nullable map of reusable plug components keyed by string, together with the
 * privacy and disabled values stored by the mutable base response. It can be built from its
 * immutable counterpart. Its equality and hash follow field contents, so fields should stay
 * unchanged while an instance is inside a hash-based collection.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * NOTE: This class has a twin that is immutable: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent.
 */

open class BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable(
    var data: MutableMap<String, BnetDestinyItemReusablePlugsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    constructor(
        component: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent?
    ) : this(
        data = component?.data?.toMutableMap(),
        privacy = component?.privacy,
        disabled = component?.disabled
    )

    override fun hashCode(): Int {
        // HashCodeBuilder throws IllegalArgumentException for even seeds; 89 and 35 are both odd.
        // Each appended field multiplies the running total by 35 before adding that field's hash.
        val hcb = HashCodeBuilder(89, 35)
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
        // A null other has a null class, so the result is false. The exact-class test also keeps
        // instances of subclasses of this open class from matching.
        if (BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val o = other as BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable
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
