/*
 * Holds the state the faction screen renders: world-database definitions set by onFactionUpdate,
 * and character, progression and profile inventory set by setZipData. setZipData indexes inventory
 * items by item hash and derives per-item counts through VendorUtilities. FactionFragment reads
 * all of this back through the getters whenever it rebuilds its list.
 */
package com.valdelor.bungiemobile.experiences.progress.factions;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

public class FactionFragmentModel extends RxFragmentAutoModel {

    private BnetDestinyCharacterComponentDefined m_character;
    private BnetDestinyCharacterProgressionComponentDefined m_progression;
    /**
     * Rebuilt in place on each zip update and keyed by item hash; when two inventory entries share
     * a hash, the later one wins.
     */
    private final LongSparseArray<BnetDestinyConsolidatedItemResponseDefined> m_profileInventory = new LongSparseArray<>();
    /**
     * Replaced as a whole, never cleared, and changed only when an update carries an inventory
     * list.
     */
    private LongSparseArray<Integer> m_itemCounts = new LongSparseArray<>();

    private FactionFragment.Data m_definitionData;

    void onFactionUpdate(FactionFragment.Data data) {
        m_definitionData = data;
    }

    public BnetDestinyCharacterComponentDefined getCharacter() {
        return m_character;
    }

    @Nullable
    FactionFragment.Data getDefinitionData() {
        return m_definitionData;
    }

    public BnetDestinyCharacterProgressionComponentDefined getProgression() {
        return m_progression;
    }

    public LongSparseArray<Integer> getItemCounts() {
        return m_itemCounts;
    }

    void setZipData(@Nullable FactionFragment.ZipData data) {
        // Cleared even on a null update, so the inventory never outlives the data it came with,
        // while item counts keep their last value.
        m_profileInventory.clear();

        if (data != null) {
            m_progression = data.m_progression;
            m_character = data.m_character;

            if (data.m_profileInventory != null) {
                for (BnetDestinyConsolidatedItemResponseDefined item : data.m_profileInventory) {
                    m_profileInventory.put(item.m_data.getProperties().getItemHash(), item);
                }
                m_itemCounts = VendorUtilities.Companion.getItemCountsFromInventory(data.m_profileInventory);
            }
        } else {
            m_progression = null;
            m_character = null;
        }
    }

    LongSparseArray<BnetDestinyConsolidatedItemResponseDefined> getProfileInventory() {
        return m_profileInventory;
    }
}
