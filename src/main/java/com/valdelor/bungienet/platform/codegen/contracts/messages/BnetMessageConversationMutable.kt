/*
 * Holds a message conversation as nullable, writable properties: the secondary constructor copies
 * each field from a BnetMessageConversation, equals compares them one by one, and hashCode passes
 * them into a HashCodeBuilder. Because hashCode reads the current property values, an instance
 * changed after it is placed in a hash-based set or map may no longer be found there.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Dates use Joda DateTime and owner kinds use BnetEntityType and BnetGroupType. All properties
 * default to null, so any value not passed stays null until it is assigned.
 */
open class BnetMessageConversationMutable(
        var conversationId: String? = null,
        var memberFromId: String? = null,
        var dateStarted: DateTime? = null,
        var totalMessageCount: Int? = null,
        var lastMessageSent: DateTime? = null,
        var lastMessageId: String? = null,
        var isGlobal: Boolean? = null,
        var isLocked: Boolean? = null,
        var invitationId: String? = null,
        var starter: String? = null,
        var lastRead: DateTime? = null,
        var status: Int? = null,
        var subject: String? = null,
        var body: String? = null,
        var isAutoResponse: Boolean? = null,
        var isRead: Boolean? = null,
        var ownerEntityId: String? = null,
        var ownerEntityType: BnetEntityType? = null,
        var targetMembershipId: String? = null,
        var ownerEntityGroupType: BnetGroupType? = null,
        var systemId: Int? = null) : BnetDataModel() {

    /**
     * Passing null gives an instance with every property null. Otherwise each property takes the
     * source's value and holds the same object reference.
     */
    constructor(source: BnetMessageConversation?) : this(
            conversationId = source?.conversationId,
            memberFromId = source?.memberFromId,
            dateStarted = source?.dateStarted,
            totalMessageCount = source?.totalMessageCount,
            lastMessageSent = source?.lastMessageSent,
            lastMessageId = source?.lastMessageId,
            isGlobal = source?.isGlobal,
            isLocked = source?.isLocked,
            invitationId = source?.invitationId,
            starter = source?.starter,
            lastRead = source?.lastRead,
            status = source?.status,
            subject = source?.subject,
            body = source?.body,
            isAutoResponse = source?.isAutoResponse,
            isRead = source?.isRead,
            ownerEntityId = source?.ownerEntityId,
            ownerEntityType = source?.ownerEntityType,
            targetMembershipId = source?.targetMembershipId,
            ownerEntityGroupType = source?.ownerEntityGroupType,
            systemId = source?.systemId)

    override fun hashCode(): Int {
        // The two constructor arguments seed the builder and stay fixed for this class, and the
        // appends below follow property declaration order.
        val builder = HashCodeBuilder(43, 93)
        builder.append(conversationId)
        builder.append(memberFromId)
        builder.append(dateStarted)
        builder.append(totalMessageCount)
        builder.append(lastMessageSent)
        builder.append(lastMessageId)
        builder.append(isGlobal)
        builder.append(isLocked)
        builder.append(invitationId)
        builder.append(starter)
        builder.append(lastRead)
        builder.append(status)
        builder.append(subject)
        builder.append(body)
        builder.append(isAutoResponse)
        builder.append(isRead)
        builder.append(ownerEntityId)
        // the lambda is only created, never invoked, so the enum value is not hashed
        ownerEntityType?.let { { builder.append(it.value) } }
        builder.append(targetMembershipId)
        // The enum object itself is appended here, so its own hashCode adds to the total.
        builder.append(ownerEntityGroupType)
        builder.append(systemId)
        // Equal instances append equal values in the same order, so they always get the same
        // result from build.
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes returns false for null and for subclass instances, which keeps
        // equals symmetric for this open class.
        if (javaClass != other?.javaClass) return false

        // The class check above means this cast cannot fail; it smart-casts other so that its
        // properties can be read in the checks below.
        other as BnetMessageConversationMutable
        // Properties are compared in declaration order with ==, which treats two nulls as equal.
        // For example, two instances that differ only in isRead pass every earlier check and then
        // return false at the isRead check.
        if (conversationId != other.conversationId) return false
        if (memberFromId != other.memberFromId) return false
        if (dateStarted != other.dateStarted) return false
        if (totalMessageCount != other.totalMessageCount) return false
        if (lastMessageSent != other.lastMessageSent) return false
        if (lastMessageId != other.lastMessageId) return false
        if (isGlobal != other.isGlobal) return false
        if (isLocked != other.isLocked) return false
        if (invitationId != other.invitationId) return false
        if (starter != other.starter) return false
        if (lastRead != other.lastRead) return false
        if (status != other.status) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        if (isAutoResponse != other.isAutoResponse) return false
        if (isRead != other.isRead) return false
        if (ownerEntityId != other.ownerEntityId) return false
        if (ownerEntityType != other.ownerEntityType) return false
        if (targetMembershipId != other.targetMembershipId) return false
        if (ownerEntityGroupType != other.ownerEntityGroupType) return false
        if (systemId != other.systemId) return false

        // Reached only when all twenty-one properties match.
        return true
    }

}
