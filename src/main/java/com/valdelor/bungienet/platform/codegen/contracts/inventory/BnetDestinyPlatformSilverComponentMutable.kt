/*
 * Holds a private editable map from membership type to item component. The map is copied from a
 * BnetDestinyPlatformSilverComponent or left null, and hashing and equality both use the whole
 * map.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyPlatformSilverComponentMutable (
    private var platformSilver: MutableMap<BnetTorrinoMembershipType, BnetDestinyItemComponent>? = null
) : BnetDataModel() {

    constructor(component: BnetDestinyPlatformSilverComponent?) : this(
        component?.platformSilver?.toMutableMap()
    )

    override fun hashCode(): Int {
        val hcb = HashCodeBuilder(85, 65)
            .append(platformSilver)

        return hcb.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        if (javaClass != other.javaClass) return false
        val obj = other as BnetDestinyPlatformSilverComponentMutable

        if (platformSilver != obj.platformSilver) return false

        return true
    }
}
