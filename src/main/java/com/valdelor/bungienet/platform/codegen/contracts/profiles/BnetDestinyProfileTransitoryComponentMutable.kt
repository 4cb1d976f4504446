/*
 * Holds an editable copy of a profile's transitory state, with equals and hashCode based on its
 * five fields. The secondary constructor builds it from a BnetDestinyProfileTransitoryComponent.
 * It copies both lists into new mutable lists and wraps the nested activity and joinability
 * objects in their own mutable classes, so adding or removing list entries here leaves the
 * source's lists as they were.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProfileTransitoryComponentMutable(
        var partyMembers  : MutableList<BnetDestinyProfileTransitoryPartyMember>? = null,
        var currentActivity  : BnetDestinyProfileTransitoryCurrentActivityMutable? = null,
        var joinability  : BnetDestinyProfileTransitoryJoinabilityMutable? = null,
        var tracking  : MutableList<BnetDestinyProfileTransitoryTrackingEntry>? = null,
        var lastOrbitedDestinationHash  : Long? = null

    ) : BnetDataModel() {

    override fun hashCode(): Int {
        return HashCodeBuilder(63, 47)
            .apply {
                // Lists are hashed element by element, so a null list and an empty list both add
                // nothing and hash alike, while equals still tells them apart; this is consistent,
                // since equal objects still give equal hashes.
                partyMembers?.let { for(e in it) append(e) }
                append(currentActivity)
                append(joinability)
                tracking?.let { for(e in it) append(e) }
                append(lastOrbitedDestinationHash)
            }
            .toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the class must match exactly, an instance of a subclass is never equal to an
        // instance of this class, even with the same field values.
        if (BnetDestinyProfileTransitoryComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyProfileTransitoryComponentMutable

        if (partyMembers != other.partyMembers) return false
        if (currentActivity != other.currentActivity) return false
        if (joinability != other.joinability) return false
        if (tracking != other.tracking) return false
        if (lastOrbitedDestinationHash != other.lastOrbitedDestinationHash) return false
        return true
    }

    constructor(from: BnetDestinyProfileTransitoryComponent?) :  this(
        partyMembers  = from?.partyMembers?.toMutableList(),
        currentActivity  = from?.currentActivity?.let { BnetDestinyProfileTransitoryCurrentActivityMutable(it) },
        joinability  = from?.joinability?.let { BnetDestinyProfileTransitoryJoinabilityMutable(it) },
        tracking  = from?.tracking?.toMutableList(),
        lastOrbitedDestinationHash  = from?.lastOrbitedDestinationHash
        )
}
