/*
 * Holds an editable copy of joinability data: the open slot count, a privacy setting and the set
 * of reasons joining is closed. hashCode folds in the slot count and each closed reason's value,
 * while equals checks all three fields. The secondary constructor fills the fields from a
 * BnetDestinyProfileTransitoryJoinability, or leaves them null when given null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGamePrivacySetting
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyJoinClosedReasons

import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProfileTransitoryJoinabilityMutable(
        var openSlots  : Int? = null,
        var privacySetting  : BnetDestinyGamePrivacySetting? = null,
        var closedReasons  : EnumSet<BnetDestinyJoinClosedReasons>? = null

    ) : BnetDataModel() {

    override fun hashCode(): Int {
        return HashCodeBuilder(79, 81)
            .apply {
                append(openSlots)
                // The inner lambda is created but never invoked, so privacySetting does not affect the hash
                privacySetting?.let { { append(it.value) } }
                // An EnumSet iterates in the enum's declaration order, so the hash does not depend
                // on the order in which reasons were added; a null set and an empty set both add
                // nothing.
                closedReasons?.let { for(e in it) append(e.value) }
            }
            .toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (BnetDestinyProfileTransitoryJoinabilityMutable::class.java != other?.javaClass) return false

        other as BnetDestinyProfileTransitoryJoinabilityMutable

        if (openSlots != other.openSlots) return false
        if (privacySetting !== other.privacySetting) return false
        if (closedReasons != other.closedReasons) return false
        return true
    }

    constructor(from: BnetDestinyProfileTransitoryJoinability?) :  this(
        openSlots  = from?.openSlots,
        privacySetting  = from?.privacySetting,
        closedReasons  = from?.closedReasons
        )
}
