/*
 * Builds exclusive drop-downs that list reward sources from the world database, one filter per
 * source category: activity, vendor and expansion, the last backed by the Aggregate category. Each
 * list is read once, when its filter is constructed, and it starts with a placeholder entry.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;

import java.util.ArrayList;
import java.util.List;

public class SourceFilter extends DropDownFilter<SourceFilter.Data> {

    public static class Data {

        public final String m_name;
        public final Long m_hash;


        public Data(String name, Long hashCode) {
            m_name = name;
            m_hash = hashCode;
        }

        /**
         * Copies the definition's name and hash, so the row's label is its sourceName.
         */
        public Data(BnetDestinyRewardSourceDefinition sourceDefinition) {
            m_name = sourceDefinition.sourceName;
            m_hash = sourceDefinition.hash;
        }

        @Override
        public String toString() {
            return m_name;
        }
    }

    private SourceFilter(int titleId, BnetDestinyRewardSourceCategory category) {
        super(titleId, true, getActivities(category));
    }

    public static SourceFilter newActivityFilter() {
        return new SourceFilter(R.string.armory_filter__source_activity, BnetDestinyRewardSourceCategory.Activity);
    }
    public static SourceFilter newVendorFilter() {
        return new SourceFilter(R.string.armory_filter__source_vendors, BnetDestinyRewardSourceCategory.Vendor);
    }
    public static SourceFilter newExpansionFilter() {
        return new SourceFilter(R.string.armory_filter__source_expansion, BnetDestinyRewardSourceCategory.Aggregate);
    }


    private static Data[] getActivities(BnetDestinyRewardSourceCategory category) {
        // Fetches every reward source definition through the app's asset manager on each call,
        // then keeps only those whose category matches.
        List<BnetDestinyRewardSourceDefinition> rewardSourceDefinitions = BnetApp.assetManager().worldDatabase.getAllBnetDestinyRewardSourceDefinition();
        List<Data> sources = new ArrayList<>();

        // Always first, labelled "--" with hash 0; if the database returns null, this is the only
        // row.
        sources.add(new Data("--", 0L));

        if (rewardSourceDefinitions != null) {
            for (BnetDestinyRewardSourceDefinition sourceDef : rewardSourceDefinitions) {
                // For example, newVendorFilter keeps only sources whose category is Vendor, in the
                // order the database returned them.
                if (sourceDef.category == category) {
                    sources.add(new Data(sourceDef));
                }
            }
        }

        return sources.toArray(new Data[sources.size()]);
    }

}
