/*
 * Holds the recipients, subject and body for starting a conversation, and builds its immutable
 * counterpart on demand. The recipient list carries a required marker, and subject and body carry
 * length bounds. Equality and hashing both follow all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.RequiredField
import com.valdelor.bungienet.platform.validation.StringLength

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Subject is annotated with a length of 0..150 and body with 0..4000. Subject is a val, so only
 * the recipients and the body can change later.
 */
open class BnetCreateConversationRequestMutable constructor(@RequiredField
                                                                     var membersToId: MutableList<String>? = null, @StringLength(max = 150, min = 0)
                                                                     val subject: String? = null, @StringLength(max = 4000, min = 0)
                                                                     var body: String? = null) : BnetDataModel() {
    fun immutableBnetCreateConversationRequest(): BnetCreateConversationRequest {
        return BnetCreateConversationRequest(this)
    }

    override fun hashCode(): Int {
        return run { val _hashCodeBuilder = HashCodeBuilder(83, 83)
        // Recipients are appended one by one in list order, so [a, b] and [b, a] usually hash
        // differently, matching list equality. A null or empty list adds nothing to the hash.
        if (this.membersToId != null) {
            for (_item in this.membersToId!!) {
                _hashCodeBuilder.append(_item)
            }
        }
        _hashCodeBuilder.append(this.subject)
        _hashCodeBuilder.append(this.body)
        _hashCodeBuilder.build() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact class match passes, so subclasses never count as equal. A null other fails
        // here too.
        if (BnetCreateConversationRequestMutable::class.java != other?.javaClass) {
            return false
        }
        val fRHS: BnetCreateConversationRequestMutable = other as BnetCreateConversationRequestMutable
        if (this.membersToId != fRHS.membersToId) {
            return false
        }
        if (this.subject != fRHS.subject) {
            return false
        }
        return if (this.body != fRHS.body) {
            false
        } else true
    }
}
