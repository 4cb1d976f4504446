/*
 * Holds the latest inventory result with its data state for the page fragment; it starts as
 * NotReady with null data until updateInventory replaces it.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

import java.util.List;

public class GearVisitorPageFragmentModel extends RxFragmentAutoModel {
    private StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> m_inventory = new StatefulData<>(DataState.NotReady, null);

    void updateInventory(StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> inventoryData) {
        // Replaces the whole result, state and data together, with the reference as given.
        m_inventory = inventoryData;
    }

    public StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> getInventory() { return m_inventory; }
}
