/*
 * Holds the conversation id, subject and body for saving a message into a conversation, and
 * converts to its immutable counterpart on request. hashCode and equals use the same three fields
 * in the same order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.RequiredField
import com.valdelor.bungienet.platform.validation.StringLength

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * conversationId carries the required marker, while subject and body carry length bounds of 0..150
 * and 0..4000. Subject is fixed after construction.
 */
open class BnetSaveMessageForConversationRequestMutable constructor(@RequiredField
                                                                             var conversationId: String? = null, @StringLength(max = 150, min = 0)
                                                                             val subject: String? = null, @StringLength(max = 4000, min = 0)
                                                                             var body: String? = null) : BnetDataModel() {
    fun immutableBnetSaveMessageForConversationRequest(): BnetSaveMessageForConversationRequest {
        return BnetSaveMessageForConversationRequest(this)
    }

    override fun hashCode(): Int {
        // Fields are appended in order even when null. A request with only a subject "x" and one
        // with only a body "x" therefore usually hash differently.
        return run { val _hashCodeBuilder = HashCodeBuilder(9, 83)
        _hashCodeBuilder.append(this.conversationId)
        _hashCodeBuilder.append(this.subject)
        _hashCodeBuilder.append(this.body)
        _hashCodeBuilder.build() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an exact class match passes, so subclasses and null never equal this object.
        if (BnetSaveMessageForConversationRequestMutable::class.java != other?.javaClass) {
            return false
        }
        val fRHS: BnetSaveMessageForConversationRequestMutable = other as BnetSaveMessageForConversationRequestMutable
        if (this.conversationId != fRHS.conversationId) {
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
