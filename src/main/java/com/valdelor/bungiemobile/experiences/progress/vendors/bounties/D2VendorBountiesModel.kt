/*
 * Turns a vendor's definition and its live sale items into display data for bounties only, all
 * during construction. The init block runs populate once. It walks each sale-item index and drops
 * out-of-range or non-bounty entries. For the rest it collects cost definitions and quantities,
 * builds a deduplicated failure message and merges item components, then stores one view-model
 * data object per kept index. Along the way it tallies how many cost entries name each cost item,
 * and callers read the two public arrays afterwards.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties

import android.content.Context
import android.util.LongSparseArray
import android.util.SparseArray

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.viewmodels.VendorBountyDetailItemViewModel
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt32
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorCategoriesComponent
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.components.ConsolidatedResponseUtils
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.utilities.SerializableLongSparseArray

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Helper container for a vendor's bounty data: keeps only bounty sale items and builds their view models.
 */
class D2VendorBountiesModel(
        private val m_vendorHash: Long,
        val m_vendorDefinition: BnetDestinyVendorDefinition,
        val m_categories: BnetDestinyVendorCategoriesComponent?,
        private val m_saleItemsByIndex: Map<Int, BnetDestinyVendorSaleItemComponent>?,
        item: BnetDestinyItemComponentSetInt32?,
        private val m_stringVariableMap: Map<Long, Any?>?,
        caches: DefinitionCaches,
        context: Context?) {

    /**
     * Maps a cost item hash to the number of cost entries naming it across kept bounties; two
     * bounties each costing the same currency give 2. Only entries with a positive quantity and a
     * non-null hash are counted.
     */
    val m_costItemHashCounts = LongSparseArray<Int>()
    /**
     * Keyed by sale-item index; an index absent here was skipped as out of range, hashless, or not
     * a bounty.
     */
    val m_saleItemViewModelsByIndex = SparseArray<VendorBountyDetailItemViewModel.Data>()

    /**
     * The arrays above are initialized before this block because Kotlin runs initializers in
     * declaration order, so populate can write into them.
     */
    init {
        populate(caches, context, item)
    }

    private fun populate(caches: DefinitionCaches, context: Context?, bdicsi: BnetDestinyItemComponentSetInt32?) {
        // Without an item list nothing is populated and both arrays stay empty.
        val saleItemDefinitions = m_vendorDefinition.itemList ?: return
        val count = saleItemDefinitions.size
        // Each entry pairs a sale-item index with its sale component; the index points into
        // itemList, so key 3 reads itemList[3]. A null map leaves the arrays empty.
        m_saleItemsByIndex?.forEach { (saleItemIndex, vendorSaleItemComponent) ->
            // make sure the index is valid
            if (saleItemIndex >= 0 && saleItemIndex < count) {
                val saleItemDefinition = saleItemDefinitions[saleItemIndex]
                // Sale items whose definition has no item hash are skipped.
                saleItemDefinition.itemHash?.let { itemHash ->
                    // Skip items that are neither bounties nor repeatable dummy bounties
                    val itemDefinition = caches.getItemDefinition(itemHash)
                    if (!passesBountyFilter(itemDefinition)) {
                        return@let // Continue to next item, discard
                    }

                    // Look up the definitions and quantities of the items used as costs for this sale item
                    val costItems = SerializableLongSparseArray<BnetDestinyInventoryItemDefinition>()
                    val costQuantities = LinkedHashMap<Long, Int>()
                    vendorSaleItemComponent.costs?.forEach { costQuantity ->
                        val quantity = costQuantity.quantity ?: 0
                        // Costs with a null or non-positive quantity are left out of all three
                        // collections.
                        if (quantity > 0) {
                            costQuantity.itemHash?.let { costHash ->
                                costItems.put(costHash, caches.getItemDefinition(costHash))
                                // If one sale item lists the same cost hash twice, the later entry
                                // overwrites the definition and quantity, but the count still
                                // rises twice.
                                costQuantities[costHash] = quantity
                                // Track the count for future use
                                m_costItemHashCounts.put(costHash, m_costItemHashCounts.get(costHash, 0) + 1)
                            }
                        }
                    }

                    // failureStrings holds the substituted text shown to users, while
                    // seenFailureStrings tracks the raw templates so each is added once, in
                    // first-seen order.
                    val failureStrings = ArrayList<String>()
                    val seenFailureStrings = LinkedHashSet<String>()
                    val failureStringArray = m_vendorDefinition.failureStrings
                    val failureStringArrayCount = failureStringArray?.size ?: 0
                    vendorSaleItemComponent.failureIndexes?.forEach {
                        // Indexes outside the vendor's failureStrings are ignored; for indexes [2,
                        // 2], entry 2's text is added once.
                        if (it >= 0 && it < failureStringArrayCount) {
                            failureStringArray?.get(it)?.let { failureString ->
                                if (failureString.isNotEmpty() && !seenFailureStrings.contains(failureString)) {
                                    // Variables in the template are filled from the string
                                    // variable map passed to the constructor.
                                    failureStrings.add(D2StringVariablesUtilities.getStringWithReplacedValues(
                                            failureString,
                                            m_stringVariableMap))
                                    seenFailureStrings.add(failureString)
                                }
                            }
                        }
                    }

                    // Add a message for uniqueness violations to the other failure strings.
                    context?.let { ctx ->
                        vendorSaleItemComponent.saleStatus?.let {
                            // This message is added only when a context was given, after the
                            // vendor strings, and without the duplicate check.
                            if (it.contains(BnetVendorItemStatus.UniquenessViolation)) {
                                failureStrings.add(ctx.getString(R.string.VENDOR_item_status_uniqueness_violation))
                            }
                        }
                    }

                    // Messages are joined one per line; with none, the view model gets null rather
                    // than an empty string.
                    val failureString = if (failureStrings.size > 0) failureStrings.joinToString("\n") else null

                    // Time to consolidate
                    val consolidated = ConsolidatedResponseUtils.consolidateItemIndex(saleItemIndex, bdicsi)
                    val consolidatedItem = BnetDestinyConsolidatedItemResponseDefined(
                            itemHash,
                            consolidated,
                            null,
                            D2ItemDefinitionFlags.all(),
                            caches,
                            null)

                    // Indexes are unique keys of the source map, so each put adds a new entry
                    // rather than replacing one.
                    m_saleItemViewModelsByIndex.put(
                            saleItemIndex,
                            createSaleItemViewModel(
                                    itemHash,
                                    itemDefinition,
                                    m_vendorHash,
                                    saleItemDefinition,
                                    vendorSaleItemComponent,
                                    costItems,
                                    failureString,
                                    costQuantities,
                                    consolidatedItem))
                }
            }
        }
    }

    /**
     * Passes its arguments straight to the data constructor in the same order, with null as the
     * third argument.
     */
    private fun createSaleItemViewModel(
            hash: Long,
            itemDefinition: BnetDestinyInventoryItemDefinition,
            vendorHash: Long,
            saleItemDefinition: BnetDestinyVendorItemDefinition,
            vendorSaleItemComponent: BnetDestinyVendorSaleItemComponent,
            costItems: SerializableLongSparseArray<BnetDestinyInventoryItemDefinition>,
            failureString: String?,
            costQuantities: Map<Long, Int>,
            consolidatedItem: BnetDestinyConsolidatedItemResponseDefined) =
            VendorBountyDetailItemViewModel.Data(
                    hash,
                    itemDefinition,
                    null,
                    vendorHash,
                    saleItemDefinition,
                    vendorSaleItemComponent,
                    costItems,
                    failureString,
                    costQuantities,
                    consolidatedItem)

    companion object {
        /** Keeps only bounties and repeatable dummy bounties. */
        private fun passesBountyFilter(definition: BnetDestinyInventoryItemDefinition): Boolean {
            val isBounty = definition.itemType == BnetDestinyItemType.Bounty
            val isDummyRepeatable = definition.itemSubType == BnetDestinyItemSubType.DummyRepeatableBounty
            return isBounty || isDummyRepeatable
        }
    }
}
