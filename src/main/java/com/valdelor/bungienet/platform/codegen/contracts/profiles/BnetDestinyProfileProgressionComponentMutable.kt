/*
 * Changeable form of profile progression, holding checklist maps keyed by Long and a mutable
 * seasonal artifact, filled either directly or from the immutable component. Both properties are
 * private, so within this class only equals and hashCode read them.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactProfileScopedMutable

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProfileProgressionComponentMutable(
    private var checklists: MutableMap<Long, Map<Long, Boolean>>? = null,
    private var seasonalArtifact: BnetDestinyArtifactProfileScopedMutable? = null
) : BnetDataModel() {

    /**
     * The artifact is wrapped in its own mutable type, while checklists gets only a new outer map
     * whose inner maps stay shared with the source.
     */
    constructor(
        component: BnetDestinyProfileProgressionComponent?
    ) : this(
        checklists = component?.checklists?.toMutableMap(),
        seasonalArtifact = component?.seasonalArtifact?.let { BnetDestinyArtifactProfileScopedMutable(it) }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (BnetDestinyProfileProgressionComponentMutable::class.java != other?.javaClass) return false

        other as BnetDestinyProfileProgressionComponentMutable
        if (checklists != other.checklists) return false
        if (seasonalArtifact != other.seasonalArtifact) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodeBuilder(1, 59).apply {
            append(checklists)
            append(seasonalArtifact)
        }.toHashCode()
    }
}
