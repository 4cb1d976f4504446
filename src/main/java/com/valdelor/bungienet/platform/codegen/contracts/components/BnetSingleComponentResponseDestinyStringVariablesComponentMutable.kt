/*
 * Holds one component response whose payload is a mutable string variables component, passing
 * privacy and disabled up to BnetComponentResponseMutable. The secondary constructor builds it
 * from the matching read-only response, and equals and hashCode go by data and disabled, with
 * equals also checking privacy.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyStringVariablesComponentMutable(
    var data: com.valdelor.bungienet.platform.codegen.contracts.stringvariables.BnetDestinyStringVariablesComponentMutable? = null,
                                                privacy: com.valdelor.bungienet.platform.codegen.contracts.components.BnetComponentPrivacySetting? = null,
                                                disabled: Boolean? = null) : com.valdelor.bungienet.platform.codegen.contracts.components.BnetComponentResponseMutable(privacy, disabled) {
    /**
     * Wraps the read-only data in a new mutable component; a null component or null data leaves
     * the matching fields null.
     */
    constructor(component: BnetSingleComponentResponseDestinyStringVariablesComponent?) : this(
            component?.data?.let{com.valdelor.bungienet.platform.codegen.contracts.stringvariables.BnetDestinyStringVariablesComponentMutable(it)},
            component?.privacy,
            component?.disabled)

    override fun hashCode(): Int {
        // Both seeds are odd, as HashCodeBuilder requires; with data and disabled null the hash is
        // 59*63*63 = 234171.
        val hcb = HashCodeBuilder(59, 63)
        hcb.append(data)
        // The privacy value is only wrapped in a lambda that is never invoked, so it does not affect the hash.
        privacy?.let { { hcb.append(it.value) } }
        hcb.append(disabled)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Needs the exact class, so a subclass instance never equals this one.
        if (other?.javaClass != BnetSingleComponentResponseDestinyStringVariablesComponentMutable::class.java) {
            return false
        }
        val rhs = other as BnetSingleComponentResponseDestinyStringVariablesComponentMutable
        var result = true
        result = result && data == rhs.data
        // Privacy is compared by reference.
        result = result && privacy === rhs.privacy
        result = result && disabled == rhs.disabled
        return result
    }
}
