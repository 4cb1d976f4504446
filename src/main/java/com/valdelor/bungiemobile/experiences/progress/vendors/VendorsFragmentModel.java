/*
 * Keeps the vendors screen's latest data: the vendors response, the character and its progression,
 * and the profile inventory indexed by item hash with per-hash item counts. onProgressionUpdate
 * rebuilds the inventory-derived state from a zipped bundle of character, progression and
 * inventory. onVendorsUpdate separately swaps in a new vendors response, so the two updates arrive
 * independently and in no fixed order.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors;

import androidx.collection.LongSparseArray;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorRewardsFragment;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.BnetDestinyVendorsResponseDefined;

import java.util.List;

public final class VendorsFragmentModel extends RxFragmentAutoModel {
    private BnetDestinyVendorsResponseDefined m_vendorsDefined;

    private BnetDestinyCharacterComponentDefined m_character;
    private BnetDestinyCharacterProgressionComponentDefined m_progression;
    /**
     * Keyed by item hash; when several inventory entries share a hash, the later one in the list
     * overwrites the earlier.
     */
    private final LongSparseArray<BnetDestinyConsolidatedItemResponseDefined> m_profileInventory = new LongSparseArray<>();
    private LongSparseArray<Integer> m_itemCountByHash = new LongSparseArray<>();

    public final BnetDestinyCharacterProgressionComponentDefined getM_progression() {
        return m_progression;
    }

    public final BnetDestinyCharacterComponentDefined getM_character() {
        return m_character;
    }

    public final BnetDestinyVendorsResponseDefined getM_vendorsDefined() {
        return m_vendorsDefined;
    }

    public final LongSparseArray<Integer> getM_itemCountByHash() {
        return m_itemCountByHash;
    }

    public final void onProgressionUpdate(VendorRewardsFragment.ZipData zipData) {
        // The map is cleared before the null checks. A null bundle or null inventory therefore
        // leaves it empty, while character, progression and item counts keep their previous
        // values.
        m_profileInventory.clear();
        if (zipData == null) {
            return;
        }
        List<BnetDestinyConsolidatedItemResponseDefined> inventory = zipData.getM_profileInventory();

        if (inventory == null) {
            return;
        }
        m_progression = zipData.getM_progression();
        m_character = zipData.getM_character();

        // Entries without an item component or without an item hash are skipped and never reach
        // the map.
        for (BnetDestinyConsolidatedItemResponseDefined item : inventory) {
            BnetDestinyItemComponent itemComponent = item.m_data.getProperties();
            Long itemHash = itemComponent != null ? itemComponent.getItemHash() : null;
            if (itemHash != null) {
                m_profileInventory.put(itemHash, item);
            }
        }
        // Counts are computed from the whole inventory list rather than from the map above, and
        // they replace the previous array outright.
        m_itemCountByHash = VendorUtilities.Companion.getItemCountsFromInventory(inventory);
    }

    public final void onVendorsUpdate(BnetDestinyVendorsResponseDefined vendors) {
        m_vendorsDefined = vendors;
    }
}
