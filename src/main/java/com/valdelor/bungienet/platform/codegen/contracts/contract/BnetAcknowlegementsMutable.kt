/*
 * Holds two optional acknowledgement states as a data model that can be built from its immutable
 * counterpart. Each state present in the source is copied through its own mutable constructor, and
 * a missing source or field is left null. Equality and hashing compare the two states by value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetAckStateMutable
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetAcknowlegementsMutable(
        val triumphs: BnetAckStateMutable? = null,
        val gearManager: BnetAckStateMutable? = null
) : BnetDataModel() {

    /**
     * Create a mutable object from the given immutable data model.
     */
    constructor(acknowlegements: BnetAcknowlegements?) : this(
            acknowlegements?.triumphs?.let { BnetAckStateMutable(it) },
            acknowlegements?.gearManager?.let { BnetAckStateMutable(it) }
    )

    override fun hashCode(): Int {
        val hcb = HashCodeBuilder(53, 87)
        hcb.append(triumphs)
        hcb.append(gearManager)
        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance even when both states match.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetAcknowlegementsMutable

        if (triumphs != other.triumphs) {
            return false
        }

        if (gearManager != other.gearManager) {
            return false
        }

        return true
    }
}
