/*
 * Holds an invitation response as nullable, writable properties, so a caller can copy a
 * BnetInvitationResponseCodeDetail through the secondary constructor and then edit that copy.
 * Equality compares the properties one by one, and hashCode feeds properties into a
 * HashCodeBuilder in declaration order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.invitations

import com.valdelor.bungienet.platform.BnetDataModel
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Every property defaults to null, so the no-argument form gives an empty instance whose values
 * are assigned later.
 */
open class BnetInvitationResponseCodeDetailMutable(
        var invitationId: String? = null,
        var membershipId: String? = null,
        var resolutionStatus: BnetInvitationResponseState? = null,
        var expireDate: DateTime? = null,
        var invitationType: BnetInvitationType? = null,
        var requestingObjectId: String? = null,
        var targetObjectId: String? = null,
        var targetState: Int? = null,
        var requestMessage: String? = null,
        var responseMessage: String? = null,
        var responseCode: String? = null,
        var hasExpired: Boolean? = null,
        var message: String? = null,
        var membershipIdCreated: String? = null,
        var canRespond: Boolean? = null) : BnetDataModel() {

    /**
     * A null source is accepted: each safe call then yields null, which gives the same result as
     * the all-defaults constructor. Otherwise the same DateTime and enum references as the source
     * are stored; no new objects are made.
     */
    constructor(source: BnetInvitationResponseCodeDetail?) : this(
            invitationId = source?.invitationId,
            membershipId = source?.membershipId,
            resolutionStatus = source?.resolutionStatus,
            expireDate = source?.expireDate,
            invitationType = source?.invitationType,
            requestingObjectId = source?.requestingObjectId,
            targetObjectId = source?.targetObjectId,
            targetState = source?.targetState,
            requestMessage = source?.requestMessage,
            responseMessage = source?.responseMessage,
            responseCode = source?.responseCode,
            hasExpired = source?.hasExpired,
            message = source?.message,
            membershipIdCreated = source?.membershipIdCreated,
            canRespond = source?.canRespond)

    override fun hashCode(): Int {
        // Appends run in property order, so changing that order or the two seed numbers changes
        // every hash produced.
        val builder = HashCodeBuilder(71, 27)
        builder.append(invitationId)
        builder.append(membershipId)
        // the lambda is only created, never invoked, so the enum value is not hashed
        resolutionStatus?.let { { builder.append(it.value) } }
        builder.append(expireDate)
        invitationType?.let { { builder.append(it.value) } }
        builder.append(requestingObjectId)
        builder.append(targetObjectId)
        builder.append(targetState)
        builder.append(requestMessage)
        builder.append(responseMessage)
        builder.append(responseCode)
        builder.append(hasExpired)
        builder.append(message)
        builder.append(membershipIdCreated)
        builder.append(canRespond)
        // Two instances built from the same source append the same values in the same order, so
        // they get the same result here.
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes returns false for null and for any subclass of this open
        // class, even when every property matches.
        if (javaClass != other?.javaClass) return false

        // The class check above means this cast cannot fail; it lets the lines below read the
        // other object's properties directly.
        other as BnetInvitationResponseCodeDetailMutable
        // Each check uses ==, so two nulls count as equal, and the first property that differs
        // ends the comparison with false.
        if (invitationId != other.invitationId) return false
        if (membershipId != other.membershipId) return false
        if (resolutionStatus != other.resolutionStatus) return false
        if (expireDate != other.expireDate) return false
        if (invitationType != other.invitationType) return false
        if (requestingObjectId != other.requestingObjectId) return false
        if (targetObjectId != other.targetObjectId) return false
        if (targetState != other.targetState) return false
        if (requestMessage != other.requestMessage) return false
        if (responseMessage != other.responseMessage) return false
        if (responseCode != other.responseCode) return false
        if (hasExpired != other.hasExpired) return false
        if (message != other.message) return false
        if (membershipIdCreated != other.membershipIdCreated) return false
        if (canRespond != other.canRespond) return false

        return true
    }

}
