/*
 * Carries an editable, nullable map of socket components keyed by string, plus the privacy and
 * disabled values held by the mutable base response. A secondary constructor copies from the
 * immutable counterpart. Equals and hashCode are built from the field contents, so an instance's
 * fields must not change while it is used as a hash key.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * NOTE: This class has a twin that is immutable: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent.
 */

open class BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable(
    var data: MutableMap<String, BnetDestinyItemSocketsComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponseMutable(privacy, disabled) {

    /**
     * When the component is null, every field is null. Otherwise the data is copied into a fresh
     * map, so edits to this map's entries do not reach the source.
     */
    constructor(
        component: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent?
    ) : this(
        data = component?.data?.toMutableMap(),
        privacy = component?.privacy,
        disabled = component?.disabled
    )

    override fun hashCode(): Int {
        val hcb = HashCodeBuilder(21, 63)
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
        // The classes must match exactly, so a subclass instance never equals a base instance, and
        // a null other yields false.
        if (BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable::class.java != other?.javaClass) {
            return false
        }
        val o = other as BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable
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
