/*
 * Holds the latest Data produced by ExploreDetailFragment: the raw trending detail paired with the
 * definitions resolved for it. updateEntry replaces the whole Data, and getData returns null until
 * the first call.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import android.util.LongSparseArray;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingDetail;

public class ExploreDetailModel extends RxFragmentAutoModel {
    private Data m_data;

    ExploreDetailModel.Data getData() {
        return m_data;
    }

    void updateEntry(final Data data) {
        m_data = data;
    }

    static class Data {
        final BnetTrendingDetail m_entryDetail;
        final Definitions m_definitions;

        /**
         * A fresh Definitions for each Data keeps lookups from one load separate from any other
         * load.
         */
        public Data(final BnetTrendingDetail entryDetail) {
            m_entryDetail = entryDetail;
            m_definitions = new Definitions();
        }
    }

    /**
     * Lookup tables keyed by definition hash as a primitive long; ExploreDetailFragment fills the
     * milestone, activity and item entries.
     */
    static class Definitions {
        BnetDestinyMilestoneDefinition m_milestoneDefinition;
        LongSparseArray<BnetDestinyActivityDefinition> m_activityDefinitions = new LongSparseArray<>();
        LongSparseArray<BnetDestinyInventoryItemDefinition> m_itemDefinitions = new LongSparseArray<>();
        LongSparseArray<BnetDestinyVendorDefinition> m_vendorDefinitions = new LongSparseArray<>();
    }


}
