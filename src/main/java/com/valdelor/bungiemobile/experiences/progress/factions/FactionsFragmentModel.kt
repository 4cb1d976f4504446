/*
 * Keeps the state for a factions screen, refilled in full on each progression update. That update
 * replaces the character progression and rebuilds an index of profile inventory items keyed by
 * item hash. It also replaces the per-hash item counts from VendorUtilities, but only when an
 * inventory list is present.
 */
package com.valdelor.bungiemobile.experiences.progress.factions

import androidx.collection.LongSparseArray
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class FactionsFragmentModel : RxFragmentAutoModel() {

    var characterProgression: BnetDestinyCharacterProgressionComponentDefined? = null
        private set

    private val profileInventory: LongSparseArray<BnetDestinyConsolidatedItemResponseDefined> = LongSparseArray()
    var itemCountByHash: LongSparseArray<Int> = LongSparseArray()
        private set

    fun onProgressionUpdate(data: FactionsFragment.ZipData?) {
        // Clearing first stops entries from an earlier update from surviving, even when the new
        // data is null.
        profileInventory.clear()
        if (data == null) {
            this.characterProgression = null
        } else {
            this.characterProgression = data.m_progression

            data.m_profileInventory?.let { profileInventory ->
                for (item in profileInventory) {
                    // Items with no itemHash are left out of the index, and a repeated hash keeps
                    // the last item put.
                    val itemHash = item.m_data.properties?.itemHash
                    if (itemHash != null) {
                        this.profileInventory.put(itemHash, item)
                    }
                }

                // Counts come from the whole raw list, not the filtered index, and are only
                // replaced when the list is non-null.
                itemCountByHash = VendorUtilities.getItemCountsFromInventory(data.m_profileInventory)
            }
        }
    }
}
