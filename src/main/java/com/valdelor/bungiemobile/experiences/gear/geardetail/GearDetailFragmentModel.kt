/*
 * Holds the state behind a gear detail screen: the character, item data, progression, crafting
 * requirements, craftable component, crafted-item entry and resulting item. Every property has a
 * private setter, so it changes only through the update methods, and each of those replaces one or
 * two fields whole. `GearDetailZipData` carries item data and progression together so that
 * `update` can set both in one step.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryPlugItemRandomizedDefinition
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.utilities.CraftableGearHelper

import org.apache.commons.lang3.builder.HashCodeBuilder

class GearDetailFragmentModel : RxFragmentAutoModel() {
    var character: BnetDestinyCharacterComponentDefined? = null
        private set

    var craftedItemInfo: CraftableGearHelper.CraftableItemMapEntry? = null
        private set
    var itemCraftableComponent: BnetDestinyCraftableComponent? = null
        private set

    var resultingItem: BnetDestinyConsolidatedItemResponseDefined? = null
        private set

    /**
     * Starts as `NotReady` with a null value until `update` or `updateItem` supplies real data.
     */
    var itemData: StatefulData<BnetDestinyConsolidatedItemResponseDefined> = StatefulData(DataState.NotReady, null)
        private set

    /**
     * `updateCraftingRequirements` stores the caller's map reference itself, so later changes the
     * caller makes to that map show up here.
     */
    var craftingRequirements: HashMap<Long, BnetDestinyItemSocketEntryPlugItemRandomizedDefinition> = hashMapOf()
        private set
    var characterProgression: StatefulData<BnetDestinyCharacterProgressionComponentDefined> = StatefulData(DataState.NotReady, null)
        private set

    fun updateCharacter(character: BnetDestinyCharacterComponentDefined?) {
        this.character = character
    }

    /**
     * Overwrites item data and progression together, while `updateItem` replaces only the item
     * data.
     */
    fun update(data: GearDetailZipData) {
        itemData = data.m_item
        characterProgression = data.m_progression
    }

    fun updateItem(itemStatefulData: StatefulData<BnetDestinyConsolidatedItemResponseDefined>) {
        this.itemData = itemStatefulData
    }

    fun updateCraftingRequirements(plugItemDefinitions: HashMap<Long, BnetDestinyItemSocketEntryPlugItemRandomizedDefinition>) {
        this.craftingRequirements = plugItemDefinitions
    }

    /**
     * Takes only a non-null value, so once set, `resultingItem` cannot be cleared through this
     * method.
     */
    fun updateResultingItem(resultingItem: BnetDestinyConsolidatedItemResponseDefined) {
        this.resultingItem = resultingItem
    }

    /**
     * Passing null clears the crafted-item entry.
     */
    fun setCraftedResult(craftedItemInfo: CraftableGearHelper.CraftableItemMapEntry?) {
        this.craftedItemInfo = craftedItemInfo
    }

    fun updateCraftable(craftable: BnetDestinyCraftableComponent) {
        this.itemCraftableComponent = craftable
    }

    class GearDetailZipData(
        val m_item: StatefulData<BnetDestinyConsolidatedItemResponseDefined>,
        val m_progression: StatefulData<BnetDestinyCharacterProgressionComponentDefined>,
    ) {
        /**
         * The hash is built from the hashes of both `StatefulData` parts, with 31 as the initial
         * value and 59 as the multiplier. `build()` returns a boxed `Integer`, hence the
         * `toInt()`.
         */
        override fun hashCode(): Int {
            return HashCodeBuilder(31, 59)
                .append(m_item)
                .append(m_progression)
                .build()
                .toInt()
        }
    }
}
