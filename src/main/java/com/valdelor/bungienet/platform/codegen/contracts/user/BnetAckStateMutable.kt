/*
 * Editable form of an acknowledgement state with two nullable fields, either left null by default
 * or copied from the read-only state, and compared and hashed on both fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetAckStateMutable(
    var needsAck: Boolean? = null,
    var ackId: String? = null
) : BnetDataModel() {

    constructor(state: BnetAckState?) : this(
        needsAck = state?.needsAck,
        ackId = state?.ackId
    )

    override fun hashCode(): Int {
        // HashCodeBuilder requires odd seeds; with both fields null the result is 41 * 71 * 71 =
        // 206681.
        val hash = HashCodeBuilder(41, 71)
        hash.append(this.needsAck)
        hash.append(this.ackId)
        return hash.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only the exact class matches, so instances of subclasses are never equal to this one,
        // and a null argument fails here.
        if (BnetAckStateMutable::class.java != other?.javaClass) {
            return false
        }

        other as BnetAckStateMutable
        if (this.needsAck != other.needsAck) {
            return false
        }
        if (this.ackId != other.ackId) {
            return false
        }

        return true
    }

}
