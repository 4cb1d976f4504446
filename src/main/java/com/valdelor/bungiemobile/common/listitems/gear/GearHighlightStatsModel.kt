/*
 * Bundles an inventory item's definition with the stat, damage, energy, breaker and power cap
 * definitions resolved for it, and decides whether a gear highlight has anything to show.
 * shouldDisplay counts the power cap only through itemPowerCapDisplayValue's range filter.
 */
package com.valdelor.bungiemobile.common.listitems.gear

import com.valdelor.bungienet.platform.codegen.contracts.breakertypes.BnetDestinyBreakerTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.powercaps.BnetDestinyPowerCapDefinition

data class GearHighlightStatsModel(
    @JvmField val itemDefinition: BnetDestinyInventoryItemDefinition,
    val itemComponent: BnetDestinyItemComponent?,
    @JvmField val primaryStatValue: Int?,
    @JvmField val primaryStatDefinition: BnetDestinyStatDefinition?,
    @JvmField val damageTypeDefinition: BnetDestinyDamageTypeDefinition?,
    @JvmField val energyTypeDefinition: BnetDestinyEnergyTypeDefinition?,
    @JvmField val breakerTypeDefinition: BnetDestinyBreakerTypeDefinition?,
    val itemPowerCapDefinition: BnetDestinyPowerCapDefinition?,
    val currentSeasonPowerCap: Int?,
    val primaryValueOverride: String? = null
) {
    /**
     * The primary stat counts only when the item defines stats and its stat definition has both a
     * hash and display properties. A damage type without display properties counts for nothing.
     */
    fun shouldDisplay() = damageTypeDefinition?.displayProperties != null ||
            energyTypeDefinition != null ||
            breakerTypeDefinition != null ||
            itemPowerCapDisplayValue() != null ||
            (itemDefinition.stats?.stats != null && primaryStatDefinition?.hash != null && primaryStatDefinition.displayProperties != null)

    /**
     * Keeps caps from 1 through 9999: 9999 is returned, while 0 or 10000 gives null.
     */
    fun itemPowerCapDisplayValue(): Int? = itemPowerCapDefinition?.powerCap?.takeIf { it in 1 until 10000 }
}
