/*
 * Mutable form of a response carrying a String-keyed map of presentation node components, with
 * privacy and disabled kept in BnetComponentResponseMutable. The secondary constructor copies a
 * read-only instance into it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodesComponent
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable(
    var data: MutableMap<String, BnetDestinyPresentationNodesComponent>? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null,
) : BnetComponentResponseMutable(privacy, disabled) {

    constructor(other: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent?) : this(
        other?.data?.toMutableMap(),
        other?.privacy,
        other?.disabled,
    )
    override fun hashCode(): Int {
        // Changing either seed changes every hash this class produces, so any stored hash values
        // would no longer match.
        val builder = HashCodeBuilder(7,65)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        return builder.build()
    }

    /**
     * Every field that hashCode uses is also compared here, so two objects that are equal always
     * produce the same hash.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other?.javaClass != BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable::class.java -> return false
        }

        // This cast cannot fail, because the check above has already returned false unless the
        // class matches exactly.
        other as BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponentMutable
        return true
            && data == other.data
            && privacy === other.privacy
            && disabled == other.disabled
    }

}
