/*
 * An immutable holder that carries one vendor's definition together with its kiosk items and the
 * inventory definitions fetched for those items. CollectionsFragment.loadKioskDefinitions builds
 * it, and updateCollectionsForComponent reads it to decide which entries to show and which are
 * acquired.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import androidx.collection.LongSparseArray;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.kiosks.BnetDestinyKioskItem;

import java.util.List;

public class KioskDefined {
    KioskDefined(Long vendorHash, BnetDestinyVendorDefinition vendorDefinition, List<BnetDestinyKioskItem> kioskItems, LongSparseArray<BnetDestinyInventoryItemDefinition> itemDefinitions) {
        this.m_vendorHash = vendorHash;
        this.m_vendorDefinition = vendorDefinition;
        this.m_kioskItems = kioskItems;
        this.m_itemDefinitions = itemDefinitions;

    }

    private final Long m_vendorHash;
    public final BnetDestinyVendorDefinition m_vendorDefinition;
    /**
     * Character kiosk items come before profile kiosk items; their indexes are not range-checked
     * until the list is read.
     */
    public final List<BnetDestinyKioskItem> m_kioskItems;
    /**
     * Keyed by item hash; a value is null when the cache lacked that definition.
     */
    public final LongSparseArray<BnetDestinyInventoryItemDefinition> m_itemDefinitions;
}
