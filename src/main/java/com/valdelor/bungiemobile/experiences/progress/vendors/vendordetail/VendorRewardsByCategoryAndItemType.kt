/*
 * Groups a vendor's items into a two-level index: first by the vendor item's display category
 * index, then by the item type display name, with each leaf list holding vendor and inventory
 * definition pairs. The grouping runs once, from the constructor, over the given list. Each item's
 * inventory definition is looked up by hash. Entries that lack a hash, a definition, an item type
 * or a type name are skipped. Items that fail the shouldShowVendorItem check for the given
 * character get no pair in the lists. Callers read the result through the public map after
 * construction.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import androidx.collection.LongSparseArray

import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorItemDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

class VendorRewardsByCategoryAndItemType(
    itemList: List<BnetDestinyVendorItemDefinition>,
    itemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>,
    character: BnetDestinyCharacterComponentDefined,
) {
    inner class ItemTypeData(
        private val m_title: String,
    )

    inner class VendorItemDefinitionPair(
        vendorItemDef: BnetDestinyVendorItemDefinition,
        itemDef: BnetDestinyInventoryItemDefinition,
    ) {
        val m_vendorItemDef: BnetDestinyVendorItemDefinition
        private val m_itemDef: BnetDestinyInventoryItemDefinition

        init {
            m_vendorItemDef = vendorItemDef
            m_itemDef = itemDef
        }
    }

    private val m_itemDefinitions = itemDefinitions
    private val m_itemList = itemList
    private val m_character = character
    /**
     * Outer key is displayCategoryIndex and inner key is itemTypeDisplayName. For example, two
     * shown items in category 0 with type names "A" and "B" give one outer entry holding two
     * single-item lists.
     */
    val m_itemsByCategoryAndType = HashMap<Int, HashMap<String, ArrayList<VendorItemDefinitionPair>>>()
    /**
     * Keyed by item type, and only the first display name seen for each type is stored.
     */
    private val m_categoryDisplayData = HashMap<BnetDestinyItemType, ItemTypeData?>()

    init {
        process()
    }

    private fun process() {
        for (vendorItemDef in m_itemList) {
            // Items with no hash are skipped before any lookup.
            val itemHash = vendorItemDef.itemHash ?: continue
            var itemDef: BnetDestinyInventoryItemDefinition? = null
            val itemType: BnetDestinyItemType?
            itemDef = m_itemDefinitions.get(itemHash)
            itemType = itemDef?.itemType
            val categoryIndex = vendorItemDef.displayCategoryIndex
            val itemTypeName = itemDef?.itemTypeDisplayName
            // Both values come from the looked-up definition, so a hash with no definition in
            // m_itemDefinitions fails this check.
            if (itemType != null && itemTypeName != null) {
                if (!m_categoryDisplayData.containsKey(itemType)) {
                    m_categoryDisplayData[itemType] = ItemTypeData(itemTypeName)
                }
                if (categoryIndex != null) {
                    if (!m_itemsByCategoryAndType.containsKey(categoryIndex)) {
                        m_itemsByCategoryAndType[categoryIndex] = HashMap()
                    }
                    val itemsByType = m_itemsByCategoryAndType[categoryIndex]
                    // The shared utility decides, per character, whether the item is visible;
                    // items it rejects are never added to a list.
                    val shouldShow = BnetDestinyVendorItemDefinitionUtilities.shouldShowVendorItem(vendorItemDef, itemDef, m_character)
                    if (itemsByType != null && shouldShow) {
                        if (!itemsByType.containsKey(itemTypeName)) {
                            itemsByType[itemTypeName] = ArrayList()
                        }
                        val items = itemsByType[itemTypeName]
                        // The non-null assertion holds because itemType and itemTypeName were both
                        // read from itemDef and checked for null above.
                        items?.add(VendorItemDefinitionPair(vendorItemDef, itemDef!!))
                    }
                }
            }
        }
    }
}
