/*
 * Builds bounty view data from a vendors response in one pass at construction. The pass wraps each
 * vendor in a D2VendorBountiesModel and keeps only vendors that have sale items. It adds up how
 * often each cost item is used across the kept vendors and turns those totals into a currency
 * list, ordered by use, with owned quantities. It then collects vendor hashes group by group,
 * ordered by vendor name. The public fields are filled only by the init call and are not changed
 * after it.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties

import android.content.Context
import android.util.LongSparseArray

import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.core.data.DefinitionCaches

/**
 * Takes a Vendor Response and turns it into a D2VendorBountiesResponseDefined that has Definitions for various pieces of data.
 */
class D2VendorBountiesResponseDefined(
    val m_response: BnetDestinyVendorsResponse,
    private val m_stringVariableMap: Map<Long, Any?>?,
    definitionCaches: DefinitionCaches,
    context: Context?
) {
    /**
     * Group definitions keyed by vendor group hash, filled during the group pass.
     */
    private val m_vendorGroupDefinitions = LongSparseArray<BnetDestinyVendorGroupDefinition>()
    /**
     * Holds only vendors whose model has at least one sale item view model.
     */
    val m_vendorModelsByVendorHash = LongSparseArray<D2VendorBountiesModel>()

    /**
     * Groups appear in response order, and the vendors in each group are sorted by name. A vendor
     * listed in two groups appears twice, and a hash may have no entry in
     * m_vendorModelsByVendorHash.
     */
    val m_vendorHashesSorted = mutableListOf<Long>()

    /**
     * Stays null when no kept vendor has any cost item, and the same holds for
     * m_currencyViewModels.
     */
    var m_currencyQuantitiesByItemHash: MutableMap<Long, Int>? = null
        private set
    var m_currencyViewModels: List<DataDestinyCurrency>? = null
        private set

    init {
        getDefinitions(m_response, definitionCaches, context)
    }

    private fun getDefinitions(vendorsResponse: BnetDestinyVendorsResponse, definitionCaches: DefinitionCaches, context: Context?) {
        val vendorComponents = vendorsResponse.vendors?.data
        val groupComponents = vendorsResponse.vendorGroups?.data?.groups
        val salesComponent = vendorsResponse.sales?.data
        val itemComponents = vendorsResponse.itemComponents
        // Track how often each cost item is used across all vendors
        val costItemHashCounts = LongSparseArray<Int>()
        vendorComponents?.values?.forEach { vendorComponent ->
            val vendorHash = vendorComponent.vendorHash
            if (vendorHash != null) {
                val vendorDefinition = definitionCaches.getDestinyVendorDefinition(vendorHash)
                val categoryComponent = vendorsResponse.categories?.data?.get(vendorHash)
                val saleComponent = salesComponent?.get(vendorHash)
                val saleItemComponents = saleComponent?.saleItems
                val itemComponentSet = itemComponents?.get(vendorHash)
                val vendor = D2VendorBountiesModel(
                    vendorHash,
                    vendorDefinition,
                    categoryComponent,
                    saleItemComponents,
                    itemComponentSet,
                    m_stringVariableMap,
                    definitionCaches,
                    context
                )
                // A vendor with no sale items is dropped entirely, so its cost items do not count
                // toward the currency totals.
                if (vendor.m_saleItemViewModelsByIndex.size() > 0) {
                    m_vendorModelsByVendorHash.put(vendorHash, vendor)
                    for (i in 0 until vendor.m_costItemHashCounts.size()) {
                        val currentItemHash = vendor.m_costItemHashCounts.keyAt(i)
                        val itemHashCount = vendor.m_costItemHashCounts.valueAt(i)
                        // A cost item seen for the first time starts at 0. For example, if vendor
                        // A uses item X 3 times and vendor B uses it 2 times, X ends at 5.
                        val currentCostItemHashCount = costItemHashCounts[currentItemHash, 0]
                        costItemHashCounts.put(currentItemHash, currentCostItemHashCount + itemHashCount)
                    }
                }
            }
        }
        val costItemHashCount = costItemHashCounts.size()
        if (costItemHashCount > 0) {
            // Create the list of item hashes sorted by quantity
            val sortedItemHashes = mutableListOf<Long>()
            for (i in 0 until costItemHashCount) {
                val currentItemHash = costItemHashCounts.keyAt(i)
                // Only items whose total is above zero are listed as currencies.
                if (costItemHashCounts.valueAt(i) > 0) {
                    sortedItemHashes.add(currentItemHash)
                }
            }
            // Sorts so the most-used cost item comes first: X=5 and Y=2 give [X, Y]. The sort is
            // stable, so tied items keep the ascending key order of the sparse array.
            sortedItemHashes.sortByDescending { costItemHashCounts[it] ?: 0 }
            // Build the currency list based on the sorted item hashes
            val currencyViewModels = mutableListOf<DataDestinyCurrency>()
            val currencyQuantitiesByItemHash = mutableMapOf<Long, Int>()
            sortedItemHashes.forEach { sortedItemHash ->
                val currencyDefinition = definitionCaches.getItemDefinition(sortedItemHash)
                // An item missing from the currency lookups is shown with quantity 0.
                val currencyQuantity = vendorsResponse.currencyLookups?.data?.itemQuantities?.get(sortedItemHash) ?: 0
                currencyViewModels.add(DataDestinyCurrency(currencyQuantity, currencyDefinition))
                currencyQuantitiesByItemHash[sortedItemHash] = currencyQuantity
            }
            m_currencyViewModels = currencyViewModels
            m_currencyQuantitiesByItemHash = currencyQuantitiesByItemHash
        }
        groupComponents?.forEach { groupComponent ->
            val groupHash = groupComponent.vendorGroupHash
            if (groupHash != null) {
                val vendorGroupDefinition = definitionCaches.getDestinyVendorGroupDefinition(groupHash)
                m_vendorGroupDefinitions.put(groupHash, vendorGroupDefinition)
                val vendorHashes = groupComponent.vendorHashes
                if (vendorHashes != null) {
                    val vendorDefinitions = mutableListOf<BnetDestinyVendorDefinition>()
                    vendorHashes.forEach { vendorHash ->
                        vendorDefinitions.add(definitionCaches.getDestinyVendorDefinition(vendorHash.toLong()))
                    }
                    // Vendors with a null name sort ahead of named ones. A definition with no hash
                    // is recorded as -1.
                    m_vendorHashesSorted.addAll(vendorDefinitions.sortedBy { it.displayProperties?.name }.map { it.hash ?: -1L })
                }
            }
        }
    }
}
