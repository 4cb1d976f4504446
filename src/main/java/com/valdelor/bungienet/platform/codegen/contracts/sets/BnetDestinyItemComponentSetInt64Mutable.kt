/*
 * Gives a mutable form of an Int64-keyed item component set, adding eight component responses to
 * the inherited objectives and perks. The secondary constructor builds it from a
 * BnetDestinyItemComponentSetInt64 by wrapping each present field in its mutable counterpart and
 * leaving absent ones null. Equality and hashing read the same ten fields, inherited ones
 * included, so sets that are equal hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemInstanceComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every parameter defaults to null, so any subset of components can be given by name. Objectives
 * and perks are not stored here but are forwarded to the base constructor.
 */
open class BnetDestinyItemComponentSetInt64Mutable (
    // (Int64 -> DestinyItemInstanceComponent) - Item Dictionary Component -- instance data.
    var instances: BnetDictionaryComponentResponseInt64DestinyItemInstanceComponentMutable? = null,
    // (Int64 -> DestinyItemRenderComponent) - Item Dictionary Component -- rendering data.
    var renderData: BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable? = null,
    // (Int64 -> DestinyItemStatsComponent) - Item Dictionary Component -- stats.
    var stats: BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable? = null,
    // (Int64 -> DestinyItemSocketsComponent) - Item Dictionary Component -- sockets.
    var sockets: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable? = null,
    // (Int64 -> DestinyItemReusablePlugsComponent) - Item Dictionary Component -- reusable plugs.
    var reusablePlugs: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable? = null,
    // (Int64 -> DestinyItemPlugObjectivesComponent) - Item Dictionary Component -- plug objectives.
    var plugObjectives: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponentMutable? = null,
    // (Int64 -> DestinyItemTalentGridComponent) - Item Dictionary Component -- talent grid data.
    var talentGrids: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable? = null,
    private var plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable? = null,
    objectives: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable? = null,
    perks: BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable? = null) : BnetDestinyBaseItemComponentSetInt64Mutable(objectives, perks) {

    /**
     * A null source, or any null field on it, leaves the matching slot null. Each non-null field
     * goes through the mutable type's constructor that takes the source component, in the primary
     * constructor's argument order, with plugStates eighth.
     */
    constructor(bdicsi: BnetDestinyItemComponentSetInt64?) :
        this(bdicsi?.instances?.let(::BnetDictionaryComponentResponseInt64DestinyItemInstanceComponentMutable),
             bdicsi?.renderData?.let(::BnetDictionaryComponentResponseInt64DestinyItemRenderComponentMutable),
             bdicsi?.stats?.let(::BnetDictionaryComponentResponseInt64DestinyItemStatsComponentMutable),
             bdicsi?.sockets?.let(::BnetDictionaryComponentResponseInt64DestinyItemSocketsComponentMutable),
             bdicsi?.reusablePlugs?.let(::BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponentMutable),
             bdicsi?.plugObjectives?.let(::BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponentMutable),
             bdicsi?.talentGrids?.let(::BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponentMutable),
             bdicsi?.plugStates?.let(::BnetDictionaryComponentResponseUInt32DestinyItemPlugComponentMutable),
             bdicsi?.objectives?.let(::BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponentMutable),
             bdicsi?.perks?.let(::BnetDictionaryComponentResponseInt64DestinyItemPerksComponentMutable))

    /**
     * Uses the same ten fields as equals. Changing any var after the object is in a hash-based
     * collection changes its hash, so it can no longer be found under the old one.
     */
    override fun hashCode(): Int {
        // HashCodeBuilder starts its total at 1, and each append multiplies the total by 71 and
        // adds the field's hash, with null adding nothing. Ten null fields thus give 71 to the
        // tenth power, wrapped to Int. Both numbers must be odd, or the builder throws
        // IllegalArgumentException.
        return HashCodeBuilder(1, 71)
                .append(instances)
                .append(renderData)
                .append(stats)
                .append(sockets)
                .append(reusablePlugs)
                .append(plugObjectives)
                .append(talentGrids)
                .append(plugStates)
                .append(objectives)
                .append(perks)
                .build()
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Comparing exact runtime classes means an instance of a subclass, or of the base
            // class, is never equal to this one, even with matching fields.
            other == null || BnetDestinyItemComponentSetInt64Mutable::class.java != other.javaClass -> {
                return false
            }
            else -> {
                // The cast cannot fail here because the class check above has already matched.
                other as BnetDestinyItemComponentSetInt64Mutable

                // Each != calls the component's own equals, so two null slots count as equal. The
                // first field that differs ends the comparison with false.
                if (instances != other.instances) return false
                if (renderData != other.renderData) return false
                if (stats != other.stats) return false
                if (sockets != other.sockets) return false
                if (reusablePlugs != other.reusablePlugs) return false
                if (plugObjectives != other.plugObjectives) return false
                if (talentGrids != other.talentGrids) return false
                if (plugStates != other.plugStates) return false
                // Inherited objectives and perks are compared here as well, matching their use in
                // hashCode.
                if (objectives != other.objectives) return false
                if (perks != other.perks) return false

                return true
            }
        }
    }
}
