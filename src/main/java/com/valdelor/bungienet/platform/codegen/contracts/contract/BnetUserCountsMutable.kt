/*
 * Holds user count data in a form that can be edited, built from a BnetUserCounts and turned back
 * into one. The copy constructor copies the lists and wraps the acknowledgements in
 * BnetAcknowlegementsMutable. Equality compares all seven fields, and hashing feeds the same seven
 * fields into a HashCodeBuilder.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetGroupItemCount
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetUserCountsMutable(
        var notificationCount: Int? = null,
        var messageCount: Int? = null,
        val groupMessageCounts: MutableList<BnetGroupItemCount>? = null,
        val providersNeedingReauth: MutableList<BnetTorrinoCredentialType>? = null,
        val lastUpdated: DateTime? = null,
        val acks: BnetAcknowlegementsMutable? = null,
        val reportCount: Int? = null
    ): BnetDataModel() {

    /**
     * A null source gives every field null. The toMutableList calls make new lists, so adding to
     * or removing from them here leaves the source's lists unchanged.
     */
    constructor(other: BnetUserCounts?): this(
            other?.notificationCount,
            other?.messageCount,
            other?.groupMessageCounts?.toMutableList(),
            other?.providersNeedingReauth?.toMutableList(),
            other?.lastUpdated,
            other?.acks?.let { BnetAcknowlegementsMutable(it) },
            other?.reportCount
    )

    /**
     * Passes this object to the BnetUserCounts constructor, so the result reflects the field
     * values at the time of the call.
     */
    fun immutableBnetUserCounts(): BnetUserCounts = BnetUserCounts(this)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The class is open, so comparing javaClass means a subclass instance never equals a
        // BnetUserCountsMutable, even with the same fields.
        if (javaClass != other?.javaClass)
            return false

        other as BnetUserCountsMutable

        if (notificationCount != other.notificationCount)
            return false
        if (messageCount != other.messageCount)
            return false
        // List equality compares elements pairwise in order, so the same items in a different
        // order are not equal.
        if (this.groupMessageCounts != other.groupMessageCounts)
            return false
        if (this.providersNeedingReauth != other.providersNeedingReauth)
            return false
        if (lastUpdated != other.lastUpdated)
            return false
        if (acks != other.acks)
            return false
        if (reportCount != other.reportCount)
            return false

        return true
    }

    override fun hashCode(): Int {
        val builder = HashCodeBuilder(71, 59)
        builder.append(notificationCount)
        builder.append(messageCount)
        // List elements are appended one by one rather than the list itself
        groupMessageCounts?.forEach { builder.append(it) }
        // A null list and an empty list both append nothing, so they hash alike even though equals
        // tells them apart.
        providersNeedingReauth?.forEach { builder.append(it) }
        builder.append(lastUpdated)
        builder.append(acks)
        builder.append(reportCount)
        return builder.build()
    }

}
