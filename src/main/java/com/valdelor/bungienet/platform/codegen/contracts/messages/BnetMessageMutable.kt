/*
 * Holds a message's fields as a mutable model, converts itself to a BnetMessage through
 * immutableBnetMessage, and defines value equality over all eleven constructor properties.
 * hashCode and equals read the same eleven properties, so instances that equals reports as equal
 * also hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Only messageId, conversationId, dateSent, subject, body and memberFromId are var; the other five
 * are val and can be set only through the constructor, and every property defaults to null.
 */
open class BnetMessageMutable(
    var messageId: String? = null,
    var conversationId: String? = null,
    var dateSent: DateTime? = null,
    var subject: String? = null,
    var body: String? = null,
    val folderId: Int? = null,
    val systemId: Int? = null,
    val isAutoResponse: Boolean? = null,
    var memberFromId: String? = null,
    val isDeleted: Boolean? = null,
    val invitationId: String? = null
) : BnetDataModel() {

    fun immutableBnetMessage(): BnetMessage {
        return BnetMessage(this)
    }

    override fun hashCode(): Int {
        // HashCodeBuilder takes an odd seed and an odd multiplier and folds in each appended value
        // in order, accepting nulls; because var fields feed the hash, changing one after putting
        // the instance in a hash-based set or map changes its hash code.
        return HashCodeBuilder(69, 25)
            .append(messageId)
            .append(conversationId)
            .append(dateSent)
            .append(subject)
            .append(body)
            .append(folderId)
            .append(systemId)
            .append(isAutoResponse)
            .append(memberFromId)
            .append(isDeleted)
            .append(invitationId)
            .build()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        // Requires the exact runtime class, so a subclass instance never equals a base instance
        // with the same values; a null obj yields a null class here and returns false.
        if (BnetMessageMutable::class.java != obj?.javaClass)
            return false

        val rhs = obj as BnetMessageMutable

        // Each != is Kotlin's null-safe equals, so two null fields count as equal.
        if (messageId != rhs.messageId) return false
        if (conversationId != rhs.conversationId) return false
        if (dateSent != rhs.dateSent) return false
        if (subject != rhs.subject) return false
        if (body != rhs.body) return false
        if (folderId != rhs.folderId) return false
        if (systemId != rhs.systemId) return false
        if (isAutoResponse != rhs.isAutoResponse) return false
        if (memberFromId != rhs.memberFromId) return false
        if (isDeleted != rhs.isDeleted) return false
        if (invitationId != rhs.invitationId) return false

        return true
    }
}
