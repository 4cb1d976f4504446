/*
 * Holds whether an ignore applies, plus the set of BnetIgnoreStatus flags. It can be built from a
 * BnetIgnoreResponse and takes nulls when that response is null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungienet.platform.BnetDataModel

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder

@Suppress("unused")
open class BnetIgnoreResponseMutable (
    val isIgnored: Boolean? = null,
    val ignoreFlags: EnumSet<BnetIgnoreStatus>? = null
) : BnetDataModel() {

    constructor(response: BnetIgnoreResponse?) : this(
        response?.isIgnored,
        response?.ignoreFlags
    )

    override fun hashCode(): Int {

        val hcb = HashCodeBuilder(15, 45)
            .append(isIgnored)

        // A null flag set adds nothing beyond isIgnored, and an empty set hashes the same as null.
        if (ignoreFlags != null) {
            // EnumSet iterates in enum declaration order, so equal sets always append their values
            // in the same sequence.
            for (e in ignoreFlags) {
                hcb.append(e.value)
            }
        }

        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        if (javaClass != other.javaClass) return false
        val obj = other as BnetIgnoreResponseMutable

        if (isIgnored != obj.isIgnored) return false
        if (ignoreFlags != obj.ignoreFlags) return false

        return true
    }
}
