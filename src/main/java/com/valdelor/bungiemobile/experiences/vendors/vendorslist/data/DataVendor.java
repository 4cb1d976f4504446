/*
 * Combines a character's vendor summary with the vendor's static definition and that definition's
 * summary, but only for vendors that should be listed. The factory looks up the definition in a
 * cache by vendor hash. It then requires the summary to be flagged visible and its category hash
 * list to contain the requested category.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyVendorDefinitionCache;

import java.util.List;

public class DataVendor {

    private final BnetDestinyCharacterVendorSummary m_vendorSummary;
    private final BnetDestinyVendorDefinition       m_vendorDefinition;
    private final BnetDestinyVendorSummaryDefinition m_summaryDefinition;

    public DataVendor(final BnetDestinyCharacterVendorSummary vendorSummary, final BnetDestinyVendorDefinition vendorDefinition, final BnetDestinyVendorSummaryDefinition summaryDefinition ) {
        m_vendorSummary = vendorSummary;
        m_vendorDefinition = vendorDefinition;
        m_summaryDefinition = summaryDefinition;
    }

    public BnetDestinyCharacterVendorSummary getVendorSummary() {
        return m_vendorSummary;
    }

    public BnetDestinyVendorSummaryDefinition getVendorDefinitionSummary() {
        return m_summaryDefinition;
    }

    public static DataVendor newInstance(final BnetDestinyCharacterVendorSummary vendorSummary, BnetDestinyVendorDefinitionCache cache, long vendorCategoryHash) {
        return newInstanceInternal(vendorSummary, cache, vendorCategoryHash);
    }

    /**
     * Returns null when the vendor hash is missing, the summary is absent, the visible flag is
     * null or false, or the category is not in the list. A null category hash skips the filter,
     * but newInstance always passes a boxed long, so through that path the filter always applies.
     */
    private static DataVendor newInstanceInternal(final BnetDestinyCharacterVendorSummary vendorSummary, BnetDestinyVendorDefinitionCache cache, Long vendorCategoryHash) {

        DataVendor vendor = null;

        if ( vendorSummary != null && vendorSummary.vendorHash != null ) {
            long vendorHash = vendorSummary.vendorHash;
            BnetDestinyVendorDefinition       vendorDefinition  = cache.get(vendorHash);
            BnetDestinyVendorSummaryDefinition summaryDefinition = vendorDefinition.summary;

            // Boolean.TRUE.equals treats a null visible flag as hidden without unboxing it.
            if ( summaryDefinition != null && Boolean.TRUE.equals(summaryDefinition.visible) ) {

                if ( vendorCategoryHash != null ) {
                    List<Long> vendorCategoryHashes = summaryDefinition.vendorCategoryHashes;

                    // A null category list counts as not containing the category.
                    if ( vendorCategoryHashes == null || !vendorCategoryHashes.contains(vendorCategoryHash) ) {
                        // Early return since the list of category hashes does not contain the category in which we are interested.
                        return vendor;
                    }
                }

                vendor = new DataVendor(vendorSummary, vendorDefinition, summaryDefinition);
            }
        }

        return vendor;
    }
}
