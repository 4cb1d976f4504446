/*
 * Holds what the vendor detail screen draws: the defined vendor response, the current character
 * and its progression, and the profile inventory indexed by item hash, with item counts per hash.
 * setZipData should run before onVendorUpdate, because the vendor response is defined against
 * whatever character id is held at that moment. The bounty flag is recomputed only on vendor
 * updates.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import androidx.collection.LongSparseArray

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.BnetDestinyVendorResponseDefined

class VendorFragmentModel(definitionCaches: DefinitionCaches) : RxFragmentAutoModel() {

    private val m_definitionCaches = definitionCaches
    /**
     * Keyed by item hash, so a later inventory item with the same hash replaces the earlier entry.
     */
    private val m_profileInventory = LongSparseArray<BnetDestinyConsolidatedItemResponseDefined>()

    var m_data: BnetDestinyVendorResponseDefined? = null
        private set
    private var m_character: BnetDestinyCharacterComponentDefined? = null
    /**
     * Replaced only when zip data carries an inventory. A null inventory or null data leaves the
     * previous counts in place.
     */
    var m_itemCountByHash: LongSparseArray<Int> = LongSparseArray()
        private set
    private var m_progression: BnetDestinyCharacterProgressionComponentDefined? = null

    private var m_hasBounties = false

    fun onVendorUpdate(response: BnetDestinyVendorResponse) {
        // With no character set yet, the response is defined with a null character id.
        m_data = BnetDestinyVendorResponseDefined(response, m_character?.m_characterId, m_definitionCaches)
        // Cached so hasBounties returns without rescanning the sale items.
        m_hasBounties = calculateHasBounties()
    }

    val character: BnetDestinyCharacterComponentDefined?
        get() = m_character

    internal fun setZipData(data: VendorRewardsFragment.ZipData?) {
        // Cleared first, so even a null data call leaves no stale inventory entries.
        m_profileInventory.clear()

        if(data != null) {
            m_progression = data.m_progression
            m_character = data.m_character
            data.m_profileInventory?.let { profileInventory ->
                profileInventory.forEach {
                    // Throws if any inventory item lacks properties or an item hash.
                    val hash = it.m_data.properties!!.itemHash!!
                    m_profileInventory.put(hash, it)
                }
                m_itemCountByHash = VendorUtilities.getItemCountsFromInventory(profileInventory)
            }
        } else {
            m_progression = null
            m_character = null
        }
    }

    fun hasBounties() : Boolean {
        return m_hasBounties
    }

    /**
     * Scans sale items in index order and returns true at the first bounty. It yields false with
     * no vendor data or when no item is a bounty.
     */
    private fun calculateHasBounties(): Boolean {
        return m_data?.let { vendorResponse ->
            for (idx in 0 until vendorResponse.m_saleItemsDefinedByIndex.size()) {
                // LongSparseArray is walked by position, with each position mapped back to its key
                // for the lookup.
                val key = vendorResponse.m_saleItemsDefinedByIndex.keyAt(idx)
                if (vendorResponse.m_saleItemsDefinedByIndex[key]?.isBounty() == true) {
                    return true
                }
            }
            false
        } ?: false
    }

    val progression: BnetDestinyCharacterProgressionComponentDefined?
        get() = m_progression

    internal val profileInventory: LongSparseArray<BnetDestinyConsolidatedItemResponseDefined>
        get() = m_profileInventory
}
